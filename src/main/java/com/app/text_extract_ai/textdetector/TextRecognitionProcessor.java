/*
 * Runs ML Kit on-device text recognition on an image and turns the recognized Text into the app's
 * ExtractedData model, which it hands to an ImageProcessListener. detectInImage passes the image
 * to a recognizer created once per processor. onSuccess logs the block, line and element structure
 * through the Companion singleton and then calls mapMLVisionResults, while onFailure reports the
 * exception text to the listener. The mapping puts every block into one page: blocks become
 * paragraphs, and lines and elements become lines and words, each with corner boxes, angles and
 * text sizes computed through MathC. stop closes the recognizer after the base class stops.
 */
package com.app.text_extract_ai.textdetector;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.app.text_extract_ai.ExtractedData;
import com.app.text_extract_ai.ExtractedLine;
import com.app.text_extract_ai.ExtractedPages;
import com.app.text_extract_ai.ExtractedPara;
import com.app.text_extract_ai.ExtractedSpan;
import com.app.text_extract_ai.ExtractedWord;
import com.app.text_extract_ai.data_display.GraphicOverlay;
import com.app.text_extract_ai.listener.ImageProcessListener;
import com.app.text_extract_ai.utils.MathC;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Processor for the text detector.
 */
public final class TextRecognitionProcessor extends VisionProcessorBase<Text> {
    /**
     * Single shared instance; the private constructor keeps it the only Companion, and onSuccess
     * uses it for diagnostic logging.
     */
    public static final Companion companion = new Companion();
    private static final String TAG = "TextRecProcessor";
    private static final Paint textPaint = new Paint();
    /**
     * Created once from the options given to the constructor and reused for every image until stop
     * closes it.
     */
    private final TextRecognizer textRecognizer;
    private final Context context;
    private boolean shouldGroupRecognizedTextInBlocks;
    private boolean showConfidence;
    private boolean showLanguageTag;


    public TextRecognitionProcessor(Context context, TextRecognizerOptionsInterface textRecognizerOptions) {
        super(context);
        this.context = context;
        this.textRecognizer = TextRecognition.getClient(textRecognizerOptions);
    }

    @Override
    public Task<Text> detectInImage(InputImage image) {
        // Returns ML Kit's asynchronous task without waiting; the recognized Text is available
        // only when the task completes.
        return this.textRecognizer.process(image);
    }

    /**
     * Builds one ExtractedData synchronously and passes it to onProcessingSuccess once, at the
     * end. Paragraph, line and word indices are counters running across the whole Text rather than
     * restarting per block, so with two blocks of two lines each, the second block's lines get
     * indices 2 and 3. The lines and words of a block are added before its paragraph.
     */
    public final void mapMLVisionResults(Text text, ImageProcessListener resultsListener) {

        // Created with empty content and an empty page list; content, source and pages are set at
        // the end, once all blocks have been mapped.
        ExtractedData extractedData = new ExtractedData("ml", "", new ArrayList<>(), null);

        ArrayList<ExtractedPages> pages = new ArrayList<>();
        // Page size and rotation are fixed values here, not read from the image.
        int imageHeight = 100;
        int imageWidth = 100;

        double rotationY = 0.0;

        int paraIndex = 0;
        int lineIndex = 0;
        int wordIndex = 0;

        ArrayList<ExtractedPara> extractpara = new ArrayList<>();
        ArrayList<ExtractedLine> extractline = new ArrayList<>();
        ArrayList<ExtractedWord> extractwords = new ArrayList<>();
        ArrayList<ExtractedSpan> extractspans = new ArrayList<>();

        // With no blocks the loop is skipped, and the single page is still added, with empty lists
        // and the recognizer's full text as content.
        for (Text.TextBlock block : text.getTextBlocks()) {
            Log.i(TAG, "mapMLVisionResults:  textBlock.recognizedLanguage : " + block.getRecognizedLanguage());

            for (Text.Line line : block.getLines()) {

                Log.i(TAG, "mapMLVisionResults:  line.recognizedLanguage : " + line.getRecognizedLanguage());

                String textLine = line.getText();
                ArrayList<ExtractedSpan> spans = new ArrayList<>();


                // Corner points are flattened as x, y pairs in the recognizer's order, so corners
                // (10,20), (110,20), (110,50), (10,50) give [10, 20, 110, 20, 110, 50, 10, 50];
                // MathC reads boxes in this flat form.
                ArrayList<Integer> linebox = new ArrayList<>();
                for (Point point : line.getCornerPoints()) {
                    linebox.add(point.x);
                    linebox.add(point.y);
                }
                // ML Kit turns angles clockwise; the line keeps it counter-clockwise, as MathC
                // measures box angles.
                float lineAngle = line.getAngle() * -1.0F;
                // Text size is derived by MathC from the line text and its flat box.
                float lineTextSize = MathC.Companion.getTextSizeInBoundaryBox(textLine, linebox);
                String lineLanguage = line.getRecognizedLanguage();
                ExtractedLine extractedLines = new ExtractedLine(lineIndex, textLine, lineAngle, lineTextSize, lineLanguage, linebox, spans);
                extractline.add(extractedLines);

                lineIndex++;

                for (Text.Element element : line.getElements()) {
                    ArrayList<Integer> wordBox = new ArrayList<>();

                    for (Point point1 : element.getCornerPoints()) {
                        wordBox.add(point1.x);
                        wordBox.add(point1.y);
                    }

                    String wordText = element.getText();
                    // The span covers the whole word relative to its own text, so "hello" gives
                    // start 0 and end 5.
                    int wordStart = 0;
                    int wordEnd = element.getText().length();
                    ExtractedSpan extractedSpan = new ExtractedSpan(wordStart, wordEnd);

                    // The word angle is turned the same way as the line angle.
                    float wordConfidence = element.getConfidence();
                    float wordTextSize = MathC.Companion.getTextSizeInBoundaryBox(wordText, wordBox);
                    String wordLanguage = element.getRecognizedLanguage();

                    float wordAngle = element.getAngle() * -1.0F;
                    ExtractedWord extractedWords = new ExtractedWord(wordIndex, wordText, wordAngle, wordTextSize, wordLanguage, wordBox, wordConfidence, extractedSpan);

                    extractwords.add(extractedWords);
                    wordIndex++;
                }

            }

            ArrayList<Integer> paraBox = new ArrayList<>();
            for (Point point : block.getCornerPoints()) {
                paraBox.add(point.x);
                paraBox.add(point.y);
            }
            String paraText = block.getText();
            MathC.Companion math = MathC.Companion;
            // The paragraph angle is computed from the block's corner box by MathC, unlike lines
            // and words, which take the recognizer's angle with its sign flipped.
            float paraAngle = math.getBoundaryBoxAngle(paraBox);
            float paratextSize = math.getTextSizeInBoundaryBox(block.getText(), paraBox);
            // Width and height are measured from the same flat box and cast to float for
            // ExtractedPara.
            float paraWidth = (float) math.getBoundaryBoxWidth(paraBox);
            float paraHeight = (float) math.getBoundaryBoxHeight(paraBox);
            String paraLanguage = block.getRecognizedLanguage();

            ArrayList<ExtractedSpan> spans = new ArrayList<>();

            ExtractedPara extractedPara = new ExtractedPara(paraIndex, paraText, paraAngle, paratextSize, paraWidth, paraHeight, paraLanguage, paraBox, spans);
            extractpara.add(extractedPara);

            paraIndex++;

        }

        // All paragraphs, lines and words from every block go into this one page with index 0.
        ExtractedPages extractedPages = new ExtractedPages(0, imageHeight, imageWidth, rotationY,
                1, extractpara, extractline, extractwords, extractspans);

        pages.add(extractedPages);

        // The full recognized text becomes the data's content, while each item's own text stays
        // inside the page.
        String fullText = text.getText();

        extractedData.setContent(fullText);
        extractedData.setSource("ml");
        extractedData.setPages(pages);

        resultsListener.onProcessingSuccess(extractedData);
    }

