/*
 * Shows the tongue-twister category menu with one native ad slot. Each card opens
 * Tongue_Twister_Play with a numeric category extra and disables every card until onResume enables
 * them again. The ad slot shows the Facebook native ad held by Native_Ads if it is loaded, and
 * otherwise the AdMob native ad it holds. When a Facebook ad object exists but is not loaded, a
 * new load starts; if that fails, an AdMob load follows, and each success runs the inflation
 * again.
 */
package com.example.selleria.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.example.selleria.Ads.Native_Ads;
import com.example.selleria.R;
import com.example.voicetranslator.interfaces.adLoadedCallBack;
import com.example.voicetranslator.activities.Tongue_Twister_Play;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class Tongue_Twister extends AppCompatActivity {
    private CardView shortTT,mediumTT,longTT,topTT,favTT;
    private NativeAdLayout nativeAdLayout;
    private FrameLayout admobNative;
    private RelativeLayout dummy;
    private ImageButton back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongue__twister);
        init();
        setListeners();
        // A reload starts only when an ad object exists but is not loaded; if getFbNativeMix
        // returns null, no load is requested here and only an AdMob ad already held can fill the
        // slot.
        if(Native_Ads.Companion.getFbNativeMix()!=null && !Native_Ads.Companion.getFbNativeMix().isAdLoaded()) {
            Native_Ads.Companion.loadFbNative(this, new adLoadedCallBack() {
                @Override
                public void onFBAdReceive() {
                    loadadandInflateAds();
                }


                @Override
                public void onErrorAd() {
                    // Fallback after the Facebook load fails; if this load fails too, the slot
                    // stays as the inflation call below left it.
                    Native_Ads.Companion.loadAdmobNative(getApplicationContext(), new adLoadedCallBack() {
                        @Override
                        public void onFBAdReceive() {
                            loadadandInflateAds();
                        }

                        @Override
                        public void onErrorAd() {

                        }
                    });

                }
            });
        }

        // Runs at once with whatever ads are already held; a successful reload above runs it
        // again, so the slot can be filled twice.
        loadadandInflateAds();

    }

    private void init(){
        shortTT=findViewById(R.id.short_tt);
        mediumTT=findViewById(R.id.medium_tt);
        longTT=findViewById(R.id.long_tt);
        nativeAdLayout=findViewById(R.id.fb_nat_tt);
        admobNative=findViewById(R.id.admob_nat_tt);
        dummy=findViewById(R.id.dummy_nat_tt);
        back=findViewById(R.id.back_from_tt);
        favTT=findViewById(R.id.fav_tt);
        topTT=findViewById(R.id.top_tt);
    }
    private void setListeners(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Category codes sent to the play screen: short 1, medium 2, long 3, top 4, favourites 5.
        shortTT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableClicks();
                startActivity(new Intent(Tongue_Twister.this,Tongue_Twister_Play.class).putExtra("category",1));
            }
        });
        mediumTT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableClicks();
                startActivity(new Intent(Tongue_Twister.this,Tongue_Twister_Play.class).putExtra("category",2));
            }
        });
        longTT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableClicks();
                startActivity(new Intent(Tongue_Twister.this,Tongue_Twister_Play.class).putExtra("category",3));
            }
        });
        favTT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableClicks();
                startActivity(new Intent(Tongue_Twister.this,Tongue_Twister_Play.class).putExtra("category",5));
            }
        });
        topTT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableClicks();
                startActivity(new Intent(Tongue_Twister.this,Tongue_Twister_Play.class).putExtra("category",4));
            }
        });
    }
    /**
     * Tries Facebook first, then AdMob. Both helpers receive the containers and the placeholder,
     * so they set visibility themselves. With neither ad, only the placeholder is hidden, and the
     * ad containers keep the visibility set by the layout.
     */
    private void loadadandInflateAds(){
        NativeAd natfb = Native_Ads.Companion.getFbNativeMix();
        UnifiedNativeAd admobNative1 = Native_Ads.Companion.getAdmobNative();
        if (natfb!=null && natfb.isAdLoaded()){
            Native_Ads.Companion.inflateFbAdbcta(Tongue_Twister.this,natfb,nativeAdLayout,admobNative,dummy);
        } else if (admobNative1!=null) {
            Native_Ads.Companion.populateUnifiedNativeAd(Tongue_Twister.this, admobNative1, admobNative, nativeAdLayout, dummy);
        }else {
            dummy.setVisibility(View.GONE);
            //No FB and Admob Native ad is loaded
        }
    }

    /**
     * Called before each launch so that a second tap during the transition cannot open another
     * play screen.
     */
    private void disableClicks(){
        shortTT.setEnabled(false);
        mediumTT.setEnabled(false);
        longTT.setEnabled(false);
        favTT.setEnabled(false);
        topTT.setEnabled(false);
    }
    private void enableclicks(){
        shortTT.setEnabled(true);
        mediumTT.setEnabled(true);
        longTT.setEnabled(true);
        favTT.setEnabled(true);
        topTT.setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        enableclicks();
    }
}
