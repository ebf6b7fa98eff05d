/*
 * Called with no arguments, it reports a missing Azure response body to the listener as a
 * processing error.
 */
package com.app.text_extract_ai

import com.app.text_extract_ai.listener.ImageProcessListener

internal class AzureNullBodyCallback1(private val listener: ImageProcessListener) : Function0<Unit>  {

    override fun invoke() {
        listener.onProcessingError("azureVisionRecognition null body")
    }

}
