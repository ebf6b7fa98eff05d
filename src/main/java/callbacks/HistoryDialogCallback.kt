package callbacks

import android.content.Context
import adapters.HistoryAdapter
import com.app.text_extract_ai.room.SaveDataDB
import com.app.text_extract_ai.room.entity.OcrMainEntity
import com.app.text_extract_ai.room.entity.TextTranslationEntity
import com.app.text_extract_ai.view_model.ExtractionDataViewModel
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.History

/**
 * Runs when the progress dialog of a row's delete (time) click closes: deletes the row at
 * position of group groupIndex, a photo translation (kind 0) or a text translation (kind 1), and
 * shows the history anew.
 */
class HistoryDialogCallback(
    private val history: History,
    private val groupIndex: Int,
    private val position: Int,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (!history.isAdded) return
        deleteRow(history.requireContext(), history.historyData[groupIndex].data[position], kind)
        reload(history)
    }

    companion object {
        /** Deletes a saved photo translation (kind 0: its extracted and translated rows) or text translation. */
        fun deleteRow(context: Context, item: Any, kind: Int) {
            val db = SaveDataDB.getDatabase(context)
            if (kind == 0) {
                db.Dao().deleteOcrExtractedWithKey((item as OcrMainEntity).key)
                db.Dao().deleteOcrTranslatedWithKey(item.key)
            } else {
                // the Dao deletes text translations only all at once
                db.openHelper.writableDatabase.delete("TextTranslationTbl", "id = ?", arrayOf<Any>((item as TextTranslationEntity).id))
            }
        }

        fun reload(history: History) = HistoryAdapter.reload(history, history.historyData, { ExtractionDataViewModel.historyList },
            history.binding.historyList, history.binding.txtEmpty, history.binding.allHistory, history.binding.icDeleteAllHistory)
    }
}
