package listeners

import callbacks.DismissAction
import callbacks.HistoryDialogCallback
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.Favourite

/**
 * Runs when the favourites screen's progress dialog closes: after a star click (0 photo, 1 text
 * translation, already unstarred) it shows the favourites anew; after a delete (time) click (2
 * photo, 3 text translation) it first deletes the row at childPosition of group groupPosition.
 */
class FavouriteRefresh(
    private val favourite: Favourite,
    private val groupPosition: Int,
    private val childPosition: Int,
    private val index: Int
) : DismissAction {
    override fun onClick() {
        if (!favourite.isAdded) return
        if (index >= 2) {
            HistoryDialogCallback.deleteRow(favourite.requireContext(), favourite.favItems[groupPosition].data[childPosition], index - 2)
        }
        FavouriteClickListener.reload(favourite)
    }
}
