/*
 * Groups Tesseract words by block, then by line key, keeping the order each is first seen, into
 * blocks of lines of elements; each part's box is the union of its children's boxes, and its text
 * joins theirs with newlines or spaces.
 */
package com.google.mlkit.vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localservice.Tesseract;

/**
 * Stand-in for ML Kit's recognised text (com.google.mlkit:text-recognition): blocks, lines and
 * elements (words) with their boxes, built from Tesseract's words. Tesseract detects no language,
 * so every part reports "und" as ML Kit does when it can't tell.
 */
public class Text {
    private final String text;
    private final List<TextBlock> blocks;

    Text(List<Tesseract.Word> words) {
        Map<Integer, Map<String, List<Tesseract.Word>>> byBlock = new LinkedHashMap<>();
        for (Tesseract.Word word : words) {
            byBlock.computeIfAbsent(word.block, b -> new LinkedHashMap<>())
                    .computeIfAbsent(word.lineKey(), l -> new ArrayList<>()).add(word);
        }
        blocks = new ArrayList<>();
        for (Map<String, List<Tesseract.Word>> lines : byBlock.values()) {
            List<Line> blockLines = new ArrayList<>();
            for (List<Tesseract.Word> lineWords : lines.values()) {
                List<Element> elements = new ArrayList<>();
                for (Tesseract.Word word : lineWords) {
                    elements.add(new Element(word.text,
                            new Rect(word.left, word.top, word.left + word.width, word.top + word.height),
                            word.confidence / 100f));
                }
                blockLines.add(new Line(elements));
            }
            blocks.add(new TextBlock(blockLines));
        }
        text = join(blocks, "\n");
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return blocks;
    }

    private static String join(List<? extends Part> parts, String separator) {
        StringBuilder out = new StringBuilder();
        for (Part part : parts) {
            if (out.length() > 0) {
                out.append(separator);
            }
            out.append(part.getText());
        }
        return out.toString();
    }

    private static Rect union(List<? extends Part> parts) {
        Rect box = new Rect(parts.get(0).box);
        for (Part part : parts) {
            box.union(part.box);
        }
        return box;
    }

    /** What blocks, lines and elements share: text, box, corner points and language. */
    abstract static class Part {
        final String text;
        final Rect box;

        Part(String text, Rect box) {
            this.text = text;
            this.box = box;
        }

        public String getText() {
            return text;
        }

        public Rect getBoundingBox() {
            return box;
        }

        /** Clockwise from the top left, as ML Kit gives them. */
        public Point[] getCornerPoints() {
            return new Point[]{new Point(box.left, box.top), new Point(box.right, box.top),
                    new Point(box.right, box.bottom), new Point(box.left, box.bottom)};
        }

        public String getRecognizedLanguage() {
            return "und";
        }
    }

    public static class TextBlock extends Part {
        private final List<Line> lines;

        TextBlock(List<Line> lines) {
            super(join(lines, "\n"), union(lines));
            this.lines = lines;
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line extends Part {
        private final List<Element> elements;

        Line(List<Element> elements) {
            super(join(elements, " "), union(elements));
            this.elements = elements;
        }

        public List<Element> getElements() {
            return elements;
        }

        public float getConfidence() {
            float sum = 0;
            for (Element element : elements) {
                sum += element.confidence;
            }
            return sum / elements.size();
        }

        /** Tesseract reads upright lines only. */
        public float getAngle() {
            return 0f;
        }
    }

    public static class Element extends Part {
        private final float confidence;

        Element(String text, Rect box, float confidence) {
            super(text, box);
            this.confidence = confidence;
        }

        public float getConfidence() {
            return confidence;
        }

        public float getAngle() {
            return 0f;
        }
    }
}
