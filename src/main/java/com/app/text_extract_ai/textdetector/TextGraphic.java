/*
 * Draws recognized text onto the overlay canvas in one of five layouts chosen at construction:
 * lines, words, paragraph blocks, translated lines or translated blocks. Each item is drawn
 * rotated by its negated angle about an anchor taken from its eight-value bounding box. Callers
 * steer highlighting through updateTextHighlightRange and repaint through postInvalidate, and each
 * draw pass switches highlighting off again. Block layouts build a TextMultipleLine per paragraph
 * id, which is stored in cacheData during a pass that follows loadCacheData() and redrawn as-is
 * while showCacheData is on and the cache is non-empty.
 */
package com.app.text_extract_ai.textdetector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;

import com.app.text_extract_ai.ExtractedData;
import com.app.text_extract_ai.ExtractedLine;
import com.app.text_extract_ai.ExtractedPages;
import com.app.text_extract_ai.ExtractedPara;
import com.app.text_extract_ai.ExtractedWord;
import com.app.text_extract_ai.data_display.GraphicOverlay;
import com.app.text_extract_ai.data_objs.TextContent;
import com.app.text_extract_ai.enums.TextViewFormate;
import com.app.text_extract_ai.utils.HighlightedText;
import com.app.text_extract_ai.utils.MathC;
import com.app.text_extract_ai.utils.TextMultipleLine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

/** Graphic instance for rendering extracted text within an associated graphic overlay view. */
public final class TextGraphic extends GraphicOverlay.Graphic {

  /**
   * bgColor fills the canvas and colours rectPaint, textColor colours the text paints and every
   * paragraph view, and blocksBgColor sits behind paragraph blocks.
   */
  private int bgColor,textColor,blocksBgColor;

  private static final String TAG = "TextGraphic";
  private static final float TEXT_SIZE = 20.0f;
  private static final float STROKE_WIDTH = 4.0f;

  private final Paint rectPaint;
  private final Paint textPaint;
  private final Paint labelPaint;

  /**
   * Arguments are passed as language tag then text, so "Hi" tagged "en" becomes "en:Hi".
   */
  private static final String TEXT_WITH_LANGUAGE_TAG_FORMAT = "%s:%s";

  private final ExtractedData data;
  private final List<TextContent> resultedList;
  private final TextViewFormate showTextFormate;
  private final boolean showLanguageTag;
  private final boolean showConfidence;
  private final boolean showTextBoundary;
  private final boolean isBgColorOnCompleteSurface;
  /**
   * One-shot request set by loadCacheData(). The next full block pass clears the cache, stores
   * each paragraph view, then resets this to false.
   */
  private boolean loadCacheData;

  private Context context;
  private boolean showCacheData;
  private boolean showTextHighligh;
  /**
   * Keyed by paragraph or result id. Once an id is present, later views for it are not stored, so
   * the first one kept wins.
   */
  private HashMap<Integer, TextMultipleLine> cacheData;
  /**
   * Start and end of the highlighted range, handed to HighlightedText or TextMultipleLine. It
   * begins as (0,0).
   */
  private Pair<Integer, Integer> highlightPair = new Pair<>(0,0);
  /**
   * Id of the item to highlight, compared against line, word, paragraph or result ids. It starts
   * at 0, so an item with id 0 matches before any update.
   */
  private int highlightIndex;
  /**
   * Set through makeSpeechStopWithEvent. The end of draw consumes it to schedule one more
   * highlighted pass.
   */
  private boolean isHighlightStopEvent;

  /**
   * Empty holder created once in the static block.
   */
  public static final Companion Companion;

  /**
   * Cached drawing replaces highlighting, so turning it on clears the highlight flag. Block
   * layouts still fall back to a full rebuild while the cache is empty.
   */
  public void showCacheData(boolean showCacheData) {
    this.showCacheData = showCacheData;
    if (showCacheData) {
      this.showTextHighligh = false;
    }
    postInvalidate();
  }
  /**
   * Requests a redraw only when highlighting was off. Every pass turns it off again, so each
   * update after that pass redraws.
   */
  public void updateTextHighlightRange(int index, Pair<Integer, Integer> pair){
    // Leaving cache mode makes block layouts rebuild paragraphs, so the new range can be drawn.
    showCacheData = false;
    highlightIndex = index;
    highlightPair = pair;
    Log.i(TAG, "updateTextHighlightRange:  "+index+"   "+pair);
    if (!showTextHighligh){
      showTextHighligh = true;
      postInvalidate();
    }
  }

