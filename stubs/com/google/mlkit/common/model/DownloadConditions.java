/*
 * Only records the Wi-Fi and charging flags; this stub's download ignores them, whereas ML Kit
 * waits until they hold.
 */
package com.google.mlkit.common.model;

/** Stand-in for ML Kit's DownloadConditions (com.google.mlkit:common). */
public class DownloadConditions {
    private final boolean wifiRequired;
    private final boolean chargingRequired;

    private DownloadConditions(boolean wifiRequired, boolean chargingRequired) {
        this.wifiRequired = wifiRequired;
        this.chargingRequired = chargingRequired;
    }

    public boolean isWifiRequired() {
        return wifiRequired;
    }

    public boolean isChargingRequired() {
        return chargingRequired;
    }

    public static class Builder {
        private boolean wifi;
        private boolean charging;

        public Builder requireWifi() {
            wifi = true;
            return this;
        }

        public Builder requireCharging() {
            charging = true;
            return this;
        }

        public DownloadConditions build() {
            return new DownloadConditions(wifi, charging);
        }
    }
}
