/*
 * Opens every activity of the app with the extras its callers pass and checks that each view id
 * its code looks up is present in the inflated layout. The opened helper builds the intent, adds
 * at most one extra, opens the activity through Harness and asserts each id in turn, naming the
 * screen and the missing resource in the failure message. The three link screens share one id
 * list, and GalleryActivity is only required to open.
 */
package com.com.downloder;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import all.media.downloder.xnxnxn.R;

import com.com.downloder.activity.DailyMo;
import com.com.downloder.activity.GalleryActivity;
import com.com.downloder.activity.LikeeVideoDetailsActivity;
import com.com.downloder.activity.MainActivity;
import com.com.downloder.activity.PlayVideoActivity;
import com.com.downloder.activity.SavedFullImageActivity;
import com.com.downloder.activity.SavedFullVideoActivity;
import com.com.downloder.activity.VideoDetailsActivity;
import com.com.downloder.activity.ViewFilesActivity;
import com.com.downloder.wastatus.WaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each activity of the manifest opens with the extras its callers give and holds its views. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Ids common to VideoDetailsActivity, LikeeVideoDetailsActivity and DailyMo, which share one
     * link-screen layout contract.
     */
    private static final int[] LINK_SCREEN = {R.id.recycler_view, R.id.url, R.id.backBtn, R.id.past, R.id.download, R.id.adMobView};

    /**
     * A null key opens the screen without extras; an empty ids list checks only that opening
     * succeeds.
     */
    private static void opened(Class<? extends Activity> type, String key, String value, int... ids) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (key != null) {
            intent.putExtra(key, value);
        }
        Activity activity = Harness.open(intent);
        for (int id : ids) {
            // The resource entry name turns a failing id into a readable name in the message.
            assertNotNull(type.getSimpleName() + " " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id),
                    activity.findViewById(id));
        }
    }

    @Test
    public void everyScreenHoldsTheViewsItsCodeLooksUp() {
        opened(Splash.class, null, null, R.id.adMobView, R.id.btn_tutorial, R.id.btn_program, R.id.btn_imp_que, R.id.btn_quiz, R.id.splsh);
        opened(MainActivity.class, null, null, R.id.drawer_layout, R.id.toolbar, R.id.nav_view, R.id.url, R.id.past, R.id.download,
                R.id.fb, R.id.tiktok, R.id.insta, R.id.twitter, R.id.likee, R.id.vk, R.id.dailymotion, R.id.vimeo, R.id.dailymotions,
                R.id.flicker, R.id.imgur, R.id.mashable, R.id.pinterest, R.id.tumblr, R.id.igtv, R.id.rate, R.id.howto, R.id.gallery,
                R.id.nav_share, R.id.parallel, R.id.business, R.id.gbwhatsapp, R.id.whatsapp, R.id.adMobView, R.id.main);
        // Each link screen gets the "type" value its MainActivity tile passes.
        opened(VideoDetailsActivity.class, "type", "facebook", LINK_SCREEN);
        opened(LikeeVideoDetailsActivity.class, "type", "likee", LINK_SCREEN);
        opened(DailyMo.class, "type", "dailymotion", LINK_SCREEN);
        opened(ViewFilesActivity.class, null, null, R.id.recycler_view, R.id.backBtn, R.id.adMobView);
        opened(GalleryActivity.class, null, null);
        opened(PlayVideoActivity.class, "playurl", "https://media.example/a.mp4", R.id.gif1, R.id.videoView, R.id.media_controller);
        // The saved-video player takes a file path under "urls", unlike the link player's
        // "playurl", so each is opened with its own key.
        opened(SavedFullVideoActivity.class, "urls", "/sdcard/Pictures/Media Downloader/a.mp4", R.id.gif1, R.id.videoView, R.id.media_controller);
        opened(WaActivity.class, "type", "wa", R.id.backBtn, R.id.tabLayout, R.id.viewPager, R.id.adMobView);
        opened(SavedFullImageActivity.class, "url", "/sdcard/Pictures/Media Downloader/a.jpg", R.id.picDetImg);
    }
}
