/*
 * Pairs a timestamp string with a mutable list of untyped entries.
 */
package com.app.text_extract_ai.model

data class TimestampData(
    val timestamp: String,
    var data: MutableList<Any>
)
