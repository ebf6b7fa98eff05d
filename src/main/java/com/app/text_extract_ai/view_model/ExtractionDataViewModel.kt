/*
 * Connects the UI to a Room-backed repository and to the text extraction and translation engines.
 * Most calls pass straight to the repository, some inside viewModelScope coroutines. getHistory
 * and getFav load two record sources and merge them into timestamp groups, then sort them and
 * insert "nativeAd" markers before publishing to LiveData and the companion lists.
 * makeImageExtraction runs the extraction engine, records detected language codes in shared fields
 * and stores the result, and can chain prepareAndRequestTextDataForTranslation to build, translate
 * and store translation units. Updates and every failure reach the UI through
 * onDataUpdateListener, so getOcrDataOnObserver must run first for them to be seen.
 */
package com.app.text_extract_ai.view_model

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.app.text_extract_ai.ExtractedData
import com.app.text_extract_ai.TextExtractorAi
import com.app.text_extract_ai.TextTranslatorAi
import com.app.text_extract_ai.data_objs.TextContent
import com.app.text_extract_ai.enums.ErrorType
import com.app.text_extract_ai.enums.RecognitionTextLanguage
import com.app.text_extract_ai.enums.TextViewFormate
import com.app.text_extract_ai.listener.ImageProcessListener
import com.app.text_extract_ai.listener.OnOcrDataUpdateListener
import com.app.text_extract_ai.listener.TranslationResultsListener
import com.app.text_extract_ai.model.TimestampData
import com.app.text_extract_ai.room.SaveDataDB
import com.app.text_extract_ai.room.entity.OcrMainEntity
import com.app.text_extract_ai.room.entity.OcrTranslatedEntity
import com.app.text_extract_ai.room.entity.TextTranslationEntity
import com.app.text_extract_ai.room.repository.RepositoryImp
import com.app.text_extract_ai.utils.Language
import com.app.text_extract_ai.utils.OcrUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date

/**
 * An AndroidViewModel, so the Application is at hand in init to open the database.
 */
