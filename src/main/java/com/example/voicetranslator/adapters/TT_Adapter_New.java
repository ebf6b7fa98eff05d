/*
 * Shows a RecyclerView list that mixes native-ad rows (String entries) with text rows (TT_Model
 * entries), and reads a row's text aloud with Android TextToSpeech. A tap on a row's play button
 * goes to speakText, which either stops the row that is already speaking or calls playTTS; every
 * third start first goes through a Facebook interstitial callback. playTTS builds a new engine,
 * speaks once init succeeds and sets the row's playing flag from utterance callbacks, which
 * redraws the play/pause icon. The static tts and prevPos are shared by all instances and link the
 * current engine to the row it speaks. Tapping a row or its next arrow stops speech, stores the
 * position in AppConstants and opens Play_TT.
 */
package com.example.voicetranslator.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.voicetranslator.Ads.Fb_Interstitial_All;
import com.example.selleria.Ads.Native_Ads;
import com.example.voicetranslator.AppConstants;
import com.example.voicetranslator.R;
import com.example.voicetranslator.activities.Play_TT;
import com.example.voicetranslator.interfaces.ShouldItemPlay;
import com.example.voicetranslator.models.TT_Model;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class TT_Adapter_New extends RecyclerView.Adapter<TT_Adapter_New.BaseViewholder> {

    private Activity activity;
    private Context context;
    /**
     * The caller's list is kept by reference, not copied; a String entry marks an ad slot whose
     * value ("one", "two" or "three") picks the ad, and a TT_Model entry is a readable text row.
     */
    ArrayList<Object> data;
       /**
        * One engine shared by every adapter instance; playTTS shuts down the old one and builds a
        * new one for each play, and onDone sets it back to null.
        */
       public static TextToSpeech tts;
       /**
        * Index of the last row passed to playTTS, or -1 before any play; speakText uses it to tell
        * a second tap on the speaking row from a tap on another row, and it is also used to clear
        * the old row's playing flag.
        */
       public static  int prevPos=-1;
    ProgressDialog dialog;
    /**
     * The values returned by getItemViewType and checked again in onCreateViewHolder to choose the
     * layout and holder class.
     */
    private final int TYPE_AD = 0, TYPE_ITEM = 1;

/**
 * Both the map and the bundle carry the same utterance id, "vtabc"; the map is used by the older
 * speak overload and the bundle by the newer one, so callbacks get the same id on either API
 * level.
 */
private HashMap<String,String> map=new HashMap<>();
private Bundle params=new Bundle();
    public TT_Adapter_New(Activity activity, Context context, ArrayList<Object> data)
    {
        this.activity=activity;
        this.context = context;
        this.data = data;


        map.put("utteranceId","vtabc");
        params.putString("utteranceId","vtabc");
    }
    /**
     * The view type comes from the runtime class of the entry: Strings become ad rows and TT_Model
     * objects become text rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (data.get(position) instanceof String) {
            return TYPE_AD;
        } else if (data.get(position) instanceof TT_Model) {
            return TYPE_ITEM;
        } else {
            return -1;
        }
    }


    @NonNull
    @Override
    public BaseViewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Ad rows inflate rv_native into a NativeViewholder and text rows inflate tt_item into a
        // DataViewholder; both are bound through the shared abstract bind.
        if (viewType == TYPE_AD) {
            View view = LayoutInflater.from(context).inflate(R.layout.rv_native, viewGroup, false);

            return new NativeViewholder(view);

        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.tt_item, viewGroup, false);

            return new DataViewholder(view);

        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewholder viewholder, int position) {

        // The holder's current adapter position is used to fetch the entry, not the position
        // parameter, and the holder's own bind casts it to its expected type.
        viewholder.bind(data.get(viewholder.getAdapterPosition()));
    }


    @Override
    public int getItemCount() {
        // The count includes ad rows, so positions index the mixed list directly and prevPos
        // refers to that same list.
        return data.size();
    }

    /**
     * Holds one text row's views and wires its three click targets: the play button, the whole row
     * and the next arrow.
     */
    public  class DataViewholder extends BaseViewholder {
        LinearLayout parent;
        TextView ttName,ttText;
        ImageButton ttPlay,ttNavNext;
        ProgressBar itemProg;


        public DataViewholder(View view) {

            super(view);

            parent=view.findViewById(R.id.parent);
            ttName = view.findViewById(R.id.tt_name);
            ttText = view.findViewById(R.id.tt_text);
            ttPlay = view.findViewById(R.id.tt_play);
            ttNavNext=view.findViewById(R.id.tt_nav_next);
            itemProg=view.findViewById(R.id.item_prog);

        }

        void bind(Object item) {

            // Rows alternate backgrounds by position: position 0 is very light gray, 1 white, 2
            // gray again, and ad rows still count toward the parity.
            if (getAdapterPosition() % 2 == 0) {
                parent.setBackgroundColor(context.getResources().getColor(R.color.very_light_gray));
            } else {
                parent.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            ttName.setText(((TT_Model)item).getTitle());
            ttText.setText(((TT_Model)item).getText());
            // The icon follows the model's playing flag, so calling notifyItemChanged or
            // notifyDataSetChanged after changing the flag is what swaps pause and speak.
            if (((TT_Model)item).isPlaying()) {
                ttPlay.setImageResource(R.drawable.ic_pause);
            } else {
                ttPlay.setImageResource(R.drawable.ic_speak);
            }



            // The position is read when the click happens, not when the row is bound, so the tap
            // targets the row's current place in the list.
            ttPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){

                    Log.e("POS",""+prevPos);
                    speakText(getAdapterPosition());
                }
            });


            // Stops any speech, clears the playing flag of the previous row and of this row,
            // records this position in AppConstants, then opens the player screen.
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(data.get(getAdapterPosition()) instanceof TT_Model){
                        if (tts != null) {
                            tts.stop();
                            tts.shutdown();
                        }
                        // Only a different earlier row needs a redraw here, because this row's own
                        // icon and flag are reset directly just below.
                        if (getAdapterPosition() != prevPos) {
                            if (prevPos > -1) {
                                ((TT_Model)data.get(prevPos)).setPlaying(false);
                                notifyItemChanged(prevPos);
                            }
                        }
                        ttPlay.setImageResource(R.drawable.ic_speak);
                        ((TT_Model)item).setPlaying(false);
                        // openPlayer sends no extras, so Play_TT can only find the chosen row
                        // through this stored position.
                        AppConstants.Companion.setTtPos(getAdapterPosition());

                        openPlayer();
                    }

                }
            });

            // Runs the same steps as the row click, so both the row and its arrow open the player
            // on this position.
            ttNavNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(data.get(getAdapterPosition()) instanceof TT_Model){
                        if (tts != null) {
                            tts.stop();
                            tts.shutdown();
                        }
                        if (getAdapterPosition() != prevPos) {
                            if (prevPos > -1) {
                                ((TT_Model)data.get(prevPos)).setPlaying(false);
                                notifyItemChanged(prevPos);
                            }
                        }
                        ttPlay.setImageResource(R.drawable.ic_speak);
                        ((TT_Model)item).setPlaying(false);
                        AppConstants.Companion.setTtPos(getAdapterPosition());
                        openPlayer();

                    }


                }
            });
        }

        /**
         * Works as a toggle: for example, tapping row 4 starts it, tapping row 4 again while the
         * engine is speaking stops it, and tapping row 6 instead goes to playTTS, which clears row
         * 4's flag.
         */
        private void speakText(int position) {

                        if (prevPos == position && tts != null && tts.isSpeaking()) {
                            if (tts != null) {
                                tts.stop();
                                tts.shutdown();
                            }
                                ((TT_Model)data.get(position)).setPlaying(false);
                                notifyItemChanged(position);
                        } else {
                            // Counts each start request (stop taps are not counted): for example,
                            // the first and second go straight to playTTS, the third resets the
                            // count to 0 and goes through the interstitial, and the fourth is
                            // direct again.
                            adCount++;
                            if (adCount == 3) {
                                // On that third request playback is passed to the ShouldItemPlay
                                // callback, so playTTS runs only when showFbOnItemPlay calls
                                // playItem.
                                Fb_Interstitial_All.Companion.getInstance().showFbOnItemPlay(context, new ShouldItemPlay() {

                                    @Override
                                    public void playItem() {
                                        Log.e("ICON","1");
                                        playTTS(position);
                                    }
                                });
                                adCount = 0;
                            } else {
                                playTTS(position);
                            }
                        }
                }

                /**
                 * Marks the earlier row as not playing, records the new position, shows a loading
                 * dialog and starts a new engine whose init callback speaks the row's text.
                 */
                private void playTTS(int position) {
                            // Runs before prevPos is overwritten, so the earlier row's pause icon
                            // is reset even when its speech is still running on the engine about
                            // to be shut down.
                            if (prevPos > -1) {
                                (( TT_Model)data.get(prevPos)).setPlaying(false);
                                notifyItemChanged(prevPos);
                            }

                            prevPos = position;
                            final  TT_Model item = (TT_Model)data.get(position);
                            // The dialog field is replaced on every play. It is dismissed by
                            // onStart, onDone or a failed engine start.
                            dialog = ProgressDialog.show(context, "", "Loading...", true);
                            // An existing engine is stopped and shut down before it is replaced,
                            // so only one engine is active at a time; the else branch covers the
                            // first play and any play after onDone has set tts to null.
                            if(tts!=null){
                                tts.stop();
                                tts.shutdown();
                                tts = null;
                                tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                                    @Override
                                    public void onInit(int status) {
                                        // The engine can only be
                                        // configured and used after a successful init, which is
                                        // why speaking happens here rather than after the
                                        // constructor.
                                        if (status != TextToSpeech.ERROR)
                                        {
                                            // The language is always US English whatever the row
                                            // text; pitch and rate come from the sound currently
                                            // selected in AppConstants.
                                            tts.setLanguage(new Locale("en", "US"));
                                            tts.setPitch(AppConstants.Companion.getSelectedSound().getSoundPitch());
                                            tts.setSpeechRate(AppConstants.Companion.getSelectedSound().getSoundSpeed());
                                            // The overload that takes a Bundle and an utterance id
                                            // exists from Lollipop on, and older devices use the
                                            // HashMap overload, which carries the id inside the
                                            // map.
                                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                                                tts.speak(item.getText(), TextToSpeech.QUEUE_FLUSH, params, "vtabc");
                                            }
                                            else {
                                                tts.speak(item.getText(), TextToSpeech.QUEUE_FLUSH, map);
                                            }
                                        }
                                        else
                                        {
                                            // When init fails no utterance starts, so onStart will
                                            // never dismiss the dialog and it has to be closed
                                            // here.
                                            Toast.makeText(context, "Language not supported", Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();
                                        }
                                    }

                                });
                            }
                            else {
                                tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                                    @Override
                                    public void onInit(int status) {
                                        if (status != TextToSpeech.ERROR) {
                                            tts.setLanguage(new Locale("en", "US"));
                                            tts.setPitch(AppConstants.Companion.getSelectedSound().getSoundPitch());
                                            tts.setSpeechRate(AppConstants.Companion.getSelectedSound().getSoundSpeed());
                                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                                                tts.speak(item.getText(), TextToSpeech.QUEUE_FLUSH, params, "vtabc");
                                            }
                                            else {
                                                tts.speak(item.getText(), TextToSpeech.QUEUE_FLUSH, map);
                                            }
                                        } else {
                                            Toast.makeText(context, "Language not supported", Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();
                                        }
                                    }

                                });
                            }
                            // This is attached to the new engine right after its constructor
                            // returns, before onInit can speak, so the first utterance's start and
                            // done events are caught.
                            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                                @Override
                                public void onStart(String utteranceId) {
                                    // Utterance callbacks may arrive off the main thread, so the
                                    // model and adapter updates are posted to the UI thread;
                                    // notifyDataSetChanged redraws every row, turning this row's
                                    // icon to pause.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            item.setPlaying(true);
                                            notifyDataSetChanged();
                                            dialog.dismiss();
                                        }
                                    });

                                }

                                @Override
                                public void onDone(String utteranceId) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Clears the flag so the icon goes back to speak, and
                                            // closes the dialog in case speech finished or failed
                                            // before onStart closed it.
                                            item.setPlaying(false);
                                            notifyDataSetChanged();
                                            Log.e("ICON","6");
                                            dialog.dismiss();
                                            // The engine is shut down and set to null after each
                                            // utterance, so the next playTTS takes the branch that
                                            // builds a fresh engine.
                                            if (tts != null) {
                                                tts.stop();
                                                tts.shutdown();
                                                tts = null;
                                            }

                                        }
                                    });

                                }

                                @Override
                                public void onError(String s) {
                                    // Errors go through the same cleanup as normal completion: the
                                    // flag is cleared, the dialog is closed and the engine is
                                    // released.
                                    onDone(s);
                                }
                            });

                        }



    }

    /**
     * Shows one of three native-ad slots in a row, choosing between a Facebook container, an AdMob
     * container and a placeholder.
     */
    public class NativeViewholder extends BaseViewholder {
        NativeAdLayout fbNativeTTRv;
        FrameLayout admobNativeTTRv;
        RelativeLayout dummyAdTTRv;

        public NativeViewholder(View itemView) {
            super(itemView);

            fbNativeTTRv = itemView.findViewById(R.id.fb_native_tt_rv);
            admobNativeTTRv = itemView.findViewById(R.id.admob_native_tt_rv);
            dummyAdTTRv = itemView.findViewById(R.id.dummy_ad_tt_rv);
        }

        @Override
        void bind(Object item) {
            // Slot "one" (case ignored) uses the Rv1 ads: a loaded Facebook ad is preferred, then
            // any AdMob ad; otherwise loadFbNativeForRv1 gets all three containers and their
            // visibility is not changed here. Strings other than the three slot names leave the
            // row untouched.
            if (item.toString().equalsIgnoreCase("one")) {

                //ONLY FACEBOOK
                if(Native_Ads.Companion.getFbNativeForRv1()!=null && Native_Ads.Companion.getFbNativeForRv1().isAdLoaded()){
                    fbNativeTTRv.setVisibility(View.VISIBLE);
                    admobNativeTTRv.setVisibility(View.GONE);
                    dummyAdTTRv.setVisibility(View.GONE);
                    Native_Ads.Companion.inflateFbAdbcta( context, Native_Ads.Companion.getFbNativeForRv1(), fbNativeTTRv, admobNativeTTRv, dummyAdTTRv);
                }

                //ONLY ADMOB
                else if(Native_Ads.Companion.getAdmobNativeForRv1()!=null){
                    fbNativeTTRv.setVisibility(View.GONE);
                    admobNativeTTRv.setVisibility(View.VISIBLE);
                    dummyAdTTRv.setVisibility(View.GONE);
                    Native_Ads.Companion.populateUnifiedNativeAd( context, Native_Ads.Companion.getAdmobNativeForRv1(), admobNativeTTRv, fbNativeTTRv, dummyAdTTRv);
                }

                //ONLY DEFAULT
                else{
                    // No cached ad exists for this slot, so the Rv1 loader is called with the
                    // containers and fills them from there.
                    Native_Ads.Companion.loadFbNativeForRv1( context, fbNativeTTRv, admobNativeTTRv, dummyAdTTRv);
                }

            }

            // Same choice as slot "one", using the Rv2 Facebook and AdMob ads and the Rv2 loader.
            if (item.toString().equalsIgnoreCase("two")) {
                //ONLY FACEBOOK
                if(Native_Ads.Companion.getFbNativeForRv2()!=null && Native_Ads.Companion.getFbNativeForRv2().isAdLoaded()){
                    fbNativeTTRv.setVisibility(View.VISIBLE);
                    admobNativeTTRv.setVisibility(View.GONE);
                    dummyAdTTRv.setVisibility(View.GONE);
                    Native_Ads.Companion.inflateFbAdbcta(context, Native_Ads.Companion.getFbNativeForRv2(), fbNativeTTRv, admobNativeTTRv, dummyAdTTRv);
                }

                //ONLY ADMOB
                else if(Native_Ads.Companion.getAdmobNativeForRv2()!=null){
                    fbNativeTTRv.setVisibility(View.GONE);
                    admobNativeTTRv.setVisibility(View.VISIBLE);
                    dummyAdTTRv.setVisibility(View.GONE);
                    Native_Ads.Companion.populateUnifiedNativeAd(context, Native_Ads.Companion.getAdmobNativeForRv2(), admobNativeTTRv, fbNativeTTRv, dummyAdTTRv);
                }

                //ONLY DEFAULT
                else{
                    Native_Ads.Companion.loadFbNativeForRv2(context, fbNativeTTRv, admobNativeTTRv, dummyAdTTRv);
                }
            }

            // Same choice again for slot "three", using the Rv3 ads and loader.
            if (item.toString().equalsIgnoreCase("three")) {
                //ONLY FACEBOOK
                if(Native_Ads.Companion.getFbNativeForRv3()!=null && Native_Ads.Companion.getFbNativeForRv3().isAdLoaded()){
                    fbNativeTTRv.setVisibility(View.VISIBLE);
                    admobNativeTTRv.setVisibility(View.GONE);
                    dummyAdTTRv.setVisibility(View.GONE);
                    Native_Ads.Companion.inflateFbAdbcta(context, Native_Ads.Companion.getFbNativeForRv3(), fbNativeTTRv, admobNativeTTRv, dummyAdTTRv);
                }

                //ONLY ADMOB
                else if(Native_Ads.Companion.getAdmobNativeForRv3()!=null){
                    fbNativeTTRv.setVisibility(View.GONE);
                    admobNativeTTRv.setVisibility(View.VISIBLE);
                    dummyAdTTRv.setVisibility(View.GONE);
                    Native_Ads.Companion.populateUnifiedNativeAd(context, Native_Ads.Companion.getAdmobNativeForRv3(), admobNativeTTRv, fbNativeTTRv, dummyAdTTRv);
                }

                //ONLY DEFAULT
                else{
                    Native_Ads.Companion.loadFbNativeForRv3(context, fbNativeTTRv, admobNativeTTRv, dummyAdTTRv);
                }
            }
        }
    }

    /**
     * Gives both row kinds one bind(Object) entry point, so onBindViewHolder needs no type check
     * and each subclass casts the entry itself.
     */
    public abstract static class BaseViewholder extends RecyclerView.ViewHolder {
        public BaseViewholder(@NonNull View itemView) {
            super(itemView);
        }
        abstract void bind(Object item);
    }


    /** Opens the player on the row that AppConstants.ttPos names. */
    protected void openPlayer() {
        // A plain Intent with no extras; the row to play travels through AppConstants, which the
        // click handlers set before calling this.
        context.startActivity(new Intent(context, Play_TT.class));
    }

    /**
     * Counts play requests across all rows for the third-play interstitial in speakText; it
     * belongs to this adapter instance, unlike the static tts and prevPos.
     */
    private int adCount=0;

}
