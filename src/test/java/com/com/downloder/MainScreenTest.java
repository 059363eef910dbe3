/*
 * Exercises MainActivity's own controls: every tile and drawer item must start the right screen
 * with the right "type" extra, rate and share must point at the app's store page, and How-To must
 * show its dialog. Each test builds a fresh MainActivity and reads back what it started through
 * Harness.nextStarted(). Further tests cover the back press showing a saved interstitial ad and
 * finishing, a native ad rendering into the main container, and the paste button on all four link
 * screens, which fills an empty field from the clipboard and clears a full one.
 */
package com.com.downloder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import all.media.downloder.xnxnxn.R;

import com.com.downloder.activity.DailyMo;
import com.com.downloder.activity.LikeeVideoDetailsActivity;
import com.com.downloder.activity.MainActivity;
import com.com.downloder.activity.VideoDetailsActivity;
import com.com.downloder.activity.ViewFilesActivity;
import com.com.downloder.wastatus.WaActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** MainActivity's tiles, drawer, dialog, back and paste button. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Store path with the app's package, without a scheme, so rate (http), share (text suffix) and
     * the drawer's send (market) can all be checked against it.
     */
    private static final String STORE = "play.google.com/store/apps/details?id=all.media.downloder.xnxnxn";

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * A null type asserts that the started intent carries no "type" extra.
     */
    private static void assertOpens(Class<?> screen, String type, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(type, started.getStringExtra("type"));
    }

    @Test
    public void eachTileOpensItsScreen() {
        MainActivity main = main();
        // Each row holds a view id, the activity it must start and the "type" extra it must pass;
        // the gallery tile opens ViewFilesActivity without a type.
        Object[][] tiles = {
                {R.id.fb, VideoDetailsActivity.class, "facebook"}, {R.id.tiktok, VideoDetailsActivity.class, "tiktok"},
                {R.id.insta, VideoDetailsActivity.class, "instagram"}, {R.id.twitter, VideoDetailsActivity.class, "twitter"},
                {R.id.likee, LikeeVideoDetailsActivity.class, "likee"}, {R.id.vk, VideoDetailsActivity.class, "vk"},
                {R.id.dailymotion, DailyMo.class, "dailymotion"}, {R.id.vimeo, VideoDetailsActivity.class, "vimeo"},
                {R.id.dailymotions, VideoDetailsActivity.class, "dailymotions"}, {R.id.flicker, VideoDetailsActivity.class, "flicker"},
                {R.id.imgur, VideoDetailsActivity.class, "imgur"}, {R.id.mashable, VideoDetailsActivity.class, "mashable"},
                {R.id.pinterest, VideoDetailsActivity.class, "pinterest"}, {R.id.tumblr, VideoDetailsActivity.class, "tumblr"},
                {R.id.igtv, VideoDetailsActivity.class, "igtv"}, {R.id.parallel, WaActivity.class, "pa"},
                {R.id.business, WaActivity.class, "bu"}, {R.id.gbwhatsapp, WaActivity.class, "gb"},
                {R.id.whatsapp, WaActivity.class, "wa"}, {R.id.gallery, ViewFilesActivity.class, null},
        };
        // Each click must start exactly one intent, read in order, or every later row would
        // compare against the wrong intent.
        for (Object[] tile : tiles) {
            main.findViewById((Integer) tile[0]).performClick();
            assertOpens((Class<?>) tile[1], (String) tile[2], Harness.nextStarted());
        }
        main.findViewById(R.id.rate).performClick();
        assertEquals("http://" + STORE, Harness.nextStarted().getDataString());
        // The on-screen share button sends ACTION_SEND directly, whereas the drawer's share item
        // below wraps it in a chooser.
        main.findViewById(R.id.nav_share).performClick();
        Intent shared = Harness.nextStarted();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));

        main.findViewById(R.id.howto).performClick();
        AlertDialog howTo = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(howTo.isShowing());
        assertEquals("How to Download Videos?", shadowOf(howTo).getTitle().toString());
        assertTrue(shadowOf(howTo).getMessage().toString().startsWith("1.Copy the URL"));
    }

    @Test
    public void eachDrawerItemOpensItsScreenAndClosesTheDrawer() {
        MainActivity main = main();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        NavigationView navigation = main.findViewById(R.id.nav_view);
        // Opened without animation so the drawer is open at once and the close after a menu action
        // can be observed.
        drawer.openDrawer(Gravity.START, false);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        navigation.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = Harness.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        navigation.getMenu().performIdentifierAction(R.id.gallery, 0);
        assertOpens(ViewFilesActivity.class, null, Harness.nextStarted());
        navigation.getMenu().performIdentifierAction(R.id.whatsappstatus, 0);
        assertOpens(WaActivity.class, "wa", Harness.nextStarted());
        navigation.getMenu().performIdentifierAction(R.id.nav_send, 0);
        assertEquals("market://details?id=all.media.downloder.xnxnxn", Harness.nextStarted().getDataString());
        navigation.getMenu().performIdentifierAction(R.id.Home, 0);
        // Home starts a fresh MainActivity and finishes this one, so the test ends on the closing
        // drawer of a finishing screen.
        assertOpens(MainActivity.class, null, Harness.nextStarted());
        assertTrue(main.isFinishing());
        // the drawer slides shut over the next frames
        Harness.waitFor(() -> {
            // computeScroll advances the drawer's slide, so repeated calls inside the wait let it
            // close without real frames.
            drawer.computeScroll();
            return !drawer.isDrawerOpen(Gravity.START);
        });
    }

    @Test
    public void backShowsTheFacebookInterstitialAndFinishes() {
        // The ids are saved before the screen is built, so MainActivity finds the interstitial id
        // when it is created.
        new GetData(RuntimeEnvironment.getApplication()).saveFacebookIds("", "", "", "fbinterstitial");
        MainActivity main = main();
        assertFalse(Harness.fbInterstitial().isAdInvalidated());
        main.onBackPressed();
        // The back press must show the loaded interstitial, which invalidates it, and then finish
        // the screen.
        assertTrue(Harness.fbInterstitial().isAdInvalidated());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLoadedNativeAdRendersIntoItsContainer() {
        // Only a native id is saved here, and the loaded ad's title must appear inside the main
        // container.
        new GetData(RuntimeEnvironment.getApplication()).saveFacebookIds("native", "", "", "");
        ViewGroup container = main().findViewById(R.id.main);
        assertEquals("Advertiser native", ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
    }

    @Test
    public void pasteFillsAnEmptyFieldAndClearsAFullOneOnEveryLinkScreen() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.example.com/video"));
        // Every link screen runs the same toggle against one clipboard value, and the screen's
        // name labels any failing assertion.
        for (Class<? extends Activity> screen : new Class[]{MainActivity.class, VideoDetailsActivity.class, LikeeVideoDetailsActivity.class, DailyMo.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            EditText field = activity.findViewById(R.id.url);
            activity.findViewById(R.id.past).performClick();
            assertEquals(screen.getSimpleName(), "https://www.example.com/video", field.getText().toString());
            // A second tap on a filled field clears it rather than pasting again.
            activity.findViewById(R.id.past).performClick();
            assertEquals(screen.getSimpleName(), "", field.getText().toString());
        }
    }
}
