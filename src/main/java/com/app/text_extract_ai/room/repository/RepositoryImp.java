/*
 * Forwards each repository call to one Dao method, adding Kotlin null checks on object arguments
 * and fixing some flag values itself. Adding and removing an OCR favourite both go through one Dao
 * update, with true for add and false for remove, and the favourite queries pass true as their
 * filter value. No state is held beyond the Dao given at construction, so results and threading
 * follow whatever the Dao does.
 */
package com.app.text_extract_ai.room.repository;

import androidx.lifecycle.LiveData;

import com.app.text_extract_ai.room.dao.Dao;
import com.app.text_extract_ai.room.entity.OcrMainEntity;
import com.app.text_extract_ai.room.entity.OcrTranslatedEntity;
import com.app.text_extract_ai.room.entity.TextTranslationEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryImp {
    /**
     * Sole dependency; every method reads or writes only through it.
     */
    private final Dao dao;

    public RepositoryImp(Dao dao) {
        Intrinsics.checkNotNullParameter(dao, "dao");
        this.dao = dao;
    }

    public final void addOcrFav(String key, String favTimeStamp) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(favTimeStamp, "favTimeStamp");
        // Same Dao call as deleteOcrFav, differing only in the true flag; both also write the
        // given favourite timestamp.
        this.dao.updateOcrFav(key, true, favTimeStamp);
    }

    public final boolean checkIfExistOcrFav(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // The flag is fixed to true here, so callers cannot ask about any other flag value through
        // this method.
        return this.dao.checkIfExistOcrFav(key, true);
    }

    /**
     * Takes the id as a String and fixes the flag to true, like checkIfExistOcrFav; Repository
     * declares no matching method.
     */
    public final boolean checkIfExistTextTranslateFav(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return this.dao.checkIfExistTextTranslateFav(id, true);
    }

    public final boolean checkIfKeyExistOcrExtractedData(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.dao.checkIfKeyExistInOcrExtracted(key);
    }

    public final boolean checkIfKeyExistOcrTranslatedData(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.dao.checkIfKeyExistInOcrTranslated(key);
    }

    public final void deleteOcrFav(String key, String favTimeStamp) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(favTimeStamp, "favTimeStamp");
        // Removing a favourite still stores favTimeStamp, so the caller decides which timestamp a
        // non-favourite record keeps.
        this.dao.updateOcrFav(key, false, favTimeStamp);
    }

    public final OcrMainEntity getOcrExtractedDataWithKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.dao.getOcrExtractedDataWithKey(key);
    }

    public final OcrTranslatedEntity getOcrTranslatedDataWithKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.dao.getOcrTranslatedDataWithKey(key);
    }

    public final void insertOcrExtractedData(OcrMainEntity data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.dao.insertOcrExtractedData(data);
    }

    public final void insertOcrTranslatedData(OcrTranslatedEntity data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.dao.insertOcrTranslatedData(data);
    }

    public final void insertTextTranslationHistory(TextTranslationEntity data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.dao.insertTextTranslationData(data);
    }

    public final void updateOcrImageUrl(String imgURL, String key) {
        Intrinsics.checkNotNullParameter(imgURL, "imgURL");
        Intrinsics.checkNotNullParameter(key, "key");
        // Note the URL-then-key argument order, unlike the other key-based methods; both are
        // Strings, so a swap at a call site still compiles.
        this.dao.updateImageInOcrMain(imgURL, key);
    }

    public final void updateTextTranslateFav(String id, boolean isFav, String favTimeStamp) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(favTimeStamp, "favTimeStamp");
        // The flag passes through unchanged, so this one method both sets and clears a text
        // translation favourite.
        this.dao.updateTextTranslationFav(id, isFav, favTimeStamp);
    }

    public final void deleteAllOcrExtractedHistory() {
        this.dao.deleteAllOcrExtractedData();
    }

    public final void deleteAllOcrTranslatedHistory() {
        this.dao.deleteAllOcrTranslatedData();
    }

    public final void deleteAllTextHistory() {
        this.dao.deleteAllTextTranslationData();
    }

    public final List<OcrMainEntity> getAllOcrFavData() {
        // True is the favourite filter value; the full history getters here take no filter at all.
        return this.dao.getAllOcrFavData(true);
    }

    /**
     * Typed LiveData here, while Repository declares the raw type for the same method name.
     */
    public final LiveData<List<OcrTranslatedEntity>> getAllOcrTranslatedDataLive() {
        return this.dao.getOcrTranslatedDataLive();
    }

    public final List<TextTranslationEntity> getAllTextTranslationFav() {
        return this.dao.getAllTextTranslationFavData(true);
    }

    public final List<TextTranslationEntity> getAllTextTranslationHistory() {
        return this.dao.getAllTextTranslationData();
    }

    public final List<OcrMainEntity> getOcrExtractedData() {
        return this.dao.getOcrExtractedData();
    }

    public final LiveData<List<OcrMainEntity>> getOcrExtractedDataLive() {
        return this.dao.getOcrExtractedDataLive();
    }

    public final List<OcrTranslatedEntity> getOcrTranslatedData() {
        return this.dao.getOcrTranslatedData();
    }
}
