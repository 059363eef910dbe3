// Stand-in for the Google Mobile Ads SDK (not served by any registry here): the interstitial's
// listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
