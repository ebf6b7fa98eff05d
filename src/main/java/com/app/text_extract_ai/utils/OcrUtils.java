/*
 * Holds process-wide OCR screen state in static fields, read and written through getters and
 * setters on the single Companion instance, and groups helpers used by the OCR screens. The two
 * add…InDb methods skip keys already stored, rescale recognised text from dimensionOld to
 * dimensionNew when asked, build a Room entity, insert it through ExtractionDataViewModel and then
 * call getHistory. The image helpers convert between Base64 strings and bitmaps, fit a bitmap into
 * the box set by imageMaxWidth and imageMaxHeight, and overlay one bitmap on another. shareLink
 * writes bitmaps to cache files and starts a multi-image send intent. addToOfflineDb toggles a
 * favourite and mirrors the result in isFavourited.
 */
package com.app.text_extract_ai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import androidx.core.content.FileProvider;

import com.app.text_extract_ai.ExtractedData;
import com.app.text_extract_ai.ImageUploader;
import com.app.text_extract_ai.data_objs.TextContent;
import com.app.text_extract_ai.image_upload.DataContentObj;
import com.app.text_extract_ai.room.entity.OcrMainEntity;
import com.app.text_extract_ai.room.entity.OcrTranslatedEntity;
import com.app.text_extract_ai.view_model.ExtractionDataViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class OcrUtils {

    /**
     * The one Companion instance; every getter and setter on it reads or writes the static fields
     * below, so the values are shared by all callers for as long as the process lives.
     */
    public static final Companion Companion = new Companion();
    public static final String DeepLink = "https://share.example/application";
    public static final String SIZE_ORIGINAL = "w:original";
    public static final String SIZE_SCREEN = "w:screen";
    /**
     * Starts as an empty string rather than null until setArgsUniqueKey is called.
     */
    private static String argsUniqueKey = "";
    private static int bitmapHeightBC;
    private static int bitmapWidthBC;
    private static DataContentObj dataContentObj;
    private static boolean dataExist;
    private static boolean fromFavourite;

    private static boolean fromHistory;
    private static boolean hasDetection;
    /**
     * imageMaxHeight and imageMaxWidth stay 0 until set; getTargetedWidthHeight returns them as
     * the box that getResizedImage fits images into, so they must be set before any resize other
     * than SIZE_ORIGINAL.
     */
    private static int imageMaxHeight;
    private static int imageMaxWidth;
    private static boolean isCroppedClicked;
    private static boolean isFavourited;
    private static boolean isFromDeepLink;

    private static boolean isFromNotificaton;
    private static int keyId;

    private static OcrMainEntity ocrMainEntity;
    private static OcrTranslatedEntity ocrTranslatedEntity;

    private static File saveFile;
    /**
     * Read only by getTargetedWidthHeight, which throws unless it equals SIZE_SCREEN; it is
     * private and nothing in this class assigns it, so it stays SIZE_SCREEN.
     */
    private static String selectedSize = SIZE_SCREEN;

    // Kotlin callers reach the companion's members as OcrUtils.x(...).
    public static void addOcrExtractedDataInDb(Activity activity, Bitmap bitmap, String dimensionOld, String dimensionNew, boolean willResize, String key, ExtractedData extractedData, ExtractionDataViewModel viewModel) {
        Companion.addOcrExtractedDataInDb(activity, bitmap, dimensionOld, dimensionNew, willResize, key, extractedData, viewModel);
    }

    public static void addOcrTranslatedDataInDb(Activity activity, String dimensionOld, String dimensionNew, boolean willResize, String key, Bitmap bitmap, List<TextContent> resultedList, ExtractionDataViewModel viewModel) {
        Companion.addOcrTranslatedDataInDb(activity, dimensionOld, dimensionNew, willResize, key, bitmap, resultedList, viewModel);
    }

    public static final class Companion {

        /**
         * Private constructor, so the instance held in the Companion field is the only one.
         */
        private Companion() {
        }

        public final void addOcrExtractedDataInDb(Activity activity, Bitmap bitmap, String dimensionOld, String dimensionNew, boolean willResize, String key, ExtractedData extractedData, ExtractionDataViewModel viewModel) {
            Log.i("TAG", "addOcrExtractedDataInDb: dimensionOld ---- " + dimensionOld);
            Log.i("TAG", "addOcrExtractedDataInDb: dimensionNew ---- " + dimensionNew);
            // A key already stored ends the call before any image file is written or entity
            // inserted, so repeated calls for the same key add nothing.
            if (viewModel.checkIfKeyExistOcrExtracted(key)) {
                return;
            }
            ExtractedData resizedObj = null;
            // The bitmap is saved through ImageUploader with 70 and the ocrDataImages folder
            // whether or not resizing happens; a null file later becomes an empty image path.
            File file = ImageUploader.Companion.saveImageFilesDir(activity, bitmap, 70, "ocrDataImages");
            if (willResize) {
                // Each dimension string is split at its first x, so "1000x2000" gives width 1000
                // and height 2000; with old "1000x2000" and new "500x1000" both factors are 0.5. A
                // string without x makes substring get -1 and throw, and any parse or resize error
                // is caught and logged, leaving resizedObj null so the unscaled data is stored.
                try {
                    // dimensions are formatted as "<width>x<height>"
                    float oldWidth = Float.parseFloat(dimensionOld.substring(0, dimensionOld.indexOf("x")));
                    float oldHeight = Float.parseFloat(dimensionOld.substring(dimensionOld.indexOf("x") + 1, dimensionOld.length()));
                    float newWidth = Float.parseFloat(dimensionNew.substring(0, dimensionNew.indexOf("x")));
                    float newHeight = Float.parseFloat(dimensionNew.substring(dimensionNew.indexOf("x") + 1, dimensionNew.length()));
                    // The horizontal and vertical factors are new over old, passed to DataUtils
                    // together with the bitmap's pixel size.
                    resizedObj = DataUtils.Companion.getResizedExtractedDataSet(extractedData, newWidth / oldWidth, newHeight / oldHeight, bitmap.getWidth(), bitmap.getHeight());
                } catch (Exception e) {
                    Log.i("TAG", "addOcrDataInDb: exception is : " + e.getMessage());
                }
            }
            // The label reads the target-language name from private shared preferences, falling
            // back to SPANISH, giving for example "Auto to FRENCH".
            String value = "Auto to " + activity.getSharedPreferences("SELLERIA", Context.MODE_PRIVATE).getString("Tar_Lang_name", "SPANISH");
            String imagePath = file == null ? null : file.getPath();
            if (imagePath == null) {
                imagePath = "";
            }
            // Both the stored text and the stored data prefer the resized result and fall back to
            // the original ExtractedData when resizing was off or failed.
            String extractedText = resizedObj == null ? null : resizedObj.getContent();
            if (extractedText == null) {
                extractedText = extractedData.getContent();
            }
            ExtractedData storedData = resizedObj == null ? extractedData : resizedObj;
            // dimensionOld and dimensionNew are stored as given, even when parsing them failed.
            OcrMainEntity extractedOcrEntity = new OcrMainEntity(0, ExtensionFunsKt.getTodayDateWithStringFormat(""), ExtensionFunsKt.getTodayDateWithStringFormat(""), dimensionOld, dimensionNew, key, "auto", value, imagePath, extractedText, "", storedData, false, false);
            viewModel.insertOcrExtractedData(extractedOcrEntity);
            viewModel.getHistory();
        }

        public final void addOcrTranslatedDataInDb(Activity activity, String dimensionOld, String dimensionNew, boolean willResize, String key, Bitmap bitmap, List<TextContent> resultedList, ExtractionDataViewModel viewModel) {
            // Same early return as for extracted data, but checked against the translated store.
            if (viewModel.checkIfKeyExistOcrTranslated(key)) {
                return;
            }
            List resizedSetObj = null;
            // Parses the dimensions as addOcrExtractedDataInDb does; a null bitmap sends width and
            // height 0 to DataUtils instead of failing, and any parse or resize error leaves
            // resizedSetObj null.
            if (willResize) {
                try {
                    // dimensions are formatted as "<width>x<height>"
                    float oldWidth = Float.parseFloat(dimensionOld.substring(0, dimensionOld.indexOf("x")));
                    float oldHeight = Float.parseFloat(dimensionOld.substring(dimensionOld.indexOf("x") + 1, dimensionOld.length()));
                    float newWidth = Float.parseFloat(dimensionNew.substring(0, dimensionNew.indexOf("x")));
                    float newHeight = Float.parseFloat(dimensionNew.substring(dimensionNew.indexOf("x") + 1, dimensionNew.length()));
                    resizedSetObj = DataUtils.Companion.getResizedTranslatedDataSet(resultedList, newWidth / oldWidth, newHeight / oldHeight, bitmap != null ? bitmap.getWidth() : 0, bitmap != null ? bitmap.getHeight() : 0);
                } catch (Exception e) {
                    Log.i("TAG", "addOcrDataInDb: exception is : " + e.getMessage());
                }
            }
            // The resized list replaces resultedList only when resizing produced one.
            List textContents = resultedList;
            if (resizedSetObj != null) {
                textContents = resizedSetObj;
            }
            OcrTranslatedEntity translatedOcrEntity = new OcrTranslatedEntity(0, key, textContents);
            viewModel.insertOcrTranslatedData(translatedOcrEntity);
            viewModel.getHistory();
        }

        public final Bitmap convertBase64ToBitmap(String b64) {
            try {
                // Base64.decode throws IllegalArgumentException on malformed input, which is
                // caught and turned into null; BitmapFactory also returns null when the bytes are
                // not an image. A null b64 is not caught.
                byte[] imageAsBytes = Base64.decode(b64.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
                return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
            } catch (IllegalArgumentException e) {
                Log.i("TAG", "convertBase64ToBitmap: error is : " + e.getMessage());
                return null;
            }
        }

        public final String extractWordsAfterTo(String inputString) {
            // Splits once at the first "to" in any letter case, even one inside a word, and keeps
            // only what follows that match; "Hindi to French" gives the second part " French".
            String[] parts = Pattern.compile("to", Pattern.CASE_INSENSITIVE).split(inputString, 2);
            // No match leaves a single part, and both that case and an empty remainder return "".
            if (parts.length == 2) {
                String wordsAfterTo = parts[1].trim();
                if (!wordsAfterTo.isEmpty()) {
                    List<String> words = new ArrayList<>();
                    // Runs of whitespace collapse to single spaces when the words are rejoined, so
                    // "Hindi to  Simplified   Chinese" returns "Simplified Chinese".
                    for (String word : wordsAfterTo.split("\\s+")) {
                        if (!word.trim().isEmpty()) {
                            words.add(word);
                        }
                    }
                    return TextUtils.join(" ", words);
                }
                return "";
            }
            return "";
        }

        public final String getArgsUniqueKey() {
            return OcrUtils.argsUniqueKey;
        }

        public final int getBitmapHeightBC() {
            return OcrUtils.bitmapHeightBC;
        }

        public final int getBitmapWidthBC() {
            return OcrUtils.bitmapWidthBC;
        }

        public final DataContentObj getDataContentObj() {
            return OcrUtils.dataContentObj;
        }

        public final boolean getDataExist() {
            return OcrUtils.dataExist;
        }

        /**
         * PNG is lossless, so compressRate has no effect on the output. NO_WRAP means the
         * string has no line breaks. A null bitmap yields "".
         */
        public final String getEncoded64ImageStringFromBitmap(Bitmap bitmap, int compressRate) {
            if (bitmap == null) {
                return "";
            }
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, compressRate, bs);
            byte[] byteArray = bs.toByteArray();
            return Base64.encodeToString(byteArray, Base64.NO_WRAP);
        }

        public final boolean getFromFavourite() {
            return OcrUtils.fromFavourite;
        }

        public final boolean getFromHistory() {
            return OcrUtils.fromHistory;
        }

        public final boolean getHasDetection() {
            return OcrUtils.hasDetection;
        }

        public final int getImageMaxHeight() {
            return OcrUtils.imageMaxHeight;
        }

        public final int getImageMaxWidth() {
            return OcrUtils.imageMaxWidth;
        }

        public final int getKeyId() {
            return OcrUtils.keyId;
        }

        public final OcrMainEntity getOcrMainEntity() {
            return OcrUtils.ocrMainEntity;
        }

        public final OcrTranslatedEntity getOcrTranslatedEntity() {
            return OcrUtils.ocrTranslatedEntity;
        }

        public final File getSaveFile() {
            return OcrUtils.saveFile;
        }

        public final String getFileSize(File file) {
            // Divides bytes by 1000 for KB, and from 1024 KB on divides that by 1024 for MB;
            // 500000 bytes gives "500.0 KB" and 2048000 bytes gives "2.0 MB". The numbers are not
            // rounded.
            double sizeInKb = file.length() / 1000.0d;
            return sizeInKb >= 1024.0d ? (sizeInKb / 1024) + " MB" : sizeInKb + " KB";
        }

        public final Bitmap getResizedImage(Bitmap imageBitmap, String selectedSize) {
            // SIZE_ORIGINAL returns the same bitmap object untouched; any other value, null
            // included, resizes to the box from getTargetedWidthHeight, which is chosen by the
            // static selectedSize field, not by this parameter.
            if (!SIZE_ORIGINAL.equals(selectedSize)) {
                Pair<Integer, Integer> box = getTargetedWidthHeight();
                // scale down so the image fits inside the targeted box
                float scale = Math.max((float) imageBitmap.getWidth() / box.first, (float) imageBitmap.getHeight() / box.second);
                // Dividing both sides by the larger ratio makes the image touch the box on one
                // side and fit on the other: 4000x3000 in a 1080x1920 box gives ratios 3.70 and
                // 1.56, scale 3.70, result 1080x810. A smaller image gets a scale under 1 and is
                // enlarged; the int casts truncate.
                imageBitmap = Bitmap.createScaledBitmap(imageBitmap, (int) (imageBitmap.getWidth() / scale), (int) (imageBitmap.getHeight() / scale), true);
            }
            return imageBitmap;
        }

        public final Pair<Integer, Integer> getTargetedWidthHeight() {
            if (SIZE_SCREEN.equals(OcrUtils.selectedSize)) {
                int imageMaxWidth = OcrUtils.Companion.getImageMaxWidth();
                int imageMaxHeight = OcrUtils.Companion.getImageMaxHeight();
                return new Pair<>(imageMaxWidth, imageMaxHeight);
            }
            throw new IllegalStateException("Unknown size");
        }

        public final boolean isCroppedClicked() {
            return OcrUtils.isCroppedClicked;
        }

        public final boolean isFavourited() {
            return OcrUtils.isFavourited;
        }

        public final boolean isFromDeepLink() {
            return OcrUtils.isFromDeepLink;
        }

        public final boolean isFromNotificaton() {
            return OcrUtils.isFromNotificaton;
        }

        public final Bitmap mergeTwoBitmaps(Bitmap bitmap1, Bitmap bitmap2) {
            // The result takes bitmap1's size and config; bitmap2 is drawn at the top-left on top
            // of it, and any part beyond bitmap1's bounds is cut off.
            Bitmap bmOverlay = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), bitmap1.getConfig());
            Canvas canvas = new Canvas(bmOverlay);
            canvas.drawBitmap(bitmap1, 0.0f, 0.0f, null);
            canvas.drawBitmap(bitmap2, 0.0f, 0.0f, null);
            return bmOverlay;
        }

        public final void setArgsUniqueKey(String argsUniqueKey) {
            OcrUtils.argsUniqueKey = argsUniqueKey;
        }

        public final void setBitmapHeightBC(int bitmapHeightBC) {
            OcrUtils.bitmapHeightBC = bitmapHeightBC;
        }

        public final void setBitmapWidthBC(int bitmapWidthBC) {
            OcrUtils.bitmapWidthBC = bitmapWidthBC;
        }

        public final void setCroppedClicked(boolean isCroppedClicked) {
            OcrUtils.isCroppedClicked = isCroppedClicked;
        }

        public final void setDataContentObj(DataContentObj dataContentObj) {
            OcrUtils.dataContentObj = dataContentObj;
        }

        public final void setDataExist(boolean dataExist) {
            OcrUtils.dataExist = dataExist;
        }

        public final void setFavourited(boolean isFavourited) {
            OcrUtils.isFavourited = isFavourited;
        }

        public final void setFromDeepLink(boolean isFromDeepLink) {
            OcrUtils.isFromDeepLink = isFromDeepLink;
        }

        public final void setFromFavourite(boolean fromFavourite) {
            OcrUtils.fromFavourite = fromFavourite;
        }

        public final void setFromHistory(boolean fromHistory) {
            OcrUtils.fromHistory = fromHistory;
        }

        public final void setFromNotificaton(boolean isFromNotificaton) {
            OcrUtils.isFromNotificaton = isFromNotificaton;
        }

        public final void setHasDetection(boolean hasDetection) {
            OcrUtils.hasDetection = hasDetection;
        }

        public final void setImageMaxHeight(int imageMaxHeight) {
            OcrUtils.imageMaxHeight = imageMaxHeight;
        }

        public final void setImageMaxWidth(int imageMaxWidth) {
            OcrUtils.imageMaxWidth = imageMaxWidth;
        }

        public final void setKeyId(int keyId) {
            OcrUtils.keyId = keyId;
        }

        public final void setOcrMainEntity(OcrMainEntity ocrMainEntity) {
            OcrUtils.ocrMainEntity = ocrMainEntity;
        }

        public final void setOcrTranslatedEntity(OcrTranslatedEntity ocrTranslatedEntity) {
            OcrUtils.ocrTranslatedEntity = ocrTranslatedEntity;
        }

        public final void setSaveFile(File file) {
            OcrUtils.saveFile = file;
        }

        public final void shareLink(Bitmap screenShotImage, Bitmap logoBitmap, String link, String promoText, Activity activity, String fileAuthority) {
            try {
                // Both temp files are created in the cache directory even when a bitmap is null,
                // and a null bitmap leaves its file empty. getUriForFile throws
                // IllegalArgumentException unless the provider registered under fileAuthority has
                // paths covering the cache directory.
                File file = File.createTempFile("myFile", ".jpg", activity.getCacheDir());
                FileOutputStream out = new FileOutputStream(file);
                if (screenShotImage != null) {
                    screenShotImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                out.close();
                File file2 = File.createTempFile("myFile2", ".jpg", activity.getCacheDir());
                FileOutputStream out2 = new FileOutputStream(file2);
                if (logoBitmap != null) {
                    logoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out2);
                }
                out2.close();
                ArrayList<Uri> uFiles = new ArrayList<>();
                Uri uri = FileProvider.getUriForFile(activity, fileAuthority, file);
                Uri uri2 = FileProvider.getUriForFile(activity, fileAuthority, file2);
                // Only files that received an image are attached, so the list may hold zero, one
                // or two URIs.
                if (screenShotImage != null) {
                    uFiles.add(uri);
                }
                if (logoBitmap != null) {
                    uFiles.add(uri2);
                }
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("image/*");
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uFiles);
                intent.putExtra(Intent.EXTRA_SUBJECT, "You have been shared an amazing meme, check it out ->");
                intent.putExtra(Intent.EXTRA_TEXT, "You have been shared an amazing meme, check it out ->");
                // putExtra replaces the earlier EXTRA_TEXT, so the text sent is promoText, a space
                // and link, or just link when promoText is empty; promoText must not be null.
                if (promoText.length() > 0) {
                    intent.putExtra(Intent.EXTRA_TEXT, promoText + " " + link);
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, link);
                }
                activity.startActivity(intent);
            } catch (Throwable throwable) {
                // Every failure, including an IOException from the file writes, leaves through
                // sneakyThrow as it was thrown, so callers get it without a throws clause.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows checked exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased and never checked, so the original throwable is thrown as
            // is; the RuntimeException return type only lets callers write throw sneakyThrow(...)
            // so the compiler sees the method end there.
            throw (T) thrown;
        }

        /**
         * The OCR screen's star: the result stored under key becomes a favourite, or stops being
         * one if it already is; isFavourited follows.
         */
        public final void addToOfflineDb(String key, ExtractionDataViewModel viewModel) {
            // The same timestamp goes to whichever of delete or insert runs.
            String favTimeStamp = ExtensionFunsKt.getTodayDateWithStringFormat("");
            if (viewModel.checkIfExistOcrFav(key)) {
                viewModel.deleteOcrFav(key, favTimeStamp);
                OcrUtils.isFavourited = false;
            } else {
                viewModel.insertOcrFav(key, favTimeStamp);
                OcrUtils.isFavourited = true;
            }
        }
    }
}
