/*
 * Rescales text-recognition results to a new image size by multiplying coordinates and box
 * dimensions by horizontal and vertical factors. getResizedBoundingPoints picks one factor for all
 * coordinates of a flat bounding-box list. getResizedExtractedDataSet walks each page's
 * paragraphs, lines and words and builds new objects from them, and getResizedTranslatedDataSet
 * does the same for translated text entries. The methods keep no state and each returns newly
 * built lists.
 */
package com.app.text_extract_ai.utils;

import com.app.text_extract_ai.ExtractedData;
import com.app.text_extract_ai.ExtractedLine;
import com.app.text_extract_ai.ExtractedPages;
import com.app.text_extract_ai.ExtractedPara;
import com.app.text_extract_ai.ExtractedSpan;
import com.app.text_extract_ai.ExtractedWord;
import com.app.text_extract_ai.data_objs.TextContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DataUtils {
    public static final Companion Companion = new Companion();
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        /**
         * Returns a new list with each coordinate multiplied by the chosen factor; width and
         * height are the image dimensions, used only to pick that factor, and an empty input gives
         * an empty list.
         */
        public final ArrayList<Integer> getResizedBoundingPoints(ArrayList<Integer> data, float fWidth, float fheight,
                int width, int height) {
            ArrayList<Integer> list = new ArrayList<>();
            // A single scale factor is applied to every coordinate; the image's aspect ratio decides
            // whether the larger or the smaller of the two factors is used.
            boolean useHeightFactor;
            // When the horizontal factor is exactly 1, the image dimensions are ignored and the
            // larger factor wins; for example, fWidth 1 and fheight 1.5 scales by 1.5.
            if (fWidth == 1.0F) {
                useHeightFactor = fheight > fWidth;
            } else if (width > 0 && height > 0) {
                // Images wider than 3:4 use the larger factor and narrower ones the smaller: with
                // fWidth 2 and fheight 3, an 800x600 image (ratio 1.33) scales by 3, while a
                // 300x600 image (ratio 0.5) keeps 2.
                useHeightFactor = (float) width / height > 0.75 ? fheight > fWidth : !(fheight > fWidth);
            } else {
                // Zero or negative dimensions fall back to the larger factor.
                useHeightFactor = fheight > fWidth;
            }
            if (useHeightFactor) {
                fWidth = fheight;
            }
            for (Integer value : data) {
                // The int cast truncates toward zero, so 10 scaled by 1.55 becomes 15, not 16.
                list.add((int) (value * fWidth));
            }
            return list;
        }
        
        /**
         * Builds a new ExtractedData with the same source, content and languages and rebuilds
         * every page; only paragraphs get resized geometry, while lines and words keep their
         * original bounding boxes.
         */
        public final ExtractedData getResizedExtractedDataSet(ExtractedData data, float fWidth, float fheight,
                int width, int height) {
            ExtractedData resizedData = new ExtractedData();
            ArrayList<ExtractedPages> pagesList = new ArrayList<>();
            int pageIndex = 0;
            for (ExtractedPages pages : data.getPages()) {
                ArrayList<ExtractedPara> parasList = new ArrayList<>();
                ArrayList<ExtractedLine> linesList = new ArrayList<>();
                ArrayList<ExtractedWord> wordsList = new ArrayList<>();
                ArrayList<ExtractedSpan> spansList = new ArrayList<>();
                for (ExtractedPara para : pages.getParas()) {
                    ArrayList<ExtractedSpan> paraSpans = new ArrayList<>();
                    for (ExtractedSpan span : para.getSpans()) {
                        int offset = span.getOffset();
                        int length = span.getLength();
                        paraSpans.add(new ExtractedSpan(offset, length));
                    }
                    int id = para.getId();
                    String content = para.getContent();
                    float angle = para.getAngle();
                    float textSize = para.getTextSize();
                    // Paragraph width and height each scale by their own axis factor, whereas the
                    // bounding box below uses the single factor chosen by
                    // getResizedBoundingPoints, so the two can disagree when fWidth and fheight
                    // differ.
                    float paraWidth = para.getPara_width() * fWidth;
                    float paraHeight = para.getPara_height() * fheight;
                    String detectedLanguage = para.getDetectedLanguage();
                    ArrayList<Integer> resizedBoundingPoints = DataUtils.Companion.getResizedBoundingPoints(
                            para.getBoundingBox(), fWidth, fheight, width, height);
                    ArrayList<ExtractedSpan> spans = para.getSpans();
                    parasList.add(new ExtractedPara(id, content, angle, textSize, paraWidth, paraHeight,
                            detectedLanguage, resizedBoundingPoints, spans));
                }
                // Line and word ids are renumbered from 0 on each page in list order, rather than
                // taken from the input.
                int lineIndex = 0;
                for (ExtractedLine line : pages.getLines()) {
                    ArrayList<Integer> boundingBox = line.getBoundingBox();
                    String content = line.getContent();
                    ArrayList<ExtractedSpan> lineSpans = new ArrayList<>();
                    for (ExtractedSpan span : line.getSpans()) {
                        int offset = span.getOffset();
                        int length = span.getLength();
                        lineSpans.add(new ExtractedSpan(offset, length));
                    }
                    String text = content.toString();
                    MathC.Companion companion = MathC.Companion;
                    // Angle and text size are recomputed from the unscaled box, and the language
                    // is set to en for every line and word.
                    float boundaryBoxAngle = companion.getBoundaryBoxAngle(boundingBox);
                    float textSizeInBoundaryBox = companion.getTextSizeInBoundaryBox(content, boundingBox);
                    linesList.add(new ExtractedLine(lineIndex, text, boundaryBoxAngle, textSizeInBoundaryBox, "en",
                            boundingBox, lineSpans));
                    lineIndex++;
                }
                int wordIndex = 0;
                for (ExtractedWord word : pages.getWords()) {
                    ArrayList<Integer> boundingBox = word.getBoundingBox();
                    String content = word.getContent();
                    ExtractedSpan span = word.getSpan();
                    Integer offset = span != null ? Integer.valueOf(span.getOffset()) : null;
                    // A word without a span makes requireNonNull throw NullPointerException, which
                    // ends the whole conversion.
                    int offsetValue = Objects.requireNonNull(offset);
                    ExtractedSpan lengthSpan = word.getSpan();
                    Integer length = lengthSpan != null ? Integer.valueOf(lengthSpan.getLength()) : null;
                    int lengthValue = Objects.requireNonNull(length);
                    ExtractedSpan wordSpan = new ExtractedSpan(offsetValue, lengthValue);
                    String text = content.toString();
                    MathC.Companion companion = MathC.Companion;
                    float boundaryBoxAngle = companion.getBoundaryBoxAngle(boundingBox);
                    float textSizeInBoundaryBox = companion.getTextSizeInBoundaryBox(content, boundingBox);
                    double confidence = word.getConfidence();
                    wordsList.add(new ExtractedWord(wordIndex, text, boundaryBoxAngle, textSizeInBoundaryBox, "en",
                            boundingBox, confidence, wordSpan));
                    wordIndex++;
                }
                spansList.addAll(pages.getSpans());
                // Page dimensions, angle and number are copied unscaled; pageIndex counts pages
                // from 0 across the document.
                int pageHeight = pages.getHeight();
                int pageWidth = pages.getWidth();
                double angle = pages.getAngle();
                int pageNumber = pages.getPageNumber();
                pagesList.add(new ExtractedPages(pageIndex, pageHeight, pageWidth, angle, pageNumber, parasList,
                        linesList, wordsList, spansList));
                pageIndex++;
            }
            resizedData.setSource(data.getSource());
            resizedData.setContent(data.getContent());
            resizedData.setExtractedLanguages(data.getExtractedLanguages());
            resizedData.setPages(pagesList);
            return resizedData;
        }
        
        /**
         * Builds each translated entry anew with text size and width scaled by fWidth and height
         * scaled by fheight; its bounding box may use fheight instead, as getResizedBoundingPoints
         * decides, and the output keeps input order.
         */
        public final List<TextContent> getResizedTranslatedDataSet(List<TextContent> data, float fWidth,
                float fheight, int width, int height) {
            ArrayList<TextContent> list = new ArrayList<>();
            for (TextContent content : data) {
                list.add(new TextContent(content.getId(), content.getContent(), content.getTranslated_content(),
                        content.getTranslated_lang_dir(), content.getAngle(), content.getTextSize() * fWidth,
                        content.getContent_width() * fWidth, content.getContent_height() * fheight,
                        content.getDetectedLanguage(),
                        DataUtils.Companion.getResizedBoundingPoints(content.getBoundingBox(), fWidth, fheight,
                                width, height),
                        content.getTranslation_attempt()));
            }
            return list;
        }
    }
}
