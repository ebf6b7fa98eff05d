/*
 * Callback that hands the chosen language entry to the listener.
 */
package com.example.voicetranslator.interfaces;

import com.example.voicetranslator.models.LanguageModel;

public interface OnLanguageSelectedListener {
    void onLanguageSelected(LanguageModel model);
}
