/*
 * Runs the app from SplashScreen against the local server that Harness starts with the default
 * config, checks that Splash is started next, and for each activity reached draws its window into
 * a bitmap, saves it as target/screens/NAME.png and prints where.
 */
package com.com.downloder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The README's start: launches SplashScreen against the stand-in server, follows it to the screen
 * it opens, prints each activity reached and saves its screen as target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends Harness {
    @Test
    public void splashScreenOpensSplashWithTheServedConfig() throws IOException {
        // null makes Harness serve stubs/config.json.
        startServer(null);
        Activity splashScreen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        reached(splashScreen);
        Intent next = waitForStart();
        assertEquals(Splash.class.getName(), next.getComponent().getClassName());
        reached(open(next));
    }

    private static void reached(Activity activity) throws IOException {
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode lets draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens on the first save.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + activity.getClass().getName() + ", screen saved in " + png);
    }
}
