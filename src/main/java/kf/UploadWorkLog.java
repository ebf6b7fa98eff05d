package kf;

import android.util.Log;

/** Where the upload worker reports that it has started (the log). */
public final class UploadWorkLog {
    public static final Logger logger = new Logger();

    private UploadWorkLog() {
    }

    public static final class Logger {
        public void log() {
            Log.i("UploadWork", "share data upload started");
        }
    }
}
