package com.gardania.arakattalai;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.gardania.arakattalai.config.config;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Test rule: a fresh stand-in server (stubs/server) for each test on a free local port, with
 * config pointed at it. The server's output (the SMS it "sends") is kept in {@link #output}.
 */
public class StandInServer extends ExternalResource {
    public final List<String> output = new CopyOnWriteArrayList<>();
    public String url;
    private Process process;

    @Override
    protected void before() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File root = new File(System.getProperty("user.dir"));
        process = new ProcessBuilder("node", "stubs/server/server.js", String.valueOf(port))
                .directory(root).redirectErrorStream(true).start();
        CountDownLatch ready = new CountDownLatch(1);
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; ) {
                    output.add(line);
                    if (line.contains("listening")) ready.countDown();
                }
            } catch (IOException ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        if (!ready.await(20, TimeUnit.SECONDS)) throw new IllegalStateException("stand-in server did not start: " + output);
        url = "http://127.0.0.1:" + port;
        config.SERVER_ADDRESS = url;
        config.PINCODE_API = url + "/pincode/";
    }

    @Override
    protected void after() {
        // Replies still on their way are delivered in this test, not in the next one's app.
        long end = System.currentTimeMillis() + 300;
        try {
            LocalServer.waitOnMain(() -> System.currentTimeMillis() > end);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        process.destroy();
    }

    /** The seeded device that the stand-in server knows as logged in with a complete profile. */
    public static final String LOGGED_IN_DEVICE = "a1b2c3d4e5f60001";

    /**
     * Prepares the host as a phone would be (permissions granted, a device id, a signed package)
     * and starts LoginActivity as the launcher does.
     */
    public static LoginActivity login(String deviceId) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0123456789abcdef")};
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LoginActivity.class);
        return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    /** Starts LoginActivity for the device and returns the activity it started (null after 10 s). */
    public static Intent launch(String deviceId) throws InterruptedException {
        ShadowActivity login = shadowOf(login(deviceId));
        LocalServer.waitOnMain(() -> login.peekNextStartedActivity() != null);
        return login.getNextStartedActivity();
    }

    /** Logs in as the app does with the seeded logged-in device and returns the MainActivity it opens. */
    public MainActivity startMain() throws InterruptedException {
        Intent next = launch(LOGGED_IN_DEVICE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The screen that MainActivity's nav host shows now. */
    public static Fragment current(MainActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
