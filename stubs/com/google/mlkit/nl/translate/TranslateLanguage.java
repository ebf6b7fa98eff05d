package com.google.mlkit.nl.translate;

import java.util.Arrays;
import java.util.List;

/** Stand-in for ML Kit's TranslateLanguage (com.google.mlkit:translate): the languages it knows. */
public final class TranslateLanguage {
    public static final String ENGLISH = "en";
    public static final String SPANISH = "es";

    private static final List<String> ALL = Arrays.asList("af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da",
            "de", "el", "en", "eo", "es", "et", "fa", "fi", "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu",
            "id", "is", "it", "ja", "ka", "kn", "ko", "lt", "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt",
            "ro", "ru", "sk", "sl", "sq", "sv", "sw", "ta", "te", "th", "tl", "tr", "uk", "ur", "vi", "zh");

    private TranslateLanguage() {
    }

    public static List<String> getAllLanguages() {
        return ALL;
    }

    /** The language of a BCP-47 tag ("es", "es-ES"), or null when ML Kit doesn't translate it. */
    public static String fromLanguageTag(String languageTag) {
        String language = languageTag.split("[-_]")[0].toLowerCase(java.util.Locale.ROOT);
        return ALL.contains(language) ? language : null;
    }
}
