/*
 * Pairs an offset with a length; both default to zero.
 */
package com.app.text_extract_ai

data class ExtractedSpan(
    var offset: Int = 0,
    var length: Int = 0
)
