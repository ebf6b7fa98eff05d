package bindings;

import android.view.LayoutInflater;
import android.view.View;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;

/** View binding of the splash screen (layout fragment_splash): only its root is used. */
public final class SplashBinding {
    public final View root;

    private SplashBinding(View root) {
        this.root = root;
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        return new SplashBinding(inflater.inflate(R.layout.fragment_splash, null, false));
    }
}
