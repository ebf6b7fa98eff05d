package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments

import android.graphics.Bitmap
import android.view.ViewTreeObserver
import com.app.text_extract_ai.enums.RecognitionTextLanguage
import com.app.text_extract_ai.enums.TextViewFormate
import utils.SharedPrefs
import kotlin.math.max
import kotlin.math.min

/**
 * Runs once, when the OCR screen's photo area has its size: the photo is scaled to fit it, and the
 * photo and the text overlay take that size, so the boxes read from the scaled photo sit on it.
 * With startExtraction, the scaled photo then goes to text extraction and translation, with the
 * screen's configured engines, keys, endpoint and the target language.
 */
class LayoutListener(
    private val fragment: OcrFragment,
    private val bitmap: Bitmap,
    private val startExtraction: Boolean
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val binding = fragment.binding
        binding.rootv.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val ratio = min(binding.rootv.width.toFloat() / bitmap.width, binding.rootv.height.toFloat() / bitmap.height)
        val scaled = Bitmap.createScaledBitmap(
            bitmap, max(1, (bitmap.width * ratio).toInt()), max(1, (bitmap.height * ratio).toInt()), true
        )
        binding.ocrPhoto.setImageBitmap(scaled)
        for (view in listOf(binding.ocrPhoto, binding.graphicOverlay)) {
            view.layoutParams = view.layoutParams.apply {
                width = scaled.width
                height = scaled.height
            }
        }
        binding.graphicOverlay.setImageSourceInfo(scaled.width, scaled.height, false)
        if (startExtraction) {
            fragment.viewModel.makeImageExtraction(
                fragment.requireActivity(),
                scaled,
                azureApiEndPoint = fragment.azureEndPoint,
                listPrior = fragment.extractionPriorities,
                textLanguage = RecognitionTextLanguage.LANGUAGE_LATIN,
                googleExtractionApiKey = "",
                azureExtractionApiKey = fragment.azureVisionApiKey,
                azureApiKey = fragment.azureApiKey,
                serverImageQuality = fragment.serverImageQuality,
                requireTranslation = true,
                showTextFormat = TextViewFormate.BLOCKS,
                listTranslationPrior = fragment.translationPriorities,
                targetLanguageCode = SharedPrefs.getString("Tar_Lang_code", "es"),
                key = fragment.ocrKey
            )
        }
    }
}
