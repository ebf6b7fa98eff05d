/*
 * Mutable holder for one page's size, angle and number, plus separate lists of paragraphs, lines,
 * words and spans.
 */
package com.app.text_extract_ai

import java.util.ArrayList

/**
 * Each default-constructed page gets its own new empty lists.
 */
data class ExtractedPages(
    var id: Int = 0,
    var height: Int = 0,
    var width: Int = 0,
    var angle: Double = 0.0,
    var pageNumber: Int = 0,
    var paras: MutableList<ExtractedPara> = arrayListOf(),
    var lines: MutableList<ExtractedLine> = arrayListOf(),
    var words: MutableList<ExtractedWord> = arrayListOf(),
    var spans: MutableList<ExtractedSpan> = arrayListOf(),
)
