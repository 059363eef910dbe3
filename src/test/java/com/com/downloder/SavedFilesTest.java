/*
 * Checks the saved-files grids against files that Harness writes into the download folder with
 * chosen modification times. ViewFilesActivity must list them newest first, open images and videos
 * in their own viewers and share each one through a content URI typed by its extension.
 * VideoDetailsActivity must refresh its files adapter and toast only when the completion broadcast
 * carries its own downloadId, which the second test obtains by running a real lookup and tapping
 * the sheet row.
 */
package com.com.downloder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import all.media.downloder.xnxnxn.R;

import com.com.downloder.activity.SavedFullImageActivity;
import com.com.downloder.activity.SavedFullVideoActivity;
import com.com.downloder.activity.VideoDetailsActivity;
import com.com.downloder.activity.ViewFilesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** The saved-files grids: order, taps, share and the refresh on a finished download. */
@RunWith(RobolectricTestRunner.class)
public class SavedFilesTest extends Harness {
    @Test
    public void theGridListsTheDownloadFolderNewestFirstAndOpensAndSharesEachFile() throws IOException {
        File older = saved("Media Downloader", "older.mp4", 1_000_000_000L);
        File newer = saved("Media Downloader", "newer.jpg", 2_000_000_000L);
        RecyclerView grid = Robolectric.buildActivity(ViewFilesActivity.class).setup().get().findViewById(R.id.recycler_view);
        // Both files are laid out, in the order newer.jpg then older.mp4, given their modification
        // times.
        assertEquals(2, grid.getChildCount());

        grid.getChildAt(0).performClick();
        Intent image = nextStarted();
        assertEquals(SavedFullImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), image.getStringExtra("url"));
        grid.getChildAt(1).performClick();
        Intent video = nextStarted();
        assertEquals(SavedFullVideoActivity.class.getName(), video.getComponent().getClassName());
        // Videos are passed under "urls" while images use "url", so each viewer reads its own key.
        assertEquals(older.getAbsolutePath(), video.getStringExtra("urls"));

        grid.getChildAt(1).findViewById(R.id.shareImage).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared file travels as a content URI from the app's provider, with the space in the
        // folder name percent-encoded.
        assertEquals("content://provider/external_files/Pictures/Media%20Downloader/older.mp4", stream.toString());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("video/*", share.getType());
        grid.getChildAt(0).findViewById(R.id.shareImage).performClick();
        assertEquals("image/*", ((Intent) nextStarted().getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void aFinishedDownloadToastsAndRefreshesTheGrid() throws IOException {
        startServer(null);
        page("clip.mp4", "clip");
        String url = page("post.html", "<a href='clip.mp4'>SD</a>");
        saved("Media Downloader", "older.jpg", 1_000_000_000L);
        VideoDetailsActivity screen = Robolectric.buildActivity(VideoDetailsActivity.class).setup().get();
        // The adapter starts with the one file saved before the screen was built.
        assertEquals(1, screen.filesAdapter.getItemCount());
        ((EditText) screen.findViewById(R.id.url)).setText(url);
        screen.findViewById(R.id.download).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycler) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler)).getChildCount() == 1);
        // Tapping the sheet's single row sets screen.downloadId; the matching file is then written
        // by hand, since the request itself saves nothing on disk.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.recycler), 0);
        File downloaded = saved("Media Downloader", "downloader.mp4", 2_000_000_000L);

        ShadowToast.reset();
        // An id one above the screen's own must be ignored, with no toast and no refresh.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, screen.downloadId + 1));
        waitFor(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, screen.downloadId));
        waitFor(() -> "Download completed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, screen.filesAdapter.getItemCount());
        // After the matching broadcast the adapter holds both files, with the just-saved one first
        // because it is newer.
        assertEquals(Uri.fromFile(downloaded), screen.loadSavedFiles().get(0).getUri());
    }
}
