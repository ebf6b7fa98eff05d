package kf;

import android.util.Log;

/** Where the upload worker reports that it has started (the log). */
public final class FragmentSoundBinding {
    public static final Logger logger = new Logger();

    private FragmentSoundBinding() {
    }

    public static final class Logger {
        public void log() {
            Log.i("UploadWork", "share data upload started");
        }
    }
}
