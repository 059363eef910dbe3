/*
 * Drives the link screens end to end under Robolectric: each test serves pages from the Harness
 * server, types a URL into a screen, taps download and waits for the bottom sheet, toast or
 * DownloadManager request that the lookup produces. The private helpers start a screen and its
 * lookup, wait for the sheet, read row labels and check where a request saves its file. The shared
 * two-link scenario uses them in that order against MainActivity and VideoDetailsActivity. Other
 * tests cover an empty field, failing or link-less pages, a lookup that answers after its screen
 * closed, Likee's embedded video URL and its fallback, and DailyMotion's completion broadcast.
 */
package com.com.downloder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import all.media.downloder.xnxnxn.R;

import com.com.downloder.activity.DailyMo;
import com.com.downloder.activity.LikeeVideoDetailsActivity;
import com.com.downloder.activity.MainActivity;
import com.com.downloder.activity.PlayVideoActivity;
import com.com.downloder.activity.VideoDetailsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** The link screens' lookups through the stand-in media API, down to DownloadManager. */
@RunWith(RobolectricTestRunner.class)
public class LinkScreensTest extends Harness {
    /** A page with an HD video, an audio file and a link that is no media. */
    private String twoLinkPage() throws IOException {
        // The server must be running before page() can register files, so this comes first; the
        // null argument is passed through to Harness unchanged.
        startServer(null);
        // 1300 bytes is sized so the row label reads "1.3 KB", while the 500-byte audio file stays
        // in plain bytes.
        page("video.mp4", "v".repeat(1300));
        page("audio.mp3", "a".repeat(500));
        return page("post.html", "<a href='video.mp4'>HD</a> <a href='about.html'>About</a> <a href='audio.mp3'>128kbps</a>");
    }

