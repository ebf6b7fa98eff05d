/*
 * Top-level Gson payload that wraps its entries in a JSON array named requests.
 */
package com.app.text_extract_ai.request_body

import com.google.gson.annotations.SerializedName

data class RequestBody(@SerializedName("requests")
                       val requests: List<Request>)
