/*
 * Tests the settings tab of MainActivity against the test server: the profile header filled from
 * the signed-in user, the share row, and the logout confirmation that ends in LoginActivity. It
 * also checks that each of rows 0 to 6 except share opens its screen. open() taps the settings
 * item in the bottom navigation and returns the container holding one view per row, so tests
 * address rows by child index.
 */
package com.gardania.arakattalai.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.gardania.arakattalai.LocalServer;
import com.gardania.arakattalai.LoginActivity;
import com.gardania.arakattalai.MainActivity;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.StandInServer;
import com.gardania.arakattalai.config.config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    @Rule public StandInServer server = new StandInServer();
    private MainActivity main;

    private ViewGroup open() throws Exception {
        main = server.startMain();
        // Clicking the menu item view selects the tab as a user tap does, so the fragment comes up
        // through the bottom navigation rather than a direct navigate call.
        main.findViewById(R.id.navigation_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.settingsContainer);
    }

    @Test
    public void headerShareAndLogout() throws Exception {
        ViewGroup rows = open();
        assertEquals("Senthil Kumar", ((TextView) main.findViewById(R.id.profileName)).getText().toString());
        assertEquals("GAR0001", ((TextView) main.findViewById(R.id.profileUserid)).getText().toString());
        assertEquals("9876543210", ((TextView) main.findViewById(R.id.profileMobile)).getText().toString());
        ImageView photo = main.findViewById(R.id.image_profile);
        LocalServer.waitOnMain(() -> photo.getDrawable() != null); // user1.png from the server
        assertTrue(photo.getDrawable() != null);
        // Eight rows; rowsOpenTheirScreens relies on indices 0 to 6, and logout sits last at index
        // 7.
        assertEquals(8, rows.getChildCount());
        assertEquals(main.getString(R.string.profile_logout), ((TextView) rows.getChildAt(7).findViewById(R.id.setting_title)).getText().toString());

        // Row 4 shares the app: a chooser wraps a send intent whose text ends with this app's
        // package name.
        rows.getChildAt(4).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + main.getPackageName()));

        rows.getChildAt(7).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // /api/user-logout
        // Login opens only after the logout reply, so the wait peeks at the started-activity queue
        // without draining it.
        LocalServer.waitOnMain(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK); // Back can't return
        // The server logged the device out: LoginActivity now asks for the mobile number.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The loader hiding marks LoginActivity's startup work as done; only then is the
        // mobile-number section's visibility meaningful.
        LocalServer.waitOnMain(() -> login.findViewById(R.id.loaderLayout).getVisibility() == View.GONE);
        assertTrue(login.findViewById(R.id.mobile_number_lyt).isShown());
    }

    @Test
    public void logoutStillOpensLoginWhenTheUserLeftSettingsBeforeTheReply() throws Exception {
        ViewGroup rows = open();
        // The latch holds the logout reply on the server's thread until the user has moved to the
        // home tab, so the reply reaches an activity whose settings fragment is gone.
        CountDownLatch left = new CountDownLatch(1);
        // This second server is closed by try-with-resources after the wait, and SERVER_ADDRESS
        // points at it so the logout request goes here rather than to the rule's server.
        try (LocalServer slow = new LocalServer().on("/api/user-logout", exchange -> {
            try {
                left.await(); // the reply comes once the user has left settings
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            LocalServer.reply(exchange, 200, "{}");
        })) {
            config.SERVER_ADDRESS = slow.url("");
            rows.getChildAt(7).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            main.findViewById(R.id.navigation_home).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Releasing the latch only after the home tab is idle fixes the order: navigation
            // first, reply second.
            left.countDown();
            LocalServer.waitOnMain(() -> shadowOf(main).peekNextStartedActivity() != null);
        }
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        ViewGroup rows = open();
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        // Targets are indexed like the rows; logout at index 7 is left out because it opens a
        // dialog.
        int[] targets = {R.id.navigation_profile, R.id.navigation_schemes, R.id.navigation_mydonation,
                R.id.navigation_transactionhistory, 0, R.id.navigation_privacy, R.id.navigation_about}; // classes of other parts
        for (int i = 0; i < targets.length; i++) {
            if (targets[i] == 0) continue; // share, above
            rows.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("row " + i, targets[i], nav.getCurrentDestination().getId());
            assertEquals(View.GONE, main.findViewById(R.id.bottom_navigation).getVisibility());
            // Popping back rebuilds the settings view, so rows is fetched again below; the old
            // container would no longer be attached.
            nav.popBackStack();
            shadowOf(Looper.getMainLooper()).idle();
            rows = main.findViewById(R.id.settingsContainer);
        }
    }
}
