package callbacks;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Upload success listeners, told apart by index: 8, UploadBitmapWorker's upload of the OCR row's
 * image has succeeded (args: the row, the worker); it logs the row's key.
 */
public final class SuccessListener implements Function1<Object, Unit> {
    private final int index;
    private final Object first;
    private final Object second;

    public SuccessListener(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public Unit invoke(Object result) {
        if (index == 8) {
            Log.d("UploadBitmapWorker", "uploaded " + ((com.app.text_extract_ai.room.entity.OcrMainEntity) first).getKey());
        }
        return Unit.INSTANCE;
    }
}
