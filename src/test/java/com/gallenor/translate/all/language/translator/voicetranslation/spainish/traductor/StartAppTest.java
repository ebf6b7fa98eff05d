/*
 * Pins the screen to 360 by 640 dp at xhdpi with native graphics, so the picture show writes has a
 * fixed size and real pixels. collectTexts gathers the on-screen texts depth first, each parent
 * before its children in child order.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.PrintWriter;

import l5.LanguageList;

/**
 * The app started from its launcher intent reaches the language grid. Run with -Dstart=PATH, it
 * also prints the visible texts of the screen reached and writes them to PATH.txt and a picture of
 * the screen to PATH.png (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @Test
    public void theLauncherOpensTheLanguageGrid() throws Exception {
        StartFlow app = StartFlow.start();
        assertEquals(R.id.appLanguage, app.screen());
        RecyclerView grid = app.activity.findViewById(R.id.rvlanguage);
        // The grid has one row for each entry of LanguageList.languages.
        assertEquals(LanguageList.languages.size(), grid.getAdapter().getItemCount());
        String out = System.getProperty("start");
        // Nothing is written unless the start property is set and non-empty.
        if (out != null && !out.isEmpty()) {
            show(app.activity.getWindow().getDecorView(), out);
        }
    }

    private static void show(View screen, String out) throws Exception {
        StringBuilder texts = new StringBuilder();
        collectTexts(screen, texts);
        System.out.print(texts);
        try (PrintWriter txt = new PrintWriter(out + ".txt", "UTF-8")) {
            txt.print(texts);
        }
        // The bitmap matches the decor view's laid-out size, and draw renders the whole hierarchy
        // into it. PNG is lossless, so the quality value 100 has no effect.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream png = new FileOutputStream(out + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not shown or has no visible area on screen is skipped together with all
        // its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty TextViews are left out, and each non-empty one adds a single line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
