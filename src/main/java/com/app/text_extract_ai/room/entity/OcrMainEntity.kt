/*
 * Serializable record for one extraction result; every field has a default, so the class can be
 * built with no arguments.
 */
package com.app.text_extract_ai.room.entity

import com.app.text_extract_ai.ExtractedData
import com.app.text_extract_ai.utils.getTodayDateWithStringFormat

import java.io.Serializable

/**
 * Both timestamps are computed when an instance is created, and copy() carries them over unchanged
 * unless new values are passed.
 */
data class OcrMainEntity(
    var id: Int = 0,
    val cTimeStamp: String = String().getTodayDateWithStringFormat(),
    val favTimeStamp: String = String().getTodayDateWithStringFormat(),
    var dimensionOld: String = "",
    var dimensionNew: String = "",
    var key: String = "",
    var sourceLanguage: String = "",
    var targetLanguage: String = "",
    var image: String = "",
    var dText: String = "",
    var source: String = "",
    val extractedData: ExtractedData = ExtractedData(),
    var share: Boolean = false,
    var isFav: Boolean = false
): Serializable
