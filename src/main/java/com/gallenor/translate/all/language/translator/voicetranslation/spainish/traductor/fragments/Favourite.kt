/*
 * Shows the user's favourite entries in a vertical list and handles the list's callbacks for each
 * entry. On view creation the shared ExtractionDataViewModel.favList is copied into favItems,
 * which the HistoryAdapter displays. Each callback looks up the entry at groupPosition and
 * childPosition in favItems, and the entry's type, OcrMainEntity or TextTranslationEntity, decides
 * the action. Favourite toggles and time taps open a brief dialog, and closing it runs a
 * FavouriteRefresh built with the fragment, both positions and a code from 0 to 3. Item taps
 * navigate to the OCR or text translation screen, sharing builds a link for OCR entries, and
 * onStop clears the view model's history live data.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.text_extract_ai.model.TimestampData
import com.app.text_extract_ai.room.entity.OcrMainEntity
import com.app.text_extract_ai.room.entity.TextTranslationEntity
import com.app.text_extract_ai.utils.OcrUtils.Companion as OcrUtils
import com.app.text_extract_ai.utils.getTodayDateWithStringFormat
import com.app.text_extract_ai.view_model.ExtractionDataViewModel
import com.google.gson.Gson

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.ApplicationClass
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.databinding.DialogBinding
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.databinding.FragmentFavouriteBinding

import tracking.ScreenTracker

import callbacks.DismissAction

import adapters.HistoryAdapter

import listeners.FavouriteClickListener
import listeners.FavouriteRefresh

import interfaces.HistoryActionListener

import analytics.AnalyticsScreen

import java.util.ArrayList

/**
 * Passed to the HistoryAdapter as its HistoryActionListener, so the adapter's taps arrive in the
 * overrides below with positions that index favItems.
 */
class Favourite : Fragment() , HistoryActionListener {
    /**
     * The view model the application shares among its screens.
     */
    private val viewModel: ExtractionDataViewModel by lazy { ApplicationClass.extractionDataViewModel }

    /**
     * Assigned in onCreateView; reading it before then throws, as it is lateinit.
     */
    lateinit var binding: FragmentFavouriteBinding

    /**
     * Set in onViewCreated; navigation calls use a safe call and do nothing while it is null.
     */
    private var navController: NavController? = null
    /**
     * Stays null when there are no favourites, because the adapter is only built when favList has
     * entries.
     */
    private var historyAdapter: HistoryAdapter? = null

    /**
     * The adapter receives this same list instance, so favItems[groupPosition].data[childPosition]
     * in the handlers is the entry the adapter drew at those positions.
     */
    var favItems = ArrayList<TimestampData>()
    /**
     * Overwritten on every OCR share, then used to build the shared link.
     */
    private var shareLink = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentFavouriteBinding.inflate(layoutInflater, container, false)
        ScreenTracker.logScreen("Favourite")
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        requireActivity().apply {
            // With ADJUST_NOTHING the activity window neither resizes nor pans for the keyboard;
            // it is set on every resume because the window belongs to the activity and outlives
            // this screen.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
        AnalyticsScreen.setScreen(requireActivity(), "Favourite")
    }

    override fun onStop() {
        super.onStop()
        // Runs each time the screen leaves view, so history data held in the shared view model
        // does not carry over to the next screen that observes it.
        viewModel.clearHistoryLiveData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = findNavController()
        if (!ExtractionDataViewModel.favList.isNullOrEmpty()) {
            ExtractionDataViewModel.favList?.let { favList ->
                if (favList.isNotEmpty()
                ) {
                    // A fresh list is filled with the favList elements, so later add or remove
                    // calls on favList do not change the list the adapter holds.
                    favItems = ArrayList()
                    favItems.addAll(favList)

                    binding.favList.layoutManager = LinearLayoutManager(
                        requireContext(),
                        RecyclerView.VERTICAL,
                        false
                    )

                    historyAdapter = HistoryAdapter(this, requireActivity(), favItems, this)
                    binding.favList.adapter = historyAdapter

                    binding.txtEmpty.visibility = View.GONE
                    binding.icDeleteAllFav.visibility = View.VISIBLE
                } else {
                    binding.txtEmpty.visibility = View.VISIBLE
                    binding.allHistory.visibility = View.GONE

                    binding.icDeleteAllFav.visibility = View.GONE
                }
            }
        } else {
            // With a null or empty favList only the delete-all icon is hidden; the empty-state
            // text keeps whatever visibility the layout gives it.
            binding.icDeleteAllFav.visibility = View.GONE
        }

        /**
         * Click handlers for the back icon and the delete-all-favourites icon.
         */
        binding.backIcon.setOnClickListener(
            FavouriteClickListener(this, 0)
        )

        // The second argument is 0 for the back icon and 1 for delete-all; FavouriteClickListener
        // receives the fragment and that code.
        binding.icDeleteAllFav.setOnClickListener(
            FavouriteClickListener(
                this,
                1
            )
        )
    }

    /**
     * Toggles the favourite state of the clicked item.
     */

