// Stand-in for the AdColony ad service, which cannot be had here: only what the app calls.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {

    public static void configure(Activity activity, String appId, String... zoneIds) {
    }

    /**
     * Fills every request at once with an interstitial that shows nothing.
     */
    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        listener.onRequestFilled(new AdColonyInterstitial());
    }
}
