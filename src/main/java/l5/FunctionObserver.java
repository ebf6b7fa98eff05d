package l5;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** An Observer that hands each value to a function (index 0, the only form used). */
public final class FunctionObserver implements Observer<Object> {
    private final Function1<Object, ?> function;

    public FunctionObserver(int index, Function1<Object, ?> function) {
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
