package com.app.text_extract_ai;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/** An OnSuccessListener that hands the result to a Kotlin function; index is the caller's number for it. */
public final class SuccessFunctionListener implements OnSuccessListener<Object> {
    private final int index;
    private final Function1<Object, ?> function;

    public SuccessFunctionListener(int index, Function1<Object, ?> function) {
        this.index = index;
        this.function = function;
    }

    @Override
    public void onSuccess(Object result) {
        function.invoke(result);
    }
}
