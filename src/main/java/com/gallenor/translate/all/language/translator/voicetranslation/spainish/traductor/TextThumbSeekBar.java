/*
 * A seek bar that draws the current progress value as text which follows the thumb. Two centered
 * white paints share one font and size. onDraw measures both strings and turns progress into a
 * fraction of the bar width. It then corrects that position by the thumb size so the text stays
 * over the thumb at both ends.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.core.content.res.ResourcesCompat;

public class TextThumbSeekBar extends AppCompatSeekBar {

    /**
     * Thumb width used in the position correction; field initializers run after the superclass
     * constructor, so resources are available here.
     */
    public final int thumbSize = getResources().getDimensionPixelSize(R.dimen._70sdp);
    public final TextPaint baseTextPaint;
    public final TextPaint progressTextPaint;

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.seekBarStyle);

        baseTextPaint = new TextPaint();
        baseTextPaint.setColor(Color.WHITE);
        baseTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen._12sdp));
        baseTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.montserrat));
        baseTextPaint.setTextAlign(Paint.Align.CENTER);

        progressTextPaint = new TextPaint();
        progressTextPaint.setColor(Color.WHITE);
        progressTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen._12sdp));
        progressTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.montserrat));
        progressTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String currentText = "";
        Rect baseTextBounds = new Rect();
        baseTextPaint.getTextBounds(currentText,0,currentText.length(), baseTextBounds);

        String progressText = String.valueOf(getProgress());
        Rect progressTextBounds = new Rect();
        progressTextPaint.getTextBounds(progressText,0,progressText.length(),progressTextBounds);

        // Calculate the XY position of the text
        int progressWidth  = super.getWidth();
        // Progress as a fraction of max, from 0 at the start to 1 at full progress.
        float progressFactor = (float)getProgress() / getMax();

        // The correction is half a thumb at each end: with a 100-pixel thumb, progress 0 moves the
        // text 50 pixels right, full progress moves it 50 pixels left, and halfway adds nothing.
        float thumbCorrection = (.5f - progressFactor) * thumbSize;
        float textProgressXPosition = progressFactor * progressWidth + thumbCorrection - (progressTextBounds.width()/2f);
        float textBaseXPosition = progressFactor * progressWidth + thumbCorrection + (baseTextBounds.width()/2f);
        // The baseline sits half the progress text's height below the view's middle, which roughly
        // centers digits vertically.
        float textYPosition = (getHeight() / 2f) + (progressTextBounds.height() / 2f);


        canvas.drawText(currentText,textProgressXPosition, textYPosition, baseTextPaint);
        canvas.drawText(progressText,textBaseXPosition, textYPosition, progressTextPaint);
    }
}
