package common

import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import db.Initializer

/** The OCR screen's settings: Remote Config values, and the app's preference store. */
object AppConfig {
    @JvmStatic
    val config: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    @JvmStatic
    val preference: SharedPreferences
        get() = Initializer.preferences()
}
