/*
 * Handles the favourites screen's back and delete-all buttons. Delete-all walks every group in
 * favourite.favItems. It unstars OCR entries by key and text translations by id through the shared
 * view model, passing today's date. It then calls reload, which passes the list and the screen's
 * views to HistoryAdapter.reload with favList as the data source.
 */
package listeners

import android.view.View
import adapters.HistoryAdapter
import androidx.navigation.fragment.findNavController
import com.app.text_extract_ai.room.entity.OcrMainEntity
import com.app.text_extract_ai.room.entity.TextTranslationEntity
import com.app.text_extract_ai.utils.getTodayDateWithStringFormat
import com.app.text_extract_ai.view_model.ExtractionDataViewModel
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.ApplicationClass
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.Favourite

/**
 * The favourites screen's buttons: 0 back, 1 delete all favourites (each stays in the history,
 * unstarred; the view model has no call that does it at once).
 */
class FavouriteClickListener(private val favourite: Favourite, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Back returns early, so every index other than 0 runs the deletion below.
        if (index == 0) {
            favourite.findNavController().navigateUp()
            return
        }
        val viewModel = ApplicationClass.extractionDataViewModel
        val today = "".getTodayDateWithStringFormat()
        // Items of any type other than the two entity types are left untouched.
        for (group in favourite.favItems) {
            for (item in group.data) {
                if (item is OcrMainEntity) viewModel.deleteOcrFav(item.key, today)
                if (item is TextTranslationEntity) viewModel.updateTextTranslateFav(item.id.toString(), false, today)
            }
        }
        reload(favourite)
    }

    companion object {
        /**
         * A companion function, so the screen can be refreshed without a listener instance. It
         * passes the list, the recycler, the empty-state text and two buttons.
         */
        fun reload(favourite: Favourite) = HistoryAdapter.reload(favourite, favourite.favItems, { ExtractionDataViewModel.favList },
            favourite.binding.favList, favourite.binding.txtEmpty, favourite.binding.allHistory, favourite.binding.icDeleteAllFav)
    }
}
