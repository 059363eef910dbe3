/*
 * Robolectric tests for the Splash screen: its tutorial, WhatsApp, share and store buttons, back
 * press, and the native ad container. Each test first saves the ad ids through GetData and then
 * builds and starts a new Splash, so the ids must be saved before the activity is created. Started
 * intents are read back in order through Harness.nextStarted, and toasts through ShadowToast.
 */
package com.com.downloder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.widget.TextView;

import all.media.downloder.xnxnxn.R;

import com.com.downloder.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Splash's buttons, back and native ad. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=all.media.downloder.xnxnxn";

    private static Splash splash(String interstitialId, String nativeId) {
        GetData data = new GetData(RuntimeEnvironment.getApplication());
        data.saveAdmobIds("app", "banner", interstitialId, "video");
        data.saveFacebookIds(nativeId, "", "", "");
        return Robolectric.buildActivity(Splash.class).setup().get();
    }

    @Test
    public void theTutorialOpensMainActivityOnceTheInterstitialCloses() {
        Splash splash = splash("interstitial", "");
        // A non-empty interstitial id loads at once, so the click below finds an ad ready to show.
        assertTrue(AdmobInterstial.getInstance().isLoaded());
        splash.findViewById(R.id.btn_tutorial).performClick();
        assertEquals(MainActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
    }

    @Test
    public void whatsAppGetsTheAppLinkOrAToastWhenMissing() throws Exception {
        // Makes starting an intent that no installed activity can handle throw, which is what
        // brings up the missing-WhatsApp toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Splash splash = splash("", "");
        splash.findViewById(R.id.btn_program).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());

        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        // Registers a WhatsApp activity with a plain-text SEND filter, so the second click
        // resolves instead of failing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(whatsApp);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(whatsApp, send);
        splash.findViewById(R.id.btn_program).performClick();
        Intent sent = Harness.nextStarted();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("Media Downloader\n " + STORE, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareAndQuizSendTheStoreLinkAndBackClosesTheTask() {
        Splash splash = splash("", "");
        splash.findViewById(R.id.btn_imp_que).performClick();
        Intent shared = Harness.nextStarted();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The share intent names no package, unlike the WhatsApp one above.
        assertNull(shared.getPackage());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));

        splash.findViewById(R.id.btn_quiz).performClick();
        Intent store = Harness.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());

        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLoadedNativeAdRendersIntoItsContainer() {
        Splash splash = splash("", "native");
        assertEquals("Advertiser native", ((TextView) splash.findViewById(R.id.splsh).findViewById(R.id.native_ad_title)).getText().toString());
        // An empty native id makes the load report an error, so nothing is added to the container.
        assertEquals(0, ((ViewGroup) splash("", "").findViewById(R.id.splsh)).getChildCount());
    }
}
