/*
 * Plain holder for one record: an image, language fields, an ExtractedData, a TextContent list,
 * and share and favourite flags.
 */
package com.app.text_extract_ai.image_upload

import com.app.text_extract_ai.ExtractedData
import com.app.text_extract_ai.data_objs.TextContent

/**
 * Every field has a default, so callers pass only what they have, and only the var fields can
 * change after construction.
 */
data class DataContentObj(
    var id: Int = 0,
    var sec: Long = 0,
    var currentDate: String = "",
    var key: String = "",
    var image: String = "",
    var dText: String = "",
    val cTimeStamp: String = "",
    val  dimensionNew: String = "",
    val dimensionOld: String = "",
    val sourceLanguage: String = "",
    val targetLanguage: String = "",
    val source: String = "",
    val extractedData: ExtractedData = ExtractedData(),
    val resultedList: List<TextContent> = emptyList(),
    var share: Boolean = false,
    var isFav: Boolean = false,
)
