/*
 * Sends one bitmap to on-device ML Kit recognition, Google Vision or Azure, and turns the cloud
 * responses into ExtractedData for an ImageProcessListener. The entry point is
 * requestTextExtractionFromImage. When online, it starts the engine named by listPrior[0] and
 * wraps the caller's listener in a listener that also receives listPrior[1]. When offline, or when
 * the name is unknown, it runs ML Kit with the caller's listener alone. All state lives in the
 * companion, and every ML Kit call replaces imageProcessor. extractTextGoogleVision and
 * extractTextAzure launch work on the activity's lifecycleScope, so their context must be an
 * AppCompatActivity.
 */
package com.app.text_extract_ai

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.app.text_extract_ai.azureo.AzureResult
import com.app.text_extract_ai.data_display.GraphicOverlay
import com.app.text_extract_ai.db.MyDatabase
import com.app.text_extract_ai.enums.RecognitionTextLanguage
import com.app.text_extract_ai.listener.ImageProcessListener
import com.app.text_extract_ai.textdetector.TextRecognitionProcessor
import com.app.text_extract_ai.textdetector.VisionImageProcessor
import com.app.text_extract_ai.utils.MathC
import com.app.text_extract_ai.vision_resp.VisionApiResponse
import com.google.gson.Gson
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.devanagari.DevanagariTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import androidx.room.Room
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TextExtractorAi {

    companion object {
        private const val TAG="TextExtractorAi"

        var imageUrl: String? = null
        var imageUploadingProcess: Boolean? = null
        var imageUploadingProcessCounter = 0

        var imageHeight=0
        var imageWidth=0

        /**
         * Stays null until createImageProcessor first succeeds. An unlisted language or a failed
         * build keeps the previous processor, so a later run may use an earlier language's
         * recognizer.
         */
        private var imageProcessor: VisionImageProcessor? = null
        private val textPaint = Paint()

        /**
         * Picks the ML Kit recognizer options for the language and builds a new
         * TextRecognitionProcessor. A null or unlisted language is only logged, and a construction
         * exception is logged rather than thrown.
         */
        private fun createImageProcessor(context: Context,selectedMode:RecognitionTextLanguage?) {
            try {
                when (selectedMode) {
                    RecognitionTextLanguage.LANGUAGE_LATIN -> {
                        imageProcessor =
                            TextRecognitionProcessor(
                                context,
                                TextRecognizerOptions.Builder().build()
                            )
                    }
                    RecognitionTextLanguage.LANGUAGE_CHINESE -> {
                        imageProcessor =
                            TextRecognitionProcessor(
                                context,
                                ChineseTextRecognizerOptions.Builder().build()
                            )
                    }
                    RecognitionTextLanguage.LANGUAGE_DEVANAGARI -> {
                        imageProcessor =
                            TextRecognitionProcessor(
                                context,
                                DevanagariTextRecognizerOptions.Builder().build()
                            )
                    }
                    RecognitionTextLanguage.LANGUAGE_JAPANESE -> {
                        imageProcessor =
                            TextRecognitionProcessor(
                                context,
                                JapaneseTextRecognizerOptions.Builder().build()
                            )
                    }
                    RecognitionTextLanguage.LANGUAGE_KOREAN -> {
                        imageProcessor =
                            TextRecognitionProcessor(
                                context,
                                KoreanTextRecognizerOptions.Builder().build()
                            )
                    }
                    else -> Log.e(TAG, "Unknown selectedMode: $selectedMode")
                }
            } catch (e: Exception) {
                Log.e(TAG, "Can not create image processor: $selectedMode", e)
            }
        }

         /**
          * Rebuilds the processor for textLanguage on every call, then hands the bitmap to
          * processImageMlAi. Results and errors reach the caller only through listener.
          */
         internal fun extractTextML(context:Context, bitmap: Bitmap, graphicalOverlay: GraphicOverlay? = null,
                           textLanguage:RecognitionTextLanguage?, rotationDegree:Int = 0,
                                   listener: ImageProcessListener
        ) {

            createImageProcessor(context,textLanguage)

            if (imageProcessor == null || graphicalOverlay == null) {
            } else {
                // Runs before processing starts, so the overlay already holds the bitmap's width
                // and height. It is skipped when there is no overlay or no processor.
                graphicalOverlay.setImageSourceInfo(bitmap.width, bitmap.height, false)
            }
            processImageMlAi(bitmap,listener,graphicalOverlay)
        }

        /**
         * A missing processor is reported through the listener rather than thrown, so a failed
         * build reaches the caller as onProcessingError.
         */
        private fun processImageMlAi(bitmap:Bitmap,imageProcessListener: ImageProcessListener,graphicalOverlay: GraphicOverlay? = null) {
            if (imageProcessor != null) {
                imageProcessor!!.processBitmap(bitmap, imageProcessListener,graphicalOverlay)
            } else {
                imageProcessListener.onProcessingError("Null imageProcessor, please check adb logs for imageProcessor creation error")
            }
        }

        /**
         * listPrior is compared exactly with "azure", "ml" and "google". For example,
         * ["google","ml","azure"] while online calls Google Vision first and gives "ml" to the
         * wrapping listener as point2. The same call offline goes straight to ML Kit with no
         * fallback.
         */
        fun requestTextExtractionFromImage(context:Activity, bitmap: Bitmap, azureApiEndPoint:String?, listPrior:Array<String>,
                                           textLanguage:RecognitionTextLanguage=RecognitionTextLanguage
                                                  .LANGUAGE_LATIN,
                                           googleExtractionApiKey:String, azureExtractionApiKey:String,
                                            azureFolderName:String,
                                           serverImageQuality:Int, listener: ImageProcessListener){
            if (hasInternet(context)){
                // A listPrior with fewer than three entries throws ArrayIndexOutOfBoundsException
                // here, before any engine starts.
                val prior1=listPrior[0]
                val prior2=listPrior[1]
                val prior3=listPrior[2]
                if (prior1=="azure"){
                    showToaster(context,"point1 -> azure (request)")
                    // Begins with an upload through ImageUploader using azureFolderName and
                    // serverImageQuality. Recognition then continues in the listener that
                    // azureImageUrlCallback builds.
                    ImageUploader.getAzureImageUrl(context,bitmap, azureFolderName,
                        serverImageQuality,
                        azureImageUrlCallback(azureApiEndPoint,context,azureExtractionApiKey,prior2,bitmap,
                            googleExtractionApiKey
                            ,listener,textLanguage
                        ))
                }
                else if (prior1=="ml"){
                    showToaster(context,"point1 -> ml (request)")
                    // No overlay is passed, so nothing is drawn. The wrapping listener receives
                    // point2, the Google key, and the Azure upload and endpoint settings.
                    extractTextML(context,bitmap,textLanguage = textLanguage,
                        listener = mlListenerCallback(listener,prior2,context,bitmap,
                            googleExtractionApiKey,azureFolderName,serverImageQuality,azureApiEndPoint,azureExtractionApiKey,
                            textLanguage
                        ))
                }
                else if (prior1=="google"){
                    showToaster(context,"point1 -> google (request)")
                    // The wrapping listener receives the ML Kit language and the Azure settings
                    // along with point2.
                    extractTextGoogleVision(context,bitmap,googleExtractionApiKey,
                        googleListenerCallback(listener,prior2,context,bitmap,textLanguage,
                            azureFolderName,
                            serverImageQuality,azureApiEndPoint,azureExtractionApiKey,googleExtractionApiKey
                        )
                    )
                }
                else {
                    // An unrecognised first name runs ML Kit with the caller's own listener, so no
                    // second engine is tried.
                    showToaster(context,"points error -> ml (request)")
                    extractTextML(context,bitmap,textLanguage = textLanguage,listener = listener)
                }
            }
            else{
                // Without internet, ML Kit is used whatever listPrior says.
                showToaster(context,"offline -> ml (request)")
                extractTextML(context,bitmap,textLanguage = textLanguage,listener = listener)
            }
        }


        /** Azure first: the uploaded image goes to Azure, point2 follows if Azure fails. */
        private fun azureImageUrlCallback(azureApiEndPoint: String?, context: Activity, azureExtractionApiKey: String,
                                          point2: String, bitmap: Bitmap, googleExtractionApiKey: String,
                                          listener: ImageProcessListener, textLanguage: RecognitionTextLanguage) =
            AzureUploadListener(azureApiEndPoint, context, azureExtractionApiKey, point2, bitmap,
                googleExtractionApiKey, listener, textLanguage)

        /** ML first: an error or an empty result goes on to point2. */
        private fun mlListenerCallback(listener: ImageProcessListener, point2: String, context: Activity, bitmap: Bitmap,
                                       googleExtractionApiKey: String, azureFolderName: String, serverImageQuality: Int,
                                       azureApiEndPoint: String?, azureExtractionApiKey: String,
                                       textLanguage: RecognitionTextLanguage) =
            TextExtractionRequestListener(listener, point2, context, bitmap, googleExtractionApiKey, azureFolderName,
                serverImageQuality, azureApiEndPoint, azureExtractionApiKey, textLanguage)

        /** Google first: an error or an empty result goes on to point2. */
        private fun googleListenerCallback(listener: ImageProcessListener, point2: String, context: Activity, bitmap: Bitmap,
                                           textLanguage: RecognitionTextLanguage, azureFolderName: String,
                                           serverImageQuality: Int, azureApiEndPoint: String?,
                                           azureExtractionApiKey: String, googleExtractionApiKey: String) =
            RequestTextExtractionListener(listener, point2, context, bitmap, textLanguage, azureFolderName,
                serverImageQuality, azureApiEndPoint, azureExtractionApiKey, googleExtractionApiKey)

        /**
         * Called only from extractTextGoogleVision's IO coroutine. A null key is passed on as an
         * empty string.
         */
        private suspend fun CoroutineScope.extractTextGoogleVisionCoroutine(googleApiKey: String?, listener: ImageProcessListener,
                                                                            bitmap: Bitmap) =
            googleVisionRequest(googleApiKey ?: "", listener, bitmap)

        private fun extractTextAzureCoroutine(imageByteArr: ByteArray, azureExtractionApiKey: String,
                                              azureApiEndPoint: String, listener: ImageProcessListener) =
            azureVisionRequest(imageByteArr, apiEndPoint = azureApiEndPoint, key = azureExtractionApiKey, listener = listener)

        /**
         * The package-qualified name sends the call to the top-level saveImageWithDataSetInDb, not
         * the companion member of the same name.
         */
        private suspend fun saveImageToDb(imageName: String, imageLoc: String, json: String, db: MyDatabase) =
            com.app.text_extract_ai.saveImageWithDataSetInDb(imageName, imageLoc, json, db)

        /**
         * Only writes the message to Logcat at info level; nothing is shown on screen.
         */
        internal fun showToaster(context:Context,msg:String){
            Log.i(TAG,"showToaster: message is :::: $msg")
        }

        /**
         * Returns true only when the active network reports NET_CAPABILITY_INTERNET; null
         * capabilities give false. The capability means the network is meant to reach the
         * internet, not that a connection was checked.
         */
        private fun hasInternet(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isNetworkAvailable: Boolean
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                TODO()
            } else {
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                isNetworkAvailable =
                    capabilities != null && (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
            }
            return isNetworkAvailable
        }

        /**
         * Builds a Room database named "db_image_trans_data" on each call. It serialises
         * extractedData with Gson on the calling thread, then inserts it on Dispatchers.IO in the
         * activity's lifecycleScope, so the insert is cancelled if the activity is destroyed
         * first. The cast throws ClassCastException if the activity is not a LifecycleOwner.
         */
        fun saveImageWithDataSetInDb(activity:Activity,imageName:String,
                                     imageLoc:String,extractedData:ExtractedData){
            val db = Room.databaseBuilder(
                activity.applicationContext,
                MyDatabase::class.java, "db_image_trans_data"
            ).build()

            val jsn=Gson().toJson(extractedData)
            (activity as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO) {
                saveImageToDb(imageName,imageLoc,jsn,db)
            }
        }

        /**
         * Any context that is not an AppCompatActivity throws ClassCastException at the cast. The
         * request runs on Dispatchers.IO in that activity's lifecycleScope, and this method
         * returns before the request completes.
         */
        internal  fun extractTextGoogleVision(context:Context,bitmap:Bitmap,googleApiKey:String?,
            imageProcessListener: ImageProcessListener
        ){
            val fragmentActivity = context as AppCompatActivity
            fragmentActivity.lifecycleScope.launch(Dispatchers.IO) {
                extractTextGoogleVisionCoroutine(googleApiKey,imageProcessListener,bitmap)

            }
        }

        /**
         * Follows the same pattern as extractTextGoogleVision: the context must be an
         * AppCompatActivity, and the work is cancelled with its lifecycleScope.
         */
        internal fun extractTextAzure(context:Context,imageByteArr: ByteArray,azureExtractionApiKey: String, azureApiEndPoint: String,
                             imageProcessListener: ImageProcessListener){
            val fragmentActivity = context as AppCompatActivity
            fragmentActivity.lifecycleScope.launch(Dispatchers.IO) {
                extractTextAzureCoroutine(imageByteArr,azureExtractionApiKey,azureApiEndPoint,imageProcessListener)
            }
        }

        /**
         * Each Azure page gets its lines, with their spans, and its words, with a confidence and
         * one span each. Paragraph and page-span lists stay empty, and every line and word is
         * tagged "en". The !! operators throw NullPointerException on a null readResult content,
         * or a null page size, angle or number.
         */
        internal  fun mapAzureVisionResults(ocrData: AzureResult,imageProcessListener: ImageProcessListener){
            val finalData: ExtractedData = ExtractedData("azure", "", ArrayList())

            val extPages:MutableList<ExtractedPages> = ArrayList()


            // The lists are created inside the loop, so each ExtractedPages owns its own lines and
            // words. Line and word indexes restart at 0 on every page.
            ocrData.readResult?.pages?.forEachIndexed { pageIndex, pages ->

                val extPara:MutableList<ExtractedPara> = ArrayList()
                val extLine:MutableList<ExtractedLine> = ArrayList()
                val extWords:MutableList<ExtractedWord> = ArrayList()
                val extSpan:MutableList<ExtractedSpan> = ArrayList()


                pages.lines.forEachIndexed{ index,line ->

                    val boundaryBoxs=line.boundingBox
                    val content=line.content
                    val mExtSpan:MutableList<ExtractedSpan> = ArrayList()
                    // Each span keeps Azure's offset and length; a null in either throws.
                    line.spans.forEachIndexed { spanIndex, span ->
                        mExtSpan.add(ExtractedSpan(span.offset!!,span.length!!))
                    }
                    // content.toString() would give "null", but content!! in the size argument
                    // still throws, so a line needs non-null content.
                    extLine.add(ExtractedLine(index,content.toString(),
                        MathC.getBoundaryBoxAngle(boundaryBoxs),
                        MathC.getTextSizeInBoundaryBox(content!!,boundaryBoxs),"en",boundaryBoxs,mExtSpan))
                }

                pages.words.forEachIndexed { index,word ->
                    val boundaryBoxs=word.boundingBox
                    val content=word.content
                    // If word.span is missing, the offset reaches !! as null and throws.
                    val span=ExtractedSpan(word.span?.offset!!,word.span?.length!!)
                    extWords.add(ExtractedWord(index,content.toString(),
                        MathC.getBoundaryBoxAngle(boundaryBoxs),
                        MathC.getTextSizeInBoundaryBox(content!!,boundaryBoxs),"en",
                        boundaryBoxs,word.confidence!!,span  ))
                }

                extPages.add(ExtractedPages(pageIndex,pages.height!!,pages.width!!,pages.angle!!,
                    pages.pageNumber!!,extPara,
                    extLine,extWords,extSpan))
            }


            finalData.content=ocrData.readResult?.content!!
            finalData.source="azure"
            finalData.pages=extPages

            // Success is reported on whichever thread called this mapper.
            imageProcessListener.onProcessingSuccess(finalData)
        }

        /**
         * Only the first entry of responses is read. Words come from textAnnotations, paragraphs
         * from fullTextAnnotation and language codes from page properties; no lines are added.
         * responses and fullTextAnnotation must be non-null.
         */
        internal  fun mapGoogleVisionResults(ocrData: VisionApiResponse,imageProcessListener: ImageProcessListener){

            val finalData: ExtractedData = ExtractedData("google", "", ArrayList())

            val extPages:MutableList<ExtractedPages> = ArrayList()
            // These lists are created once, outside the page loop, so every ExtractedPages holds
            // the same paragraph, line and word lists.
            val extPara:MutableList<ExtractedPara> = ArrayList()
            val extLine:MutableList<ExtractedLine> = ArrayList()
            val extWords:MutableList<ExtractedWord> = ArrayList()
            val languageData:MutableList<String> = ArrayList()

            // In Vision's response, index 0 is the whole image's text, so only entries from index
            // 1 become words. Each word gets confidence 1.0 and a span covering its own text. For
            // example, [full text, "Hello", "world"] yields words with indices 1 and 2.
            ocrData.responses!![0].textAnnotations.forEachIndexed { index,annotation ->
                if (index!=0){
                    val contentText=annotation.description
                    val boundaryBoxs= MathC.getBoundingBoxFromVertices(annotation.boundingPoly.vertices)
                    extWords.add(ExtractedWord(index,contentText,
                        MathC.getBoundaryBoxAngle(boundaryBoxs),
                        MathC.getTextSizeInBoundaryBox(contentText,boundaryBoxs),"en",
                        boundaryBoxs,1.0,
                        ExtractedSpan(0,contentText.length)
                    ))
                }
            }



            val splitWords:MutableList<String> = ArrayList()
            val fullTextAnnotation = ocrData.responses!![0].fullTextAnnotation!!


            for (page in fullTextAnnotation.pages.withIndex()) {


                // Ends as the page's last listed language. With no language it stays null, and the
                // paragraphs get the string "null" from toString().
                var languageCode:String?=null
                for (language in page.value.property?.detectedLanguages.orEmpty()){
                    languageCode=language.languageCode.toString()
                    languageData.add(language.languageCode.toString())
                }

                // Numbers paragraphs across all blocks of one page and restarts at 0 on the next
                // page.
                var paragraphCounter=0

                for (block in page.value.blocks) {

                    for (paragraph in block.paragraphs) {
                        // Symbols build wordStr, and text moves into paragraphStr only when an
                        // EOL_SURE_SPACE or LINE_BREAK break flushes it; symbols after the last
                        // flush are left out. For example, "H","i" with SPACE, then "y","o" with
                        // LINE_BREAK, give "Hi yo".
                        var paragraphStr = ""
                        var wordStr = ""
                        for (word in paragraph.words) {
                            for (symbol in word.symbols) {
                                wordStr += symbol.text
                                val breakCode= symbol.property?.detectedBreak
                                if (breakCode!=null){
                                    // Only these three break types change the text; any other type
                                    // adds nothing.
                                    when(breakCode.type){
                                        "SPACE"->{wordStr+=" "}
                                        "EOL_SURE_SPACE"->{
                                            // EOL_SURE_SPACE keeps a trailing space before the
                                            // flush, while LINE_BREAK flushes without one.
                                            wordStr+=" "
                                            paragraphStr+=wordStr

                                            splitWords.add(wordStr)
                                            wordStr=""
                                        }
                                        "LINE_BREAK"->{
                                            paragraphStr+=wordStr
                                            splitWords.add(wordStr)
                                            wordStr=""
                                        }
                                    }

                                }

                            }
                        }
                        // The paragraph's vertices become the box for angle, text size, width and
                        // height; the paragraph's word list is left empty.
                        val boundaryBoxs= MathC.getBoundingBoxFromVertices(paragraph.boundingBox.vertices)
                        extPara.add(ExtractedPara(paragraphCounter,paragraphStr,
                            MathC.getBoundaryBoxAngle(boundaryBoxs),
                            MathC.getTextSizeInBoundaryBox(paragraphStr,boundaryBoxs),
                            MathC.getBoundaryBoxWidth(boundaryBoxs).toFloat(),
                            MathC.getBoundaryBoxHeight(boundaryBoxs).toFloat(),
                            languageCode.toString(),
                            boundaryBoxs,
                            ArrayList()
                        ))
                        paragraphCounter++
                    }
                }
                val extSpan:MutableList<ExtractedSpan> = ArrayList()
                // The page angle is fixed at 0.0, and the page number is the 0-based index. Each
                // page gets a new, empty span list.
                extPages.add(ExtractedPages(page.index,
                    page.value.height,page.value.width,
                    0.0,
                    page.index,extPara,
                    extLine,extWords,extSpan))
            }
            // The full text comes from fullTextAnnotation.text, not from the paragraph strings
            // built above.
            finalData.content=ocrData.responses!![0].fullTextAnnotation!!.text
            finalData.source="google"
            finalData.pages=extPages
            finalData.extractedLanguages=languageData
            // Logs the whole extracted text at info level, then reports success on the calling
            // thread.
            Log.i(TAG,"mapGoogleVisionResults: ${finalData.content}")
            imageProcessListener.onProcessingSuccess(finalData)
        }
    }

}