class ExtractionDataViewModel(application: Application) :
    AndroidViewModel(application) {
    /**
     * Built once in init from the DAO of SaveDataDB; every data method below goes through it.
     */
    private val repository: RepositoryImp
    /**
     * Set by getOcrDataOnObserver and read by both LiveData observers and by every error path in
     * extraction and translation; while it is null those notifications are dropped by the safe
     * calls.
     */
    var onDataUpdateListener: OnOcrDataUpdateListener? = null
    /**
     * Typed as Any, so readers must cast; clearHistoryLiveData resets it to an empty list.
     */
    var allHistory = MutableLiveData<Any>()
    /**
     * Receives the grouped List<TimestampData> with ad markers that getHistory builds.
     */
    var _historyMap = MutableLiveData<Any>()

    var allFav = MutableLiveData<Any>()
    /**
     * Receives the grouped List<TimestampData> with ad markers that getFav builds.
     */
    var _favMap = MutableLiveData<Any>()

    init {
        // The database is opened with the Application, so it is not tied to any one screen.
        val dao = SaveDataDB.getDatabase(application).Dao()
        repository = RepositoryImp(dao)
    }

    fun getOcrExtractedDataWithKey(key: String) = repository.getOcrExtractedDataWithKey(key)

    fun getOcrTranslatedDataWithKey(key: String) = repository.getOcrTranslatedDataWithKey(key)

    fun checkIfExistOcrFav(key: String) = repository.checkIfExistOcrFav(key)

    fun checkIfExistTextTranslationFav(id: String) = repository.checkIfExistTextTranslateFav(id)

    /**
     * Runs on viewModelScope, which is cancelled when the view model is cleared, so a write still
     * pending then may not finish; the caller gets the Job.
     */
    fun insertOcrFav(key: String, favTimeStamp: String) = viewModelScope.launch {
        repository.addOcrFav(key, favTimeStamp)
    }

    fun updateTextTranslateFav(id: String, isFav: Boolean, favTimeStamp: String) =
        viewModelScope.launch {
            repository.updateTextTranslateFav(id, isFav, favTimeStamp)
        }

    fun deleteOcrFav(key: String, favTimeStamp: String) = viewModelScope.launch {
            repository.deleteOcrFav(key, favTimeStamp)
        }

    fun checkIfKeyExistOcrExtracted(key: String) = repository.checkIfKeyExistOcrExtractedData(key)

    fun checkIfKeyExistOcrTranslated(key: String) = repository.checkIfKeyExistOcrTranslatedData(key)

    /**
     * Clears three stores in order: OCR extracted history, OCR translated history and text
     * translation history. It runs directly on the caller's thread, with no coroutine.
     */
    fun deleteBothTables() {
        repository.deleteAllOcrExtractedHistory()
        repository.deleteAllOcrTranslatedHistory()
        repository.deleteAllTextHistory()
    }

    /**
     * Launched on Dispatchers.IO, so the row may not be written yet when this returns.
     */
    fun insertOcrExtractedData(data: OcrMainEntity) = viewModelScope.launch(Dispatchers.IO) {
        repository.insertOcrExtractedData(data)
    }

    /**
     * Unlike the two OCR inserts, this runs synchronously on the calling thread.
     */
    fun insertTextTranslationData(data: TextTranslationEntity) {
        repository.insertTextTranslationHistory(data)
    }

    fun insertOcrTranslatedData(data: OcrTranslatedEntity) = viewModelScope.launch(Dispatchers.IO) {
        repository.insertOcrTranslatedData(data)
    }

    /**
     * Replaces the shared listener, then attaches two observers bound to lifeCycleOwner. They
     * deliver only while the owner is at least STARTED and are removed when it is destroyed. Each
     * call adds another pair, and every pair forwards to whichever listener was set last.
     */
    fun getOcrDataOnObserver(
        lifeCycleOwner: LifecycleOwner,
        onDataUpdateListener: OnOcrDataUpdateListener
    ) {
        this.onDataUpdateListener = onDataUpdateListener
        repository.getOcrExtractedDataLive().observe(lifeCycleOwner) {
            this.onDataUpdateListener?.onExtractedDataSuccess(it)
            Log.i("TAG", "getOcrDataOnObserver: this.onDataUpdateListener?.onExtractedDataSuccess(it)")
        }
        // The translated rows go through a separate LiveData, so the two callbacks arrive
        // independently and in no fixed order.
        repository.getAllOcrTranslatedDataLive().observe(lifeCycleOwner) {
            this.onDataUpdateListener?.onTranslatedDataSuccess(it)
            Log.i("TAG", "getOcrDataOnObserver: this.onDataUpdateListener?.onTranslatedDataSuccess(it)")
        }
    }

    /**
     * LiveData.value may only be set on the main thread, so this must be called from it; observers
     * then receive an empty list.
     */
    fun clearHistoryLiveData() {
        allHistory.value = mutableListOf<Any>()
    }

    /**
     * Loads OCR favorites and text translation favorites and wraps each row as its own
     * TimestampData keyed by cTimeStamp. It then merges rows that share a timestamp, orders the
     * groups, inserts "nativeAd" markers and publishes the result. The coroutine runs on
     * Dispatchers.Main, so the final LiveData assignment is allowed.
     */
    fun getFav() {
        // Declared outside the coroutine but used only inside it; each call gets a fresh list.
        var mergedList = mutableListOf<TimestampData>()
        viewModelScope.launch(Dispatchers.Main) {

            val timeStampList = mutableListOf<TimestampData>()
            val ocrHistory = repository.getAllOcrFavData()
            for (item in ocrHistory) {
                timeStampList.add(
                    TimestampData(
                        timestamp = item.cTimeStamp,
                        data = mutableListOf<Any>(item)
                    )
                )
            }

            val simpleHistory =
                repository.getAllTextTranslationFav()
            for (item in simpleHistory) {
                timeStampList.add(
                    TimestampData(
                        timestamp = item.cTimeStamp,
                        data = mutableListOf<Any>(item)
                    )
                )
            }

            Log.i("TAG", "getHistory: ocrHistory.size ${ocrHistory.size}")
            Log.i("TAG", "getHistory: simpleHistory.size ${simpleHistory.size}")

            // Merge the histories while avoiding duplicates
            for (item in timeStampList) {
                // A linear search for each item makes merging quadratic in the row count. For
                // example, rows stamped A, B, A give group A with two items and group B with one.
                // The first wrapper for a timestamp is kept and its list grows, so OCR rows come
                // before text rows inside a group.
                val existingItem = mergedList.find { it.timestamp == item.timestamp }
                if (existingItem != null) {
                    existingItem.data.addAll(item.data)
                } else {
                    mergedList.add(item)
                }
            }

            Log.i("TAG", "getHistory: mergedList.size ${mergedList.size}")
            // timeStampList now holds the merged groups. These are the same TimestampData objects
            // as in mergedList, so the later ad inserts change both.
            timeStampList.clear()
            timeStampList.addAll(mergedList)
            Log.i("TAG", "getHistory: timeStampList.size ${timeStampList.size}")

            // The sort is skipped for zero or one group. sortByDescending is stable and uses the
            // natural order of the timestamp type.
            if (timeStampList.size > 1)
                timeStampList.sortByDescending { it.timestamp }
            // Reversing the descending sort leaves favorites in ascending timestamp order, unlike
            // getHistory; with one group or none it changes nothing.
            timeStampList.reverse()

            // Keys are "count:groupIndex" and values are the item's index inside its group; the
            // count part only keeps the keys unique.
            var positionsMap = hashMapOf<String, Int>()  // Store the positions of nativeAd
            // A running index over the items of all groups, so the every-tenth slots cross group
            // boundaries.
            var count = 0
            for (mainVal in timeStampList.withIndex()) {
                for (subVal in mainVal.value.data.withIndex()) {
                    // count is 0 only for the first item of the first group, which gives the key
                    // "0:0" with value 0.
                    if (count == 0) {
                        positionsMap["${count}:${mainVal.index}"] = subVal.index  // Store static nativeAd position
                    }
                    // True for the 10th, 20th and later items overall (count 9, 19 and so on).
                    // With groups of 4, 4 and 4, the 10th item is count 9 at index 1 of group 2,
                    // stored as "9:2" -> 1.
                    if (((count + 1) % 10) == 0) {
                        positionsMap["${count}:${mainVal.index}"] = subVal.index
                    }
                    count++
                }
            }
            // All positions are taken before any ad goes in. Groups of 2 and 9 items give "0:0" ->
            // 0 and "9:1" -> 7. The first ad goes before item 0 of group 0, and the second goes at
            // index 8 of group 1, right after the tenth item overall. Higher indexes go in first, so
            // an ad never shifts a slot of its group still to come.
            for ((pairPosition, itemPosition) in positionsMap.toList().sortedByDescending { it.second }) {
                // The part after ':' is the index of the timestamp group
                val timeStampPosToAdd = pairPosition.split(":").get(1)
                val itemPosToAdd = itemPosition

                // Only the slot at group 0, index 0 puts its ad before the item; the check
                // compares against the key text "0". Every other slot puts its ad right after the
                // counted item.
                if ((timeStampPosToAdd == 0.toString()) && (itemPosToAdd == 0)) {
                    timeStampList[timeStampPosToAdd.toInt()].data.add(
                        itemPosToAdd,
                        "nativeAd"
                    )
                } else {
                    timeStampList[timeStampPosToAdd.toInt()].data.add(
                        itemPosToAdd + 1,
                        "nativeAd"
                    )
                }
            }

            // Observers get groups whose data mixes entity objects with "nativeAd" strings, so
            // every reader must check the type of each element.
            _favMap.value = timeStampList
            // A static reference to the same list object as the LiveData value, kept beyond this
            // instance.
            favList = _favMap.value as List<TimestampData>?
        }
    }

    /**
     * Runs the same pipeline as getFav, but over OCR extracted history and text translation
     * history, and publishes to _historyMap and historyList.
     */
    fun getHistory() {
        var mergedList = mutableListOf<TimestampData>()
        viewModelScope.launch(Dispatchers.Main) {

            val timeStampList = mutableListOf<TimestampData>()
            val ocrHistory = repository.getOcrExtractedData()
            for (item in ocrHistory) {
                timeStampList.add(
                    TimestampData(
                        timestamp = item.cTimeStamp,
                        data = mutableListOf<Any>(item)
                    )
                )
            }

            val simpleHistory =
                repository.getAllTextTranslationHistory()
            for (item in simpleHistory) {
                timeStampList.add(
                    TimestampData(
                        timestamp = item.cTimeStamp,
                        data = mutableListOf<Any>(item)
                    )
                )
            }

            Log.i("TAG", "getHistory: ocrHistory.size ${ocrHistory.size}")
            Log.i("TAG", "getHistory: simpleHistory.size ${simpleHistory.size}")

            // Merge the histories while avoiding duplicates
            for (item in timeStampList) {
                val existingItem = mergedList.find { it.timestamp == item.timestamp }
                if (existingItem != null) {
                    existingItem.data.addAll(item.data)
                } else {
                    mergedList.add(item)
                }
            }

            Log.i("TAG", "getHistory: mergedList.size ${mergedList.size}")
            timeStampList.clear()
            timeStampList.addAll(mergedList)
            Log.i("TAG", "getHistory: timeStampList.size ${timeStampList.size}")

            // There is no reverse here, so groups stay in descending timestamp order and ad
            // counting starts from the highest timestamp.
            if (timeStampList.size > 1)
                timeStampList.sortByDescending { it.timestamp }

            var positionsMap = hashMapOf<String, Int>()  // Store the positions of nativeAd
            var count = 0
            for (mainVal in timeStampList.withIndex()) {
                for (subVal in mainVal.value.data.withIndex()) {
                    if (count == 0) {
                        positionsMap["${count}:${mainVal.index}"] = subVal.index  // Store static nativeAd position
                    }
                    if (((count + 1) % 10) == 0) {
                        positionsMap["${count}:${mainVal.index}"] = subVal.index
                    }
                    count++
                }
            }
            // Higher indexes go in first, as in getFav.
            for ((pairPosition, itemPosition) in positionsMap.toList().sortedByDescending { it.second }) {
                // The part after ':' is the index of the timestamp group
                    val timeStampPosToAdd = pairPosition.split(":").get(1)
                    val itemPosToAdd = itemPosition

                    if ((timeStampPosToAdd == 0.toString()) && (itemPosToAdd == 0)) {
                        timeStampList[timeStampPosToAdd.toInt()].data.add(
                            itemPosToAdd,
                            "nativeAd"
                        )
                    } else {
                        timeStampList[timeStampPosToAdd.toInt()].data.add(
                            itemPosToAdd + 1,
                            "nativeAd"
                        )
                    }
            }

            // Set on the main thread as in getFav; historyList points to the same list.
            _historyMap.value = timeStampList
            historyList = _historyMap.value as List<TimestampData>?
        }
    }

    /**
     * Leaves dataList untouched and returns new TimestampData objects. The index restarts in each
     * group, so with n = 3 a group of 7 children becomes 3 children, marker, 3 children, marker, 1
     * child. An n of 0 makes the remainder throw ArithmeticException.
     */
    fun addItemsAfterEveryNthChild(
        dataList: List<TimestampData>,
        n: Int,
        itemToAdd: Any
    ): List<TimestampData> {
        return dataList.map { item ->
            val newData = mutableListOf<Any>()

            // Add child items and insert itemToAdd after every `n` children
            for ((index, child) in item.data.withIndex()) {
                newData.add(child)

                // Add itemToAdd after every `n`th child (1-based index)
                if ((index + 1) % n == 0) {
                    newData.add(itemToAdd)
                }
            }

            // Return a new TimestampData object with the modified data list
            TimestampData(timestamp = item.timestamp, data = newData)
        }
    }



    /**
     * Sends the bitmap to TextExtractorAi with listPrior and both extraction keys, then handles
     * the callback. Empty content or no pages become EXTRACTED errors. Otherwise the method
     * records language codes and stores the result under key through OcrUtils, and it may request
     * translation with azureApiKey. showTextFormat only chooses which units supply the language
     * codes.
     */
    fun makeImageExtraction(
        activity: Activity,
        bitmap: Bitmap,
        azureApiEndPoint: String?,
        listPrior: Array<String>,
        textLanguage: RecognitionTextLanguage,
        googleExtractionApiKey: String,
        azureExtractionApiKey: String,
        azureApiKey: String,
        azureFolderName: String = "azure_imgs",
        serverImageQuality: Int,
        requireTranslation: Boolean,
        showTextFormat: TextViewFormate,
        listTranslationPrior: Array<String>,
        targetLanguageCode: String,
        key: String
    ) {
        TextExtractorAi.requestTextExtractionFromImage(
            activity,
            bitmap,
            azureApiEndPoint,
            listPrior,
            textLanguage,
            googleExtractionApiKey,
            azureExtractionApiKey,
            azureFolderName,
            serverImageQuality, object : ImageProcessListener {
                override fun onProcessingSuccess(extractedData: ExtractedData) {
                    // Content is checked before pages, so a result with both empty reports the
                    // content error.
                    if (extractedData.content.isEmpty())
                        onDataUpdateListener?.onDataError(
                            "failed extraction content",
                            ErrorType.EXTRACTED
                        )
                    else if (extractedData.pages.isEmpty())
                        onDataUpdateListener?.onDataError(
                            "failed extraction for page : source ::: ${extractedData.source}",
                            ErrorType.EXTRACTED
                        )
                    else {

                        // Engine-level languages take priority over per-unit ones.
                        // langCodesForEngine keeps each code once across all extractions of this
                        // view model, and detectedLanguageCode ends as the last code in the list.
                        if (extractedData.extractedLanguages != null) {
                            // A non-null but empty list leaves detectedLanguageCode at its
                            // previous value, which is "en" on the first run.
                            if (extractedData.extractedLanguages?.size!! > 0) {
                                for (item in extractedData.extractedLanguages!!) {
                                    if (!langCodesForEngine.contains(item))
                                        langCodesForEngine.add(item)
                                    detectedLanguageCode = item
                                }
                            }
                        } else {
                            // Without engine languages, codes come from paragraphs for BLOCKS or
                            // from lines for LINES. A raw "und" is stored in langCodesForEngine,
                            // but detectedLanguageCode gets "auto" instead. The last unit scanned
                            // decides, so paragraphs tagged "fr" then "und" leave "auto".
                            if (showTextFormat == TextViewFormate.BLOCKS)
                                for (item in extractedData.pages)
                                    for (para in item.paras) {
                                        if (!langCodesForEngine.contains(para.detectedLanguage))
                                            langCodesForEngine.add(para.detectedLanguage)
                                        detectedLanguageCode = if (para.detectedLanguage != "und")
                                            para.detectedLanguage
                                        else "auto"
                                    }
                            if (showTextFormat == TextViewFormate.LINES)
                                for (item in extractedData.pages)
                                    for (line in item.lines) {
                                        if (!langCodesForEngine.contains(line.detectedLanguage))
                                            langCodesForEngine.add(line.detectedLanguage)
                                        detectedLanguageCode = if (line.detectedLanguage != "und")
                                            line.detectedLanguage
                                        else "auto"
                                    }
                        }

                        // Both strings are the current display size, for example "1080x2340", so
                        // dimension and newDimension are always equal.
                        var dimension =
                            activity.windowManager.defaultDisplay.width.toString() + "x" + activity.windowManager.defaultDisplay.height
                        var newDimension =
                        activity.windowManager.defaultDisplay.width.toString() + "x" + activity.windowManager.defaultDisplay.height

                        OcrUtils.addOcrExtractedDataInDb(
                            activity,
                            bitmap,
                            dimension,
                            newDimension,
                            true,
                            key,
                            extractedData,
                            this@ExtractionDataViewModel
                        )
                        // Read after the scan above, so it holds the last code seen, "auto", or
                        // the value left from an earlier run.
                        val sourceLanguageCode = detectedLanguageCode!!
                        // The extraction is stored either way; only requireTranslation asks for the
                        // translation. formate is not passed, so translation units are built as
                        // BLOCKS whatever showTextFormat is.
                        if (requireTranslation) prepareAndRequestTextDataForTranslation(
                            activity,
                            extractedData,
                            azureApiKey,
                            sourceLanguageCode,
                            targetLanguageCode,
                            key,
                            listTranslationPrior
                        )
                    }
                }

                // Engine failures reach the same listener, tagged EXTRACTED, with the engine's
                // message unchanged.
                override fun onProcessingError(error: String) {
                    onDataUpdateListener?.onDataError(
                        error,
                        ErrorType.EXTRACTED
                    )
                }

            })
    }

    /**
     * Uses the device's default locale and time zone. 15:30 local time formats as "03 PM", and
     * minutes are dropped, so all times within one hour give the same text.
     */
    private fun formatMillisecondsToTime(milliseconds: Long): String {
        val sdf = SimpleDateFormat("hh a") // "hh a": hour with AM/PM marker
        val date = Date(milliseconds)
        return sdf.format(date)
    }


    /**
     * Turns extracted units into TextContent items, chosen by engine source and formate, then asks
     * TextTranslatorAi to translate them. A result is saved only when it has as many items as were
     * sent. An empty request, empty content or an engine error each becomes a TRANSLATED error.
     */
    private fun prepareAndRequestTextDataForTranslation(
        activity: Activity,
        data: ExtractedData,
        azureApiKey: String,
        sourceLanguageCode: String,
        targetLanguageCode: String,
        key: String,
        listTranslationPrior: Array<String>,
        formate: TextViewFormate = TextViewFormate.BLOCKS
    ) {
        // Items keep page-then-unit order; the success callback compares only their count with the
        // result.
        val listToTranslation: MutableList<TextContent> = mutableListOf()

        // Handling for "ml" source
        if (data.source.equals("ml")) {
            if (formate == TextViewFormate.LINES) {
                for (item in data.pages) {
                    for (line in item.lines) {
                        listToTranslation.add(
                            TextContent(
                                id = line.id,
                                text = line.content.toString(),
                                angle = line.angle,
                                fontSize = line.textSize,
                                detectedLanguage = line.detectedLanguage.toString(),
                                points = line.boundingBox
                            )
                        )
                    }
                }
            }

            if (formate == TextViewFormate.BLOCKS) {
                for (item in data.pages) {
                    for (para in item.paras) {
                        listToTranslation.add(
                            TextContent(
                                id = para.id,
                                text = para.content.toString(),
                                angle = para.angle,
                                fontSize = para.textSize,
                                detectedLanguage = para.detectedLanguage.toString(),
                                points = para.boundingBox
                            )
                        )
                    }
                }
            }
        }

        // Handling for "azure" source
        if (data.source.equals("azure") && (formate == TextViewFormate.LINES || formate == TextViewFormate.BLOCKS)) {
            // For Azure, lines are sent for both LINES and BLOCKS.
            for (item in data.pages) {
                for (line in item.lines) {
                    listToTranslation.add(
                        TextContent(
                            id = line.id,
                            text = line.content.toString(),
                            angle = line.angle,
                            fontSize = line.textSize,
                            detectedLanguage = line.detectedLanguage.toString(),
                            points = line.boundingBox
                        )
                    )
                }
            }
        }

        // Handling for "google" source
        if (data.source.equals("google")) {
            // For Google, LINES sends words rather than lines, while BLOCKS sends paragraphs.
            if (formate == TextViewFormate.LINES) {
                for (item in data.pages) {
                    for (word in item.words) {
                        listToTranslation.add(
                            TextContent(
                                id = word.id,
                                text = word.content.toString(),
                                angle = word.angle,
                                fontSize = word.textSize,
                                detectedLanguage = word.detectedLanguage.toString(),
                                points = word.boundingBox
                            )
                        )
                    }
                }
            }

            if (formate == TextViewFormate.BLOCKS) {
                for (item in data.pages) {
                    for (para in item.paras) {
                        listToTranslation.add(
                            TextContent(
                                id = para.id,
                                text = para.content.toString(),
                                angle = para.angle,
                                fontSize = para.textSize,
                                detectedLanguage = para.detectedLanguage.toString(),
                                points = para.boundingBox
                            )
                        )
                    }
                }
            }
        }

        // Request text translation if there is valid data
        if (listToTranslation.size > 0) {
            // Both language codes are wrapped in Language objects; key and azureApiKey go to the
            // translator unchanged.
            TextTranslatorAi.requestTextTranslation(
                activity,
                listToTranslation,
                Language(sourceLanguageCode),
                Language(targetLanguageCode),
                listTranslationPrior,
                key,
                azureApiKey,
                object : TranslationResultsListener {
                    override fun onProcessingSuccess(resultedList: MutableList<TextContent>) {
                        // Proceed to insert data if content and list sizes are valid
                        if (data.content.isNotEmpty()) {
                            // A result whose size differs from the request is neither saved nor
                            // reported to the listener.
                            if (listToTranslation.size == resultedList.size) {
                                val dimension =
                                    "${activity.windowManager.defaultDisplay.width}x${activity.windowManager.defaultDisplay.height}"
                                val newDimension =
                                    "${activity.windowManager.defaultDisplay.width}x${activity.windowManager.defaultDisplay.height}"

                                // The save runs in viewModelScope, so it is cancelled if the view
                                // model is cleared before it finishes.
                                viewModelScope.launch {
                                    OcrUtils.addOcrTranslatedDataInDb(
                                        activity,
                                        dimension,
                                        newDimension,
                                        false,
                                        key,
                                        null,
                                        resultedList,
                                        this@ExtractionDataViewModel
                                    )
                                }
                            }
                        } else {
                            // Reached only when the extraction content is empty, even though the
                            // translation itself succeeded.
                            onDataUpdateListener?.onDataError(
                                "failed at translation content",
                                ErrorType.TRANSLATED
                            )
                        }

                    }

                    override fun onProcessingError(error: String) {
                        onDataUpdateListener?.onDataError(error, ErrorType.TRANSLATED)
                    }

                }
            )
        } else {
            // Reached when no unit matched the source and formate, so no request was sent.
            onDataUpdateListener?.onDataError(
                "failed",
                ErrorType.TRANSLATED
            )
        }
    }

    /**
     * Grows for the life of the view model and nothing here clears it, so codes from earlier
     * images stay listed.
     */
    val langCodesForEngine = arrayListOf<String>()
    /**
     * Starts as "en", so a first extraction that reports an empty language list is translated from
     * English.
     */
    var detectedLanguageCode: String? = "en"

    /**
     * Static fields shared by every instance; getHistory and getFav fill them, and they remain
     * after this view model is cleared.
     */
    companion object {
        var historyList: List<TimestampData>? = null
        var favList: List<TimestampData>? = null
    }

}
