/*
 * Gson model pairing a feature list with one image, written under the features and image keys.
 */
package com.app.text_extract_ai.request_body

import com.google.gson.annotations.SerializedName

data class Request(@SerializedName("features")
                   val features: List<Feature>,
                   @SerializedName("image")
                   val image: Image)
