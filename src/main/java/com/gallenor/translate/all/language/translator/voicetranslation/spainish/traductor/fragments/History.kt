/*
 * Shows the saved history of OCR scans and text translations as grouped lists, and carries out the
 * row actions that come back through HistoryActionListener. onViewCreated copies the groups in
 * ExtractionDataViewModel.historyList into historyData. Each action method then looks up its entry
 * by groupIndex and position in that copy to choose between the OcrMainEntity and
 * TextTranslationEntity paths. Favorite changes go to the shared view model, and opening an entry
 * navigates with a bundle built from it. onCreateView must set binding before onViewCreated reads
 * it.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.app.text_extract_ai.model.TimestampData
import com.app.text_extract_ai.room.entity.OcrMainEntity
import com.app.text_extract_ai.room.entity.TextTranslationEntity
import com.app.text_extract_ai.utils.OcrUtils.Companion as OcrUtils
import com.app.text_extract_ai.utils.getTodayDateWithStringFormat
import com.app.text_extract_ai.view_model.ExtractionDataViewModel
import com.google.gson.Gson
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.ApplicationClass
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R
import adapters.HistoryAdapter
import analytics.EventLogger
import callbacks.HistoryClickListener
import callbacks.HistoryDialogCallback
import databinding.FragmentHistoryBinding
import dialogs.DialogProgressBinding
import listeners.HistoryActionListener
import utils.ToolbarUtils
import java.util.ArrayList

/**
 * The fragment is its own HistoryActionListener, and onViewCreated passes it to HistoryAdapter
 * twice, so every row action is handled by the methods below.
 */
class History : Fragment(), HistoryActionListener {
    lateinit var binding: FragmentHistoryBinding
    /**
     * Stays null until onViewCreated, so a navigation call that comes earlier is skipped by the
     * safe calls in openItem.
     */
    private var navController: NavController? = null
    /**
     * Holds the last link built by shareItem; it is overwritten on each OCR share.
     */
    private var sharedLink = ""
    /**
     * The view model the application shares among its screens.
     */
    private val viewModel: ExtractionDataViewModel by lazy { ApplicationClass.extractionDataViewModel }
    private var historyAdapter: HistoryAdapter?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
    /**
     * Indexed first by groupIndex and then by position within that group's data; every action
     * method reads it with the indices the adapter reports.
     */
    var historyData = ArrayList<TimestampData>()
    override fun toggleFavorite(
        position: Int,
        groupIndex: Int,
        item: Any
    ) {
        // The branch is chosen from the stored entry, and item is then cast to the same type, so
        // item must be the entity held at that slot or the cast throws ClassCastException.
        if (historyData[groupIndex].data[position] is OcrMainEntity) {

            item as OcrMainEntity
            // OCR favorites are keyed by item.key and are inserted or deleted, with today's date
            // string attached.
            if (viewModel.checkIfExistOcrFav(item.key)) {
                Toast.makeText(
                    activity,
                    "data remove form fav",
                    Toast.LENGTH_LONG
                )
                    .show()
                viewModel.deleteOcrFav(item.key, String().getTodayDateWithStringFormat())
            } else {
                Toast.makeText(
                    activity,
                    "data add in fav",
                    Toast.LENGTH_LONG
                )
                    .show()
                viewModel.insertOcrFav(item.key, String().getTodayDateWithStringFormat())
            }
        } else {    //Text Traslation List-----------------
            item as TextTranslationEntity
            // Text translations are keyed by their numeric id as a string and flip a boolean flag
            // through an update, rather than being inserted or deleted.
            if (viewModel.checkIfExistTextTranslationFav(item.id.toString())) {
                Toast.makeText(
                    activity,
                    "data remove form fav",
                    Toast.LENGTH_LONG
                )
                    .show()
                viewModel.updateTextTranslateFav(
                    item.id.toString(),
                    false,
                    String().getTodayDateWithStringFormat()
                )
            } else {
                Toast.makeText(
                    activity,
                    "data add in fav",
                    Toast.LENGTH_LONG
                )
                    .show()
                viewModel.updateTextTranslateFav(
                    item.id.toString(),
                    true,
                    String().getTodayDateWithStringFormat()
                )
            }
        }

    }

