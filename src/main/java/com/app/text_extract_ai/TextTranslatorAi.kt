/*
 * Translates a batch of TextContent items and reports the results through a listener. When the
 * device is online, each item first goes to a free Google endpoint over Retrofit. If that fails,
 * it falls back to the keyed Google API and Azure, in the order set by the first entry of
 * listTranslationPrior. When offline, the on-device ML Kit translator is used, but only if the
 * target language model is already downloaded or a download for it is pending. All state lives in
 * the companion object and is shared by every caller: a small LRU cache of ML Kit translators, a
 * map of in-flight model downloads by language code, and a LiveData list of downloaded model codes
 * refreshed by fetchDownloadedModels. Each per-item helper writes translated_content into the
 * TextContent it was given and signals a TranslationProcessListener. requestTextTranslation turns
 * those signals into TranslationResultsListener calls and tags translation_attempt.
 */
package com.app.text_extract_ai

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.util.LruCache
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.app.text_extract_ai.data_objs.TextContent
import com.app.text_extract_ai.listener.ApiResultData
import com.app.text_extract_ai.listener.TranslationProcessListener
import com.app.text_extract_ai.listener.TranslationResultsListener
import com.app.text_extract_ai.request_body.ListOfTranslations
import com.app.text_extract_ai.request_body.TextPostModel
import com.app.text_extract_ai.translation.API
import com.app.text_extract_ai.translation_response.Root
import com.app.text_extract_ai.translation_response.Translation
import com.app.text_extract_ai.utils.Language
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.google.mlkit.nl.translate.Translation as MlKitTranslation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import java.util.ArrayList
import java.util.HashMap
import java.util.stream.Collectors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The class holds no instance members; callers use the companion functions directly, so every
 * cache and map below is process-wide.
 */
