package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import localservice.Tesseract;

/**
 * Stand-in for ML Kit's on-device text recognition (com.google.mlkit:text-recognition and the
 * Chinese, Devanagari, Japanese and Korean models): hands the image to Tesseract on a background
 * thread. A closed recognizer, or an image Tesseract can't read, fails the task.
 */
public final class TextRecognition {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "mlkit-text-recognition");
        thread.setDaemon(true);
        return thread;
    });

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        String language = options.getTesseractLanguage();
        return new TextRecognizer() {
            private volatile boolean closed;

            @Override
            public Task<Text> process(InputImage image) {
                if (closed) {
                    return Tasks.forException(new MlKitException("This detector is already closed!", MlKitException.UNAVAILABLE));
                }
                return Tasks.call(WORKER, () -> {
                    try {
                        return new Text(Tesseract.words(image.toPng(), language));
                    } catch (Exception e) {
                        throw new MlKitException("Failed to run text recognizer: " + e.getMessage(), MlKitException.UNKNOWN, e);
                    }
                });
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
