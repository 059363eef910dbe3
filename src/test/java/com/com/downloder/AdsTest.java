/*
 * Checks GetData's stored ad ids and show-ads flag, and the Admob and Facebook interstitial
 * singletons, by counting messages under the "interstitialAd" log tag and reading the Facebook ad
 * through Harness. Values written by one GetData are read back by another, and the singletons
 * outlive each call, so every test saves the ids it needs before init.
 */
package com.com.downloder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicInteger;

/** The stored ad config and the two interstitials. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts how often the listener given to show() was run; countClose is that listener.
     */
    private final AtomicInteger closed = new AtomicInteger();
    private final AdmobInterstial.AdClosedListener countClose = closed::incrementAndGet;

    /**
     * Counts log entries under "interstitialAd" whose message equals the text exactly; clearing
     * ShadowLog beforehand limits the count to the action that follows.
     */
    private static long logged(String message) {
        return ShadowLog.getLogsForTag("interstitialAd").stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void getDataStoresAndReadsBackTheIdsAndTheShowAdsFlag() {
        GetData data = new GetData(app);
        // A new store reports ads as shown before anything is saved.
        assertTrue(data.isShowAds());
        data.saveAdmobIds("app", "banner", "interstitial", "video");
        data.saveFacebookIds("native", "native2", "fbbanner", "fbinterstitial");
        data.setShowAds(false);

        GetData read = new GetData(app);
        assertEquals("app", read.getAdmobId(GetData.KEY_ADMOB_APP_ID));
        assertEquals("banner", read.getAdmobId(GetData.KEY_ADMOB_BANNER_ID));
        assertEquals("interstitial", read.getAdmobId(GetData.KEY_ADMOB_INTERSTITIAL_ID));
        assertEquals("video", read.getAdmobId(GetData.KEY_ADMOB_VIDEO_ID));
        assertEquals("native", read.getFacebookId(GetData.KEY_FB_NATIVE_ID));
        assertEquals("native2", read.getFacebookId(GetData.KEY_FB_NATIVE_ID_2));
        assertEquals("fbbanner", read.getFacebookId(GetData.KEY_FB_BANNER_ID));
        assertEquals("fbinterstitial", read.getFacebookId(GetData.KEY_FB_INTERSTITIAL_ID));
        // An Admob getter given a Facebook key, or the reverse, is expected to return null.
        assertNull(read.getAdmobId(GetData.KEY_FB_NATIVE_ID));
        assertNull(read.getFacebookId(GetData.KEY_ADMOB_BANNER_ID));
        assertFalse(read.isShowAds());
    }

    @Test
    public void admobRetriesOneFailedLoadAndThenStops() {
        AdmobInterstial ad = AdmobInterstial.getInstance();
        // a shown ad clears the failure of any earlier load
        new GetData(app).saveAdmobIds("", "", "interstitial", "");
        ad.init(app);
        ad.show(countClose);

        // With the interstitial id now empty, the test expects a load, one retry after its
        // failure, then a stop: two "is loding" and two "is onAdFailedToLoad" lines, one "true no
        // more load".
        new GetData(app).saveAdmobIds("", "", "", "");
        ShadowLog.clear();
        ad.init(app);
        assertEquals(2, logged("is loding"));
        assertEquals(2, logged("is onAdFailedToLoad"));
        assertEquals(1, logged("true no more load"));
        assertFalse(ad.isLoaded());
    }

    @Test
    public void admobShowsALoadedAdAndOnItsCloseRunsTheListenerAndLoadsTheNext() {
        new GetData(app).saveAdmobIds("", "", "interstitial", "");
        AdmobInterstial ad = AdmobInterstial.getInstance();
        ShadowLog.clear();
        ad.init(app);
        assertTrue(ad.isLoaded());
        ad.show(countClose);
        assertEquals(1, closed.get());
        assertEquals(1, logged("is onAdClosed"));
        // Two loads are counted: the one started by init and the one started after the close.
        assertEquals(2, logged("is onAdLoaded"));
        assertTrue(ad.isLoaded());
    }

    @Test
    public void admobWithoutAnAdRunsTheListenerAtOnce() {
        new GetData(app).saveAdmobIds("", "", "", "");
        AdmobInterstial ad = AdmobInterstial.getInstance();
        ad.init(app);
        // Cleared after init so only what show() logs is counted: the listener runs once and no
        // close is logged.
        ShadowLog.clear();
        ad.show(countClose);
        assertEquals(1, closed.get());
        assertEquals(0, logged("is onAdClosed"));
    }

    @Test
    public void facebookShowsOnlyALoadedValidAd() {
        new GetData(app).saveFacebookIds("", "", "", "");
        FBInterstial.getInstance().init(app);
        // With an empty Facebook interstitial id, show leaves the ad neither loaded nor
        // invalidated.
        FBInterstial.getInstance().show();
        assertFalse(Harness.fbInterstitial().isAdLoaded());
        assertFalse(Harness.fbInterstitial().isAdInvalidated());

        new GetData(app).saveFacebookIds("", "", "", "fbinterstitial");
        FBInterstial.getInstance().init(app);
        FBInterstial.getInstance().show();
        // With an id saved, the test expects the ad to be invalidated after show.
        assertTrue(Harness.fbInterstitial().isAdInvalidated());
    }
}
