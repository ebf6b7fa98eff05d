package media;

import android.media.ExifInterface;

import java.io.IOException;

/** The EXIF tags of a picture file (android.media.ExifInterface). */
public final class ResultBinding {
    private final ExifInterface exif;

    public ResultBinding(String path) throws IOException {
        exif = new ExifInterface(path);
    }

    /** The picture's orientation tag (ExifInterface.ORIENTATION_*), or defaultValue. */
    public int readOrientation(int defaultValue) {
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, defaultValue);
    }
}
