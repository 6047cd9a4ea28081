/*
 * Checks the home screen with the app started against the test server. First it checks that the
 * image slider holds one slide per banner in config. Then it checks that each of the nine menu
 * cells opens its own section with the bottom navigation hidden, and that system Back returns home
 * with the bar shown again.
 */
package com.gardania.arakattalai.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gardania.arakattalai.LocalServer;
import com.gardania.arakattalai.MainActivity;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.StandInServer;
import com.gardania.arakattalai.config.config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule public StandInServer server = new StandInServer();

    @Test
    public void sliderShowsTheDevicedataBanners() throws Exception {
        MainActivity main = server.startMain();
        // The slider's first child is the ViewPager2 it wraps, so the pager is reached through the
        // container view rather than by an id of its own.
        ViewPager2 pager = (ViewPager2) ((ViewGroup) StandInServer.current(main).requireView().findViewById(R.id.autoImageSlider)).getChildAt(0);
        // Both counts being 2 shows the pager got every banner config holds, not just that some
        // slides exist.
        assertEquals(2, config.getBanners().length());
        assertEquals(2, pager.getAdapter().getItemCount());
        // ViewPager2 keeps its pages in a RecyclerView as its first child, and each slide there is
        // an ImageView.
        RecyclerView slides = (RecyclerView) pager.getChildAt(0);
        // The image loads asynchronously, so the wait polls until the first slide is laid out and
        // has a drawable before the assertion below.
        LocalServer.waitOnMain(() -> slides.getChildCount() > 0 && ((ImageView) slides.getChildAt(0)).getDrawable() != null);
        assertNotNull(((ImageView) slides.getChildAt(0)).getDrawable()); // banner1.png, loaded from the server
    }

    @Test
    public void eachMenuCellOpensItsSection() throws Exception {
        MainActivity main = server.startMain();
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        int[] targets = {R.id.navigation_gardania, R.id.navigation_pradosham, R.id.navigation_project, R.id.navigation_yaathirai,
                R.id.navigation_temple, R.id.navigation_nayanmargal, R.id.navigation_shodasakalai, R.id.navigation_panchatcharam,
                R.id.navigation_book};
        // Each pass scrolls cell i into view before clicking it, because
        // findViewHolderForAdapterPosition returns null for a position the RecyclerView has not
        // laid out.
        for (int i = 0; i < targets.length; i++) {
            // The menu is looked up again on every pass because navigating away destroys the home
            // fragment's view and Back builds a new one.
            RecyclerView menu = StandInServer.current(main).requireView().findViewById(R.id.homeMenuRecycler);
            menu.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("cell " + i, targets[i], nav.getCurrentDestination().getId());
            assertEquals(View.GONE, main.findViewById(R.id.bottom_navigation).getVisibility());
            View loader = StandInServer.current(main).requireView().findViewById(R.id.loaderLayout);
            LocalServer.waitOnMain(() -> loader == null || !loader.isShown()); // its replies land before leaving
            main.getOnBackPressedDispatcher().onBackPressed(); // system Back, on the first tab of a section
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(R.id.navigation_home, nav.getCurrentDestination().getId());
            assertEquals("cell " + i, View.VISIBLE, main.findViewById(R.id.bottom_navigation).getVisibility());
        }
    }
}
