package com.example.voicetranslator.models;

/**
 * A language as the pickers show it: its name, its Amazon Translate code and its speech (BCP-47)
 * code.
 */
public class LanguageModel {
    private final String languageName;
    private final String languageCode;
    private final String languageVoiceCode;

    public LanguageModel(String languageName, String languageCode, String languageVoiceCode) {
        this.languageName = languageName;
        this.languageCode = languageCode;
        this.languageVoiceCode = languageVoiceCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageVoiceCode() {
        return languageVoiceCode;
    }
}
