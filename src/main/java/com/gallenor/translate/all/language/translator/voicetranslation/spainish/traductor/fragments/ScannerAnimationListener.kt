package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments

import android.view.View
import android.view.animation.Animation

/** The scanner bar shows while its sweep runs (hideScannerAnimation stops and hides it). */
class ScannerAnimationListener(private val fragment: OcrFragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        fragment.binding.bar.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
