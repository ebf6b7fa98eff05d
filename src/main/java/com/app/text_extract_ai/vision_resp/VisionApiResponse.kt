/*
 * Top-level Gson target; responses stays null when the JSON omits it.
 */
package com.app.text_extract_ai.vision_resp

import com.google.gson.annotations.SerializedName

data class VisionApiResponse(
    @SerializedName("responses")
    val responses: List<Response>?=null
)
