// Stand-in for the Google Mobile Ads SDK (not served by any registry here): an interstitial ad,
// under the callers' names. A load with a non-empty unit id succeeds and one with an empty or null
// id fails, each reported to the listener at once; show() reports the ad closed at once. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;

public class l {
    private String adUnitId;
    private c_2 listener;
    private boolean loaded;

    public l(Context context) {
    }

    /** Sets the ad unit id. */
    public void g(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener. */
    public void e(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void d(AdRequest request) {
        loaded = !TextUtils.isEmpty(adUnitId);
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.O();
        } else {
            listener.C(3); // no fill
        }
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Whether a load is under way: loads finish at once here. */
    public boolean c() {
        return false;
    }

    /** Shows the loaded ad, which is used up and closes at once. */
    public void j() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.A();
        }
    }
}
