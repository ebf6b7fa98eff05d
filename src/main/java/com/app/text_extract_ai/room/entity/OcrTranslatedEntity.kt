/*
 * Serializable record pairing an id and key with a list of TextContent items, defaulting to zero
 * and empty.
 */
package com.app.text_extract_ai.room.entity

import com.app.text_extract_ai.data_objs.TextContent

import java.io.Serializable

data class OcrTranslatedEntity(
    var id: Int = 0,
    var key: String = "",
    val resultedList: List<TextContent> = listOf()
):Serializable
