package adapters

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.text_extract_ai.model.TimestampData
import com.app.text_extract_ai.room.entity.OcrMainEntity
import com.app.text_extract_ai.room.entity.TextTranslationEntity
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.ApplicationClass
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R

/**
 * The grouped list of the history and favourites screens: for each TimestampData a header with
 * its time, then its rows. A row is an OcrMainEntity (photo translation), a TextTranslationEntity
 * or the "nativeAd" marker, the place of a native ad (the ad stand-ins fill none). A row tells the
 * screen's listener of a click with its index in its group and the group's index: the row opens
 * it, the star toggles it as favourite, share (photo rows) shares it, the bin deletes it (the
 * listener's time click, given the group's time).
 */
class HistoryAdapter private constructor(
    private val activity: FragmentActivity,
    private val groups: ArrayList<TimestampData>,
    private val history: listeners.HistoryActionListener?,
    private val favourite: interfaces.HistoryActionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(fragment: Fragment, activity: FragmentActivity, groups: ArrayList<TimestampData>,
                listener: listeners.HistoryActionListener) : this(activity, groups, listener, null)

    constructor(fragment: Fragment, activity: FragmentActivity, groups: ArrayList<TimestampData>,
                listener: interfaces.HistoryActionListener) : this(activity, groups, null, listener)

    /** The group and the row in it at position; row -1 is the group's header. */
    private fun locate(position: Int): Pair<Int, Int> {
        var left = position
        for ((group, data) in groups.withIndex()) {
            if (left == 0) return group to -1
            if (left <= data.data.size) return group to left - 1
            left -= data.data.size + 1
        }
        throw IndexOutOfBoundsException("position $position")
    }

    override fun getItemCount() = groups.sumOf { it.data.size + 1 }

    override fun getItemViewType(position: Int): Int {
        val (group, row) = locate(position)
        return if (row < 0) HEADER else if (groups[group].data[row] == "nativeAd") AD else ROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        val view = when (viewType) {
            HEADER -> inflater.inflate(R.layout.item_history_header, parent, false)
            ROW -> inflater.inflate(R.layout.item_history, parent, false)
            else -> FrameLayout(activity)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (group, row) = locate(position)
        val view = holder.itemView
        if (row < 0) {
            (view as TextView).text = groups[group].timestamp
            return
        }
        val item = groups[group].data[row]
        val image = view.findViewById<ImageView>(R.id.img_history) ?: return
        val share = view.findViewById<ImageView>(R.id.img_share)!!
        val source: String
        val isFav: Boolean
        if (item is OcrMainEntity) {
            image.visibility = View.VISIBLE
            image.setImageBitmap(BitmapFactory.decodeFile(item.image))
            source = item.dText
            view.findViewById<TextView>(R.id.txt_target)!!.text = item.targetLanguage
            isFav = item.isFav
        } else {
            item as TextTranslationEntity
            image.visibility = View.GONE
            source = item.sourceText
            view.findViewById<TextView>(R.id.txt_target)!!.text = item.targetText
            isFav = item.isFav
        }
        view.findViewById<TextView>(R.id.txt_source)!!.text = source
        share.visibility = if (item is OcrMainEntity) View.VISIBLE else View.GONE
        val star = view.findViewById<ImageView>(R.id.img_fav)!!
        star.setImageResource(if (isFav) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)

        view.setOnClickListener {
            history?.openItem(row, group, item)
            favourite?.onItemClick(row, group, item)
        }
        star.setOnClickListener {
            history?.toggleFavorite(row, group, item)
            favourite?.onFavouriteClick(row, group, item)
            // the row shows the state the screen has just stored
            if (item is OcrMainEntity) item.isFav = !isFav else (item as TextTranslationEntity).isFav = !isFav
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        share.setOnClickListener {
            history?.shareItem(source, row, item, group)
            favourite?.onShareClick(source, row, item, group)
        }
        view.findViewById<View>(R.id.img_delete)!!.setOnClickListener {
            history?.onItemTimeClick(row, group, groups[group].timestamp)
            favourite?.onTimeClick(row, group, groups[group].timestamp)
        }
    }

    companion object {
        private const val HEADER = 0
        private const val ROW = 1
        private const val AD = 2

        /**
         * After a change to the saved rows: the shared view model reads both lists anew (its
         * historyList and favList), then the screen shows read()'s list in groups, or its empty
         * state (txtEmpty shown, header and delete-all hidden).
         */
        fun reload(screen: Fragment, groups: ArrayList<TimestampData>, read: () -> List<TimestampData>?,
                   list: RecyclerView, txtEmpty: TextView, header: TextView, deleteAll: ImageView) {
            val viewModel = ApplicationClass.extractionDataViewModel
            viewModel.getHistory()
            viewModel.getFav()
            // both publish from coroutines posted to the main thread: this runs after them
            Handler(Looper.getMainLooper()).post {
                if (screen.view == null) return@post
                groups.clear()
                groups.addAll(read().orEmpty())
                list.adapter?.notifyDataSetChanged()
                val empty = groups.isEmpty()
                txtEmpty.visibility = if (empty) View.VISIBLE else View.GONE
                header.visibility = if (empty) View.GONE else View.VISIBLE
                deleteAll.visibility = if (empty) View.GONE else View.VISIBLE
            }
        }
    }
}
