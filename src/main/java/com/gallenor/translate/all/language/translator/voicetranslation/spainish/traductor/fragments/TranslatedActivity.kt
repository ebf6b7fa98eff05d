/*
 * Shows the rows of the shared OCR result in two text views, source text in one and translated
 * text in the other. Both are joined by newlines, so line i of each view comes from the same row.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.text_extract_ai.utils.OcrUtils.Companion as OcrUtils
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R

/** The last OCR result as text: what was read from the photo, and its translation. */
class TranslatedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translated_photo)
        // With no stored result the list is empty, and both views show blank text.
        val rows = OcrUtils.ocrTranslatedEntity?.resultedList.orEmpty()
        findViewById<TextView>(R.id.translated_source)!!.text = rows.joinToString("\n") { it.content.orEmpty() }
        findViewById<TextView>(R.id.translated_target)!!.text = rows.joinToString("\n") { it.translated_content.orEmpty() }
    }
}
