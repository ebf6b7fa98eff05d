/*
 * Holds app-wide state in a companion object; several properties are delegated to
 * TongueTwisterState, so reading or writing them reads or writes the matching property there. It
 * also fetches the latest published version from the Firebase Realtime Database node "version" and
 * records whether the installed build is older. It builds a fixed list of five featured tongue
 * twisters and reloads the favourites from the local database. checkFirebaseforAppVersion must run
 * and its callback arrive before getLasterVersionStatus reports anything but false.
 */
package com.example.voicetranslator

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.example.voicetranslator.db.DBHelper
import com.example.voicetranslator.models.Sound_Model
import com.example.voicetranslator.models.TT_Model
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import state.TongueTwisterState

class AppConstants {
    companion object {
        var ttList: ArrayList<Any>? by TongueTwisterState::savedItems
        private var isLatestVersion: Boolean = false
        var selectedSound: Sound_Model? by TongueTwisterState::selectedSound
        var topTTs: ArrayList<TT_Model>? = null
        val BaseUrl: String = "https://translate.yandex.net/"
        val APIKey: String ="YOUR_YANDEX_TRANSLATE_API_KEY"

        var favTtList: ArrayList<TT_Model>? by TongueTwisterState::cachedItems

        var ttPos: Int = -1
        var fromTTPlay: Boolean by TongueTwisterState::reloadNeeded
        var category: Int by TongueTwisterState::category

        /**
         * The read happens once and asynchronously, and the result only lands in isLatestVersion
         * when onDataChange runs, so callers checking right after this returns still see the old
         * value.
         */
        fun checkFirebaseforAppVersion(context: Context) {

            val firebaseDatabase = FirebaseDatabase.getInstance()
            val myRef = firebaseDatabase.getReference("version")

            // Stays "0.0.0" if the package lookup fails, which compares lower than any stored
            // version with a non-zero part, so an update is then reported.
            var currentVersion: String = "0.0.0"

            myRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // No "version" stored: nothing to compare, so no update is announced.
                    val version: String = snapshot.getValue(String::class.java) ?: return

                    try {
                        val pInfo = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0)
                        currentVersion = pInfo.versionName!!;
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                    // isLatestVersion is set true only when the installed version is lower than the
                    // one stored under "version", compared part by part ("1.9.9" < "1.10.0").
                    if (compareVersions(currentVersion, version) < 0) {
                        Log.e("IsLatest", "true")
                        isLatestVersion = true
                    } else {
                        Log.e("IsLatest", "false")
                        isLatestVersion = false
                    }
                    Log.e("VERSION", "Value is: " + version)
                }

                override fun onCancelled(error: DatabaseError) {
                    // Failed to read value
                    Log.e("VERSION", "Failed to read value.", error.toException())
                }
            })


        }
        /** Dotted versions compared part by part as numbers; a missing part counts as 0. */
        private fun compareVersions(a: String, b: String): Int {
            // Returns the difference of the first unequal part, so only its sign matters: "2.1"
            // against "2.1.3" gives 0 - 3 = -3. A part that is not a number, such as "beta", also
            // counts as 0.
            val x = a.split("."); val y = b.split(".")
            for (i in 0 until maxOf(x.size, y.size)) {
                val d = (x.getOrNull(i)?.toIntOrNull() ?: 0) - (y.getOrNull(i)?.toIntOrNull() ?: 0)
                if (d != 0) return d
            }
            return 0
        }

        /**
         * Returns false until a version check has completed, and after a failed or empty read it
         * keeps whatever value it last had.
         */
        fun getLasterVersionStatus(): Boolean {
            return AppConstants.isLatestVersion
        }


        fun addTopTT(){
            // Each call starts a new list, so calling it again gives the same five entries rather
            // than duplicates; all of them use category 0 and false.
            topTTs = ArrayList()
            topTTs!!.add(
                TT_Model(
                    "Peter Piper",
                    "Peter Piper picked a peck of pickled peppers, A peck of pickled peppers Peter Piper picked! If Peter Piper picked a peck of pickled peppers Where’s the peck of pickled peppers that Peter Piper picked?",
                    0, false
                )
            )
            topTTs!!.add(
                TT_Model(
                    "Betty Botter",
                    "Betty Botter bought a bit of butter. “But,” she said, “this bit of butter’s bitter, But a bit of better butter mixed with this butter might just make my bit of bitter butter better.” So, Betty bought a bit of better butter to make her bitter butter better.",
                    0, false
                )
            )
            topTTs!!.add(
                TT_Model(
                    "Woodchuck",
                    "How much wood would a woodchuck chuck, if the woodchuck could chuck wood? He would chuck, he would, as much as he could, And chuck as much wood as a woodchuck would, If a woodchuck could chuck wood.",
                    0, false
                )
            )
            topTTs!!.add(
                TT_Model(
                    "Susie Shine",
                    "I saw Susie sitting in a shoe shine shop! Where she shines, she sits, and where she sits, she shines.",
                    0, false
                )
            )
            topTTs!!.add(
                TT_Model(
                    "I Scream",
                    "scream,\u00a0you scream, we all scream, for ice cream!",
                    0, false
                )
            )

        }

        fun getAllFav(context: Context){
            // The list is replaced before reading, so with a null cursor or no rows favTtList ends
            // up empty rather than null. Because the property is delegated,
            // TongueTwisterState.cachedItems receives the new list.
            favTtList = ArrayList()
            val dbHelper = DBHelper(context)
            val data = dbHelper!!.getAllFavData()
            if (data != null) {
                if (data.count > 0) {
                    if (data.moveToFirst()) {
                        do {
                            // Columns are read by position: 0 as title, 1 as body and 2 as
                            // category, so the cursor from getAllFavData must list them in that
                            // order.
                            val title = data.getString(0)
                            val body = data.getString(1)
                            val category = data.getInt(2)
                            val tt =
                                TT_Model(title, body, category, false)
                            favTtList!!.add(tt)
                        } while (data.moveToNext())
                    }
                }
                // The cursor is closed whether or not it had rows.
                data.close()

            }
        }


    }

}
