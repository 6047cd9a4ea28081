/*
 * Manual runner that uses a Robolectric test method as the app host. It reuses a server already
 * answering at config.SERVER_ADDRESS, or else calls StandInServer's before and after itself, since
 * no @Rule field is declared. It launches LoginActivity for the chosen device and builds the
 * activity that LoginActivity starts, if any. After three seconds it draws the window into
 * target/screen.png and prints which screen was showing.
 */
package com.gardania.arakattalai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.navigation.Navigation;

import com.gardania.arakattalai.config.config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Starts the app with Robolectric as its host (not a test; surefire's patterns skip it):
 * {@code mvn -q test -Dtest=RunApp [-Dgardania.device=<device id>] [-Dgardania.server=<url>]}.
 * Starts the stand-in server when none answers at config.SERVER_ADDRESS, opens LoginActivity as the
 * launcher does, lets it reach its server, prints the screen that shows and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        // Any HTTP status counts as an answer; only a connection failure causes the server process
        // to be started.
        StandInServer server = answers(config.SERVER_ADDRESS) ? null : new StandInServer();
        if (server != null) server.before();
        try {
            LoginActivity login = StandInServer.login(System.getProperty("gardania.device", StandInServer.LOGGED_IN_DEVICE));
            View loader = login.findViewById(R.id.loaderLayout), retry = login.findViewById(R.id.btnRetry);
            // Stops at the first of three outcomes: an activity was started, the loader was
            // hidden, or Retry was shown.
            LocalServer.waitOnMain(() -> shadowOf(login).peekNextStartedActivity() != null || !loader.isShown() || retry.isShown());
            Intent next = shadowOf(login).getNextStartedActivity();
            Activity shown = login;
            String screen = "LoginActivity: " + (retry.isShown() ? "Retry (server unreachable)" : "mobile number form");
            if (next != null) {
                // The class named in the intent is built with that same intent, so any extras
                // LoginActivity put in it reach the next screen.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(type, next).setup().get();
                screen = type.getSimpleName() + (shown instanceof MainActivity ? ": " + Navigation.findNavController(shown,
                        R.id.nav_host_fragment_content_main).getCurrentDestination().getLabel() : "");
            }
            long end = System.currentTimeMillis() + 3000; // images arrive from the server
            // waitOnMain keeps idling the main looper during the pause, so replies that arrive are
            // delivered and drawn; a plain sleep would leave them queued.
            LocalServer.waitOnMain(() -> System.currentTimeMillis() > end);
            View root = shown.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Server: " + config.SERVER_ADDRESS + "\nShowing: " + screen + "\nScreenshot: target/screen.png");
        } finally {
            // after stops the server process, so it must run even when the launch or the
            // screenshot fails.
            if (server != null) server.after();
        }
    }

    private static boolean answers(String url) {
        try {
            ((HttpURLConnection) new URL(url + "/").openConnection()).getResponseCode();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
