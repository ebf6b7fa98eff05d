/*
 * Mutable holder for one line of text with its layout values and spans.
 */
package com.app.text_extract_ai

import java.util.ArrayList

/**
 * Every field defaults to zero or empty and is non-null.
 */
data class ExtractedLine(
    var id: Int = 0,
    var content: String = "",
    var angle: Float = 0f,
    var textSize: Float = 0f,
    var detectedLanguage:String = "",
    var boundingBox: ArrayList<Int> = arrayListOf(),
    var spans: MutableList<ExtractedSpan> = arrayListOf(),
)
