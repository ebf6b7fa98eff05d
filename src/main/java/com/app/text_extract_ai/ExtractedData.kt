/*
 * Mutable holder of source and content strings, a list of pages, and a nullable language list.
 */
package com.app.text_extract_ai

import java.util.ArrayList

data class ExtractedData(
    var source: String = "",
    var content: String = "",
    var pages: MutableList<ExtractedPages> = arrayListOf(),
    var extractedLanguages : MutableList<String>?= null
)
