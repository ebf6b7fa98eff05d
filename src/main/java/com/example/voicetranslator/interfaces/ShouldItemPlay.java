package com.example.voicetranslator.interfaces;

/**
 * Runs the play that waited on an interstitial.
 */
public interface ShouldItemPlay {
    void playItem();
}
