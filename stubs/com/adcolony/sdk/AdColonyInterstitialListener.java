// Stand-in for the AdColony ad service, which cannot be had here: only what the app calls.
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {

    public abstract void onRequestFilled(AdColonyInterstitial interstitial);
}
