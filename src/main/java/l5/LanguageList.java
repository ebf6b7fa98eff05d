/*
 * Holds a fixed list of fourteen interface languages, each a name and a language code, in one
 * shared static list that callers read in index order. The class cannot be instantiated.
 */
package l5;

import java.util.ArrayList;
import java.util.Arrays;

/** The languages the app's own screens can be shown in, by their own names. */
public final class LanguageList {
    /**
     * Wrapping Arrays.asList in an ArrayList makes a resizable list. The reference is final, but
     * callers can still add or remove entries.
     */
    public static final ArrayList<Language> languages = new ArrayList<>(Arrays.asList(
            new Language("English", "en"),
            new Language("Español", "es"),
            new Language("Français", "fr"),
            new Language("Deutsch", "de"),
            new Language("Italiano", "it"),
            new Language("Português", "pt"),
            new Language("Русский", "ru"),
            new Language("Türkçe", "tr"),
            new Language("العربية", "ar"),
            new Language("हिन्दी", "hi"),
            new Language("Bahasa Indonesia", "in"),
            new Language("中文", "zh"),
            new Language("日本語", "ja"),
            new Language("한국어", "ko")));

    private LanguageList() {
    }

    /**
     * An immutable name and code pair. The name is written in the language itself, and Indonesian
     * uses the code in.
     */
    public static final class Language {
        public final String name;
        public final String code;

        public Language(String name, String code) {
            this.name = name;
            this.code = code;
        }
    }
}
