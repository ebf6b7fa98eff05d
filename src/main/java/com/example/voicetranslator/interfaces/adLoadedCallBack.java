package com.example.voicetranslator.interfaces;

/**
 * Told how a native ad load ended.
 */
public interface adLoadedCallBack {
    void onFBAdReceive();

    void onErrorAd();
}
