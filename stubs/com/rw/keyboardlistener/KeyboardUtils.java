// Stands in for com.rw.keyboardlistener.KeyboardUtils (the keyboard-listener library, not on Maven
// Central): watches the activity's content view and tells its listener when the soft keyboard shows
// or hides, judged by how much of the window the visible frame leaves out.
package com.rw.keyboardlistener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.HashMap;

public final class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {
    /** One watcher for each listener. */
    public static final HashMap<SoftKeyboardToggleListener, KeyboardUtils> sListenerMap = new HashMap<>();

    public SoftKeyboardToggleListener mCallback;
    public final View mRootView;
    private final float density;
    private Boolean shown;

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    public KeyboardUtils(Activity activity, SoftKeyboardToggleListener listener) {
        mCallback = listener;
        mRootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        density = activity.getResources().getDisplayMetrics().density;
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        mRootView.getWindowVisibleDisplayFrame(frame);
        // more than 200 dp of the window hidden: the keyboard covers it
        boolean visible = (mRootView.getRootView().getHeight() - frame.height()) / density > 200;
        if (mCallback != null && (shown == null || shown != visible)) {
            shown = visible;
            mCallback.onToggleSoftKeyboard(visible);
        }
    }
}