class TextTranslatorAi {
    /**
     * Companion properties are initialized in textual order, and the init block at the end assigns
     * the translator cache.
     */
    companion object {
        private const val TAG = "TextTranslatorAi"
        /**
         * Capacity of the translator LruCache. Each entry counts as size 1, so at most three
         * translators stay cached. A fourth distinct language pair evicts the least recently used
         * one, and entryRemoved closes it.
         */
        private const val NUM_TRANSLATORS = 3

        /**
         * Sent to a TranslationProcessListener when an item's content is an empty string.
         */
        private const val NO_DATA_FOUND_MESSAGE = "no data found for translation"
        /**
         * Sent when hasInternet is false. downloadLanguage uses the same text as a literal.
         */
        private const val INTERNET_ERROR_MESSAGE = "internet error"

        /**
         * Shared ML Kit model manager. It lists the downloaded translation models and starts model
         * downloads in downloadLanguage.
         */
        private val modelManager: RemoteModelManager = RemoteModelManager.getInstance()

        /**
         * Cache of active async translators.
         */
        private val translators: LruCache<TranslatorOptions, Translator>

        /**
         * Manages model downloads status
         */
        private val pendingDownloads: HashMap<String, Task<Void>> = HashMap<String, Task<Void>>()


        /**
         * Codes of the downloaded models.
         */
        private val availableModels: MutableLiveData<List<String>> = MutableLiveData()

        // Calls the Azure translation API
        private fun azureAPI(
            versionNumber: String,
            languageFrom: String,
            languageTo: String,
            textToBeTranslated: String,
            translationKey: String,
            dataListener: ApiResultData
        ) {
            // Sends one text to Azure and hands back the first translation or an error string. The
            // call is asynchronous, so this function returns before dataListener is called.
            val service = API.RetrofitInstance.azure
            // The arguments go in the order key, version, source, target, body. The body is a
            // one-element list, because this function translates a single text per request.
            val apiCall: Call<List<ListOfTranslations>> = service.azureAPITranslation(
                translationKey,
                versionNumber,
                languageFrom,
                languageTo,
                mutableListOf(
                    TextPostModel(textToBeTranslated)
                )
            )
            // enqueue returns at once; exactly one of the two callbacks below runs when the
            // request finishes.
            apiCall.enqueue(object : Callback<List<ListOfTranslations>> {
                override fun onFailure(call: Call<List<ListOfTranslations>>, t: Throwable) {
                    Log.d("AZURE_RESULT", "onResponse: " + t.message)
                    // Transport failures, such as no connection or a timeout, arrive here. The
                    // message is prefixed with a space, and a null message becomes the text "
                    // null".
                    dataListener.errorMessage(" " + t.message)
                }

                // Any HTTP response, including error statuses, arrives here rather than in
                // onFailure.
                override fun onResponse(
                    call: Call<List<ListOfTranslations>>,
                    response: Response<List<ListOfTranslations>>
                ) {
                    val listOfTranslations: List<ListOfTranslations>? =
                        response.body()
                    // An HTTP error has no body: it is reported, not delivered as the text "null".
                    if (!response.isSuccessful) {
                        // Reports the numeric status with a leading space, for example " 401" for
                        // a rejected key.
                        dataListener.errorMessage(" " + response.code())
                        return
                    }
                    // Only one text was sent, so the first translation of the first result entry
                    // is used. A null anywhere in the chain becomes the string "null" through
                    // toString.
                    dataListener.getApiTranslatedText(listOfTranslations?.get(0)?.list?.get(0)?.text.toString())
                }
            })
        }

        /**
         * Fetches downloaded models to update the list.
         */
        private fun fetchDownloadedModels(): Task<Set<TranslateRemoteModel>> {
            // Returns the download-listing task so callers can chain on it. The success listener
            // is attached first, which lets the offline branch of requestTextTranslation read the
            // refreshed list in its own completion listener.
            return modelManager.getDownloadedModels(TranslateRemoteModel::class.java)
                .addOnSuccessListener { remoteModels ->
                    val modelCodes = remoteModels!!.sortedBy { it.language }.map { it.language }
                    // Stores the language codes sorted alphabetically, for example ["de", "en",
                    // "fr"]. Plain Task listeners run on the main thread, where LiveData.setValue
                    // must be called.
                    availableModels.value = modelCodes
                }
        }

        /**
         * True only when there is an active network and it reports the INTERNET capability. That
         * capability means the network is expected to reach the internet, not that a request will
         * succeed.
         */
        private fun hasInternet(context: Context): Boolean {
            val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val nw = cm.activeNetwork
            // With no active network, getNetworkCapabilities returns null, so the check ends here
            // as offline.
            val actNw = cm.getNetworkCapabilities(nw) ?: return false
            return actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

        /**
         * Translates the text.
         */

        private fun translateTextAzure(
            activity: Activity,
            sourceContent: TextContent,
            sourceLang: Language,
            targetLang: Language,
            azureTranslationApiKey: String,
            listener: TranslationProcessListener,
        ) {
            // The connectivity check comes first, so an offline device reports
            // INTERNET_ERROR_MESSAGE even for empty content.
            if (!hasInternet(activity)) {
                listener.onProcessingError(
                    sourceContent,
                    INTERNET_ERROR_MESSAGE
                )
                return
            }
            // The content must not be null: the !! throws before any listener is called.
            val sourceText: String = sourceContent.content!!
            if (sourceText.isEmpty()) {
                listener.onProcessingError(
                    sourceContent,
                    NO_DATA_FOUND_MESSAGE
                )
                return
            }
            // lifecycleScope requires an AppCompatActivity; any other Activity subclass fails this
            // cast with a ClassCastException.
            val scope = (activity as AppCompatActivity).lifecycleScope
            // The coroutine only starts the request. Since enqueue does not suspend, the response
            // is handled later by the Retrofit callbacks below.
            scope.launch(Dispatchers.IO) {
                // The version string is passed through unchanged as azureAPI's versionNumber
                // argument.
                azureAPI(
                    "3.0", sourceLang.code,
                    targetLang.code, sourceContent.content!!, azureTranslationApiKey, object :
                        ApiResultData {
                        override fun getApiTranslatedText(result: String) {
                            // Writes the result into the caller's own TextContent, so the item
                            // passed in is the one reported as translated.
                            sourceContent.translated_content = result
                            listener.onProcessingSuccess(sourceContent)
                        }

                        override fun errorMessage(message: String) {
                            // Forwards the error text from azureAPI unchanged, for example " 401"
                            // or a prefixed transport message.
                            listener.onProcessingError(sourceContent, message)
                        }
                    }
                )
            }
        }

        /**
         * Translates through the free Google endpoint, whose response body is untyped JSON parsed
         * by hand below.
         */
        private fun translateTextGoogle(
            activity: Activity,
            sourceContent: TextContent,
            _sourceLang: Language,
            targetLang: Language,
            listener: TranslationProcessListener,
        ) {
            // Same fail-fast order as the other network helpers: connectivity first, then the
            // empty-content check.
            if (!hasInternet(activity)) {
                listener.onProcessingError(
                    sourceContent,
                    INTERNET_ERROR_MESSAGE
                )
                return
            }
            val sourceText: String = sourceContent.content!!
            if (sourceText.isEmpty()) {
                listener.onProcessingError(
                    sourceContent,
                    NO_DATA_FOUND_MESSAGE
                )
                return
            }
            val scope = (activity as AppCompatActivity).lifecycleScope
            scope.launch(Dispatchers.IO) {
                // The source argument is the literal "auto" rather than _sourceLang; only
                // targetLang.code comes from the caller.
                API.RetrofitInstance.api.getTranslation(
                    "gtx",
                    "auto",
                    targetLang.code,
                    "t",
                    sourceContent.content!!,
                ).enqueue(object :
                    Callback<List<Any?>?> {
                    override fun onFailure(call: Call<List<Any?>?>, t: Throwable) {
                        listener.onProcessingError(sourceContent, t.message!!)
                    }

                    // The lint suppression covers the stream call below, which is guarded by the
                    // SDK_INT check.
                    @SuppressLint("NewApi")
                    override fun onResponse(
                        call: Call<List<Any?>?>,
                        response: Response<List<Any?>?>
                    ) {
                        // HTTP 429 is reported with the generic unavailable message rather than
                        // parsed.
                        if (response.code() == 429) {
                            listener.onProcessingError(
                                sourceContent,
                                "No Translation available for now please check back later."
                            )
                        } else {
                            // A null body or an empty top-level array both count as no
                            // translation.
                            if (response.body() == null || response.body()?.isEmpty() == true) {
                                listener.onProcessingError(
                                    sourceContent,
                                    "No Translation available for now please check back later."
                                )
                            } else {
                                // The first element must be a list of segments. Each segment is
                                // itself a list whose element 0 holds that segment's translated
                                // text.
                                if (response.body()!![0] is MutableList<*>) {
                                    val list = (response.body()!![0] as MutableList<*>)
                                    if (list.isNotEmpty()) {
                                        var result: String? = null
                                        val stringArrayList = ArrayList<String>()
                                        // Example: a first element of [["ab", …], ["cd", …]]
                                        // yields the segments "ab" and "cd", which are joined into
                                        // "abcd".
                                        for (i in list.indices) {
                                            stringArrayList.add(
                                                i,
                                                (list[i] as MutableList<*>)[0].toString()
                                            )
                                            // result is rebuilt on every pass, so only the value
                                            // after the last segment counts.
                                            result =
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                    stringArrayList.stream()
                                                        .collect(Collectors.joining()).toString()
                                                } else {
                                                    // Below Android N the list's toString is used
                                                    // instead, which gives the bracketed form "[ab, cd]"
                                                    // rather than "abcd".
                                                    stringArrayList.toString()
                                                }
                                        }
                                        if (result != null) {
                                            // The "null" check catches a single segment whose
                                            // element 0 was a JSON null, since its toString is
                                            // "null".
                                            if (!(result.isEmpty()) && result != "null") {
                                                sourceContent.translated_content = result
                                                listener.onProcessingSuccess(sourceContent)
                                            } else {
                                                listener.onProcessingError(
                                                    sourceContent,
                                                    "No Translation available for now please check back later."
                                                )
                                            }
                                        } else {
                                            listener.onProcessingError(
                                                sourceContent,
                                                "Translation not done"
                                            )
                                        }
                                    } else {
                                        listener.onProcessingError(
                                            sourceContent,
                                            "No Translation available for now please check back later."
                                        )
                                    }
                                } else {
                                    listener.onProcessingError(
                                        sourceContent,
                                        "No Translation available for now please check back later."
                                    )
                                }
                            }
                        }
                    }
                })
            }
        }


        /**
         * Translates with the keyed Google API, whose response is parsed into the typed Root
         * model.
         */
        private fun translateTextGoogleVisionKey(
            activity: Activity,
            sourceContent: TextContent,
            sourceLang: Language,
            targetLang: Language,
            googleTranslationApiKey: String,
            listener: TranslationProcessListener,
        ) {
            if (!hasInternet(activity)) {
                listener.onProcessingError(
                    sourceContent,
                    INTERNET_ERROR_MESSAGE
                )
                return
            }
            val sourceText: String = sourceContent.content!!
            if (sourceText.isEmpty()) {
                listener.onProcessingError(
                    sourceContent,
                    NO_DATA_FOUND_MESSAGE
                )
                return
            }
            val scope = (activity as AppCompatActivity).lifecycleScope
            scope.launch(Dispatchers.IO) {
                // Uses a separate Retrofit service from the free endpoint, built around a request
                // that carries the key.
                val service = API.RetrofitInstance.apiGoogleKey
                // Unlike the free endpoint, this request sends the caller's source language code
                // explicitly.
                val apiCall: Call<Root?> = service.getGoogleKeyTranslation(
                    googleTranslationApiKey,
                    sourceLang.code,
                    targetLang.code,
                    sourceContent.content!!
                )
                apiCall.enqueue(object : Callback<Root?> {
                    override fun onFailure(call: Call<Root?>, t: Throwable) {
                        listener.onProcessingError(sourceContent, t.message!!)
                    }

                    @SuppressLint("NewApi")
                    override fun onResponse(
                        call: Call<Root?>,
                        response: Response<Root?>
                    ) {
                        // As in the free path, 429, a null body and missing data all produce the
                        // same unavailable message.
                        if (response.code() == 429) {
                            listener.onProcessingError(
                                sourceContent,
                                "No Translation available for now please check back later."
                            )
                        } else if (response.body() == null) {
                            listener.onProcessingError(
                                sourceContent,
                                "No Translation available for now please check back later."
                            )
                        } else {
                            if (response.body()?.data != null) {
                                if (response.body()?.data?.translations?.size!! > 0) {
                                    // Each returned translation overwrites translated_content and
                                    // fires onProcessingSuccess. The listener is therefore called
                                    // once per entry, and the item ends up holding the last
                                    // translation.
                                    for (translation: Translation in response.body()!!.data?.translations!!) {
                                        sourceContent.translated_content =
                                            translation.translatedText
                                        listener.onProcessingSuccess(sourceContent)
                                    }
                                } else {
                                    listener.onProcessingError(
                                        sourceContent,
                                        "No Translation available for now please check back later."
                                    )
                                }
                            } else {
                                listener.onProcessingError(
                                    sourceContent,
                                    "No Translation available for now please check back later."
                                )
                            }
                        }
                    }
                })
            }
        }

        /**
         * Translates on the device with ML Kit. There is no connectivity check up front, because
         * an installed model works offline; internet is only required when a download is needed.
         */
        private fun translateTextML(
            activity: Activity,
            sourceContent: TextContent,
            sourceLang: Language,
            targetLang: Language,
            listener: TranslationProcessListener,
        ) {
            val sourceText: String = sourceContent.content!!
            if (sourceText.isEmpty()) {
                listener.onProcessingError(
                    sourceContent,
                    NO_DATA_FOUND_MESSAGE
                )
                return
            }

            // fromLanguageTag returns null for tags ML Kit does not support, so the !! throws for
            // such a language.
            val sourceLangCode = TranslateLanguage.fromLanguageTag(sourceLang.code)!!
            val targetLangCode = TranslateLanguage.fromLanguageTag(targetLang.code)!!
            val optionsBuilder = TranslatorOptions.Builder()
            optionsBuilder.setSourceLanguage(sourceLangCode)
            optionsBuilder.setTargetLanguage(targetLangCode)
            val translatorOptions = optionsBuilder.build()
            // This client is used only for the download in the branch below; the translation
            // itself goes through the cached translator.
            val translator = MlKitTranslation.getClient(translatorOptions)
            fetchDownloadedModels()
            val downloadTask: Task<Void?>
            // availableModels.value is read right after a fetch has only been started, so the
            // decision may rest on the previously stored list.
            if (isNeedModelDownload(targetLang, availableModels.value)) {
                // The target model is neither listed as downloaded nor pending, so it must be
                // downloaded, which needs a network.
                if (hasInternet(activity)) {
                    // Default conditions put no Wi-Fi or charging requirement on the download.
                    val conditions = DownloadConditions.Builder().build()
                    // Downloads the model of the new translator if needed
                    downloadTask = translator.downloadModelIfNeeded(conditions)
                    // Once the model is in place, the code refreshes the model list and then
                    // translates with the cached translator for the same options.
                    downloadTask
                        .addOnSuccessListener {
                            // Refreshes availableModels so later isNeedModelDownload checks see
                            // the new model.
                            fetchDownloadedModels()
                            // On a miss, translators.get builds the entry through the cache's
                            // create(), so this object may differ from translator.
                            val cachedTranslator = translators.get(translatorOptions)
                            // Downloads the model if needed, then translates
                            cachedTranslator.downloadModelIfNeeded()
                                .continueWithTask { task ->
                                    if (task.isSuccessful) {
                                        // The second get is a cache hit for the same options
                                        // unless another pair evicted the entry in between.
                                        translators.get(translatorOptions).translate(sourceText)
                                    } else {
                                        // Carries the download error into the chain so the
                                        // completion listener reports it as a failure.
                                        Tasks.forException<String>(
                                            task.exception ?: Exception("Unknown Error")
                                        )
                                    }
                                }
                                .addOnCompleteListener { task ->
                                    if (task.isSuccessful) {
                                        // task.result is the translated string produced by
                                        // translate.
                                        sourceContent.translated_content = task.result
                                        listener.onProcessingSuccess(sourceContent)
                                    } else {
                                        // The error text is the exception's toString, usually its
                                        // class name followed by its message.
                                        listener.onProcessingError(sourceContent, "${task.exception}")
                                    }
                                    // Runs after success or failure so the stored model list stays
                                    // current.
                                    fetchDownloadedModels()
                                }
                                .addOnFailureListener { listener.onProcessingError(sourceContent, "Unknown Error") }

                        }
                        .addOnFailureListener {
                            // After a failed download, a retry goes through downloadLanguage when
                            // still online. That path reports only errors, never a translation.
                            if (hasInternet(activity)) {
                                downloadLanguage(
                                    targetLang,
                                    activity,
                                    sourceContent,
                                    listener
                                )
                            } else {
                                listener.onProcessingError(
                                    sourceContent,
                                    INTERNET_ERROR_MESSAGE
                                )
                            }
                        }
                } else {
                    // A download is needed but there is no connectivity, so the item fails
                    // immediately.
                    listener.onProcessingError(sourceContent, INTERNET_ERROR_MESSAGE)
                }
            } else {
                // Reached when the model is listed as downloaded or a download is pending.
                // downloadModelIfNeeded then completes at once or downloads the model before
                // translating.
                val cachedTranslator = translators.get(translatorOptions)
                // Downloads the model if needed, then translates
                cachedTranslator.downloadModelIfNeeded()
                    .continueWithTask { task ->
                        if (task.isSuccessful) {
                            // Same pattern as the download branch: translate only after the model
                            // step succeeded, otherwise pass its exception along.
                            translators.get(translatorOptions).translate(sourceText)
                        } else {
                            Tasks.forException<String>(
                                task.exception ?: Exception("Unknown Error")
                            )
                        }
                    }
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            // Stores the on-device result in the caller's TextContent before
                            // signaling success.
                            sourceContent.translated_content = task.result
                            listener.onProcessingSuccess(sourceContent)
                        } else {
                            listener.onProcessingError(sourceContent, "${task.exception}")
                        }
                        // Refreshes the stored model list after each attempt, whatever its
                        // outcome.
                        fetchDownloadedModels()
                    }
                    .addOnFailureListener { listener.onProcessingError(sourceContent, "Unknown Error") }

            }
        }

        /**
         * Downloads the translation model of a language.
         */
        internal fun downloadLanguage(
            language: Language,
            context: Activity,
            sourceContent: TextContent,
            listener: TranslationProcessListener,
        ) {

            // Builds the ML Kit model descriptor; an unsupported language tag throws at the !!
            // before anything is queued.
            val model = TranslateRemoteModel.Builder(TranslateLanguage.fromLanguageTag(language.code)!!).build()
            // pendingDownloads is keyed by language.code. A download that exists and is not
            // cancelled blocks a second one, and the caller receives "other".
            if (pendingDownloads.containsKey(language.code)) {
                val pendingDownload = pendingDownloads[language.code]
                if (pendingDownload != null && !pendingDownload.isCanceled) {
                    listener.onProcessingError(sourceContent, "other")
                    return
                }
            }

            val conditions = DownloadConditions.Builder().build()
            Preconditions.checkNotNull(model, "RemoteModel cannot be null")
            Preconditions.checkNotNull(conditions, "DownloadConditions cannot be null")
            // The download runs asynchronously; the listeners below fire once it finishes.
            val downTask = modelManager.download(model, conditions)
                .addOnCompleteListener {
                    // Removes the entry on both success and failure, so a later call can start a
                    // new download for this language.
                    pendingDownloads.remove(language.code)
                    // Refreshes availableModels so a finished download shows up in later
                    // isNeedModelDownload checks.
                    fetchDownloadedModels()
                    Log.i(TAG, "downloadLanguage: need to implement translation working here for success")
                }
                .addOnFailureListener {
                    Log.e(TAG, "downloadLanguage: ${it.message}")
                    // The failure text depends on connectivity at failure time: "internet error"
                    // when offline, "other" otherwise.
                    if(!hasInternet(context)){
                        listener.onProcessingError(sourceContent,"internet error")
                    }else{
                        listener.onProcessingError(sourceContent,"other")
                    }

                }

            // Registers the task right after starting it, so calls that arrive while it runs are
            // turned away by the check above.
            pendingDownloads[language.code] = downTask
        }

        /**
         * Translates the text.
         */

        fun requestTextTranslation(
            context: Activity,
            sourceContent: List<TextContent>,
            sourceLang: Language,
            targetLang: Language,
            listTranslationPrior: Array<String>,
            googleTranslationApiKey: String,
            azureTranslationApiKey: String,
            listener: TranslationResultsListener,
        ) {
            // Entry point. It chooses the online service chain or the offline ML Kit path once for
            // the whole batch, based on connectivity at call time.
            Log.i(TAG, "requestTextTranslation: method called ")
            // One list is shared by every item and callback. Each success appends its item and
            // passes the whole list so far. For three successful items, the listener gets lists of
            // sizes 1, 2 and 3, in completion order rather than input order.
            val translatedContentList = ArrayList<TextContent>()
            // An empty batch produces a single error, and no per-item work starts.
            if (sourceContent.size == 0) {
                listener.onProcessingError("source text list empty")
                return
            }

            // Connectivity is checked once here. Each helper checks it again before its own
            // request.
            if (hasInternet(context)) {


                // initializing translation Process with google free first
                for (textContent in sourceContent) {
                    // Reading index 1 requires listTranslationPrior to hold at least two entries.
                    // Only the first entry chooses the fallback order below.
                    val firstTrans = listTranslationPrior[0]
                    val secondTrans = listTranslationPrior[1]
                    Log.i(TAG, "requestTextTranslation: $firstTrans")
                    Log.i(TAG, "requestTextTranslation: $secondTrans")

                    Log.i(
                        TAG,
                        "onProcessingSuccess: google free success sourceLang : $sourceLang: targetLang :$targetLang"
                    )
                    // 1st translation attempt
                    translateTextGoogle(
                        context,
                        textContent,
                        sourceLang,
                        targetLang,
                        object : TranslationProcessListener {
                            // The free endpoint failed. With "google", the keyed Google API is
                            // tried and then Azure; with "azure", the order is reversed. Any other
                            // value ends this item without calling listener.
                            override fun onProcessingError(
                                translatedText: TextContent,
                                error: String
                            ) {
                                Log.i(TAG, "onProcessingError: google free error")
                                if (firstTrans == "google") {
                                    // Second attempt: the keyed Google API, with Azure as the last
                                    // resort if it also fails.
                                    translateTextGoogleVisionKey(
                                        context,
                                        textContent,
                                        sourceLang,
                                        targetLang,
                                        googleTranslationApiKey,
                                        object : TranslationProcessListener {
                                            override fun onProcessingError(
                                                translatedText: TextContent,
                                                error: String
                                            ) {
                                                // Third and last attempt for this item: after it
                                                // fails, listener.onProcessingError is called once
                                                // for this item.
                                                translateTextAzure(
                                                    context,
                                                    textContent,
                                                    sourceLang,
                                                    targetLang,
                                                    azureTranslationApiKey,
                                                    object : TranslationProcessListener {
                                                        override fun onProcessingError(
                                                            translatedText: TextContent,
                                                            error: String
                                                        ) {
                                                            listener.onProcessingError("source text list empty")
                                                        }

                                                        override fun onProcessingSuccess(
                                                            translatedText: TextContent
                                                        ) {

                                                            //callback completed with errors
                                                            translatedText.apply {
                                                                // translation_attempt records which service produced
                                                                // the text: "free", "google", "azure" or "ml".
                                                                this.translation_attempt = "azure"
                                                                translatedContentList.add(this)
                                                            }

                                                            listener.onProcessingSuccess(
                                                                translatedContentList
                                                            )
                                                        }
                                                    })
                                            }

                                            override fun onProcessingSuccess(translatedText: TextContent) {

                                                //callback completed with errors
                                                translatedText.apply {
                                                    this.translation_attempt = "google"
                                                    translatedContentList.add(this)
                                                }

                                                listener.onProcessingSuccess(translatedContentList)
                                            }
                                        })
                                } else if (firstTrans == "azure") {
                                    // Second attempt when Azure is preferred; the keyed Google API
                                    // becomes the last resort.
                                    translateTextAzure(
                                        context,
                                        textContent,
                                        sourceLang,
                                        targetLang,
                                        azureTranslationApiKey,
                                        object : TranslationProcessListener {
                                            override fun onProcessingError(
                                                translatedText: TextContent,
                                                error: String
                                            ) {
                                                // Last attempt in the Azure-first order; its failure
                                                // ends the chain for this item.
                                                translateTextGoogleVisionKey(
                                                    context,
                                                    textContent,
                                                    sourceLang,
                                                    targetLang,
                                                    googleTranslationApiKey,
                                                    object : TranslationProcessListener {
                                                        override fun onProcessingError(
                                                            translatedText: TextContent,
                                                            error: String
                                                        ) {
                                                            listener.onProcessingError("source text list empty")
                                                        }

                                                        override fun onProcessingSuccess(
                                                            translatedText: TextContent
                                                        ) {

                                                            //callback completed with errors
                                                            translatedText.apply {
                                                                // The keyed Google API succeeded after Azure failed,
                                                                // so the item is tagged "google".
                                                                this.translation_attempt = "google"
                                                                translatedContentList.add(this)
                                                            }

                                                            listener.onProcessingSuccess(
                                                                translatedContentList
                                                            )
                                                        }
                                                    })
                                            }

                                            override fun onProcessingSuccess(translatedText: TextContent) {


                                                //callback completed with errors
                                                translatedText.apply {
                                                    // Azure succeeded as the second attempt, so the item
                                                    // is tagged "azure".
                                                    this.translation_attempt = "azure"
                                                    translatedContentList.add(this)
                                                }

                                                listener.onProcessingSuccess(translatedContentList)
                                            }
                                        })
                                }

                            }

                            // The free endpoint succeeded, so no fallback runs for this item.
                            override fun onProcessingSuccess(translatedText: TextContent) {

                                Log.i(
                                    TAG,
                                    "onProcessingSuccess: google free success content : ${translatedText.content}: translation :${translatedText.translated_content}"
                                )

                                //callback completed successfully
                                translatedText.apply {
                                    // Tags the item "free" and appends it to the shared list
                                    // before reporting.
                                    this.translation_attempt = "free"
                                    translatedContentList.add(this)
                                }

                                listener.onProcessingSuccess(translatedContentList)
                            }
                        })
                }


            } else {
                // The downloaded models are read once the fetch has stored them. If the target
                // model is missing, the whole batch fails with one error.
                fetchDownloadedModels().addOnCompleteListener {
                // availableModels holds the list just fetched. Example: with target "fr", stored
                // codes ["en"] and no pending "fr" download, the batch fails here. If a "fr"
                // download were pending, translation would proceed and wait for it.
                if (isNeedModelDownload(targetLang, availableModels.value)) {
                    listener.onProcessingError("Internet error & Offline model also not available")
                    return@addOnCompleteListener
                }
                // Each item is translated on the device independently; results arrive in
                // completion order.
                for (textContent in sourceContent) {
                    translateTextML(
                        context,
                        textContent,
                        sourceLang,
                        targetLang,
                        object : TranslationProcessListener {
                            override fun onProcessingError(
                                translatedText: TextContent,
                                error: String
                            ) {
                                listener.onProcessingError("source text list empty")
                            }

                            override fun onProcessingSuccess(translatedText: TextContent) {
                                //callback completed successfully
                                translatedText.apply {
                                    // Tags the on-device result "ml" before adding it to the
                                    // shared list.
                                    this.translation_attempt = "ml"
                                    translatedContentList.add(this)
                                }

                                listener.onProcessingSuccess(translatedContentList)
                            }
                        })
                }
                }

            }
        }


        /**
         * Operator precedence makes this read as list == null || (code absent && no pending
         * download). A null list always returns true. For the list ["en", "es"], the code "es"
         * returns false, and "fr" returns true unless a "fr" download is pending.
         */
        private fun isNeedModelDownload(language: Language, list: List<String>?): Boolean {
            return list == null || !list.contains(language.code) && !pendingDownloads.containsKey(
                language.code
            )
        }

        /**
         * Assigns the translator cache when the companion is first initialized, before any
         * function can use it.
         */
        init {
            translators = object :
                LruCache<TranslatorOptions, Translator>(NUM_TRANSLATORS) {
                // LruCache calls this on a miss, so get never returns null and builds a new ML Kit
                // client for the requested options.
                override fun create(options: TranslatorOptions): Translator {
                    return MlKitTranslation.getClient(options)
                }
                // Called when an entry is evicted or replaced. Closing the old translator releases
                // its ML Kit resources.
                override fun entryRemoved(
                    evicted: Boolean,
                    key: TranslatorOptions,
                    oldValue: Translator,
                    newValue: Translator?
                ) {
                    oldValue.close()
                }
            }
        }
    }

}
