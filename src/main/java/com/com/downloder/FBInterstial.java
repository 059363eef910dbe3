/*
 * Holds one Audience Network interstitial. init creates it with the placement ID from GetData and
 * starts loading it. show displays the ad only when it has loaded and has not been invalidated,
 * and does nothing otherwise. Nothing here loads a new ad after one is shown.
 */
package com.com.downloder;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

public class FBInterstial {
    private InterstitialAd interstitialAd;
    GetData data;
    private static FBInterstial instance;
    private boolean loadRequested = false;


    public static FBInterstial getInstance() {
        if (instance == null) {
            instance = new FBInterstial();
        }
        return instance;
    }

    public void init(Context context) {
        data = new GetData(context);
        interstitialAd = new InterstitialAd(context, data.getFacebookId(GetData.KEY_FB_INTERSTITIAL_ID));
        interstitialAd.loadAd();
    }

    public void show() {
        if (interstitialAd == null) return;
        if (interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            interstitialAd.show();
        }
    }
}
