/*
 * Geometry helpers for bounding boxes stored as flat lists of x,y pairs, one corner after another,
 * as produced by getBoundingBoxFromVertices. Width is the distance from the first corner to the
 * second, height is the distance from the second corner to the third, and the angle follows the
 * first edge. getTextSizeInBoundaryBox combines that width with text measured by one static Paint
 * that all calls share.
 */
package com.app.text_extract_ai.utils;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.app.text_extract_ai.vision_resp.Vertice;

import java.util.ArrayList;
import java.util.List;

public final class MathC {
    private static final java.lang.String TAG = "MathC";
    public static final com.app.text_extract_ai.utils.MathC.Companion Companion = new Companion();
    private static final android.graphics.Paint textPaint = new Paint();

    // Kotlin callers reach the companion's members as MathC.x(...).
    public static float getBoundaryBoxAngle(ArrayList<Integer> boundingBox) {
        return Companion.getBoundaryBoxAngle(boundingBox);
    }

    public static double getBoundaryBoxHeight(ArrayList<Integer> boundingBox) {
        return Companion.getBoundaryBoxHeight(boundingBox);
    }

    public static double getBoundaryBoxWidth(ArrayList<Integer> boundingBox) {
        return Companion.getBoundaryBoxWidth(boundingBox);
    }

    public static ArrayList<Integer> getBoundingBoxFromVertices(List<Vertice> vertices) {
        return Companion.getBoundingBoxFromVertices(vertices);
    }

    public static float getTextSizeInBoundaryBox(String text, ArrayList<Integer> boundingBox) {
        return Companion.getTextSizeInBoundaryBox(text, boundingBox);
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        /**
         * Measures the slope of the first edge in degrees, with y negated for screen coordinates:
         * a corner at (0,10) followed by one at (10,0) gives atan2(10,10) = 45, and a level top
         * edge gives 0.
         */
        public final float getBoundaryBoxAngle(ArrayList<java.lang.Integer> boundingBox) {
            PointF topLeftPoint = new PointF(boundingBox.get(0), boundingBox.get(1));
            PointF topRightPoint = new PointF(boundingBox.get(2), boundingBox.get(3));
            return (float) Math.toDegrees(Math.atan2(topLeftPoint.y - topRightPoint.y,
                    topRightPoint.x - topLeftPoint.x));
        }
        
        /**
         * Needs at least six entries, otherwise get throws IndexOutOfBoundsException; the result
         * is the straight-line length of the edge from the second corner to the third.
         */
        public final double getBoundaryBoxHeight(ArrayList<java.lang.Integer> boundingBox) {
            int x1 = boundingBox.get(2);
            int y1 = boundingBox.get(3);
            int x2 = boundingBox.get(4);
            int y2 = boundingBox.get(5);
            int dx = x2 - x1;
            int dy = y2 - y1;
            return Math.sqrt(dy * dy + dx * dx);
        }
        
        /**
         * Straight-line length from the first corner to the second; for example, (0,0) to (3,4)
         * gives 5.
         */
        public final double getBoundaryBoxWidth(ArrayList<java.lang.Integer> boundingBox) {
            int x1 = boundingBox.get(0);
            int y1 = boundingBox.get(1);
            int x2 = boundingBox.get(2);
            int y2 = boundingBox.get(3);
            int dx = x2 - x1;
            int dy = y2 - y1;
            return Math.sqrt(dy * dy + dx * dx);
        }
        
        /**
         * Appends x and then y for each vertex in order, so n vertices give a list of 2n values.
         */
        public final ArrayList<java.lang.Integer> getBoundingBoxFromVertices(List<Vertice> vertices) {
            ArrayList<java.lang.Integer> list = new ArrayList<>();
            for (Vertice vertice : vertices) {
                list.add(vertice.getX());
                list.add(vertice.getY());
            }
            return list;
        }
        
        public final PointF getMiddlePoint(PointF p1, PointF p2) {
            return new PointF((p1.x + p2.x) / 2.0F, (p1.y + p2.y) / 2.0F);
        }
        
        public final float getTextSizeInBoundaryBox(String text, ArrayList<java.lang.Integer> boundingBox) {
            double boundaryBoxWidth = getBoundaryBoxWidth(boundingBox);
            double width = boundaryBoxWidth < 0.0 ? boundaryBoxWidth * -1 : boundaryBoxWidth;
            // Measure the text at a reference size and scale it so it fills the box width.
            MathC.textPaint.setTextSize(100.0F);
            Rect rect = new Rect();
            MathC.textPaint.getTextBounds(text, 0, text.length(), rect);
            // For a box 200 wide and text that measures 50 at size 100, the scale is 4 and the
            // result is 400; empty text gives a zero-width rect, so the float division yields
            // infinity or NaN.
            float scale = (float) width / rect.width();
            return MathC.textPaint.getTextSize() * scale;
        }
    }
}
