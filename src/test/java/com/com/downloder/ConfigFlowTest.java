/*
 * Feeds SplashScreen a config list through a local server and checks which activity it starts next
 * and which ad ids GetData holds afterwards. Each test writes a JSON array into a temporary
 * config.json, serves it, sets up SplashScreen and waits for the started intent; the last two use
 * a non-JSON reply and a stopped server.
 */
package com.com.downloder;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import all.media.downloder.xnxnxn.R;

import com.com.downloder.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** SplashScreen's config step against the stand-in config server. */
@RunWith(RobolectricTestRunner.class)
public class ConfigFlowTest extends Harness {
    /**
     * Only the name and the "L" value vary while the ids are fixed, so a stored id shows that some
     * record was taken.
     */
    private static String record(String name, String enabled) {
        return "{\"name\":\"" + name + "\",\"devloper\":\"MediaDownloaderDev\",\"AA\":\"app\",\"L\":\"" + enabled + "\","
                + "\"AB\":\"banner\",\"AI\":\"interstitial\",\"AV\":\"video\",\"FN1\":\"native\",\"FN2\":\"native2\",\"FNB\":\"fbbanner\",\"FI\":\"fbinterstitial\"}";
    }

    private Intent startWith(String records) throws IOException {
        Path data = temp.newFile("config.json").toPath();
        // The caller joins records with commas; the brackets here make one JSON array.
        Files.writeString(data, "[" + records + "]");
        startServer(data);
        Robolectric.buildActivity(SplashScreen.class).setup();
        return waitForStart();
    }

    private static GetData data() {
        return new GetData(RuntimeEnvironment.getApplication());
    }

    @Test
    public void anEnabledRecordStoresItsIdsAndOpensSplash() throws IOException {
        // The disabled record for another name comes first, so the stored ids must come from the
        // enabled all.media.downloder.xnxnxn record.
        Intent next = startWith(record("other.app", "false") + "," + record("all.media.downloder.xnxnxn", "true"));
        assertEquals(Splash.class.getName(), next.getComponent().getClassName());
        assertEquals("banner", data().getAdmobId(GetData.KEY_ADMOB_BANNER_ID));
        assertEquals("interstitial", data().getAdmobId(GetData.KEY_ADMOB_INTERSTITIAL_ID));
        assertEquals("native", data().getFacebookId(GetData.KEY_FB_NATIVE_ID));
        assertEquals("fbinterstitial", data().getFacebookId(GetData.KEY_FB_INTERSTITIAL_ID));
    }

    @Test
    public void aDisabledRecordStoresEmptyIds() throws IOException {
        Intent next = startWith(record("all.media.downloder.xnxnxn", "false"));
        assertEquals(Splash.class.getName(), next.getComponent().getClassName());
        // A disabled match is expected to store empty strings, not null.
        assertEquals("", data().getAdmobId(GetData.KEY_ADMOB_BANNER_ID));
        assertEquals("", data().getFacebookId(GetData.KEY_FB_NATIVE_ID));
    }

    @Test
    public void noMatchingRecordOpensMainActivity() throws IOException {
        Intent next = startWith(record("other.app", "true"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", data().getAdmobId(GetData.KEY_ADMOB_BANNER_ID));
    }

    @Test
    public void aReplyThatIsNoConfigOpensMainActivity() throws IOException {
        // Every request gets status 200 with an HTML page, so a reply arrives but is not a config
        // list.
        answerAllWith("<html><body>Service unavailable</body></html>");
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals(MainActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    @Test
    public void aServerThatIsDownShowsTheNoNetworkLayout() throws IOException {
        startServer(null);
        // The port stays routed but nothing listens on it, so the config request cannot connect.
        server.stop();
        SplashScreen screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Polls up to ten seconds for the no-network layout to show.
        waitFor(() -> screen.findViewById(R.id.Rlt_noNetwork).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_splash).getVisibility());
    }
}
