// Stand-in for the AdColony ad service, which cannot be had here: only what the app calls.
package com.adcolony.sdk;

import android.util.Log;

public class AdColonyInterstitial {

    /**
     * Displays nothing; it only logs that an ad would show.
     */
    public void show() {
        Log.i("AdColony", "interstitial shown");
    }
}
