/*
 * Wraps a string in a Spannable whose characters from startIndex to endIndex get a blue
 * background, marking a selected range of the text.
 */
package com.app.text_extract_ai.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;

public final class HighlightedText {
    public static final Companion Companion = new Companion();
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        public final Spannable getHighlitedText(String text, int startIndex, int endIndex) {
            Spannable spannable = new SpannableString(text);
            try {
                // With the inclusive-inclusive flag, text later inserted at either end of the
                // range is highlighted too; a start after the end or an index past the text length
                // throws, and the exception is caught below.
                spannable.setSpan(new BackgroundColorSpan(Color.parseColor("#1170E8")), startIndex, endIndex,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (IndexOutOfBoundsException e) {
                // An out-of-range selection leaves the text unhighlighted.
            }
            return spannable;
        }
    }
}
