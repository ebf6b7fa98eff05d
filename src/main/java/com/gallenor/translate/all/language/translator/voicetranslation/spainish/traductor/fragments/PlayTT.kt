/*
 * Shows the tongue twister at the current index of the shared TongueTwisterPlayerState list, reads
 * it aloud with a TextToSpeech engine, and routes its buttons to ButtonClickListener callbacks.
 * onCreateView binds the views by hand, shows a native ad unless the user is subscribed, fills in
 * the title and text, sets the favourite icon and starts speaking at once. onResume loads the
 * saved sound settings into the shared state, and onPause stops and shuts down the engine.
 * Playback goes through speak(), which builds a new engine for every call and hands it a
 * TtInitListener and a TtProgressListener that point back at this fragment.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import common.CurrentFragment
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R
import com.example.voicetranslator.models.Sound_Model as SoundItem
import com.example.voicetranslator.models.TT_Model
import com.google.gson.Gson
import analytics.Analytics
import data.TongueTwisterPlayerState
import adview.AdWrapper
import databinding.FragmentPlayTtBinding
import ads.AdManagerHolder
import listeners.ButtonClickListener
import listeners.TtInitListener
import listeners.TtProgressListener
import config.AppConfig
import events.EventTracker

class PlayTT : Fragment(), EventTracker {
    var preferences: SharedPreferences? = null
    var gson: Gson? = null
    var textToSpeech: TextToSpeech? = null
    lateinit var playBinding: FragmentPlayTtBinding
    var isPlaying = false
    val utteranceArgs = Bundle()
    var isAutoPlay = true
    var isRepeating = true
    var currentPosition = -1

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Of all events reported to this tracker, only the two splash native-ad events are dropped;
     * every other name is forwarded to Analytics.logEvent.
     */
    override fun trackEvent(event: String) {
        if (event == "Splash_Native_Impression" || event == "Splash_Native_Click") {
        } else {
            Analytics.logEvent(event)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val view=layoutInflater.inflate(R.layout.fragment_play__tt,parent,false)
        // id of the view currently looked up, reported if it is missing
        var missingId = R.id.add_fav_btn
        // Each lookup sets missingId first and then nests the next lookup inside its null check,
        // so the first view that is absent stops the chain and its name is reported below.
        val ivFav = view.findViewById<ImageButton>(missingId)
        if (ivFav !=null){
            missingId = R.id.data
            val ltActionsFav =  view.findViewById<CardView>(missingId)
            if (ltActionsFav !=null){
                missingId = R.id.mute_unmute
                val muteUnmute =  view.findViewById<ImageButton>(missingId)
                if (muteUnmute !=null){
                    missingId = R.id.native_ad_view
                    val nativeAdView =  view.findViewById<View>(missingId)
                    if (nativeAdView !=null){
                        // The cast requires the native ad view to be a FrameLayout.
                        val nativeAdWrapper = AdWrapper(nativeAdView as FrameLayout,20)

                        missingId = R.id.next
                        val next =
                            view.findViewById<ImageButton>(missingId)
                        if (next !=null){

                            missingId = R.id.play
                            val play =

                                view.findViewById<ImageButton>(missingId)
                            if (play !=null){
                                missingId = R.id.previous
                                val previous =  view.findViewById<ImageButton>(missingId)
                                if (previous !=null){
                                    missingId = R.id.share_tt
                                    val shareTt =
                                        view.findViewById<ImageButton>(missingId)
                                    if (shareTt !=null){
                                        missingId = R.id.tt_progress
                                        val ttProgress =  view.findViewById<ProgressBar>(missingId)
                                        if (ttProgress !=null){
                                            missingId = R.id.tt_text
                                            val ttText =  view.findViewById<TextView>(missingId)
                                            if (ttText !=null){
                                                missingId = R.id.tt_title
                                                val tvTitle =
                                                    view.findViewById<TextView>(missingId)
                                                if (tvTitle !=null){




                                                    // The binding is assembled from the views found
                                                    // above, and the inflated root must be a
                                                    // ConstraintLayout for the cast to succeed.
                                                    playBinding = FragmentPlayTtBinding(view as ConstraintLayout, ivFav, ltActionsFav,
                                                        muteUnmute, nativeAdWrapper, next, play, previous,
                                                        shareTt,ttProgress,ttText,tvTitle);
                                                    // Publishes this instance through the global
                                                    // CurrentFragment holder.
                                                    CurrentFragment.fragment=this
                                                    Analytics.logScreen("TongueTwistPlay")
                                                    // Because the default is false, an unset
                                                    // is_subscribed flag still shows the ad, and only
                                                    // subscribed users get the ad container hidden.
                                                    if (!AppConfig.getBoolean("is_subscribed", false)) {
                                                        AdManagerHolder.showNativeAd(
                                                            requireActivity(),
                                                            playBinding.nativeAdView.root,
                                                            "TongueTwistPlay",
                                                            false,
                                                            this, null
                                                        )
                                                    }
                                                    else{
                                                        playBinding.nativeAdView.root.visibility = View.GONE
                                                    }
                                                    val audioManager =
                                                        requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                                                    // Unmutes the music stream before the first
                                                    // utterance, since the speech is heard on it.
                                                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
                                                    // KEY_PARAM_UTTERANCE_ID is the key TextToSpeech
                                                    // reads from a params bundle to tag an utterance in
                                                    // its progress callbacks; the fixed id is stored in
                                                    // the shared utteranceArgs bundle.
                                                    utteranceArgs.putString(
                                                        TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
                                                        "vtabc"
                                                    )
                                                    // The list must already be set and currentIndex in
                                                    // range; a null list throws at the non-null
                                                    // assertion, and an entry that is not a TT_Model
                                                    // fails the cast.
                                                    val model = TongueTwisterPlayerState.ttList!![TongueTwisterPlayerState.currentIndex] as TT_Model
                                                    playBinding.ttTitle.text = model.title
                                                    playBinding.ttText.text = model.text
                                                    val favoriteList = TongueTwisterPlayerState.favoriteList
                                                    // With a non-empty list, every entry is compared by
                                                    // title ignoring case, and each match sets the first
                                                    // drawable id. If nothing matches, the button keeps
                                                    // the image it already has. The second id is used
                                                    // only when the list is null or empty.
                                                    if (favoriteList != null && favoriteList.size > 0) {
                                                        for (k in favoriteList.indices) {
                                                            val favoriteText = favoriteList[k].title
                                                            if (favoriteText.equals(model.title, ignoreCase = true)) {
                                                                playBinding.addFavBtn.setImageResource(
                                                                    2131231503
                                                                )
                                                            }
                                                        }
                                                    } else {
                                                        playBinding.addFavBtn.setImageResource(
                                                            2131231533
                                                        )
                                                    }
                                                    // Speaking starts as soon as the view is created,
                                                    // using the text just placed in ttText.
                                                    speak(playBinding.ttText.text.toString())
                                                    // Each button gets its own ButtonClickListener with
                                                    // a distinct code: next 0, favourite 1, share 2,
                                                    // play 3. The previous and mute buttons get no
                                                    // listener here.
                                                    playBinding.next.setOnClickListener(
                                                        ButtonClickListener(
                                                            this,
                                                            0
                                                        )
                                                    )
                                                    playBinding.addFavBtn.setOnClickListener(
                                                        ButtonClickListener(
                                                            this,
                                                            1
                                                        )
                                                    )
                                                    playBinding.shareTt.setOnClickListener(
                                                        ButtonClickListener(
                                                            this,
                                                            2
                                                        )
                                                    )
                                                    playBinding.play.setOnClickListener(
                                                        ButtonClickListener(
                                                            this,
                                                            3
                                                        )
                                                    )
                                                    return playBinding.root
                                                }






                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when a lookup returns null. The resource name of missingId is
        // put into the exception message.
        val res = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(res))
    }


    /**
     * The selected sound is read into a local but not used before the destroyed flag is set.
     */
    override fun onDestroy() {
        var sound: SoundItem? = TongueTwisterPlayerState.selectedSound
        // Marks the fragment as destroyed in the shared TongueTwisterPlayerState state before the
        // framework tears it down.
        TongueTwisterPlayerState.isDestroyed = true
        super.onDestroy()
    }

    @Override
    override fun onPause() {
        // The engine is stopped and shut down but the field is not cleared, so the next speak()
        // call takes its non-null branch.
        super.onPause()
        if (textToSpeech != null) {
            textToSpeech?.stop()
            textToSpeech?.shutdown()
        }
    }

    override fun onResume() {
        super.onResume()
        // The preferences and Gson instances are created lazily on the first resume and reused
        // after that.
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        }
        if (gson == null) {
            gson = Gson()
        }
        val soundJson = preferences?.getString("saved_sound", "")
        // Kotlin's String?.equals accepts null, so a null value gives false there and is then
        // caught by TextUtils.isEmpty. A null or empty value therefore falls through to the
        // default sound.
        if (!soundJson.equals("", ignoreCase = true) && !TextUtils.isEmpty(soundJson)
        ) {
            // The stored JSON is parsed into a Sound_Model and placed in the shared player state.
            TongueTwisterPlayerState.selectedSound = gson?.fromJson<SoundItem>(
                soundJson, SoundItem::class.java
            )
        } else {
            // Fallback sound settings, used when nothing has been saved: the name "Default", an
            // empty second field, 1f for both float fields and 0 for the last.
            TongueTwisterPlayerState.selectedSound = SoundItem("Default", "", 1f, 1f, 0)
        }

    }

    fun speak(value: String) {
        // The play button is hidden and the progress bar shown until the listeners report back,
        // because engine setup runs asynchronously.
        playBinding.play.visibility = View.INVISIBLE
        playBinding.ttProgress.visibility = View.VISIBLE
        if (textToSpeech != null) {
            // A running engine is stopped and shut down before a new one is built, so each call
            // starts with a fresh instance. Its TtInitListener gets the text and the flag 0.
            textToSpeech?.stop()
            textToSpeech?.shutdown()
            textToSpeech = null
            textToSpeech = TextToSpeech(requireContext(), TtInitListener(this,value,0))
        } else {
            // When no engine exists yet, the TtInitListener gets the flag 1 instead of 0, which
            // separates a first start from a restart.
            textToSpeech = TextToSpeech(requireContext(), TtInitListener(this,value,1));
        }
        // The progress listener is attached right after construction, before the asynchronous init
        // finishes, so it is in place by the time the init callback can start an utterance.
        textToSpeech?.setOnUtteranceProgressListener(TtProgressListener(this,0))
    }

}