    override fun onItemTimeClick(position: Int, groupIndex: Int, time: String) {
        // Only checks that the group has entries, so position must already lie inside it.
        if (historyData[groupIndex].data.size > 0) {
            if (historyData[groupIndex].data[position]is OcrMainEntity) {
                // The last argument marks the entry type: 0 for OCR and 1 for text translation. An
                // entry of any other type shows no dialog.
                requireContext().showProgressDialog(HistoryDialogCallback(this, groupIndex, position, 0))
            }else if (historyData[groupIndex].data[position] is TextTranslationEntity) {
                requireContext().showProgressDialog(HistoryDialogCallback(this, groupIndex, position, 1))
            }
        }
    }
    /**
     * The callback runs from the dismiss listener, so it fires once the dialog closes. For a tap
     * at time t that is about t + 500 ms, or earlier if the user dismisses the dialog first.
     */
    fun Context.showProgressDialog(callback: () -> Unit) {
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: DialogProgressBinding = DialogProgressBinding.inflate(inflater)

        val dialog = Dialog(this)
        dialog.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        dialog.setContentView(binding.root)
        dialog.show()
        // Set after show(), but before the delayed dismiss can run, so the timed dismissal always
        // reaches the callback.
        dialog.setOnDismissListener { callback() }
        Handler(Looper.getMainLooper()).postDelayed({
            dialog.dismiss()
        }, 500)
    }
    override fun shareItem(sourceText: String, position: Int, item: Any, groupIndex: Int) {
        // Out-of-range positions do nothing. Text translation items pass the cast but are not
        // shared, because only the OcrMainEntity branch below builds a link.
        if (position < historyData[groupIndex].data.size) {
            val data: Any = if (historyData[groupIndex].data[position] is OcrMainEntity) {
                item as OcrMainEntity
            } else {
                item as TextTranslationEntity
            }
            if (data is OcrMainEntity) {
                sharedLink = "https://sharelink.example/application?photo=" + data.key
                // decodeFile returns null when the file can't be decoded; the link is then shared
                // without the picture.
                val bitmap = BitmapFactory.decodeFile(data.image)
                // Both arguments are the same decoded bitmap.
                val mBitmap = bitmap?.let { OcrUtils.mergeTwoBitmaps(it, it) }
                OcrUtils.shareLink(
                    mBitmap,
                    null,
                    sharedLink + "_0&language=" + OcrUtils.extractWordsAfterTo(data.targetLanguage),
                    "",
                    requireActivity(),
                    "com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.provider"
                )
            }

        }
    }




    override fun openItem(position: Int, groupIndex: Int, item: Any) {
        if (historyData[groupIndex].data[position] is OcrMainEntity) {

            item as OcrMainEntity
            // OCR entries are opened by key. The "exist" flag and "fromHistory" marker go along in
            // the same bundle to the OCR screen.
            val bundle = bundleOf(
                "fromHistory" to "history",
            )
            bundle.putString("uniqueKey", item.key)
            bundle.putString("dataExist", "exist")
            navController?.navigate(R.id.action_history_to_OcrFragment, bundle)

        } else {
            item as TextTranslationEntity

            // Text translations travel as the whole entity serialized to JSON by Gson, plus its
            // source text under a separate key.
            val bundle = Bundle().apply {
                putString("textObject", Gson().toJson(item))
                putString("text", item.sourceText)

            }
           navController?.navigate(R.id.text_translation,bundle)

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_history, container, false)
        // Bind the required child views, remembering which one is missing
        var missingId = R.id.allHistory
        val allHistory = ViewBindings.findChildViewById<TextView>(view, R.id.allHistory)
        if (allHistory != null) {
            missingId = R.id.back_icon
            val backIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.back_icon)
            if (backIcon != null) {
                missingId = R.id.cardView
                // cardView, title and toolbar are only checked for presence; none of them is
                // handed to the binding.
                if (ViewBindings.findChildViewById<CardView>(view, R.id.cardView) != null) {
                    missingId = R.id.historyList
                    val historyList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.historyList)
                    if (historyList != null) {
                        missingId = R.id.icDeleteAllHistory
                        val icDeleteAllHistory = ViewBindings.findChildViewById<ImageView>(view, R.id.icDeleteAllHistory)
                        if (icDeleteAllHistory != null) {
                            missingId = R.id.title
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                                missingId = R.id.toolbar
                                if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                                    missingId = R.id.txt_empty
                                    val txtEmpty = ViewBindings.findChildViewById<TextView>(view, R.id.txt_empty)
                                    if (txtEmpty != null) {
                                        binding = FragmentHistoryBinding(
                                            view as ConstraintLayout,
                                            allHistory,
                                            backIcon,
                                            historyList,
                                            icDeleteAllHistory,
                                            txtEmpty,
                                            1
                                        )
                                        // Logged once for each view creation, only after every
                                        // required view was found.
                                        EventLogger.logEvent("History")
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {

        super.onResume()
        // Reapplied on every resume, so the window's soft input mode while this screen is shown is
        // always ADJUST_NOTHING.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        ToolbarUtils.updateTitle(requireActivity(), resources.getString(R.string.history))
    }

    override fun onStop() {
        super.onStop()
        // Runs each time the fragment stops, including when it only goes to the background.
        viewModel.clearHistoryLiveData()
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = findNavController()
        // The delete-all icon is shown only when there is at least one history group. With no data
        // the list gets no adapter, and any row action would find historyData empty.
        if (!ExtractionDataViewModel.historyList.isNullOrEmpty()){
                ExtractionDataViewModel.historyList?.let {  historyDataList ->
                if (historyDataList.isNotEmpty()) {
                    // List is not null and not empty
                    historyData = ArrayList<TimestampData>()
                    historyData.addAll(historyDataList)
                    val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                    binding.historyList.layoutManager = linearLayoutManager
                    historyAdapter = HistoryAdapter(this@History,requireActivity(),historyData, this)
                    binding.historyList.adapter = historyAdapter
                    binding.txtEmpty.visibility=View.GONE
                    binding.icDeleteAllHistory.visibility=View.VISIBLE

                } else {
                    binding.txtEmpty.visibility=View.VISIBLE
                    binding.allHistory.visibility=View.GONE
                    binding.icDeleteAllHistory.visibility=View.GONE
                }
            }
          }else{
            binding.icDeleteAllHistory.visibility=View.GONE
        }
        // Set click listeners
        binding.backIcon.setOnClickListener(HistoryClickListener(this, 0))
        binding.icDeleteAllHistory.setOnClickListener(HistoryClickListener(this, 1))

    }
}
