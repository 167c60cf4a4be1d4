/*
 * Stand-in for play-services-ads' AdRequest and its Builder (ads are not rebuilt): holds nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
