/*
 * Turns a Bitmap into image data in two ways. The companion's getAzureImageUrl compresses the
 * bitmap to JPEG in memory and passes the bytes to the listener. saveImageFilesDir writes the
 * bitmap as a timestamp-named PNG into a subfolder of the activity's private files directory. The
 * static getAzureImageUrl on the outer class only forwards to the single Companion instance, which
 * holds no state, so calls can come in any order.
 */
package com.app.text_extract_ai;

import android.app.Activity;
import android.graphics.Bitmap;

import com.app.text_extract_ai.listener.ImageUploadListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * class that contains core functions
 * functions in class:
 * getAzureImageUrl
 * saveImageFilesDir
 */
public final class ImageUploader {
    /**
     * The Companion constructor is private, so this field is the shared instance that the static
     * forwarder uses.
     */
    public static final Companion Companion = new Companion();

    // Kotlin callers reach the companion's member as ImageUploader.getAzureImageUrl(...).
    public static void getAzureImageUrl(Activity activity, Bitmap btmp, String folderName, int quality, ImageUploadListener uploadListener) {
        Companion.getAzureImageUrl(activity, btmp, folderName, quality, uploadListener);
    }

    public static final class Companion {
        private Companion() {
        }

        // Compresses the bitmap to JPEG and hands the bytes to the listener; nothing is uploaded here.
        public final void getAzureImageUrl(Activity activity, Bitmap btmp, String folderName, int quality, ImageUploadListener uploadListener) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Android treats quality as a 0 to 100 hint for JPEG, where lower values give smaller
            // and lossier output. The stream grows as needed, so no size has to be known up front.
            btmp.compress(Bitmap.CompressFormat.JPEG, quality, stream);

            byte[] byteArray = stream.toByteArray();
            // The listener gets an empty string as its first argument and the full JPEG byte array
            // as its second.
            uploadListener.onUploadingSuccess("", byteArray);
        }


        /**
         * Returns the written file, or null when opening or writing the file throws; in that case
         * the exception is only printed.
         */
        public final File saveImageFilesDir(Activity activity, Bitmap bitmap, int quality, String dirFolder) {
            File folder = new File(activity.getFilesDir(), dirFolder);
            if (!folder.exists()) {
                folder.mkdir();
            }

            // The name has one-second resolution, so two saves within the same second share a
            // name, and the second save truncates and replaces the first file.
            java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("yyyyMMdd_HHmmss");
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            String timeStamp = simpleDateFormat.format(calendar.getTime());
            String fileName = "IMG_" + timeStamp + ".png";
            String loc = folder.getPath() + File.separator + fileName;

            File file = new File(loc);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // PNG is lossless, so Android ignores the quality argument here.
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();

                return file;
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();

            } catch (IOException ex2) {
                ex2.printStackTrace();

            }
            return null;
        }
    }
}
