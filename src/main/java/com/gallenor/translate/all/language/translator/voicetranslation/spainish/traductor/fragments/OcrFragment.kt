/*
 * Shows the text-recognition result for one photo and lets the user switch between the photo
 * alone, the recognised text and its translation, all drawn as overlays on the image. Navigation
 * arguments decide whether the photo is new or reopened from history, favourites, a deep link or a
 * notification; these choices are copied into the shared OcrUtils flags and then fix ocrKey. The
 * view model then calls back with extracted and translated rows, and only rows whose key equals
 * ocrKey are used. Each accepted row becomes a TextGraphic held in a field, which the toggle
 * button moves between through viewState. Once both rows and the photo are present, background
 * uploads are queued.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.navArgs
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import ads.AdsManager
import analytics.Analytics
import com.app.text_extract_ai.ExtractedData
import com.app.text_extract_ai.ImageUploader.Companion as ImageUploader
import com.app.text_extract_ai.data_objs.TextContent
import com.app.text_extract_ai.enums.ErrorType
import com.app.text_extract_ai.enums.TextViewFormate
import com.app.text_extract_ai.image_upload.DataContentObj
import com.app.text_extract_ai.listener.OnOcrDataUpdateListener
import com.app.text_extract_ai.room.entity.OcrMainEntity
import com.app.text_extract_ai.room.entity.OcrTranslatedEntity
import com.app.text_extract_ai.textdetector.TextGraphic
import com.app.text_extract_ai.utils.OcrUtils.Companion as OcrUtils
import com.app.text_extract_ai.view_model.ExtractionDataViewModel
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.ApplicationClass
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.databinding.FragmentOcrBinding
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.worker.UploadBitmapWorker
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.worker.UploadDataWorker
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.worker.UploadShareClickWorker
import common.AppConfig
import common.ViewState
import config.RemoteConfig
import java.io.File
import logging.AppLogger
import org.json.JSONObject
import ui.FragmentUtils
import zoom.GestureListener
import zoom.ScaleListener
import zoom.TouchListener
import zoom.ZoomState
import zoom.ZoomTouchListener

class OcrFragment :  Fragment(), TouchListener, OnOcrDataUpdateListener {

    /**
     * Assigned in onCreateView and used by every later method, so none of them may run before the
     * view is created.
     */
    lateinit var binding: FragmentOcrBinding
    private val TAG = "OcrFragment"
    /**
     * Overlay built from extractedData; it is replaced on each render, and its cache is cleared
     * first.
     */
    private var extractedGraphic: TextGraphic? = null
    /**
     * Overlay built from translatedList. It stays null when the fragment is not added at build
     * time, and showTranslatedView then shows a toast instead.
     */
    private var translatedGraphic: TextGraphic? = null
    /**
     * Set by the extracted-data callback or by loadSavedData. renderExtractedText and shareImage
     * refuse to work when it is null or its content is empty.
     */
    private var extractedData: ExtractedData? = null
    private var translatedList: List<TextContent>? = null
    /**
     * Set only by onExtractedDataSuccess. The star button and the upload step both need it to be
     * non-null.
     */
    private var ocrMainEntity: OcrMainEntity?=null
    /**
     * Set only by onTranslatedDataSuccess. Together with ocrMainEntity it gates the upload in
     * makeTranslatedDataView.
     */
    private var ocrTranslatedEntity: OcrTranslatedEntity?=null
      /**
       * Decoded from the argument path in onCreateView. It can later be replaced by the image
       * stored with the extracted row, and it is the source for scaling, uploading and sharing.
       */
      private var photoBitmap: Bitmap? = null
    private val zoomState by lazy { ZoomState() }
    /**
     * JSON text holding the extraction and translation priority arrays. It falls back to a
     * built-in default when the config value is empty.
     */
    private var apiPriorityJson =""
    /**
     * JSON text holding the overlay, binding and text colour strings for each overlay. These
     * strings are later passed to Color.parseColor.
     */
    private var colorConfigJson =""
    private var translationOverlayColor =""
    private var translationBindingColor =""
    private var translationTextColor =""
    private var extractionOverlayColor =""
    private var extractionBindingColor =""
    private var extractionTextColor =""
    var azureVisionApiKey=""
    var azureEndPoint =""
    /**
     * Read from preferences in onViewCreated, with 0 when the key is missing, so the initial 100
     * is replaced on every view creation.
     */
    var serverImageQuality:Int =100
    /**
     * Quality passed to the base64 encoding of the full photo that replaces the image in the
     * upload content object. Like serverImageQuality, it defaults to 0 when the preference is
     * missing.
     */
    private var linkImageQuality:Int =100
    /**
     * Compared as text rather than parsed as a boolean. Only sharePromoPriority is checked by the
     * code shown.
     */
    private var sharePromoImage ="true"
    private var sharePromoPriority ="true"
    private var promoText =""
    var extractionPriorities: Array<String> = arrayOf()
    var translationPriorities: Array<String> = arrayOf()
    /**
     * Chooses the toggle order and whether overlays appear on their own. 1 means extracted text
     * first; any other value means translation first. It is read from remote config with "2" as
     * the default.
     */
    private var viewPriority =2
    /**
     * Key that ties this screen to its database rows. prepareOcrKey always replaces this initial
     * value during onCreateView.
     */
    var ocrKey ="Photo_Translation" + System.currentTimeMillis()
    /**
     * Built by prepareOcrKey from ocrKey. shareImage appends the key id and the language name to
     * it.
     */
    private var shareLink =""
    var azureApiKey =""

      /**
       * The instance comes from the application object, so the rows it delivers outlive this
       * fragment.
       */
      val viewModel by lazy { ApplicationClass.extractionDataViewModel }
    private val args by navArgs<OcrFragmentArgs>()
    /**
     * Which overlay is showing. VIEW_TEXT means extracted text, VIEW_TRANSLATED means translation
     * and VIEW_CLEAR means none. toggleOcrView reads it to choose the next state.
     */
    private var viewState: ViewState = ViewState.VIEW_CLEAR

    /**
     * The bar's visibility doubles as a "still processing" flag: toggleOcrView refuses to act
     * while it is visible, and hideScannerAnimation ends that state.
     */
    fun startScannerAnimation() {
        val scannerAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.scanner_anim)
        scannerAnim.setAnimationListener(ScannerAnimationListener(this))
        binding.bar.startAnimation(scannerAnim)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view is inflated from the fragment's own layoutInflater; the inflater parameter is
        // not used.
        binding = FragmentOcrBinding.inflate(layoutInflater, container, false)
        Analytics.logEvent("Ocr_Result")
        FragmentUtils.configure(this)

        // OcrUtils holds shared static state, so every flag is reset here before the arguments set
        // it. Without the reset, values left by an earlier screen would carry over. keyId later
        // becomes part of the share link.
        OcrUtils.keyId = DEFAULT_FLAG
        photoBitmap = null

        OcrUtils.fromHistory = false
        OcrUtils.fromFavourite = false
        OcrUtils.isFavourited = false
        OcrUtils.isFromNotificaton = false
        OcrUtils.isFromDeepLink = false
        OcrUtils.dataExist = false
        OcrUtils.argsUniqueKey = ""

        // An empty path leaves photoBitmap null. onViewCreated then shows "bitmap file not found"
        // for a new photo. decodeFile returns null for an unreadable file, which has the same
        // effect.
        if (args.photo.isNotEmpty()) {
            photoBitmap =
                BitmapFactory.decodeFile(
                    File(
                        args.photo
                    ).path
                )
        }
        if (args.language.isNotEmpty()) {
            AppLogger.i(args.language)
        }
        if (args.deepLink == "deeplink") {
            OcrUtils.isFromDeepLink = true
        }
        if (args.fromNotification == "notification") {
            OcrUtils.isFromNotificaton = true
        }
        // Besides setting the flag, this posts a fragment result under "requestKey" with "history"
        // mapped to "History", for any listener on the parent fragment manager.
        if (args.fromHistory == "history"){
            OcrUtils.fromHistory = true
            val bundle = Bundle()
            bundle.putString("history","History")
            parentFragmentManager.setFragmentResult("requestKey", bundle)
        }
        if (args.fromFavourite == "favourite") {
            OcrUtils.fromFavourite = true
        }
        if (args.dataExist == "exist") {
            OcrUtils.dataExist = true
        }
        if (args.uniqueKey.isNotEmpty()){
            OcrUtils.argsUniqueKey = args.uniqueKey
        }

        // TranslatedActivity is started without extras, so it gets nothing from this screen
        // through the intent.
        binding.btnNext.setOnClickListener {
            startActivity(Intent(requireActivity(), TranslatedActivity::class.java))
        }

        binding.backScanner.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.changeLayout.setOnClickListener {
            toggleOcrView()
        }
        // Sharing does nothing while photoBitmap is null, but the share event is logged either
        // way.
        binding.shareLayout.setOnClickListener {
            photoBitmap?.let {
                shareImage(
                    it,
                    requireActivity()
                )
            }
            //share app event
            Analytics.logEvent("share_Click")
        }

        // Registers this fragment as the listener for the view model's OCR rows for the lifetime
        // of the view. The success callbacks below then filter rows by ocrKey.
        viewModel.getOcrDataOnObserver(viewLifecycleOwner, this)

        // ocrMainEntity is only set once an extracted row with a matching key has arrived, so
        // tapping the star before that shows "Data Not Found".
        binding.imvStar.setOnClickListener {
            if (ocrMainEntity==null){
                Toast.makeText(getActivity(),"Data Not Found",Toast.LENGTH_SHORT).show()
            }else{
                OcrUtils.addToOfflineDb(ocrKey,viewModel)
            }
        }

        // A reopened item keeps its unique key so that the saved rows match it. Otherwise, or when
        // no key was passed, a new time-based key is made. For example, history with uniqueKey
        // "abc" gives ocrKey "abc", while a new photo gives "Photo_Translation" followed by the
        // current milliseconds.
        if (OcrUtils.isFromDeepLink ||
                OcrUtils.fromHistory ||
                OcrUtils.fromFavourite ||
                OcrUtils.isFromNotificaton ){
            if (OcrUtils.argsUniqueKey.isEmpty()){
                prepareOcrKey("")
            }else{
                prepareOcrKey(OcrUtils.argsUniqueKey)
            }

        }else{
            prepareOcrKey("")
        }

        // Gesture handling for pinch and pan on the zoom frame
        val zoomLayout = binding.zoomFrame
        // Pinch and pan are handled by the zoom helpers working on the shared zoomState. The
        // fragment itself is also set as the frame's touch listener.
        val context = requireContext()
        zoomLayout.gestureDetector = GestureDetector(context, GestureListener(zoomLayout))
        val scaleDetector = ScaleGestureDetector(context, ScaleListener(zoomLayout))
        zoomLayout.setOnTouchListener(ZoomTouchListener(zoomLayout, zoomState, scaleDetector))
        binding.zoomFrame.touchListener = this
        // A plain click on the zoom frame resets the zoom to the root view's size.
        binding.zoomFrame.setOnClickListener {
            resetZoomState(zoomState)
        }

        return binding.root
    }

    /**
     * Reports extraction and translation failures and empty results.
     */
    override fun onDataError(message: String, errorType: ErrorType) {

        // requireActivity throws IllegalStateException once the fragment is detached. A callback
        // that arrives after that is then only logged and does not crash.
        try {
            Toast.makeText(requireActivity(), "Data error :::  $message", Toast.LENGTH_SHORT).show()
            Log.i(TAG, "onProcessingError: error in extraction is : $message")
        } catch (e: IllegalStateException) {
            Log.i(TAG, "onProcessingError: exception is: " + e.message)
        }
    }

    /**
     * Takes the first extracted row for ocrKey, or a changed one, and makes it the screen's data.
     * It sets the favourite star, switches to the stored image and renders the text. The layout
     * depends on the source: BLOCKS for "google" and "ml", LINES for "azure". Any other source
     * stores the data but renders nothing.
     */
    override fun onExtractedDataSuccess(dataList: List<OcrMainEntity>) {
        Log.i(TAG, "onExtractedDataSuccess: on extraction data success called ")
        // The list may hold rows for other keys, because the observer reports every row the view
        // model emits. Only rows for ocrKey are used.
        for (extractedOcrMainEntity in dataList) {
            if (ocrKey == extractedOcrMainEntity.key){
                // The row counts as already shown when data and graphic both exist and the content
                // length is the same. For example, if the shown content has 120 characters and the
                // incoming row also has 120, the row is skipped. A row with 125 characters
                // replaces it.
                var isExtractExist=false
                if ((
                            this@OcrFragment.extractedData != null
                                    && this@OcrFragment.extractedGraphic != null
                            )

                ) {
                    Log.i(TAG, "isExtractedDataOnView: this@OcrFragment.extractedData != null ")
                    if (ocrKey == extractedOcrMainEntity.key) {
                        Log.i(TAG, "isExtractedDataOnView: this@OcrFragment.key == ocrMainEntity.key ")
                        Log.i(TAG, "isExtractedDataOnView: this@OcrFragment.extractedData?.content :::: ${this@OcrFragment.extractedData?.content}")
                        Log.i(TAG, "isExtractedDataOnView: ocrMainEntity.extractedData.content :::: ${extractedOcrMainEntity.extractedData.content}")
                        if (this@OcrFragment.extractedData?.content?.length == extractedOcrMainEntity.extractedData.content.length) {
                            Log.i(TAG, "isExtractedDataOnView: ocrMainEntity.extractedData.content.length ")
                            isExtractExist = true
                        }
                    }
                }
                if (!isExtractExist){
                    binding.imvStar.visibility = View.VISIBLE
                    binding.imvstarrl.visibility = View.VISIBLE
                    // The star icon is chosen from the favourite check on each accepted row:
                    // star_fill if ocrKey is a favourite, star_fav if not.
                    if (viewModel.checkIfExistOcrFav(ocrKey)){
                        binding.imvStar.setImageResource(R.drawable.star_fill)
                    }else{
                        binding.imvStar.setImageResource(R.drawable.star_fav)
                    }
                    this@OcrFragment.ocrMainEntity = extractedOcrMainEntity
                    this@OcrFragment.extractedData = extractedOcrMainEntity.extractedData
                    // A stored image that is gone or unreadable keeps the photo already shown.
                    this@OcrFragment.photoBitmap = BitmapFactory.decodeFile(extractedOcrMainEntity.image) ?: this@OcrFragment.photoBitmap
                    // setBitmap is false here, unlike the call for a new photo in onViewCreated.
                    this@OcrFragment.photoBitmap?.let { this@OcrFragment.scaleImageOnLayout(it, false) }

                    // isAdded is checked because renderExtractedText calls requireContext, which
                    // throws once the fragment is detached.
                    if ((this@OcrFragment.extractedData!!.source == "google") && isAdded) {
                        this@OcrFragment.renderExtractedText(TextViewFormate.BLOCKS)
                    }
                    if ((this@OcrFragment.extractedData!!.source == "ml") && isAdded) {
                        this@OcrFragment.renderExtractedText(TextViewFormate.BLOCKS)
                    }

                    if ((this@OcrFragment.extractedData!!.source == "azure") && isAdded) {
                        this@OcrFragment.renderExtractedText(TextViewFormate.LINES)
                    }

                }
            }
        }
    }

    /**
     * Takes the translated row for ocrKey and builds the translation overlay from it. Its arrival
     * ends the scanner animation, whether or not the list has content. An empty list is reported
     * through onDataError and no overlay is built.
     */
    override fun onTranslatedDataSuccess(dataList: List<OcrTranslatedEntity>) {
        Log.i(TAG, "onTranslatedDataSuccess: on translated data success called ")
        for (ocrTranslatedEntityData in dataList) {
            if (ocrKey == ocrTranslatedEntityData.key){
                var viewFormate:TextViewFormate = TextViewFormate.BLOCKS
                // The scanner is hidden before anything else, so toggleOcrView works again even
                // when the translation turns out to be empty.
                hideScannerAnimation()
                this@OcrFragment.translatedList = ocrTranslatedEntityData.resultedList
                this@OcrFragment.ocrTranslatedEntity = ocrTranslatedEntityData
                this@OcrFragment.translatedList?.let {
                    if (it.isNotEmpty()){

                        if (viewFormate == TextViewFormate.LINES && this@OcrFragment.translatedList!= null ) {
                            this@OcrFragment.makeTranslatedDataView(
                                TextViewFormate.TRANSLATION_LINES
                            )
                        }
                        // viewFormate starts as BLOCKS and is not reassigned, so the overlay is
                        // built with TRANSLATION_BLOCKS.
                        if (this@OcrFragment.translatedList!= null) {
                            this@OcrFragment.makeTranslatedDataView(
                                TextViewFormate.TRANSLATION_BLOCKS
                            )
                        }

                    }else{
                        onDataError(
                            "viewDataOnPic: resultedTextTranslationList == 0 ",
                            ErrorType.TRANSLATED
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads the remote settings, starts the scanner and decides where the data comes from. A new
     * photo is laid out from photoBitmap. A reopened item loads its saved rows by ocrKey. With no
     * key, the scanner stops and a toast is shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FragmentUtils.configure(this)
        // The host activity must contain these four views. Each lookup uses !!, so a missing id
        // throws NullPointerException.
        val topActionBar = requireActivity().findViewById<RelativeLayout>(R.id.top_actionbar)!!
        val back = requireActivity().findViewById<ImageButton>(R.id.back)!!
        val menu = requireActivity().findViewById<ImageButton>(R.id.menu)!!
        val toptitle = requireActivity().findViewById<TextView>(R.id.top_bar_title)!!
        topActionBar.visibility = View.VISIBLE
        back.visibility = View.VISIBLE
        menu.visibility = View.GONE
        toptitle.text = resources.getString(R.string.ocr_result)

        startScannerAnimation()

        // These values are read before the defaults below are applied, so the defaults only
        // replace an empty string.
        apiPriorityJson = AppConfig.config.getString("VT_Extraction_Translation_API_Priority")
        colorConfigJson = AppConfig.config.getString("VT_OCR_Result_Color")
        // toInt throws NumberFormatException if the remote value is not a whole number. The
        // fallback "2" selects translation-first mode.
        viewPriority = RemoteConfig.getString("VT_OCR_Result_View_Priority","2").toInt()
        azureVisionApiKey = AppConfig.config.getString("VT_Azure_Vision_API_Key")
        azureEndPoint = AppConfig.config.getString("VT_Azure_EndPoint")
        azureApiKey = AppConfig.config.getString("Azure_API_Key")
        sharePromoImage = AppConfig.config.getString("Share_Promo_Image")
        sharePromoPriority = AppConfig.config.getString("Share_Promo_Image_Priority")
        promoText = AppConfig.config.getString("Promo_Text_Share")
        RemoteConfig.init()
        // The stored quality defaults to 0 when the preference is absent.
        serverImageQuality = AppConfig.preference.getInt("VT_SeverImage_Quality", 0)
        RemoteConfig.init()
        linkImageQuality = AppConfig.preference.getInt("Server_image_quality_linkData", 0)


        if (apiPriorityJson.isEmpty()) {
            apiPriorityJson =
                "{\n" +
                        "  \"extraction_priority\": [\n" +
                        "    \"azure\",\n" +
                        "    \"ml\",\n" +
                        "    \"google\"\n" +
                        "  ],\n" +
                        "  \"translation_priority\": [\n" +
                        "    \"google\",\n" +
                        "    \"azure\"\n" +
                        "  ]\n" +
                        "}"
        }

        if (colorConfigJson.isEmpty()) {
            colorConfigJson =
                "{" +
                        "  \"translation\": " +
                        " {" +
                        "    \"overlay\":\"#80000000\"," +
                        "  \"binding\":\"#D9D9D9\"," +
                        " \"text\":\"#151515\"" +
                        "   }, \n" +
                        "\"extraction\": " +
                        " {" +
                        "   \"overlay\":\"#80000000\"," +
                        "  \"binding\":\"#D9D9D9\"," +
                        " \"text\":\"#151515\"" +
                        "  }" +
                        "}"

        }

        // JSONObject and getJSONArray throw JSONException when the text is malformed or a key is
        // missing. This happens in onViewCreated, so a bad remote value fails at screen start.
        val priorityJsonObject = JSONObject(apiPriorityJson)
        val extractJSONArray = priorityJsonObject.getJSONArray("extraction_priority")
        val transJSONArray = priorityJsonObject.getJSONArray("translation_priority")
        // With the default JSON, extractionPriorities becomes ["azure","ml","google"] and
        // translationPriorities becomes ["google","azure"], in the same order as in the config.
        extractionPriorities = Array(extractJSONArray.length()) { "" }
        for (i in 0 until extractJSONArray.length()) {
            extractionPriorities!![i] = extractJSONArray.getString(i)
        }
        translationPriorities = Array(transJSONArray.length()) { "" }
        for (i in 0 until transJSONArray.length()) {
            translationPriorities!![i] = transJSONArray.getString(i)

        }
        // The six colour strings are kept as text and parsed only when a TextGraphic is built. A
        // malformed value therefore fails there, in Color.parseColor, with
        // IllegalArgumentException.
        val colorJsonObject = JSONObject(colorConfigJson)
        val extractJSONObject = colorJsonObject.getJSONObject("extraction")
        val transJSONObject = colorJsonObject.getJSONObject("translation")
        extractionOverlayColor = extractJSONObject.get("overlay").toString()
        extractionBindingColor = extractJSONObject.get("binding").toString()
        extractionTextColor = extractJSONObject.get("text").toString()
        translationOverlayColor = transJSONObject.get("overlay").toString()
        translationBindingColor = transJSONObject.get("binding").toString()
        translationTextColor = transJSONObject.get("text").toString()
        Log.d(TAG, "onCreateView: azure key set: ${azureVisionApiKey.isNotEmpty()}")
        Log.d(TAG, "onCreateView: $azureEndPoint")


        // The collapsible banner is requested only when the remote is_subscribed flag is false.
        // Subscribers have the container hidden instead.
        if (!RemoteConfig.getBoolean("is_subscribed",false)) {

            AdsManager.loadCollapsibleBanner(
                requireActivity(),
                binding.bannerContainerCollapsable,
                TAG,
                "bottom",
                this
            ) { }

        } else {
            binding.bannerContainerCollapsable.visibility = View.GONE

        }
        // Decides where the data comes from. Here the history and favourite paths need a key and
        // only load saved data. A new photo is laid out and processing waits for the view-model
        // callbacks.
        val companion = OcrUtils
        if (!companion.isFromDeepLink && !companion.isFromNotificaton) {
            if (companion.fromHistory || companion.fromFavourite) {
                if (companion.argsUniqueKey.isEmpty()) {
                    Toast.makeText(getActivity(), "data key not found", Toast.LENGTH_SHORT).show()
                    hideScannerAnimation()
                } else {
                    loadSavedData()
                }
            } else {

                if (this.photoBitmap != null) {
                    Log.i(TAG, "onExtractedDataRender: scale image at 2")
                    this.scaleImageOnLayout(photoBitmap!!, true)
                } else {
                    Toast.makeText(getActivity(), "bitmap file not found", Toast.LENGTH_SHORT).show()
                    hideScannerAnimation()
                }
            }
        } else {
            // These checks are independent. An empty key with dataExist set shows the toast and
            // still calls loadSavedData, using the new time-based key made in onCreateView.
            if (companion.argsUniqueKey.isEmpty()) {
                Toast.makeText(getActivity(), "data key not found", Toast.LENGTH_SHORT).show()
                hideScannerAnimation()
            }
            if (companion.dataExist) {
                loadSavedData()
            }
        }

    }

    /**
     * Sets ocrKey and shareLink together so that the share link always carries the current key. An
     * empty argument means a new time-based key, and any other value is used as it is.
     */
    fun prepareOcrKey(argsData:String){
        if (argsData.isEmpty()){
            ocrKey =
                "Photo_Translation" + System.currentTimeMillis()
            val shortLink = "https://share.example/application?photo=${ocrKey}"
            shareLink = shortLink
        }else{
            ocrKey = argsData
            val shortLink = "https://share.example/application?photo=${ocrKey}"
            shareLink = shortLink
        }
    }

    /**
     * Only fills the two data fields from the view model by ocrKey. Nothing is rendered or hidden
     * here, so the overlays depend on the view model's callbacks.
     */
    fun loadSavedData() {
        Log.i(TAG, "loadDataWithKey: key is for load data : :: $ocrKey")
        extractedData =
            viewModel.getOcrExtractedDataWithKey(ocrKey).extractedData
        // A missing translated row leaves translatedList null, and makeTranslatedDataView then
        // reports an error instead of drawing.
        translatedList =
            viewModel.getOcrTranslatedDataWithKey(ocrKey)?.resultedList
    }

    /**
     * Clearing the animation and hiding the bar also re-enables toggleOcrView, which checks the
     * bar's visibility.
     */
    fun hideScannerAnimation() {
        binding.bar.clearAnimation()
        binding.bar.visibility = View.GONE
    }

    /**
     * Builds the extracted-text overlay in the given layout. In priority 1 it appears after one
     * second. In any other priority only the state and the button label change and the overlay is
     * not added here. Null or empty data is reported through onDataError and the overlay is left
     * cleared.
     */
    fun renderExtractedText(formate: TextViewFormate) {
        // The overlay is cleared before the data check, so a failed render still removes any
        // earlier graphic.
        binding.graphicOverlay.clear()
        extractedData?.let {
            if (it.content.isEmpty()) {
                onDataError(
                    "failed render time extracted content empty",
                    ErrorType.EXTRACTED
                )
                return
            }
        } ?: run {
            onDataError("failed render time extracted is null", ErrorType.EXTRACTED)
            return
        }
        // The previous graphic's cache is released before it is replaced.
        extractedGraphic?.clearCacheData()
        extractedGraphic = TextGraphic(
            this.requireContext(),
            binding.graphicOverlay,
            extractedData!!,
            null,
            formate,
            false,
            false,
            true,
            Color.parseColor(extractionTextColor),
            Color.parseColor(extractionOverlayColor),
            Color.parseColor(extractionBindingColor),
            true )


        // The cache is loaded before the graphic is shown. showExtractedView then only adds it to
        // the overlay and calls showCacheData.
        extractedGraphic!!.loadCacheData()
        when {
            viewPriority.equals(1) -> {
                showExtractedView(1000L)
            }
            else -> {
                // Setting VIEW_TEXT here makes the next toggle, in non-priority-1 mode, clear the
                // overlay. The translated overlay is shown separately by makeTranslatedDataView.
                this.viewState = ViewState.VIEW_TEXT
                binding.changeView.setImageResource(R.drawable.ic_ocr_hide)
                binding.changeViewText.text =
                    activity?.resources?.getString(R.string.hide_view)
                        ?: "Hide View"
            }
        }
    }

    /**
     * A delay of exactly 0 draws at once and sets VIEW_TEXT. Any other delay posts a ShowView,
     * which later calls this method again with 0.
     */
    fun showExtractedView(delay: Long) {
        when {
            delay.equals(0L) -> {
                binding.graphicOverlay.visibility = View.VISIBLE
                binding.graphicOverlay.clear()
                binding.graphicOverlay.add(extractedGraphic)
                extractedGraphic?.showCacheData(true)
                extractedGraphic?.postInvalidate()
                this.viewState = ViewState.VIEW_TEXT
                binding.changeView.setImageResource(R.drawable.ic_ocr_hide)
                binding.changeViewText.text =
                    activity?.resources?.getString(R.string.hide_view)
                        ?: "Hide View"
            }
            else -> {
                // Handler() binds to the calling thread's looper. The runnable keeps a reference
                // to the fragment until it runs, which is after delay milliseconds.
                Handler().postDelayed(ShowView(this), delay)
            }
        }

    }

    /**
     * Same two-step scheme as showExtractedView. With no delay it hides the scanner, shows the
     * translated graphic if one exists and sets VIEW_TRANSLATED, which it also does when the
     * graphic is null.
     */
    fun showTranslatedView(delay: Long) {
        when {
            delay.equals(0L) -> {
                hideScannerAnimation()
                binding.graphicOverlay.visibility = View.VISIBLE
                binding.graphicOverlay.clear()
                // translatedGraphic is null when makeTranslatedDataView ran while the fragment was
                // not added, or has not run yet. The state is still set to VIEW_TRANSLATED in that
                // case.
                if (translatedGraphic!=null) {
                    binding.graphicOverlay.add(translatedGraphic)
                    translatedGraphic?.showCacheData(true)
                    translatedGraphic?.postInvalidate()
                }else{
                    Toast.makeText(requireContext(),"Translation view not available",Toast.LENGTH_SHORT).show()
                }
                this.viewState = ViewState.VIEW_TRANSLATED
                binding.changeView.setImageResource(R.drawable.ic_ocr_change_view)
                binding.changeViewText.text =
                    activity?.resources?.getString(R.string.change_view)
                        ?: "Change View"
            }
            else -> {
                Handler().postDelayed(ShowTransView(this), delay)
            }
        }

    }

    /**
     * Builds the translated overlay from translatedList over extractedData. It shows the overlay
     * after one second unless priority is 1. For a new photo it also queues the uploads. A null or
     * empty list is reported and nothing else happens.
     */
    fun makeTranslatedDataView(formate:TextViewFormate) {
        Log.i(TAG, "makeTranslatedDataView: called")

        if (translatedList == null || translatedList!!.isEmpty()) {
            this.onDataError("failed :: on make translation data render", ErrorType.TRANSLATED)
            return
        }
        // In priority 1 the extracted overlay stays visible, and the translation is only reached
        // through the toggle.
        if (viewPriority != 1) {
            binding.graphicOverlay.clear()
        }
        // The previous graphic's cache is released before it is replaced.
        translatedGraphic?.clearCacheData()
        if (translatedList == null) {
            translatedGraphic = null
            return
        }
        AppLogger.d(translatedList!![0].detectedLanguage)
        // requireContext would throw once the fragment is detached, so the graphic is only rebuilt
        // when the fragment is added. Otherwise the old field stays. If extracted data has not
        // arrived yet, an empty ExtractedData is passed.
        if (this.isAdded){
            this.translatedGraphic = TextGraphic(
                this.requireContext(),
                binding.graphicOverlay,
                extractedData ?: ExtractedData(),
                this.translatedList!!,
                formate,
                false,
                false,
                true,
                Color.parseColor(translationTextColor),
                Color.parseColor(translationOverlayColor),
                Color.parseColor(translationBindingColor),
                true,
            )
        }
        if (translatedGraphic != null){
            Log.i(TAG, "makeTranslatedDataView: textGraphicTranslated != null")
            translatedGraphic!!.loadCacheData()
        }else{
            Log.i(TAG, "makeTranslatedDataView: textGraphicTranslated == null in else condition")
        }

        // Items reopened from history or favourites are only shown. Uploads are queued only on the
        // other paths.
        val companion = OcrUtils
        if (!companion.fromHistory && !companion.fromFavourite) {
            var temp = ""
            for (textcontent: TextContent in translatedList!!) {
                temp = StringBuilder().append(temp).append(textcontent.translated_content).toString()
            }
            if (translatedList!!.size > 0) {
                if (viewPriority != 1) {
                    showTranslatedView(1000L)
                }
                // Both entities must be set by the two success callbacks, and the photo read, before
                // anything is queued. Otherwise the upload is skipped and only logged.
                if (this.ocrMainEntity != null && this.ocrTranslatedEntity != null && this.photoBitmap != null) {
                    Log.i(TAG, "uploadThroughJob: called ")
                    companion.ocrMainEntity = this.ocrMainEntity
                    companion.ocrTranslatedEntity = this.ocrTranslatedEntity
                    // The upload content object combines fields from both rows. It is kept, with
                    // the two entities, in the shared OcrUtils fields rather than in the work
                    // input data.
                    companion.dataContentObj = DataContentObj(
                        id = this.ocrMainEntity!!.id,
                        key = this.ocrMainEntity!!.key,
                        image = this.ocrMainEntity!!.image,
                        dText = this.ocrMainEntity!!.dText,
                        cTimeStamp = this.ocrMainEntity!!.cTimeStamp,
                        dimensionNew = this.ocrMainEntity!!.dimensionNew,
                        dimensionOld = this.ocrMainEntity!!.dimensionOld,
                        sourceLanguage = this.ocrMainEntity!!.sourceLanguage,
                        targetLanguage = this.ocrMainEntity!!.targetLanguage,
                        source = this.ocrMainEntity!!.source,
                        extractedData = this.ocrMainEntity!!.extractedData,
                        resultedList = this.ocrTranslatedEntity!!.resultedList,
                        share = this.ocrMainEntity!!.share,
                        isFav = this.ocrMainEntity!!.isFav
                    )
                    // The upload copy is 70% of each dimension. For example, a 1000×800 photo
                    // becomes 700×560, and it is then saved at quality 70 in the
                    // "ServerDataUpload" files directory.
                    val newBitmap = Bitmap.createScaledBitmap(
                        photoBitmap!!,
                        (photoBitmap!!.width * 0.7).toInt(),
                        (photoBitmap!!.height * 0.7).toInt(),
                        true
                    )
                    companion.saveFile =
                        ImageUploader.saveImageFilesDir(
                            requireActivity(),
                            newBitmap,
                            70,
                            "ServerDataUpload"
                        )
                    // The only input for the data worker is the size of the saved file. If
                    // saveFile is null, the size of File("") is used.
                    val inputData = Data.Builder()
                        .putString("fileSize",
                            companion.getFileSize(companion.saveFile ?: File("")))
                        .build()
                    // The content object's image is replaced by a base64 string of the full-size
                    // photo, encoded at linkImageQuality. If encoding gives null, an empty string
                    // is used.
                    companion.dataContentObj = companion.dataContentObj!!.copy(
                        image = companion.getEncoded64ImageStringFromBitmap(photoBitmap, linkImageQuality) ?: ""
                    )
                    // Both requests wait for a connected network before they run, and each is
                    // enqueued as a separate one-time request with no chaining between them.
                    val constraints =  Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                    val workRequest = OneTimeWorkRequest.Builder(UploadDataWorker::class.java)
                        .setConstraints(constraints)
                    .setInputData(inputData).build()
                    Log.i(TAG, "uploadThroughJob: enque job UploadDataWorker ")
                    WorkManager.getInstance(requireActivity().applicationContext).enqueue(workRequest)
                    // The same copy goes to Firebase Storage under the row's key (UploadBitmapWorker).
                    WorkManager.getInstance(requireActivity().applicationContext).enqueue(
                        OneTimeWorkRequest.Builder(UploadBitmapWorker::class.java).setConstraints(constraints)
                            .setInputData(Data.Builder().putString("fileUri", Uri.fromFile(companion.saveFile ?: File("")).toString()).build()).build())
                }else{
                    Log.i(TAG, "makeTranslatedDataView: ocrMainEntity, ocrTranslatedEntity or photo not found")
                }
            }
        }else{
            // History and favourites skip the upload block but still show the translation, unless
            // priority is 1.
            if (viewPriority != 1) {
                showTranslatedView(1000L)
            }
        }
    }

    /**
     * Steps through the overlays in a cycle. For priority 1 the order is clear, extracted,
     * translated, clear. For any other priority it is clear, translated, extracted, clear. Nothing
     * changes while the scanner bar is visible.
     */
    fun toggleOcrView() {

        // While the bar is visible the data is still being processed, so the toggle only shows a
        // toast.
        if (binding.bar.visibility == View.VISIBLE) {
            Toast.makeText(requireContext(), "Image in Processing", Toast.LENGTH_SHORT).show()
        } else {
            // The else branch does nothing, so a ViewState value other than these three leaves the
            // screen as it is.
            when (viewState) {

                ViewState.VIEW_CLEAR -> {
                    when {
                        viewPriority.equals(1) -> {
                            showExtractedView(0L)
                        }
                        else -> {
                            Log.e(TAG, "translated now")
                            showTranslatedView(0L)
                        }
                    }
                }
                // In non-priority-1 mode this is the last step of the cycle. It empties and hides
                // the overlay, and the next toggle starts again with the translation.
                ViewState.VIEW_TEXT -> {
                    when {
                        viewPriority.equals(1) -> {
                            showTranslatedView(0L)
                        }
                        else -> {
                            Log.e(TAG, "all clear")
                            binding.graphicOverlay.clear()
                            binding.graphicOverlay.visibility = View.GONE
                            this.viewState = ViewState.VIEW_CLEAR
                            binding.changeView.setImageResource(R.drawable.ic_ocr_visible)
                            binding.changeViewText.text =
                                activity?.resources?.getString(R.string.show_view)
                                    ?: "Show View"
                        }
                    }
                }
                // In priority 1 the translation is the last step, so the overlay is cleared and
                // hidden. In the other mode the translation comes first, so the next step is the
                // extracted text.
                ViewState.VIEW_TRANSLATED -> {
                    when {
                        viewPriority.equals(1) -> {
                            Log.e(TAG, "all clear")
                            binding.graphicOverlay.clear()
                            binding.graphicOverlay.visibility = View.GONE
                            this.viewState = ViewState.VIEW_CLEAR
                            binding.changeView.setImageResource(R.drawable.ic_ocr_visible)
                            binding.changeViewText.text =
                                activity?.resources?.getString(R.string.show_view)
                                    ?: "Show View"
                        }
                        else -> {
                            Log.e(TAG, "extracted now")
                            showExtractedView(0L)
                        }
                    }

                }
                else -> {
                }
            }

        }
    }


    /**
     * Adds a global-layout listener on the root view that gets the bitmap and the setBitmap flag.
     * Each call adds another listener.
     */
    fun scaleImageOnLayout(bitmapImage: Bitmap, setBitmap: Boolean) {
        binding.rootv.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this,bitmapImage,setBitmap))

    }

    /**
     * Sends the photo, with the translated overlay drawn on it, through OcrUtils.shareLink, and
     * queues a share-click worker. It returns early with a toast when extractedData is null or its
     * content is empty, before anything is drawn or queued.
     */
    fun shareImage(originalBitmap: Bitmap, context: FragmentActivity) {
        extractedData?.let {
            if (it.content.isEmpty()) {
                Toast.makeText(context, "data not found", Toast.LENGTH_LONG).show()

                return
            }
        } ?: run {
            Toast.makeText(context, "data not found", Toast.LENGTH_LONG).show()

            return
        }
        // Draws into a new ARGB_8888 bitmap the same size as the photo, so the original bitmap is
        // not changed. If there is no translated graphic, the shared image is the plain photo.
        val mutableBitmap: Bitmap = Bitmap.createBitmap(
            originalBitmap.width,
            originalBitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(mutableBitmap)
        canvas.drawBitmap(originalBitmap, 0f,0f, null)

        translatedGraphic?.draw(canvas)
        Log.i(TAG, "listeners: sharePromoPriority  ${sharePromoPriority}     sharePromo    ${sharePromoImage}")
        // The share-click worker gets the fixed string "fileSize" as input and needs a connected
        // network.
        val inputData = Data.Builder()
            .putString("fileSize","fileSize")
            .build()
        val constraints =  Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val workRequest =  OneTimeWorkRequest.Builder(UploadShareClickWorker::class.java)
            .setConstraints(constraints)
            .setInputData(inputData).build()
        WorkManager.getInstance(requireActivity().applicationContext).enqueue(workRequest)
        // Only the text "true", after trimming, passes the image as the second argument. Any other
        // value passes it as the first. The link is shareLink + "_" + keyId + "&language=" + the
        // language name. For example, with keyId 0 it becomes shareLink + "_0&language=" + the
        // name.
        if (sharePromoPriority.trim() == "true"){
            val companion = OcrUtils
            // When Tar_Lang_name is missing, this branch uses "Arabic" and the other uses
            // "SPANISH", so the fallback language depends on sharePromoPriority.
            companion.shareLink(null, mutableBitmap,
                    "$shareLink" + "_" + companion.keyId + "&language=" + RemoteConfig.getString("Tar_Lang_name","Arabic"),
                    promoText, requireActivity(),
                    "com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.provider")
        }else{
            val companion = OcrUtils
            companion.shareLink(mutableBitmap, null,
                    "$shareLink" + "_" + companion.keyId + "&language=" + RemoteConfig.getString("Tar_Lang_name","SPANISH"),
                    promoText, requireActivity(),
                    "com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.provider")
        }
    }


    /**
     * Called when the zoom frame is clicked. contentSize is set to the root view's width and then
     * to its height, so the height is what it holds when reset() runs.
     */
    fun resetZoomState(zoomState: ZoomState) {
        zoomState.contentSize = binding.rootv.getWidth()
                .toFloat()
        zoomState.contentSize = binding.rootv.getHeight()
                .toFloat()
        zoomState.reset()
    }

    companion object {
        /**
         * Written to OcrUtils.keyId on each view creation, so the share link carries "_0" unless
         * keyId is changed elsewhere before sharing.
         */
        private const val DEFAULT_FLAG = 0

    }


}


/**
 * Runnable posted by showTranslatedView for a delayed display. It calls back with delay 0, so the
 * display happens on the posting thread's looper.
 */
private data class ShowTransView(private val fragment: OcrFragment):Runnable{
    override fun run() {
        fragment.showTranslatedView(0L)
    }
}

/**
 * Runnable posted by showExtractedView. It calls back with delay 0, which takes the immediate
 * branch and sets VIEW_TEXT.
 */
private data class ShowView(private val fragment: OcrFragment):Runnable{
    override fun run() {
        fragment.showExtractedView(0L)
    }
}
