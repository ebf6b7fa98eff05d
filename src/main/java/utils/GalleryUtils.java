/*
 * Queries MediaStore for image file paths ordered by DATE_ADDED descending, and returns an empty
 * list when the resolver gives no cursor.
 */
package utils;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/** The device's images (MediaStore), newest first, as file paths. */
public final class GalleryUtils {
    private GalleryUtils() {
    }

    public static ArrayList<String> getImages(Activity activity) {
        ArrayList<String> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every exit, including the early return; a null
        // resource is simply not closed.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return images;
            }
            // Only the DATA path column is collected into the list; _ID is projected but never
            // read.
            int data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                images.add(cursor.getString(data));
            }
        }
        return images;
    }
}
