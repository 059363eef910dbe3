/*
 * Keeps one process-wide interstitial ad. init builds it with the unit ID stored in GetData and
 * starts loading, and the listener set in init requests a new ad after each close. show displays
 * the ad when it is ready and otherwise calls the caller's listener at once. A failed load is
 * retried once, and loadFailed blocks further retries until a later successful show clears it.
 */
package com.com.downloder;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstial {

    private InterstitialAd interstitialAd;
    private AdClosedListener closedListener;
    private static AdmobInterstial instance;
    private boolean loadFailed = false;
    GetData data;

    /**
     * The instance is created on first call and kept in a static field, so the ad loaded by init
     * stays available to later screens.
     */
    public static AdmobInterstial getInstance() {
        if (instance == null) {
            instance = new AdmobInterstial();
        }
        return instance;
    }

    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public void init(Context context) {
        data = new GetData(context);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(data.getAdmobId(GetData.KEY_ADMOB_INTERSTITIAL_ID));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("interstitialAd", "is onAdClosed");
                if (closedListener != null) {
                    closedListener.onAdClosed();
                }
                // A new ad is requested as soon as one closes, so the next show can find one
                // already loaded.
                loadAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("interstitialAd", "is onAdFailedToLoad");
                // The first failure since the last show retries once. A second failure stops
                // retrying until show resets the flag.
                if (!loadFailed) {
                    loadFailed = true;
                    loadAd();
                    Log.e("interstitialAd", "false one time load");
                } else {
                    Log.e("interstitialAd", "true no more load");
                }
            }

            @Override
            public void onAdLoaded() {
                Log.e("interstitialAd", "is onAdLoaded");
                super.onAdLoaded();
            }
        });
        loadAd();
    }

    public void loadAd() {
        // No new request is made while an ad is loading or already loaded.
        if (interstitialAd == null || interstitialAd.isLoading() || interstitialAd.isLoaded()) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        Log.e("interstitialAd", "is loding");

    }

    /**
     * When nothing is loaded, the listener runs at once, so the caller's next step (such as
     * opening another screen) happens either way. The listener is kept for onAdClosed only on the
     * path that shows an ad.
     */
    public void show(AdClosedListener closedListener) {
        if (isLoaded()) {
            loadFailed = false;
            this.closedListener = closedListener;
            interstitialAd.show();
        } else {
            loadAd();
            closedListener.onAdClosed();
        }
    }

    public interface AdClosedListener {
        void onAdClosed();
    }
}
