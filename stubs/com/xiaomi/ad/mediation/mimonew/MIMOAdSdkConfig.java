// Stand-in for the Xiaomi ad SDK's configuration, which can't be had here.
package com.xiaomi.ad.mediation.mimonew;

/**
 * Builder flags left unset stay false, so build() alone turns both off.
 */
public class MIMOAdSdkConfig {
    final boolean debug, staging;

    MIMOAdSdkConfig(boolean debug, boolean staging) {
        this.debug = debug;
        this.staging = staging;
    }

    public static class Builder {
        private boolean debug, staging;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setStaging(boolean staging) {
            this.staging = staging;
            return this;
        }

        public MIMOAdSdkConfig build() {
            return new MIMOAdSdkConfig(debug, staging);
        }
    }
}