  public TextGraphic(Context context_ref, GraphicOverlay overlay,
              ExtractedData data, List<TextContent> resultedList,
              TextViewFormate showTextFormate, boolean showLanguageTag,
              boolean showConfidence, boolean showTextBoundary,
              int textColor, int bgColor, int blocksBgColor, boolean isBgColorOnCompleteSurface) {
    super(overlay);
    this.data =data;
    this.resultedList = resultedList;
    this.showTextFormate = showTextFormate;
    this.showLanguageTag = showLanguageTag;
    this.showConfidence = showConfidence;
    this.showTextBoundary = showTextBoundary;
    this.textColor = textColor;
    this.bgColor = bgColor;
    this.blocksBgColor = blocksBgColor;
    this.isBgColorOnCompleteSurface = isBgColorOnCompleteSurface;
    // Must exist before clearCacheData runs at the end of the constructor.
    cacheData = new HashMap<>();
    Log.i(TAG, "init called : of TextGraphics");
    rectPaint = new Paint();
    rectPaint.setColor(this.bgColor);
    rectPaint.setStyle(Paint.Style.STROKE);
    rectPaint.setStrokeWidth(STROKE_WIDTH);

    textPaint = new Paint();
    textPaint.setColor(this.textColor);

    labelPaint = new Paint();
    labelPaint.setColor(this.textColor);
    labelPaint.setStyle(Paint.Style.FILL);

    this.context = context_ref;

    // Redraw the overlay, as this graphic has been added.
    postInvalidate();
    // The cache starts empty, so the first block pass rebuilds every paragraph.
    clearCacheData();
  }


  /**
   * Anchors at box values 6 and 7, lifted by a sixth of the box height (a height of 60 lifts it 10
   * px). It rotates about that anchor, and save/restore keeps the rotation from leaking into other
   * items.
   */
  private void drawTextLine(int index,String text, ArrayList<Integer> boundaryPoints, Canvas canvas, float angle, float size, boolean isResultedData){
    textPaint.setTextSize(size);
    canvas.save();

    PointF txP = new PointF();
    txP.x = (float) boundaryPoints.get(6);
    txP.y = (float) boundaryPoints.get(7) - (float) MathC.Companion.getBoundaryBoxHeight(boundaryPoints) / 6;

    canvas.rotate(angle, txP.x, txP.y);
    // Only the item whose id equals highlightIndex goes through getHighlitedText; its result is
    // drawn via toString.
    if(highlightIndex == index){
      canvas.drawText(HighlightedText.Companion.getHighlitedText(text, highlightPair.getFirst(),
              highlightPair.getSecond()).toString(), txP.x, txP.y, textPaint);
    }else{
      canvas.drawText(text, txP.x, txP.y, textPaint);
    }
    canvas.restore();
  }
  /**
   * Same as drawTextLine, but the anchor sits exactly at box values 6 and 7 with no lift.
   */
  private void drawText(int index, String text, ArrayList<Integer> boundaryPoints, Canvas canvas, float angle, float size, boolean isResultedData){
    textPaint.setTextSize(size);
    canvas.save();

    PointF txP = new PointF();
    txP.x = (float) boundaryPoints.get(6);
    txP.y = (float) boundaryPoints.get(7);

    canvas.rotate(angle, txP.x, txP.y);
    if(highlightIndex == index){
      canvas.drawText(HighlightedText.Companion.getHighlitedText(text, highlightPair.getFirst(),
              highlightPair.getSecond()).toString(), txP.x, txP.y, textPaint);
    }else{
      canvas.drawText(text, txP.x, txP.y, textPaint);
    }
    canvas.restore();
  }


