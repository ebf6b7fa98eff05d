/*
 * Draws a block of text over a solid-colored rectangle as a sticker, shrinking the text so it fits
 * the rectangle. The constructor fixes the rectangle size through a ShapeDrawable and starts the
 * paint at the largest size. resizeText steps the size down until the measured height fits, and
 * trims the text to an ellipsis if even the smallest size overflows. It then stores a
 * StaticLayout, which draw paints under the sticker's matrix. setText, setTypeface and
 * setTextAlign change state without re-layout, so resizeText must run after them for the layout to
 * reflect them.
 */
package com.app.text_extract_ai.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.NonNull;

import kotlin.Pair;

public class TextMultipleLine extends Sticker {
    private static final String TAG = "TextSticker11";
    private static final String mEllipsis = "\u2026";
    /**
     * Null until resizeText first gets past its early return; draw skips the text while it is
     * null.
     */
    private StaticLayout staticLayout;
    private Drawable drawable;
    private Rect realBounds;
    private Rect textRect; // this is the rect we'll actually be drawing our text block to
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private final Context context;
    private String text;
    public TextPaint textPaint;
    private float minTextSizePixels;
    private float maxTextSizePixels;
    private Layout.Alignment alignment;
    /**
     * Both values are read when resizeText builds the final layout, so the pair has to be non-null
     * by then.
     */
    private Pair<Integer, Integer> highlightPair;

    /**
     * Set by callers and consumed by draw, which applies matrixTemplate once and then clears the
     * flag.
     */
    private boolean isSaved = false;

    public TextMultipleLine(Context context, String textToDraw, int width, int height, int textColorToDraw, int bgColorToDraw, Pair<Integer, Integer> pair) {
        highlightPair = pair;
        this.context = context;
        text = textToDraw;

        // The shape's intrinsic size is the sticker's size, read back by getWidth and getHeight,
        // and the SRC_IN filter paints the whole shape in the background color.
        ShapeDrawable dr = new ShapeDrawable();
        dr.setIntrinsicWidth(width);
        dr.setIntrinsicHeight(height);
        dr.setColorFilter(bgColorToDraw, PorterDuff.Mode.SRC_IN);
        drawable = dr;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        // These must come after drawable is assigned, since getWidth and getHeight read from it.
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        textRect = new Rect(0, 0, getWidth(), getHeight());

        // With the identity conversion, text sizes range from 6 to 200 pixels, and the paint
        // starts at the top of that range.
        minTextSizePixels = convertSpToPx(6);
        maxTextSizePixels = convertSpToPx(200);
        alignment = Layout.Alignment.ALIGN_NORMAL;
        textPaint.setTextSize(maxTextSizePixels);

        textPaint.setColor(textColorToDraw);
    }

    @Override
    public void draw(Canvas canvas) {
        // The template matrix is applied once per save; clearing the flag lets later matrix
        // changes stand on the following draws.
        if (matrixTemplate != null && isSaved()) {
            setMatrix(matrixTemplate);
            setSaved(false);
        }

        Matrix concatMtx = getMatrix();
        // save and restore keep the sticker's matrix from affecting whatever the canvas draws
        // next; the background goes down first so the text sits on top.
        canvas.save();
        canvas.concat(concatMtx);
        if (drawable != null) {
            drawable.setBounds(realBounds);
            drawable.draw(canvas);
        }
        if (staticLayout != null)
            staticLayout.draw(canvas);
        canvas.restore();
    }


    /**
     * Returns the height in pixels of the given text laid out at the given width and text size.
     */
    public int getTextHeightPixels(@NonNull CharSequence source, int availableWidthPixels, float textSizePixels) {
        // Changes the shared textPaint's size as a side effect; alignment is fixed to normal
        // because it does not change the height.
        textPaint.setTextSize(textSizePixels);
        StaticLayout staticLayout = new StaticLayout(source, textPaint, availableWidthPixels, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);
        return staticLayout.getHeight();
    }



    @Override
    public void release() {
        // Once the drawable is null, getWidth, getHeight and setBgColor would dereference it, so
        // they must not be called after release.
        super.release();
        if (drawable != null) {
            drawable = null;
        }
    }

