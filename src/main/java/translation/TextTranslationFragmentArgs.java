package translation;

import android.os.Bundle;

/** The text-translation screen's navigation arguments (nav_graph "text_translation"), both "" by default. */
public final class TextTranslationFragmentArgs {
    private final String text;
    private final String textObject;

    private TextTranslationFragmentArgs(String text, String textObject) {
        this.text = text;
        this.textObject = textObject;
    }

    public static TextTranslationFragmentArgs fromBundle(Bundle bundle) {
        return new TextTranslationFragmentArgs(bundle.getString("text", ""), bundle.getString("textObject", ""));
    }

    public String getText() {
        return text;
    }

    /** A saved translation (TextTranslationEntity) as Gson JSON, when opened from History. */
    public String getTextObject() {
        return textObject;
    }
}
