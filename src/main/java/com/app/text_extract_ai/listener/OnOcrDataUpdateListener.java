/*
 * Callback for OCR data results: extracted and translated lists arrive through separate success
 * methods, and failures report a message with an ErrorType.
 */
package com.app.text_extract_ai.listener;

import com.app.text_extract_ai.enums.ErrorType;
import com.app.text_extract_ai.room.entity.OcrMainEntity;
import com.app.text_extract_ai.room.entity.OcrTranslatedEntity;

import java.util.List;

public interface OnOcrDataUpdateListener {
    public void onExtractedDataSuccess(List<OcrMainEntity> list);

    public void onTranslatedDataSuccess(List<OcrTranslatedEntity> list);

    public void onDataError(String message, ErrorType errorType);
}
