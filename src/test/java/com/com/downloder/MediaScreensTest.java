/*
 * Covers the screens that show media rather than look it up: the player, the WhatsApp status
 * viewer and the share target. The player test checks the path and start state of its video view
 * and that the loading GIF hides once the prepared callback runs. The status tests open WaActivity
 * per type to check its static statusPath, then fill a real status folder and read the image and
 * video grids out of their fragments, checking newest-first order, taps and tab–page sync. The
 * share test follows sharedFile into MainActivity and clears its static text afterward.
 */
package com.com.downloder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import all.media.downloder.xnxnxn.R;

import com.com.downloder.activity.MainActivity;
import com.com.downloder.activity.PlayVideoActivity;
import com.com.downloder.activity.SavedFullImageActivity;
import com.com.downloder.activity.SavedFullVideoActivity;
import com.com.downloder.activity.sharedFile;
import com.com.downloder.wastatus.NewPictureFragment;
import com.com.downloder.wastatus.NewVideosFragment;
import com.com.downloder.wastatus.WaActivity;
import com.google.android.material.tabs.TabLayout;
import com.universalvideoview.UniversalVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The player, the WhatsApp status viewer and the share target. */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {
    @Test
    public void thePlayerPlaysItsLinkAndHidesTheGifOnceItPlays() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class).putExtra("playurl", "https://media.example/clip.mp4");
        PlayVideoActivity player = Harness.open(intent);
        UniversalVideoView video = player.findViewById(R.id.videoView);
        assertEquals("https://media.example/clip.mp4", shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals(View.VISIBLE, player.findViewById(R.id.gif1).getVisibility());
        // Calling the stored prepared listener stands for the video becoming ready, which is the
        // point at which the GIF must hide.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(View.INVISIBLE, player.findViewById(R.id.gif1).getVisibility());
    }

    /**
     * Opens WaActivity through Harness with the given type; the type decides which status folder
     * is read.
     */
    private static WaActivity statuses(String type) {
        return Harness.open(new Intent(RuntimeEnvironment.getApplication(), WaActivity.class).putExtra("type", type));
    }

    /**
     * Matches the exact fragment class, not a subclass; each fragment's root view is the grid
     * itself, so its view is cast directly.
     */
    private static RecyclerView grid(WaActivity activity, Class<? extends Fragment> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == page) {
                return (RecyclerView) fragment.getView();
            }
        }
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    @Test
    public void eachWhatsAppTypePicksItsStatusFolder() {
        // Each type maps to its folder path relative to external storage, and WaActivity stores
        // the choice in the static statusPath.
        String[][] folders = {{"wa", "/WhatsApp/Media/.Statuses"}, {"gb", "/GWAActivity/Media/.Statuses"},
                {"bu", "/WhatsApp Business/Media/.Statuses"}, {"pa", "/parallel_intl/0/WhatsApp/Media/.Statuses"}};
        for (String[] folder : folders) {
            statuses(folder[0]);
            assertEquals(folder[1], WaActivity.statusPath);
        }
    }

    @Test
    public void theTabsShowTheFoldersImagesAndVideosAndStayInStepWithThePages() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp Business/Media/.Statuses");
        folder.mkdirs();
        File older = new File(folder, "older.jpg");
        File newer = new File(folder, "newer.jpg");
        File video = new File(folder, "clip.mp4");
        // One byte per file is enough for them to be listed; content is never read here.
        for (File file : new File[]{older, newer, video}) {
            Files.write(file.toPath(), new byte[]{1});
        }
        older.setLastModified(1_000_000_000L);
        // The later modification time makes newer.jpg the first image, which the tap below must
        // open.
        newer.setLastModified(2_000_000_000L);
        // "bu" selects the WhatsApp Business folder created above, so both grids list only these
        // three files.
        WaActivity activity = statuses("bu");

        RecyclerView images = grid(activity, NewPictureFragment.class);
        // The two .jpg files go to the pictures page and the single .mp4 to the videos page.
        assertEquals(2, images.getAdapter().getItemCount());
        images.getChildAt(0).performClick();
        Intent image = Harness.nextStarted();
        assertEquals(SavedFullImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), image.getStringExtra("url"));
        RecyclerView videos = grid(activity, NewVideosFragment.class);
        assertEquals(1, videos.getAdapter().getItemCount());
        videos.getChildAt(0).performClick();
        assertEquals(SavedFullVideoActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        ViewPager pages = activity.findViewById(R.id.viewPager);
        // Sync is checked both ways: selecting a tab moves the pager, and moving the pager selects
        // the tab.
        tabs.getTabAt(1).select();
        assertEquals(1, pages.getCurrentItem());
        pages.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void sharedTextOpensMainActivityWithItInTheLinkField() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://www.example.com/shared");
        // Targets sharedFile explicitly so Robolectric builds it with this ACTION_SEND intent.
        share.setClass(RuntimeEnvironment.getApplication(), sharedFile.class);
        try {
            sharedFile target = Robolectric.buildActivity(sharedFile.class, share).setup().get();
            Intent next = Harness.nextStarted();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // The forwarded intent is opened as MainActivity, whose link field must then hold the
            // shared text.
            MainActivity main = Harness.open(next);
            assertEquals("https://www.example.com/shared", ((EditText) main.findViewById(R.id.url)).getText().toString());
            assertTrue(target.isFinishing());
        } finally {
            // sharedText is static, so it is cleared even on failure to keep later MainActivity
            // tests from starting with a link.
            sharedFile.sharedText = null;
        }
    }
}
