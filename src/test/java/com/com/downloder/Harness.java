package com.com.downloder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInHosts;
import standin.StandInServer;

/** Starts the stand-in server for a test and routes the app's hosts to it. */
public abstract class Harness {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    protected StandInServer server;
    private HttpServer fixedReply;

    /** Serves configData (stubs/config.json when null) and the test's site folder. */
    protected void startServer(Path configData) throws IOException {
        server = new StandInServer(configData == null ? Path.of("stubs/config.json") : configData, temp.getRoot().toPath());
        StandInHosts.route(server.start());
    }

    /** Writes a file into the served folder and gives its URL. */
    protected String page(String name, String content) throws IOException {
        Files.write(temp.getRoot().toPath().resolve(name), content.getBytes(StandardCharsets.UTF_8));
        return server.siteUrl() + name;
    }

    /** Routes the app's hosts to a server that answers every request with 200 and this page. */
    protected void answerAllWith(String page) throws IOException {
        fixedReply = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fixedReply.createContext("/", exchange -> {
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fixedReply.start();
        StandInHosts.route(fixedReply.getAddress().getPort());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        if (fixedReply != null) {
            fixedReply.stop(0);
        }
    }

    /** A file as a finished download leaves it in a folder under Pictures that a grid lists. */
    public static File saved(String folderName, String name, long modified) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/" + folderName);
        folder.mkdirs();
        File file = new File(folder, name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        file.setLastModified(modified);
        return file;
    }

    /** Runs the main looper, with its clock, until the condition holds; ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity and gives its intent. */
    public static Intent waitForStart() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** Taps the row at the position as a finger would: down, then up. */
    public static void tap(RecyclerView rows, int position) {
        View row = rows.getChildAt(position);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The download that the screen enqueued last (its public downloadId), or null. */
    public static ShadowDownloadManager.ShadowRequest lastDownload(Activity screen) {
        try {
            long id = screen.getClass().getField("downloadId").getLong(screen);
            DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = shadowOf(downloads).getRequest(id);
            return request == null ? null : shadowOf(request);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** FBInterstial's ad, which it keeps to itself. */
    public static com.facebook.ads.InterstitialAd fbInterstitial() {
        try {
            java.lang.reflect.Field ad = FBInterstial.class.getDeclaredField("interstitialAd");
            ad.setAccessible(true);
            return (com.facebook.ads.InterstitialAd) ad.get(FBInterstial.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates, starts and shows the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
