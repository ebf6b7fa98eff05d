package i5;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Click lambdas that run an action for an activity, told apart by index: 4 (the dashboard's camera
 * card) runs it at once.
 */
public final class ActivityClickListener implements View.OnClickListener {
    private final int index;
    private final Function0<?> action;
    private final Activity activity;

    public ActivityClickListener(int index, Function0<?> action, Activity activity) {
        this.index = index;
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 4:
                action.invoke();
                break;
            default:
                throw new IllegalArgumentException("ActivityClickListener index " + index);
        }
    }
}
