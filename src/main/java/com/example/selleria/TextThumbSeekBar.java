/*
 * A seek bar that draws its current progress number as white, centred Montserrat text over the
 * thumb. The constructor prepares two paints. onDraw lets the superclass draw the bar first, then
 * works out the thumb centre from the progress fraction, the view width and a fixed thumb-size
 * dimension, and draws the text there.
 */
package com.example.selleria;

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
     * Taken to be the thumb's width. It is used only to shift the text from the edge positions
     * toward the centre.
     */
    private int mThumbSize = getResources().getDimensionPixelSize(R.dimen._70sdp);
    private TextPaint mTextPaintDollar = new TextPaint();
    private TextPaint mTextPaintNumber;

    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaintDollar.setColor(Color.WHITE);
        mTextPaintDollar.setTextSize(getResources().getDimensionPixelSize(R.dimen._12sdp));
        mTextPaintDollar.setTypeface(ResourcesCompat.getFont(context,R.font.montserrat));
        mTextPaintDollar.setTextAlign(Paint.Align.CENTER);

        mTextPaintNumber = new TextPaint();
        mTextPaintNumber.setColor(Color.WHITE);
        // 设置字体大小
        mTextPaintNumber.setTextSize(getResources().getDimensionPixelSize(R.dimen._12sdp));

        // 设置字体样式
        mTextPaintNumber.setTypeface(ResourcesCompat.getFont(context,R.font.montserrat));

        // 设置文字居中
        mTextPaintNumber.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The superclass draws first, so the text ends up on top of the thumb.
        super.onDraw(canvas);
        Rect tBounds = new Rect();
        // 绘制文字的边界矩形
        mTextPaintDollar.getTextBounds("", 0, 0, tBounds);

        // 获取当前Thumb所在位置的X坐标
        String progress = String.valueOf(getProgress());
        Rect Rbounds = new Rect();
        mTextPaintNumber.getTextBounds(progress, 0, progress.length(), Rbounds);
        int x = getWidth();

        float curPos = (float) getProgress() / getMax();
        // Example: with width 1000 and thumb 200, progress 0 gives 0 + 100 = 100, and progress 50
        // of 100 gives 500 + 0 = 500. Full progress gives 1000 − 100 = 900, which keeps the text
        // inside the thumb at both ends.
        float curThumbPos = curPos * x + mThumbSize * (0.5f - curPos);

        float thumbTextDollarX = curThumbPos - Rbounds.width() / 2f;
        float thumbTextcoinX = curThumbPos + tBounds.width() / 2f;


        // 绘制文字
        canvas.drawText("", thumbTextDollarX, getHeight() / 2f + Rbounds.height() / 2f, mTextPaintDollar);
        // The paint is centre-aligned, and the baseline sits half the text height below the
        // vertical middle, so the digits look centred in the bar.
        canvas.drawText(progress, thumbTextcoinX, getHeight() / 2f + Rbounds.height() / 2f, mTextPaintNumber);
    }
}
