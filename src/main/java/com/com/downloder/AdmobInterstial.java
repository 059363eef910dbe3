package com.com.downloder;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.l;

/**
 * One shared instance wraps one interstitial ad for the whole process.
 */
public class AdmobInterstial {

    private l interstitialAd;
    private AdClosedListener closedListener;
    private static AdmobInterstial instance;
    private boolean loadFailed = false;
    GetData data;

    public static AdmobInterstial getInstance() {
        if (instance == null) {
            instance = new AdmobInterstial();
        }
        return instance;
    }

    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.b();
    }

    public void init(Context context) {
        data = new GetData(context);
        interstitialAd = new l(context);
        interstitialAd.g(data.getAdmobId(GetData.KEY_ADMOB_INTERSTITIAL_ID));
        interstitialAd.e(new c_2() {
            @Override
            public void A() {
                // After the ad closes, the listener runs and the next ad is requested at once, so
                // a later show can find one ready.
                super.A();
                Log.e("interstitialAd", "is onAdClosed");
                if (closedListener != null) {
                    closedListener.onAdClosed();
                }
                loadAd();
            }

            @Override
            public void C(int i) {
                super.C(i);
                Log.e("interstitialAd", "is onAdFailedToLoad");
                // Only one automatic retry follows a load failure. loadFailed is cleared again
                // only when an ad is shown.
                if (!loadFailed) {
                    loadFailed = true;
                    loadAd();
                    Log.e("interstitialAd", "false one time load");
                } else {
                    Log.e("interstitialAd", "true no more load");
                }
            }

            @Override
            public void O() {
                Log.e("interstitialAd", "is onAdLoaded");
                super.O();
            }
        });
        loadAd();
    }

    public void loadAd() {
        // No new request is made when b() or c() is true, which includes an ad already being
        // loaded.
        if (interstitialAd == null || interstitialAd.c() || interstitialAd.b()) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.d(adRequest);
        Log.e("interstitialAd", "is loding");

    }

    public void show(AdClosedListener closedListener) {
        if (isLoaded()) {
            loadFailed = false;
            this.closedListener = closedListener;
            interstitialAd.j();
        } else {
            // With no ad ready, the listener runs at once, so the caller's next step never waits
            // on an ad.
            loadAd();
            closedListener.onAdClosed();
        }
    }

    public interface AdClosedListener {
        void onAdClosed();
    }
}