    @Override
    public void onFailure(ImageProcessListener resultsListener, Exception e) {
        // The exception's toString is appended with no separator, and the same string goes to the
        // listener as the error message.
        Log.w(TAG, "Text detection failed." + e);
        resultsListener.onProcessingError("Text detection failed." + e);
    }

    @Override
    public void stop() {
        // The base class is stopped before the recognizer is closed.
        super.stop();
        this.textRecognizer.close();
    }

    @Override
    public void onSuccess(Text text, ImageProcessListener resultsListener, GraphicOverlay graphicOverlay) {

        Log.d(TAG, "On-device Text detection successful ");
        // Diagnostic logging walks the same Text before it is mapped; neither step uses the
        // graphic overlay.
        companion.logExtrasForTesting(text);
        mapMLVisionResults(text, resultsListener);
    }

    public static final class Companion {

        /**
         * Does nothing for null; otherwise it logs the counts, text, bounding boxes and corner
         * points of every element under a verbose test tag, plus each block's and line's language
         * under TAG. Indices restart at each level, so j counts lines within one block, unlike the
         * running indices in mapMLVisionResults.
         */
        private final void logExtrasForTesting(Text text) {
            if (text != null) {
                String testTag = "LogTagForTest";
                Log.v(testTag, "Detected text has : " + text.getTextBlocks().size() + " blocks");

                int blockCount = text.getTextBlocks().size();

                for (int i = 0; i < blockCount; ++i) {

                    List<Text.Line> lines = text.getTextBlocks().get(i).getLines();

                    Log.i(TAG, "logExtrasForTesting: text.textBlocks[i].recognizedLanguage : " + text.getTextBlocks().get(i).getRecognizedLanguage());

                    Log.v(testTag, String.format("Detected text block %d has %d lines", i, lines.size()));
                    int lineCount = lines.size();

                    for (int j = 0; j < lineCount; ++j) {
                        List<Text.Element> elements = lines.get(j).getElements();
                        Log.v(testTag, String.format("Detected text line %d has %d elements", j, elements.size()));
                        Log.i(TAG, "logExtrasForTesting: lines[j].recognizedLanguage : " + lines.get(j).getRecognizedLanguage());

                        int elementCount = elements.size();

                        for (int k = 0; k < elementCount; ++k) {
                            Text.Element element = elements.get(k);
                            Log.v(testTag, String.format("Detected text element %d says: %s", k, element.getText()));
                            Rect boundingBox = element.getBoundingBox();
                            Log.v(testTag, String.format("Detected text element %d has a bounding box: %s", k, boundingBox.flattenToString()));
                            Point[] cornerPoints = element.getCornerPoints();
                            // Only logs the corner count beside the expected 4; it does not check
                            // it.
                            Log.v(testTag, String.format("Expected corner point size is 4, get %d", cornerPoints.length));

                            for (Point point : cornerPoints) {
                                Log.v(testTag, String.format("Corner point for element %d is located at: x - %d, y = %d", k, point.x, point.y));
                            }

                        }

                    }

                }

            }

        }

        /**
         * Private, so only the static companion field creates an instance.
         */
        private Companion() {
        }

    }
}
