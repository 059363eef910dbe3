// Stand-in for the Google Mobile Ads SDK (not served by any registry here): an interstitial ad. A
// load with a non-empty unit id succeeds and one with an empty or null id fails, each reported to
// the listener at once; show() reports the ad closed at once. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = !TextUtils.isEmpty(adUnitId);
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(3); // no fill
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Loads finish at once here, so none is ever under way. */
    public boolean isLoading() {
        return false;
    }

    /** Shows the loaded ad, which is used up and closes at once. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
