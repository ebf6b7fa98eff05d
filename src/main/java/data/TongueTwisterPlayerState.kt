package data

import com.example.voicetranslator.AppConstants

/** The player's view of the tongue-twister state: the older version's AppConstants under PlayTT's names. */
object TongueTwisterPlayerState {
    var ttList by AppConstants.Companion::ttList
    var currentIndex by AppConstants.Companion::ttPos
    var favoriteList by AppConstants.Companion::favTtList
    var isDestroyed by AppConstants.Companion::fromTTPlay
    var selectedSound by AppConstants.Companion::selectedSound
}
