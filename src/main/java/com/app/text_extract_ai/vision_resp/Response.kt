/*
 * One result entry: an optional full-text hierarchy alongside a flat list of text annotations.
 */
package com.app.text_extract_ai.vision_resp

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("fullTextAnnotation")
    val fullTextAnnotation: FullTextAnnotation? = null,
    @SerializedName("textAnnotations")
    val textAnnotations: List<TextAnnotation>
)
