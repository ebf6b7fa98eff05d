package com.google.mlkit.vision.text.korean;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

/** Stand-in for ML Kit's KoreanTextRecognizerOptions: the Korean script, read by Tesseract's "kor" data. */
public class KoreanTextRecognizerOptions implements TextRecognizerOptionsInterface {
    private KoreanTextRecognizerOptions() {
    }

    @Override
    public String getTesseractLanguage() {
        return "kor";
    }

    public static class Builder {
        public KoreanTextRecognizerOptions build() {
            return new KoreanTextRecognizerOptions();
        }
    }
}
