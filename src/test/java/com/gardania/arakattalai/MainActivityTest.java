/*
 * Robolectric tests of MainActivity, each opened through a real login against the StandInServer
 * rule. They cover toolbar titles for the bottom-navigation destinations, exiting with a double
 * back press, the up arrow from an inner settings screen, and leaving screens before their replies
 * arrive. Each step idles the main looper so navigation and fragment transactions finish before
 * the checks.
 */
package com.gardania.arakattalai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.gardania.arakattalai.config.config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule public StandInServer server = new StandInServer();

    @Test
    public void toolbarTitleFollowsTheBottomNavigationAmongTheFourScreens() throws Exception {
        MainActivity main = server.startMain();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        // Home is the start destination, so its title shows before any click.
        assertEquals(main.getString(R.string.title_home), toolbar.getTitle().toString());
        // Notifications last: its class is another part's.
        int[] items = {R.id.navigation_donation, R.id.navigation_setting, R.id.navigation_home, R.id.navigation_notification};
        for (int item : items) {
            main.findViewById(item).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Clicking an item must select the destination with the same id, which requires the
            // menu ids and the nav graph ids to match.
            assertEquals(item, nav.getCurrentDestination().getId());
            // The title is compared with the destination's label from the nav graph, not with a
            // fixed string.
            assertEquals(nav.getCurrentDestination().getLabel().toString(), toolbar.getTitle().toString());
            assertNull(toolbar.getNavigationIcon()); // top-level: no up arrow
        }
    }

    @Test
    public void backTwiceOnHomeLeavesTheApp() throws Exception {
        MainActivity main = server.startMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // a phone's clock is past boot
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(main.getString(R.string.msg_press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        // The first press only shows the warning; the activity keeps running until a second press
        // follows.
        assertTrue(!main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void upFromAnInnerScreenReturnsWithTheBottomBar() throws Exception {
        MainActivity main = server.startMain();
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        main.findViewById(R.id.navigation_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) main.findViewById(R.id.settingsContainer)).getChildAt(6).performClick(); // About: another part's class
        shadowOf(Looper.getMainLooper()).idle();
        // Inner screens hide the bottom bar and show an up arrow; both are checked before going
        // back.
        assertEquals(View.GONE, main.findViewById(R.id.bottom_navigation).getVisibility());
        assertNotNull(((Toolbar) main.findViewById(R.id.toolbar)).getNavigationIcon());

        // android.R.id.home is the id the toolbar's up button dispatches, so this click goes up
        // one level in the nav graph.
        shadowOf(main).clickMenuItem(android.R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_setting, nav.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_navigation).getVisibility());
    }

    /**
     * Counts live Volley dispatcher threads by type; each running RequestQueue holds one cache
     * dispatcher and several network dispatchers.
     */
    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof NetworkDispatcher || thread instanceof CacheDispatcher).count();
    }

    @Test
    public void aScreenLeftBeforeItsReplyDropsTheReplyAndEndsItsThreads() throws Exception {
        MainActivity main = server.startMain();
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        config.SERVER_ADDRESS = "http://127.0.0.1:1"; // each reply is a network error, shown in a toast
        // The baseline is taken after MainActivity has started, so only the threads the visited
        // screens create are measured.
        long threads = volleyThreads();
        int[] screens = {R.id.navigation_transactionhistory, R.id.navigation_mydonation, R.id.navigation_notification,
                R.id.navigation_donation};
        for (int screen : screens) {
            nav.navigate(screen);
            shadowOf(Looper.getMainLooper()).idle(); // the screen sends its request
            nav.popBackStack();
            StandInServer.current(main).getParentFragmentManager().executePendingTransactions(); // and is gone
        }
        // Passes only if every queue a visited screen created has ended its threads; the wait
        // gives them time to exit.
        LocalServer.waitOnMain(() -> volleyThreads() <= threads);
        assertTrue(volleyThreads() <= threads);
    }
}
