/*
 * Gson model whose two fields are written under the JSON keys type and maxResults.
 */
package com.app.text_extract_ai.request_body

import com.google.gson.annotations.SerializedName

data class Feature(@SerializedName("type")
                   val type: String,
                   @SerializedName("maxResults")
                   val maxResults: Int)
