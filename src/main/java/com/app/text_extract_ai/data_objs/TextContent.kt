package com.app.text_extract_ai.data_objs

import java.io.Serializable

/**
 * One unit of extracted text (paragraph, line or word) with its translation; stored as JSON in
 * OcrTranslatedTbl and drawn by TextGraphic.
 */
data class TextContent(
    val id: Int,
    var content: String?,
    var translated_content: String?,
    val translated_lang_dir: String?,
    val angle: Float,
    val textSize: Float,
    val content_width: Float,
    val content_height: Float,
    val detectedLanguage: String,
    val boundingBox: ArrayList<Int>,
    var translation_attempt: String?
) : Serializable {
    /** A unit about to be translated, as the view model builds it. */
    constructor(id: Int, text: String, angle: Float, fontSize: Float, detectedLanguage: String, points: ArrayList<Int>) :
            this(id, text, null, null, angle, fontSize, 0f, 0f, detectedLanguage, points, null)
}