    @NonNull
    public TextMultipleLine resizeText() {
        // Fits the text to textRect by trying sizes from the maximum down in 2-pixel steps.
        int availableHeightPixels = textRect.height();

        int availableWidthPixels = textRect.width();

        CharSequence displayText = getText();

        // Returns early and keeps the previous layout, possibly null, when there is no text or no
        // room.
        if (displayText == null || displayText.length() <= 0 || availableHeightPixels <= 0 || availableWidthPixels <= 0 || maxTextSizePixels <= 0) {
            return this;
        }
        float targetTextSizePixels = maxTextSizePixels;
        int targetTextHeightPixels = getTextHeightPixels(displayText, availableWidthPixels, targetTextSizePixels);
        while (targetTextHeightPixels > availableHeightPixels && targetTextSizePixels > minTextSizePixels) {
            // Clamping to the minimum makes the last step land exactly on it, which the equality
            // test below relies on; with 200 and 6 the sizes go 200, 198 and so on to 8, 6, so the
            // text is measured at most 98 times.
            targetTextSizePixels = Math.max(targetTextSizePixels - 2, minTextSizePixels);
            targetTextHeightPixels = getTextHeightPixels(displayText, availableWidthPixels, targetTextSizePixels);
        }
        // If we have reached our minimum text size and the text still doesn't fit, append an ellipsis
        if (targetTextSizePixels == minTextSizePixels && targetTextHeightPixels > availableHeightPixels) {
            // Make a copy of the original TextPaint object for measuring
            TextPaint textPaintCopy = new TextPaint(textPaint);
            textPaintCopy.setTextSize(targetTextSizePixels);
            // Measure using a static layout
            StaticLayout staticLayout = new StaticLayout(displayText, textPaintCopy, availableWidthPixels, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
            // Check that we have a least one line of rendered text
            if (staticLayout.getLineCount() > 0) {
                // Since the line at the specific vertical position would be cut off,
                // we must trim up to the previous line and add an ellipsis
                int lastLine = staticLayout.getLineForVertical(availableHeightPixels) - 1;
                // A value of -1 means even the first line crosses the bottom edge, and then the
                // text is left untrimmed.
                if (lastLine >= 0) {
                    int startOffset = staticLayout.getLineStart(lastLine);
                    int endOffset = staticLayout.getLineEnd(lastLine);
                    // Starts as the laid-out width of the last line that fits.
                    float lineWidthPixels = staticLayout.getLineWidth(lastLine);
                    float ellipseWidth = textPaintCopy.measureText(mEllipsis);
                    boolean trimFailed = false;
                    // Trim characters off until we have enough room to draw the ellipsis
                    while (availableWidthPixels < lineWidthPixels + ellipseWidth) {
                        try {
                            lineWidthPixels = textPaintCopy.measureText(displayText.subSequence(startOffset, --endOffset + 1).toString());
                        } catch (StringIndexOutOfBoundsException e) {
                            Log.e(TAG, "resizeText: exception on text : " + displayText + "  : startOffset :   " + startOffset + "  : endOffset :   " + endOffset);
                            trimFailed = true;
                            break;
                        }
                    }
                    if (!trimFailed) {
                        try {
                            // This replaces the stored text with the prefix up to endOffset plus
                            // the ellipsis, so this layout and later calls use the shortened text.
                            setText(displayText.subSequence(0, endOffset) + mEllipsis);
                            displayText = getText();
                        } catch (StringIndexOutOfBoundsException e) {
                            Log.e(TAG, "resizeText: exception on text : " + displayText + "  : startOffset :   " + startOffset + "  : endOffset :   " + endOffset);
                        }
                    }
                }
            }
        }
        // The final size is set again on the shared paint, which the layout below keeps and draws
        // with.
        textPaint.setTextSize(targetTextSizePixels);
        // The possibly shortened text and both values of highlightPair go to HighlightedText; the
        // CharSequence it returns is laid out with the chosen alignment and with padding included.
        displayText = HighlightedText.Companion.getHighlitedText(displayText.toString(), highlightPair.getFirst(), highlightPair.getSecond());
        staticLayout = new StaticLayout(displayText, textPaint, textRect.width(), alignment, lineSpacingMultiplier, lineSpacingExtra, true);
        return this;
    }

    public void setTextColor(String colorCode) {
        // Rebuilds the layout before changing the color; because the layout keeps a reference to
        // textPaint, the new color shows on the next draw. Color.parseColor throws
        // IllegalArgumentException for an unknown color string.
        resizeText();
        setTextColor(Color.parseColor(colorCode));
    }

    public @NonNull
    TextMultipleLine setTypeface(AssetManager assets, String path) {
        Typeface font = Typeface.createFromAsset(assets, path);
        // Only the paint changes; line breaks and size stay those of the last resizeText until it
        // runs again.
        textPaint.setTypeface(font);
        return this;
    }


    public @NonNull
    TextMultipleLine setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }


    /**
     * Sizes are used as given, without any unit conversion.
     */
    private float convertSpToPx(float sp) {
        return sp;
    }

    /**
     * Both dimensions come from the drawable's intrinsic size set in the constructor.
     */
    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public String getText() {
        return text;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setBgColor(int color) {
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setSaved(boolean saved) {
        isSaved = saved;
    }

    public @NonNull
    TextMultipleLine setText(String text) {
        // resizeText also overwrites the text when it ellipsizes, so a later resize starts from
        // the shortened string.
        this.text = text;
        return this;
    }

    public @NonNull
    TextMultipleLine setTextAlign(Layout.Alignment align) {
        // Read only when resizeText builds the final layout.
        alignment = align;
        return this;
    }

}
