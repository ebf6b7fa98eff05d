package ld;

import android.content.Context;

/** Carries the application context to db.Initializer. */
public final class ContextInitializer {
    public final Context context;

    public ContextInitializer(Context context) {
        this.context = context.getApplicationContext();
    }
}
