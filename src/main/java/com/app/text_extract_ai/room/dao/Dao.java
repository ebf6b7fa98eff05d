/*
 * Declares the SQL Room runs against three tables. OcrMainTbl and OcrTranslatedTbl are addressed
 * by `key`, and TextTranslationTbl by `id`. Each call touches one table, so removing a key from
 * both OCR tables takes both delete methods. The List queries return a one-time snapshot, while
 * the LiveData queries are re-run by Room whenever their table changes.
 */
package com.app.text_extract_ai.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Insert;
import androidx.room.Query;

import com.app.text_extract_ai.room.entity.OcrMainEntity;
import com.app.text_extract_ai.room.entity.OcrTranslatedEntity;
import com.app.text_extract_ai.room.entity.TextTranslationEntity;

import java.util.List;

/**
 * Room DAO of SaveDataDB. Dao_Impl (kept as generated) implements it; the SQL below is the SQL
 * Dao_Impl runs.
 */
@androidx.room.Dao
public interface Dao {
    @Insert
    void insertOcrExtractedData(OcrMainEntity ocrItem);

    @Insert
    void insertOcrTranslatedData(OcrTranslatedEntity ocrItem);

    @Insert
    void insertTextTranslationData(TextTranslationEntity textItem);

    /**
     * Returns the number of rows changed, so 0 means no OcrMainTbl row has that key.
     */
    @Query("UPDATE OcrMainTbl SET Image=? WHERE `key`=?")
    int updateImageInOcrMain(String image, String key);

    @Query("DELETE FROM OcrMainTbl WHERE `key` = ?")
    void deleteOcrExtractedWithKey(String key);

    @Query("DELETE FROM OcrTranslatedTbl WHERE `key` = ?")
    void deleteOcrTranslatedWithKey(String key);

    @Query("UPDATE OcrMainTbl SET isFav=?, favTimeStamp=? WHERE `key`=?")
    void updateOcrFav(String key, boolean isFav, String timeStamp);

    @Query("UPDATE TextTranslationTbl SET isFav=?, favTimeStamp=? WHERE `id`=?")
    void updateTextTranslationFav(String id, boolean isFav, String timeStamp);

    /**
     * True only when a row with this key has isFav equal to the argument; passing false matches
     * stored rows that are not favourites.
     */
    @Query("SELECT EXISTS(SELECT * FROM OcrMainTbl WHERE `key`=? AND `isFav`=?)")
    boolean checkIfExistOcrFav(String key, boolean isFav);

    @Query("SELECT EXISTS(SELECT * FROM TextTranslationTbl WHERE `id`=? AND `isFav`=?)")
    boolean checkIfExistTextTranslateFav(String id, boolean isFav);

    /**
     * Ignores isFav, so it reports any stored row with the key.
     */
    @Query("SELECT EXISTS(SELECT * FROM OcrMainTbl WHERE `key`=?)")
    boolean checkIfKeyExistInOcrExtracted(String key);

    @Query("SELECT EXISTS(SELECT * FROM OcrTranslatedTbl WHERE `key`=?)")
    boolean checkIfKeyExistInOcrTranslated(String key);

    /**
     * Clears OcrMainTbl only; OcrTranslatedTbl rows for the same keys stay until
     * deleteAllOcrTranslatedData runs.
     */
    @Query("DELETE FROM OcrMainTbl")
    void deleteAllOcrExtractedData();

    @Query("DELETE FROM OcrTranslatedTbl")
    void deleteAllOcrTranslatedData();

    @Query("DELETE FROM TextTranslationTbl")
    void deleteAllTextTranslationData();

    /**
     * Returns null when no row has the key.
     */
    @Query("SELECT * FROM OcrMainTbl WHERE `key`=?")
    OcrMainEntity getOcrExtractedDataWithKey(String key);

    /**
     * Sorted by cTimeStamp descending, while the favourite query below sorts by id.
     */
    @Query("SELECT * FROM OcrMainTbl ORDER BY cTimeStamp DESC")
    List<OcrMainEntity> getOcrExtractedData();

    /**
     * Passing false lists the rows that are not favourites instead.
     */
    @Query("SELECT * FROM OcrMainTbl WHERE isFav = ? ORDER BY id DESC")
    List<OcrMainEntity> getAllOcrFavData(boolean isFav);

    /**
     * Unordered, unlike getOcrExtractedData; the LiveData emits a new list on each change to
     * OcrMainTbl.
     */
    @Query("SELECT * FROM OcrMainTbl")
    LiveData<List<OcrMainEntity>> getOcrExtractedDataLive();

    @Query("SELECT * FROM OcrTranslatedTbl WHERE `key`=?")
    OcrTranslatedEntity getOcrTranslatedDataWithKey(String key);

    @Query("SELECT * FROM OcrTranslatedTbl")
    List<OcrTranslatedEntity> getOcrTranslatedData();

    @Query("SELECT * FROM OcrTranslatedTbl")
    LiveData<List<OcrTranslatedEntity>> getOcrTranslatedDataLive();

    @Query("SELECT * FROM TextTranslationTbl ORDER BY cTimeStamp DESC")
    List<TextTranslationEntity> getAllTextTranslationData();

    @Query("SELECT * FROM TextTranslationTbl WHERE isFav = ? ORDER BY id DESC")
    List<TextTranslationEntity> getAllTextTranslationFavData(boolean isFav);
}
