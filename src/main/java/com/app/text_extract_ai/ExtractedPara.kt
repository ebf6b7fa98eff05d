/*
 * Mutable paragraph record; every field defaults to zero, empty text or an empty list.
 */
package com.app.text_extract_ai

data class ExtractedPara(
    var id: Int = 0,
    var content: String = "",
    var angle: Float = 0F,
    var textSize: Float = 0F,
	var para_width: Float = 0F,
	var para_height: Float = 0F,
    var detectedLanguage: String = "",
    var boundingBox: ArrayList<Int> = arrayListOf(),
    var spans: ArrayList<ExtractedSpan> = arrayListOf()
)
