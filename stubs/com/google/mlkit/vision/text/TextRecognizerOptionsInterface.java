package com.google.mlkit.vision.text;

/**
 * Stand-in for ML Kit's TextRecognizerOptionsInterface: which script a recognizer reads.
 * getTesseractLanguage is the stand-in's own: the Tesseract language for that script.
 */
public interface TextRecognizerOptionsInterface {
    String getTesseractLanguage();
}