    override fun onFavouriteClick(
        childPosition: Int,
        groupPosition: Int,
        item: Any
    ) {
        // Nothing happens for a group with no entries. The type test reads the entry in favItems
        // while the cast reads item, so both are taken to be the same entry.
        if (favItems[groupPosition].data.size > 0) {
            if (favItems[groupPosition].data[childPosition] is OcrMainEntity) {
                (item as OcrMainEntity).let { item1 ->
                    if (viewModel.checkIfExistOcrFav(item1.key)) {
                        // An entry already in the OCR favourites is deleted, otherwise inserted;
                        // both calls are stamped with the date string from
                        // getTodayDateWithStringFormat.
                        Toast.makeText(activity, "data remove form fav", Toast.LENGTH_LONG).show()
                        viewModel.deleteOcrFav(item1.key, "".getTodayDateWithStringFormat())
                    } else {
                        Toast.makeText(activity, "data add in fav", Toast.LENGTH_LONG).show()
                        viewModel.insertOcrFav(item1.key, "".getTodayDateWithStringFormat())
                    }

                    // Code 0 marks an OCR favourite toggle. The refresh runs only when the dialog
                    // closes, about 500 ms later at most.
                    showDialog(
                        requireContext(),
                        FavouriteRefresh(this, groupPosition, childPosition, 0))
                }
            } else if (favItems[groupPosition].data[childPosition] is TextTranslationEntity) {
                (item as TextTranslationEntity).let { data ->
                    if (viewModel.checkIfExistTextTranslationFav(
                            data.id.toString()
                        )
                    ) {
                        // Text translations are looked up by their id as a string and switched
                        // with a true or false flag, instead of the delete and insert used for OCR
                        // entries.
                        Toast.makeText(activity, "data remove form fav", Toast.LENGTH_LONG).show()
                        viewModel.updateTextTranslateFav(
                            data.id.toString(),
                            false,
                            "".getTodayDateWithStringFormat()
                        )
                    } else {
                        Toast.makeText(activity, "data add in fav", Toast.LENGTH_LONG).show()
                        viewModel.updateTextTranslateFav(
                            data.id.toString(),
                            true,
                            "".getTodayDateWithStringFormat()

                        )
                    }


                    // Code 1 marks a text translation favourite toggle.
                    showDialog(
                        requireContext(),
                        FavouriteRefresh(this, groupPosition, childPosition, 1))
                }
            }
        }
    }
    /**used for time action**/
    override fun onTimeClick(childPosition: Int, groupPosition: Int, time: String) {
        if (favItems[groupPosition].data.size > 0) {
            if (favItems[groupPosition].data[childPosition] is OcrMainEntity) {
                // Code 2 for an OCR entry and code 3 for a text translation, so the refresh action
                // can tell which kind of entry's time was tapped.
                showDialog(
                    requireContext(),
                    FavouriteRefresh(this, groupPosition, childPosition, 2))

            } else if (favItems[groupPosition].data[childPosition] is TextTranslationEntity) {
                showDialog(
                    requireContext(),
                    FavouriteRefresh(this, groupPosition, childPosition, 3))

            }
        }
    }

    override fun onShareClick(
        sourceText: String,
        childPosition: Int,
        item: Any,
        groupPosition: Int
    ) {
        // Only this handler checks childPosition against the group size before indexing.
        if (childPosition < favItems[groupPosition].data.size) {
            val data =
                if (favItems[groupPosition].data[childPosition] is OcrMainEntity) {
                    item as OcrMainEntity
                } else {
                    item as TextTranslationEntity
                }
            // Only OCR entries are shared; a text translation passes the cast above and then
            // nothing happens.
            if (data is OcrMainEntity) {
                // Example: a key of abc gives ...application?photo=abc, and the call below appends
                // _0 and &language= followed by the result of extractWordsAfterTo on the target
                // language.
                shareLink =
                    "https://share-link.example/application?photo=${data.key}"

                // decodeFile returns null when data.image names no decodable image file; the link
                // is then shared without the picture.
                val photo: Bitmap? = BitmapFactory.decodeFile(data.image)

                // The decoded bitmap is passed as both arguments of mergeTwoBitmaps; when decoding
                // failed, null goes in its place. The last argument is the app's provider
                // authority string.
                OcrUtils.shareLink(
                    photo?.let { OcrUtils.mergeTwoBitmaps(it, it) },
                    null,
                    "$shareLink"+"_0"+"&language="+ OcrUtils.extractWordsAfterTo(data.targetLanguage),
                    "",
                    requireActivity(),
                    "com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.provider"
                )


            }
        }
    }

    override fun onItemClick(
        childPosition: Int,
        groupPosition: Int,
        item: Any) {

        // OCR entries open OcrFragment by their key; any other entry is cast to
        // TextTranslationEntity.
        if (favItems[groupPosition].data[childPosition] is OcrMainEntity) {
            (item as OcrMainEntity).let { item1 ->
                val dataKey = item1.key
                // The OCR screen receives three extras: fromFavourite, uniqueKey and dataExist.
                val bundle = bundleOf("fromFavourite" to "favourite").apply {
                    putString("uniqueKey", dataKey)
                    putString("dataExist", "exist")
                }
                navController?.navigate(R.id.action_favourite_to_OcrFragment, bundle)
            }
        } else {
            (item as TextTranslationEntity).let { textData ->
                val bundle = Bundle().apply {
                    // The whole entity goes as Gson JSON, so the receiving screen must parse it
                    // back into a matching class.
                    putString("textObject", Gson().toJson(textData))
                    putString("text", textData.sourceText)
                }
                navController?.navigate(R.id.text_translation, bundle)
            }
        }
    }

    /**
     * Shows a short-lived dialog and runs [dismiss] once it is closed.
     */
    fun showDialog(mContext: Context, dismiss: DismissAction) {
        val inflater =
            mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so the dialog's content view sets the root's size.
        val binding = DialogBinding.inflate(inflater)
        val dialog = Dialog(mContext)
        // Clears the window background so only the inflated layout is visible.
        dialog.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        dialog.setContentView(binding.root)
        dialog.show()

        // Any way the dialog closes, the timer below or the user, runs dismiss.onClick.
        dialog.setOnDismissListener {
            dismiss.onClick()
        }

        // Closes the dialog after 500 ms on the main thread; the isShowing check skips dismiss
        // when the user has already closed it.
        Handler(Looper.getMainLooper()).postDelayed({
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }, 500)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
