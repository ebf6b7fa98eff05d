@file:JvmName("ExtensionFunsKt")

package com.app.text_extract_ai.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Today's date, e.g. "2024-05-31": the creation and favourite stamp of saved rows, by which
 * history and favourites are grouped and sorted.
 */
fun String.getTodayDateWithStringFormat(): String =
    SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
