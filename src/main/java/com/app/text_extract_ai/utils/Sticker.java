/*
 * Base for drawable items that each own a transform matrix; subclasses supply drawing and size.
 */
package com.app.text_extract_ai.utils;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class Sticker {

    private final Matrix matrix = new Matrix();
    protected Matrix matrixTemplate = null;

    public abstract void draw(Canvas canvas);

    public abstract int getHeight();

    public abstract int getWidth();

    public void release() {
    }

    public Matrix getMatrix() {
        // Returns the live matrix, so a caller's edits change this sticker directly.
        return matrix;
    }

    public Sticker setMatrix(Matrix matrix) {
        // Copies the values in, so later changes to the argument leave this sticker alone; returns
        // this for chaining.
        this.matrix.set(matrix);
        return this;
    }
}