  /**
   * Anchors at box values 0 and 1 and draws the paragraph through a TextMultipleLine sized to
   * width and height. The branch depends on the highlight flag, the id match and whether a cached
   * view exists.
   */
  private void drawPara(int id,String text, ArrayList<Integer> boundaryPoints, Canvas canvas, float angle, float size, float width, float height, boolean isResultedData){
    textPaint.setTextSize(size);
    canvas.save();
    PointF txP = new PointF();
    txP.x = boundaryPoints.get(0);
    txP.y = boundaryPoints.get(1);

    canvas.rotate(angle, txP.x, txP.y);
    // While highlighting, only the matching paragraph is rebuilt with the range and block colour;
    // the others are drawn on a transparent background.
    if (showTextHighligh){
      Log.i(TAG, "drawPara: showTextHighligh : "+showTextHighligh);
      if (id == highlightIndex){
        Log.i(TAG, "drawPara: in if condition of id == highlightIndex :");
        TextMultipleLine textViews = new TextMultipleLine(context,text, (int) width, (int) height,textColor, blocksBgColor, highlightPair);
        textViews.getMatrix().postTranslate(txP.x, txP.y);
        textViews.resizeText();
        textViews.draw(canvas);
        // Stores the view only during a pass requested by loadCacheData.
        if (loadCacheData){
          if (!cacheData.containsKey(id)){
            cacheData.put(id, textViews);
          }
        }
      }else {
        Log.i(TAG, "drawPara: in else condition of id == highlightIndex :");
        if (cacheData.containsKey(id)){
          TextMultipleLine t = cacheData.get(id);
          if (t!=null){
            // A cached view is reused, so its background is switched to transparent to leave only
            // the highlighted paragraph coloured.
            t.setBgColor(Color.parseColor("#00000000"));
          }
          if (t!=null){
            t.draw(canvas);
          }
        }else {
          // Built with a zero range, so nothing in it is highlighted.
          TextMultipleLine textViews = new TextMultipleLine(context,text, (int) width, (int) height,textColor, Color.parseColor("#00000000"), new Pair<>(0,0));
          textViews.getMatrix().postTranslate(txP.x, txP.y);
          textViews.resizeText();
          textViews.draw(canvas);
          if (loadCacheData){
            if (!cacheData.containsKey(id)){
              cacheData.put(id, textViews);
            }
          }
        }
      }
    }else{
      Log.i(TAG, "drawPara: else ");
      // A highlight pass may have left the cached view transparent, so its block colour is
      // restored before drawing.
      if (cacheData.containsKey(id)){
        TextMultipleLine t = cacheData.get(id);
        if (t!=null){
          t.setBgColor(blocksBgColor);
        }
        if (t!=null){
          t.draw(canvas);
        }
      }else {
        TextMultipleLine textViews = new TextMultipleLine(context, text, (int) width, (int) height,textColor, blocksBgColor, new Pair<>(0 ,0));
        textViews.getMatrix().postTranslate(txP.x, txP.y);
        textViews.resizeText();
        textViews.draw(canvas);
        if (loadCacheData){
          if (!cacheData.containsKey(id)){
            cacheData.put(id, textViews);
          }
        }
      }
    }
    canvas.restore();
  }

  /**
   * Redraws only what the cache holds. An id missing from cacheData draws nothing, and the text
   * itself is not read.
   */
  private void drawParaCache(int id, ArrayList<Integer> boundaryPoints, Canvas canvas, float angle, float size){
    textPaint.setTextSize(size);
    canvas.save();

    PointF txP = new PointF();
    txP.x = boundaryPoints.get(0);
    txP.y = boundaryPoints.get(1);

    canvas.rotate(angle, txP.x, txP.y);
    TextMultipleLine textView = cacheData.get(id);
    if (textView!=null){
      textView.setBgColor(blocksBgColor);
    }
    if (textView!=null){
      textView.draw(canvas);
    }
    canvas.restore();
  }

  /**
   * "Hi" tagged "en" with confidence 0.876 and both flags on gives "en:Hi (0.88)", because %.2f
   * rounds to two decimals.
   */
  private String getFormattedText(String text,String languageTag,Float confidence) {
    String format;
    Object[] objArr =  new Object[]{languageTag, text};
    if (showLanguageTag) {
      format = String.format(TEXT_WITH_LANGUAGE_TAG_FORMAT, Arrays.copyOf(objArr, 2));
      text = format;
    }
    // A null confidence leaves the text without a suffix.
    if (showConfidence&&confidence!=null) {
     objArr = new Object[]{text, confidence};
      format = String.format("%s (%.2f)", Arrays.copyOf(objArr, 2));
      text = format;
    }
    return text;
  }

  /**
   * Cleared views must be rebuilt by the next full block pass.
   */
  public void clearCacheData(){
    cacheData.clear();
  }

  /**
   * Takes effect on the next block pass that is not drawn from the cache.
   */
  public void loadCacheData(){
    loadCacheData = true;
  }

  /**
   * Passing true makes the next draw schedule another highlighted repaint.
   */
  public void makeSpeechStopWithEvent(boolean event){
    isHighlightStopEvent = event;
  }

