/*
 * Starts the app through its launcher intent and follows each screen it hands off to until one
 * settles, agreeing to a first-run privacy screen on the way. It then checks that the app lands on
 * the main screen with a server chosen. Last, it prints the visible texts and draws the decor view
 * into a bitmap saved as a PNG under target.
 */
package com.eldetec.free;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.eldetec.free.ui.MainActivity;
import com.eldetec.free.ui.PrivacyActivity;
import com.eldetec.free.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the app as Android starts it (App.onCreate, then the manifest's
 * launcher), against the stub server, followed to the screen it settles on. A first run's privacy
 * screen is agreed to, as a user would. Prints the screen and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends AppTest {

    @Test
    public void launcherSettlesOnMainScreenWithAStubServer() throws Exception {
        // The intent carries the launcher's action and category and is aimed at the splash screen
        // by class name.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(context(), SplashActivity.class.getName());
        Activity screen = follow(launch(launcher));
        // Agreeing on the privacy screen moves the app on, so the result is followed again before
        // the main-screen check.
        if (screen instanceof PrivacyActivity) {
            screen.findViewById(R.id.agree).performClick();
            screen = follow(screen);
        }
        assertTrue("settled on " + screen, screen instanceof MainActivity);
        MainActivity main = (MainActivity) screen;
        // The main screen can appear before a server is picked, and both the screenshot and the
        // final host check need one.
        assertTrue(waitUntil(() -> main.getViewModel().selectedServer.getValue() != null));
        idle(500);

        View root = screen.getWindow().getDecorView();
        System.out.println("== Screen: " + screen.getClass().getName());
        for (String text : visibleTexts(root)) {
            System.out.println("   " + text);
        }
        // The bitmap takes the decor view's laid-out size: with the configured w360dp-h640dp-xhdpi
        // qualifiers and a window that fills the screen, that is 720 by 1280 pixels at density 2.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if no target
        // directory exists there.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Picture: " + png.getAbsolutePath());
        assertNotNull(main.getViewModel().selectedServer.getValue().getHost());
    }
}
