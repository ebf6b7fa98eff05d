// Stand-in for the in-house FCM module's com.gpsnavigation.customnotification.services.FcmFireBaseID: push
// messaging is a device service, so subscribing to the topic only logs.
package com.gpsnavigation.customnotification.services;

import android.util.Log;

public class FcmFireBaseID {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public void subscribeToTopic() {
            Log.i("FcmFireBaseID", "subscribeToTopic: no messaging service here");
        }
    }
}
