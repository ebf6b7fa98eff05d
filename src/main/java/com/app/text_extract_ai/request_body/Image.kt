/*
 * Gson model written as a JSON object with a single content key.
 */
package com.app.text_extract_ai.request_body

import com.google.gson.annotations.SerializedName

data class Image(@SerializedName("content")
                 val content: String)