    /**
     * Returns as soon as the click is made, before any answer arrives, so callers wait on a sheet,
     * toast or download themselves.
     */
    private static <T extends Activity> T lookUp(Class<T> screen, String url) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        ((EditText) activity.findViewById(R.id.url)).setText(url);
        activity.findViewById(R.id.download).performClick();
        return activity;
    }

    /**
     * Both checks are needed: the latest dialog may be the lookup's progress dialog or a sheet
     * that is already dismissed.
     */
    private static Dialog waitForSheet() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The destination is compared as a File under the public Pictures directory, so only the
     * relative folder and name vary per screen.
     */
    private static void assertSavedAs(String picturesPath, ShadowDownloadManager.ShadowRequest download) {
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), picturesPath),
                new File(download.getDestination().getPath()));
    }

    /**
     * Reads the label of the on-screen child, so the position must be a laid-out row of the
     * sheet's RecyclerView.
     */
    private static String row(RecyclerView rows, int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.quality)).getText().toString();
    }

    private void twoLinksGiveTwoRowsThatPlayAndDownload(Class<? extends Activity> screen) throws IOException {
        // page() returns the full URL of post.html; stripping the name leaves the site root that
        // the expected media URLs are built from.
        String site = twoLinkPage().replace("post.html", "");
        Activity activity = lookUp(screen, site + "post.html");
        Dialog sheet = waitForSheet();
        RecyclerView rows = sheet.findViewById(R.id.recycler);
        // The About link is no media and must be dropped, which leaves exactly the video and audio
        // rows, in page order.
        assertEquals(2, rows.getChildCount());
        assertEquals("HD Video Download (1.3 KB)", row(rows, 0));
        assertEquals("128kbps Audio Download (500 B)", row(rows, 1));

        // The watch button plays the first link, the HD video, passing its absolute URL as the
        // "playurl" extra.
        sheet.findViewById(R.id.watch).performClick();
        Intent play = nextStarted();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(site + "video.mp4", play.getStringExtra("playurl"));

        // Tapping the audio row enqueues it and closes the sheet; the ".mp3" name shows the
        // extension follows the chosen media.
        tap(rows, 1);
        ShadowDownloadManager.ShadowRequest download = lastDownload(activity);
        assertEquals(site + "audio.mp3", download.getUri().toString());
        assertSavedAs("Media Downloader/downloader.mp3", download);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void mainActivityListsThePagesLinksThatPlayAndDownload() throws IOException {
        twoLinksGiveTwoRowsThatPlayAndDownload(MainActivity.class);
    }

    @Test
    public void videoDetailsListsThePagesLinksThatPlayAndDownload() throws IOException {
        twoLinksGiveTwoRowsThatPlayAndDownload(VideoDetailsActivity.class);
    }

    @Test
    public void anEmptyFieldAsksForALink() {
        // An empty field must stop before any lookup, so no request is enqueued and only the
        // prompt toast appears; the toast is reset so the second screen's toast is checked afresh.
        assertNull(lastDownload(lookUp(MainActivity.class, "")));
        assertEquals("Please enter link", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertNull(lastDownload(lookUp(VideoDetailsActivity.class, "")));
        assertEquals("Please enter link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageThatFailsIsAnInvalidUrl() throws IOException {
        // Nothing is registered as missing.html, so each screen's fetch fails and must end in the
        // same "Invalid URL" toast.
        startServer(null);
        lookUp(MainActivity.class, server.siteUrl() + "missing.html");
        waitFor(() -> "Invalid URL".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        lookUp(VideoDetailsActivity.class, server.siteUrl() + "missing.html");
        waitFor(() -> "Invalid URL".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        Activity dailyMo = lookUp(DailyMo.class, server.siteUrl() + "missing.html");
        waitFor(() -> "Invalid URL".equals(ShadowToast.getTextOfLatestToast()));

        // a download page that is up but has no download link
        ShadowToast.reset();
        // The server now answers every path with this body, so the same DailyMo screen and URL
        // reach a live page that holds no media link.
        answerAllWith("<html><body>This link is not supported</body></html>");
        dailyMo.findViewById(R.id.download).performClick();
        waitFor(() -> "Invalid URL".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(lastDownload(dailyMo));
    }

    @Test
    public void aLookupThatAnswersAfterTheScreenClosedShowsNoSheet() throws IOException {
        String site = twoLinkPage().replace("post.html", "");
        // firstLinkUrl is static and survives earlier tests; clearing it lets the wait below tell
        // when this lookup has answered.
        VideoDetailsActivity.firstLinkUrl = null;
        MainActivity main = lookUp(MainActivity.class, site + "post.html");
        // Closes the progress dialog so the back press finishes the screen while the lookup is
        // still in flight.
        ShadowDialog.getLatestDialog().dismiss();
        main.onBackPressed();
        waitFor(() -> VideoDetailsActivity.firstLinkUrl != null);
        // Once the answer is in, the latest dialog must not be a bottom sheet, because the screen
        // was already finishing.
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
    }

    @Test
    public void likeeDownloadsThePagesVideoUrl() throws IOException {
        startServer(null);
        String url = page("likee.html", "<script>window.data = {\"video_url\":\"https://likee.example/clip_4.mp4\"};</script>");
        Activity likee = lookUp(LikeeVideoDetailsActivity.class, url);
        waitFor(() -> lastDownload(likee) != null);
        // The expected URL lacks the "_4" of the page's value, so the test pins that the screen
        // rewrites the URL before enqueuing it.
        assertEquals("https://likee.example/clip.mp4", lastDownload(likee).getUri().toString());
        assertSavedAs("Example Video Saver/examplesaver.mp4", lastDownload(likee));

        // a later page that can't be fetched is reported, not the last page downloaded again
        long first = ((LikeeVideoDetailsActivity) likee).downloadId;
        ((EditText) likee.findViewById(R.id.url)).setText(server.siteUrl() + "missing.html");
        likee.findViewById(R.id.download).performClick();
        waitFor(() -> "Invalid URL".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog must be closed on failure, not left showing over the screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(first, ((LikeeVideoDetailsActivity) likee).downloadId);
    }

    @Test
    public void likeeWithoutAVideoUrlFallsBackToTheApiSheet() throws IOException {
        String site = twoLinkPage().replace("post.html", "");
        // the '+' of the link reaches the API as itself
        String url = page("likee+clip.html", "<script>window.data = {\"video_url\":\"\"};</script><a href='video.mp4'>HD</a>");
        Activity likee = lookUp(LikeeVideoDetailsActivity.class, url);
        RecyclerView rows = waitForSheet().findViewById(R.id.recycler);
        assertEquals("HD Video Download (1.3 KB)", row(rows, 0));
        tap(rows, 0);
        assertEquals(site + "video.mp4", lastDownload(likee).getUri().toString());
        // Even through the sheet the file keeps Likee's own folder and name, not the "Media
        // Downloader" ones of the other screens.
        assertSavedAs("Example Video Saver/examplesaver.mp4", lastDownload(likee));
    }

    @Test
    public void dailymotionDownloadsTheLinkOfTheDownloadPage() throws IOException {
        String site = twoLinkPage().replace("post.html", "");
        Activity dailyMo = lookUp(DailyMo.class, page("daily+post.html", "<a href='video.mp4'>HD</a>"));
        waitFor(() -> lastDownload(dailyMo) != null);
        // The request's URI string is trimmed before the comparison, so surrounding whitespace
        // does not fail the match.
        assertEquals(site + "video.mp4", lastDownload(dailyMo).getUri().toString().trim());
        assertSavedAs("Acme Media Downloader/acmedownloader.mp4", lastDownload(dailyMo));

        File downloaded = saved("Acme Media Downloader", "acmedownloader.mp4", 1_000_000_000L);
        RecyclerView grid = dailyMo.findViewById(R.id.recycler_view);
        // The file is already on disk, but the grid stays empty until the completion broadcast for
        // this screen's downloadId arrives.
        assertEquals(0, grid.getAdapter().getItemCount());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, ((DailyMo) dailyMo).downloadId));
        waitFor(() -> "Download completed".equals(ShadowToast.getTextOfLatestToast()));
        // After the matching broadcast the grid reloads and shows the one saved file, whose tap
        // opens it by absolute path under "urls".
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).performClick();
        assertEquals(downloaded.getAbsolutePath(), nextStarted().getStringExtra("urls"));
    }
}
