/*
 * Declares the persistence operations for OCR extracted data, OCR translated data and text
 * translation history: key existence checks, inserts, key lookups, full and favourite list reads,
 * observable reads, favourite updates, an image URL update and bulk deletes.
 */
package com.app.text_extract_ai.room.repository;

import androidx.lifecycle.LiveData;

import com.app.text_extract_ai.room.entity.OcrMainEntity;
import com.app.text_extract_ai.room.entity.OcrTranslatedEntity;
import com.app.text_extract_ai.room.entity.TextTranslationEntity;

import java.util.List;

public interface Repository {
    boolean checkIfExistOcrFav(String key);

    boolean checkIfKeyExistOcrExtractedData(String key);

    boolean checkIfKeyExistOcrTranslatedData(String key);

    void insertOcrExtractedData(OcrMainEntity ocrMainEntity);

    void insertOcrTranslatedData(OcrTranslatedEntity ocrTranslatedEntity);

    void insertTextTranslationHistory(TextTranslationEntity textTranslationEntity);

    List<OcrMainEntity> getOcrExtractedData();

    /**
     * Returns a raw LiveData, so callers get no element type and must cast the observed value.
     */
    LiveData getOcrExtractedDataLive();

    OcrMainEntity getOcrExtractedDataWithKey(String key);

    OcrTranslatedEntity getOcrTranslatedDataWithKey(String key);

    List<OcrTranslatedEntity> getOcrTranslatedData();

    LiveData getAllOcrTranslatedDataLive();

    List<OcrMainEntity> getAllOcrFavData();

    List<TextTranslationEntity> getAllTextTranslationHistory();

    List<TextTranslationEntity> getAllTextTranslationFav();

    void addOcrFav(String key, String favTimeStamp);

    void deleteAllOcrExtractedHistory();

    void deleteAllOcrTranslatedHistory();

    void deleteAllTextHistory();

    void deleteOcrFav(String key, String favTimeStamp);

    void updateOcrImageUrl(String imgUrl, String key);

    /**
     * Identifies the record by a String id, while TextTranslationEntity holds its id as an int.
     */
    void updateTextTranslateFav(String id, boolean isFav, String favTimeStamp);
}