  /**
   * showTextFormate is final, so only one of the layout branches below runs on a given instance.
   */
  @Override
  public void draw(Canvas canvas) {
    Log.i(TAG, "draw (canvas: Canvas)");
    if (this.showTextFormate == TextViewFormate.LINES) {
      if (isBgColorOnCompleteSurface){
        canvas.drawColor(bgColor);
      }
      for (ExtractedPages el : data.getPages()){
        for (ExtractedLine l: el.getLines()) {
          drawTextLine(l.getId(), l.getContent(), l.getBoundingBox(), canvas, -1*l.getAngle(), l.getTextSize(), false);
        }
      }
      // Resetting after each pass means the next updateTextHighlightRange call sees the flag off
      // and requests a redraw.
      showTextHighligh = false;
    }
    if (this.showTextFormate == TextViewFormate.WORDS) {
      if (isBgColorOnCompleteSurface){
        canvas.drawColor(bgColor);
      }
      for (ExtractedPages el : data.getPages()){
        for (ExtractedWord w: el.getWords()) {
          drawText(w.getId(),w.getContent(), w.getBoundingBox(), canvas, -1*w.getAngle(), w.getTextSize(), false);
        }
      }
      showTextHighligh = false;
    }
    if (this.showTextFormate == TextViewFormate.BLOCKS) {
      if (isBgColorOnCompleteSurface){
        canvas.drawColor(bgColor);
      }
      // Draws from the cache only when cached mode is on and something is stored; otherwise it
      // rebuilds.
      if (showCacheData && cacheData.size() > 0){
        for (ExtractedPages el : data.getPages()){
          for (ExtractedPara p : el.getParas()){
            drawParaCache(p.getId(),p.getBoundingBox(), canvas, -1*p.getAngle(), p.getTextSize());
          }
        }
      }else {
        // Clears before refilling, so ids from an earlier pass do not linger.
        if (loadCacheData)
          clearCacheData();
        for (ExtractedPages el : data.getPages()){
          for (ExtractedPara p: el.getParas()) {
            drawPara(p.getId(),p.getContent(), p.getBoundingBox(), canvas, -1*p.getAngle(), p.getTextSize(), p.getPara_width(), p.getPara_height(), false);
          }
        }
        showTextHighligh = false;
        // Caching is one-shot; later rebuilds leave the cache as it is.
        loadCacheData = false;
      }
    }
    if (this.showTextFormate == TextViewFormate.TRANSLATION_LINES) {
      // Translated layouts always fill the background, whatever isBgColorOnCompleteSurface says.
      canvas.drawColor(bgColor);
      for(TextContent r : resultedList){
        drawText(r.getId(),r.getTranslated_content(), r.getBoundingBox(), canvas, -1*r.getAngle(), r.getTextSize(), true);
      }
      showTextHighligh = false;
    }
    if (this.showTextFormate == TextViewFormate.TRANSLATION_BLOCKS) {
      canvas.drawColor(bgColor);
      if (showCacheData && cacheData.size() > 0){
        for(TextContent r : resultedList) {
          drawParaCache(r.getId(),r.getBoundingBox(), canvas, -1*r.getAngle(), r.getTextSize());
        }
      }else {
        if (loadCacheData)
          clearCacheData();
        for(TextContent r : resultedList) {
          // The paragraph size comes from the bounding box through MathC rather than from stored
          // width and height.
          drawPara(r.getId(),r.getTranslated_content(),r.getBoundingBox(), canvas, -1*r.getAngle(), r.getTextSize(), (float) MathC.Companion.getBoundaryBoxWidth(r.getBoundingBox()), (float) MathC.Companion.getBoundaryBoxHeight(r.getBoundingBox()), true);
        }
        loadCacheData = false;
        showTextHighligh = false;
      }
    }
    Log.i(TAG, "draw: fun called for text before condition "+isHighlightStopEvent);
    // The flag is cleared first, so the stop event causes exactly one extra pass, with
    // highlighting turned back on.
    if(isHighlightStopEvent){
      Log.i(TAG, "draw: fun in if condition  if (isHighlightStopEvent) ");
      makeSpeechStopWithEvent(false);
      showTextHighligh = true;
      postInvalidate();
    }
  }

  /**
   * Builds a Rect with left from value 0, top from value 3, right from value 4 and bottom from
   * value 7 of the box.
   */
  private Rect getRectFromBoundaryPoints(ArrayList<Integer> boundaryPoints){
      return  new Rect(boundaryPoints.get(0), boundaryPoints.get(3),
              boundaryPoints.get(4), boundaryPoints.get(7));
  }

  /**
   * Has no members, and its private constructor allows only the static instance.
   */
  public static final class Companion {
    private Companion() { }
  }
  // Companion class initialization
  static {
    // Runs once when the class loads.
    Companion = new Companion();
  }
}
