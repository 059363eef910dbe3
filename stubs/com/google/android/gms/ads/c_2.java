// Stand-in for the Google Mobile Ads SDK (not served by any registry here): the interstitial's
// listener, under the callers' names: A closed, C failed to load (error code), O loaded.
package com.google.android.gms.ads;

public abstract class c_2 {
    public void A() {
    }

    public void C(int errorCode) {
    }

    public void O() {
    }
}
