/*
 * Holds one text translation record: source and target language strings with their CLanguageModel
 * objects and texts, a creation timestamp, a favourite timestamp and a favourite flag. Every field
 * is set once by a constructor, and only id and isFav can change afterwards, through setId and
 * setFav. The second constructor fills omitted timestamps with getTodayDateWithStringFormat output
 * and an omitted flag with false before delegating to the first.
 */
package com.app.text_extract_ai.room.entity;

import com.app.text_extract_ai.room.CLanguageModel;
import com.app.text_extract_ai.utils.ExtensionFunsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class TextTranslationEntity {

    /**
     * Not final, unlike the record's other values apart from isFav, so setId can replace it after
     * construction.
     */
    private int id;
    private final String sourceLang;
    private final CLanguageModel sourceLangModel;
    private final String sourceText;
    private final String targetLang;
    private final CLanguageModel targetLangModel;
    private final String targetText;
    private final String cTimeStamp;
    private final String favTimeStamp;

    /**
     * Changed in place by setFav; favTimeStamp stays final, so toggling the flag on an existing
     * object does not update that timestamp.
     */
    private boolean isFav;

    /**
     * Every object parameter is checked for null before any field is assigned, so a null value
     * fails here; id and isFav are primitives and need no check.
     */
    public TextTranslationEntity(int id, String sourceLang, CLanguageModel sourceLangModel, String sourceText, String targetLang, CLanguageModel targetLangModel, String targetText, String cTimeStamp, String favTimeStamp, boolean isFav) {
        Intrinsics.checkNotNullParameter(sourceLang, "sourceLang");
        Intrinsics.checkNotNullParameter(sourceLangModel, "sourceLangModel");
        Intrinsics.checkNotNullParameter(sourceText, "sourceText");
        Intrinsics.checkNotNullParameter(targetLang, "targetLang");
        Intrinsics.checkNotNullParameter(targetLangModel, "targetLangModel");
        Intrinsics.checkNotNullParameter(targetText, "targetText");
        Intrinsics.checkNotNullParameter(cTimeStamp, "cTimeStamp");
        Intrinsics.checkNotNullParameter(favTimeStamp, "favTimeStamp");
        this.id = id;
        this.sourceLang = sourceLang;
        this.sourceLangModel = sourceLangModel;
        this.sourceText = sourceText;
        this.targetLang = targetLang;
        this.targetLangModel = targetLangModel;
        this.targetText = targetText;
        this.cTimeStamp = cTimeStamp;
        this.favTimeStamp = favTimeStamp;
        this.isFav = isFav;
    }

    // Bits set in mask replace cTimeStamp, favTimeStamp and isFav with their defaults.
    public TextTranslationEntity(int id, String sourceLang, CLanguageModel sourceLangModel, String sourceText, String targetLang, CLanguageModel targetLangModel, String targetText, String cTimeStamp, String favTimeStamp, boolean isFav, int mask, DefaultConstructorMarker marker) {
        // Worked example: mask 384 (128 + 256) replaces both timestamps with the current-date
        // string but keeps isFav as given, while mask 512 alone only forces isFav to false. No
        // other bits are tested, so the remaining arguments always pass through unchanged.
        this(id, sourceLang, sourceLangModel, sourceText, targetLang, targetLangModel, targetText, (mask & 128) != 0 ? ExtensionFunsKt.getTodayDateWithStringFormat(new String()) : cTimeStamp, (mask & 256) != 0 ? ExtensionFunsKt.getTodayDateWithStringFormat(new String()) : favTimeStamp, (mask & 512) != 0 ? false : isFav);
    }

    public final String getCTimeStamp() {
        return this.cTimeStamp;
    }

    public final String getFavTimeStamp() {
        return this.favTimeStamp;
    }

    public final int getId() {
        return this.id;
    }

    public final String getSourceLang() {
        return this.sourceLang;
    }

    public final CLanguageModel getSourceLangModel() {
        return this.sourceLangModel;
    }

    public final String getSourceText() {
        return this.sourceText;
    }

    public final String getTargetLang() {
        return this.targetLang;
    }

    public final CLanguageModel getTargetLangModel() {
        return this.targetLangModel;
    }

    public final String getTargetText() {
        return this.targetText;
    }

    public final boolean isFav() {
        return this.isFav;
    }

    public final void setFav(boolean isFav) {
        this.isFav = isFav;
    }

    public final void setId(int id) {
        this.id = id;
    }
}
