/*
 * Handles the history screen's two buttons by the index given at construction. Index 0 navigates
 * back, and any other value deletes both saved tables and then reloads the list.
 */
package callbacks

import android.view.View
import androidx.navigation.fragment.findNavController
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.ApplicationClass
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.History

/** The history screen's buttons: 0 back, 1 delete all saved photo and text translations. */
class HistoryClickListener(private val history: History, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (index == 0) {
            history.findNavController().navigateUp()
        } else {
            ApplicationClass.extractionDataViewModel.deleteBothTables()
            // Without the reload, the list would keep showing the deleted rows.
            HistoryDialogCallback.reload(history)
        }
    }
}
