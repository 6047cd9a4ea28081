/*
 * Exercises the section screens reached from Home's menu, each backed by the StandInServer rule.
 * The helpers tap a menu cell and select a tab inside the section's ViewPager2. They then wait
 * until the page's list has an adapter, which marks that the server's reply was applied. The tests
 * check tab and entry counts, badge colours, and the gallery and full-screen layers with the order
 * in which back presses close them. They also cover prefilled donations, outgoing intents, year
 * changes, failed or late replies, sparse replies and rebound rows. The shared main field is
 * started lazily by open, or earlier by tests that must change config first.
 */
package com.gardania.arakattalai.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.gardania.arakattalai.LocalServer;
import com.gardania.arakattalai.MainActivity;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.StandInServer;
import com.gardania.arakattalai.adapter.PradoshamAdapter;
import com.gardania.arakattalai.adapter.PradoshamTempleAdapter;
import com.gardania.arakattalai.adapter.ProjectAdapter;
import com.gardania.arakattalai.adapter.ShodasakalaiAdapter;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.pojo.Gallery;
import com.gardania.arakattalai.pojo.Pradosham;
import com.gardania.arakattalai.pojo.Project;
import com.gardania.arakattalai.pojo.Shodasakalai;
import com.gardania.arakattalai.pojo.Temple;
import com.gardania.arakattalai.ui.donation.DonationFragment;
import com.gardania.arakattalai.ui.gallery.FullScreenImageFragment;
import com.gardania.arakattalai.ui.gardania.GardaniaFragment;
import com.gardania.arakattalai.ui.nayanmargal.NayanmargalFragment;
import com.gardania.arakattalai.ui.pradosham.PradoshamFragment;
import com.gardania.arakattalai.ui.project.ProjectFragment;
import com.gardania.arakattalai.ui.service.ServiceServiceFragment;
import com.gardania.arakattalai.ui.shodasakalai.ShodasakalaiFragment;
import com.gardania.arakattalai.ui.yaathirai.YaathiraiFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Year;
import java.util.List;

/** The section screens from Home against the stand-in server; the seed's sections treat the current year as their 2026. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class SectionsTest {

    /**
     * Serves the data that the counts, amounts and image paths below are checked against.
     */
    @Rule
    public StandInServer server = new StandInServer();
    /**
     * Started on the first open, unless a test starts it itself to change config before any
     * section opens.
     */
    private MainActivity main;

    private static void settle() {
        // Advances the main looper's clock so posted clicks, fragment transactions and layout run.
        // It does not wait for network replies; LocalServer.waitOnMain covers those.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps Home's menu cell and returns the section it opens. */
    private Fragment open(int cell) throws InterruptedException {
        // Reuses the activity across calls, so one test can open several sections in a row, going
        // back between them.
        if (main == null) main = server.startMain();
        RecyclerView menu = main.findViewById(R.id.homeMenuRecycler);
        // getChildAt counts laid-out children, which matches the menu position only while no cell
        // has scrolled off.
        menu.getChildAt(cell).performClick();
        settle();
        return StandInServer.current(main);
    }

    /** Selects the section's tab and returns the page's list once the server has filled it. */
    private RecyclerView tab(Fragment section, int position, int listId) throws InterruptedException {
        ((TabLayout) section.requireView().findViewById(R.id.tabLayout)).getTabAt(position).select();
        settle();
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" followed by its item id.
        // By default that id is the position, so this finds the page just selected.
        RecyclerView list = section.getChildFragmentManager().findFragmentByTag("f" + position).requireView().findViewById(listId);
        // The adapter is set only once the reply has been handled, so a non-null adapter shows the
        // data arrived. The following settle lays out rows for row() to find.
        LocalServer.waitOnMain(() -> list.getAdapter() != null);
        settle();
        return list;
    }

    /**
     * Throws a NullPointerException if the position is not laid out yet, so callers settle first.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Checks that a donate tap navigated to the donation screen with its type dropdown and amount
     * field already filled in.
     */
    private void assertDonation(String type, String amount) {
        assertTrue(StandInServer.current(main) instanceof DonationFragment);
        assertEquals(type, ((TextView) StandInServer.current(main).requireView().findViewById(R.id.dropdown_donation_type)).getText().toString());
        assertEquals(amount, ((TextView) StandInServer.current(main).requireView().findViewById(R.id.input_amount)).getText().toString());
    }

    /**
     * Gives the string form of what Glide keeps under its view-target tag. The tests only check
     * that it contains an expected image URL, which tells them which image the view asked Glide to
     * load.
     */
    private static String glideModel(ImageView view) {
        return String.valueOf(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void homeOpensEachSectionWithItsTabsAndTheYearsEntries() throws Exception {
        // Home menu positions of the six sections checked here. Each is paired by index with the
        // expected fragment class, tab count and number of entries on the last tab.
        int[] cells = {0, 1, 2, 3, 5, 6};
        Class<?>[] sections = {GardaniaFragment.class, PradoshamFragment.class, ProjectFragment.class,
                YaathiraiFragment.class, NayanmargalFragment.class, ShodasakalaiFragment.class};
        int[] tabs = {3, 3, 2, 2, 2, 3};
        int[] entries = {4, 4, 3, 2, 3, 2};  // Shodasakalai's last tab: only the poojas
        for (int i = 0; i < cells.length; i++) {
            Fragment section = open(cells[i]);
            assertEquals(sections[i], section.getClass());
            TabLayout tabLayout = section.requireView().findViewById(R.id.tabLayout);
            assertEquals(tabs[i], tabLayout.getTabCount());
            assertEquals("Overview", tabLayout.getTabAt(0).getText().toString());
            // The last tab, tabs[i] - 1, holds the dated entries. For Gardania that is tab 2, with
            // four entries.
            assertEquals(entries[i], tab(section, tabs[i] - 1, R.id.services_recycler_view).getAdapter().getItemCount());
            // Going back returns to Home, so the next open can tap the next menu cell.
            main.getOnBackPressedDispatcher().onBackPressed();
            settle();
        }
    }

    @Test
    public void pradoshamOverviewShowsServerHtmlAndThingsInTamil() throws Exception {
        main = server.startMain();
        // Set before the section opens, so its requests ask for Tamil content.
        config.getUser_data().put("content_lang", "ta");
        Fragment section = open(1);
        // Tab 0 is the overview page, which holds both the server's HTML and a list of things
        // under its own view ids.
        RecyclerView things = tab(section, 0, R.id.service_recycler_view);
        WebView web = section.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.services_webView);
        // Robolectric's WebView shadow records the data last passed to loadDataWithBaseURL, so
        // this checks the server's HTML reached the page without rendering it.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("பிரதோஷம்"));
        assertEquals(5, things.getAdapter().getItemCount());
        assertEquals("பால்", ((TextView) row(things, 0).findViewById(R.id.thing_name)).getText().toString());
    }

    @Test
    public void servicesGalleryLayersCloseInOrderAndDonateCarriesTypeAndAmount() throws Exception {
        GardaniaFragment section = (GardaniaFragment) open(0);
        RecyclerView list = tab(section, 2, R.id.services_recycler_view);
        // this year: Completed, Completed, Ongoing, Upcoming badges
        int[] colours = {R.color.completed_text_color, R.color.completed_text_color, R.color.ongoing_text_color, R.color.upcoming_text_color};
        // Each badge's text colour must follow its status. Colours are compared as resolved ints
        // because getCurrentTextColor returns the resolved value.
        for (int i = 0; i < colours.length; i++) {
            TextView status = row(list, i).findViewById(R.id.services_status);
            assertEquals(ContextCompat.getColor(main, colours[i]), status.getCurrentTextColor());
        }
        // The gallery layer lives in the section's own view tree, so it is looked up from the
        // list's root view rather than as a new fragment.
        View page = list.getRootView().findViewById(R.id.gallery_layout);
        row(list, 0).performClick();  // service 3: two images and a video
        settle();
        RecyclerView grid = page.findViewById(R.id.gallery_recycler_view);
        assertEquals(View.VISIBLE, page.getVisibility());
        // Opening the gallery hides the section's static tab layout.
        assertEquals(View.GONE, GardaniaFragment.tabLayout.getVisibility());
        assertEquals(3, grid.getAdapter().getItemCount());
        row(grid, 1).performClick();
        settle();
        // Tapping the second grid item opens a full-screen pager over the same three items,
        // starting at index 1.
        ViewPager2 pager = page.getRootView().findViewById(R.id.fullScreenViewPager);
        assertEquals(View.VISIBLE, page.getRootView().findViewById(R.id.fullscreenContainer).getVisibility());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getItemCount());

        // The first back press closes only the full-screen layer and leaves the gallery open.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, page.getRootView().findViewById(R.id.fullscreenContainer).getVisibility());
        assertEquals(View.VISIBLE, page.getVisibility());
        // The second back press closes the gallery and brings the tabs back.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, page.getVisibility());
        assertEquals(View.VISIBLE, GardaniaFragment.tabLayout.getVisibility());
        // Paging by swipe must also be enabled again once the gallery is gone.
        assertTrue(GardaniaFragment.viewPager.isUserInputEnabled());

        // Donate on service 3's row prefills the donation screen with the section's type and the
        // service amount.
        row(list, 0).findViewById(R.id.donateButton).performClick();
        settle();
        assertDonation("Gardania Seva", "30000");
    }

    @Test
    public void changingTheYearReloadsTheEntries() throws Exception {
        RecyclerView list = tab(open(0), 2, R.id.services_recycler_view);
        RecyclerView.Adapter<?> first = list.getAdapter();
        // The change button opens a year picker dialog. The picker's root view is the dialog's
        // content, where its ok button is found too.
        list.getRootView().findViewById(R.id.changeButton).performClick();
        View dialog = ShadowAlertDialog.getLatestDialog().findViewById(R.id.yearPicker).getRootView();
        // One year before the current one, a year for which the server also returns entries.
        int lastYear = Year.now().getValue() - 1;
        ((NumberPicker) dialog.findViewById(R.id.yearPicker)).setValue(lastYear);
        dialog.findViewById(R.id.okButton).performClick();
        // A reload sets a new adapter instance, so waiting until it differs from the first shows
        // the new year's reply was applied.
        LocalServer.waitOnMain(() -> list.getAdapter() != first);
        assertEquals(String.valueOf(lastYear), ((TextView) list.getRootView().findViewById(R.id.selectedMonthYearTextView)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void yaathiraiBookOpensWhatsAppWithTheSiteNumber() throws Exception {
        // Menu cell 3 is Yaathirai, whose entries are on tab 1.
        RecyclerView list = tab(open(3), 1, R.id.services_recycler_view);
        row(list, 0).findViewById(R.id.bookButton).performClick();
        // Book starts an activity straight away, with no server round trip, so the intent is read
        // without waiting.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The VIEW intent must open a chat link addressed to the site number. The entry's name
        // appears in asterisks inside its text query parameter.
        assertTrue(intent.getDataString().startsWith("https://wa.me/919876500000?text="));
        assertTrue(intent.getData().getQueryParameter("text").contains("*Kasi Yaathirai*"));
    }

    @Test
    public void shodasakalaiCalendarListsAllAndPoojasOnlyThePoojas() throws Exception {
        Fragment section = open(6);
        // Tab 1 shows all three calendar entries, while tab 2 filters them to the two poojas.
        assertEquals(3, tab(section, 1, R.id.services_recycler_view).getAdapter().getItemCount());
        assertEquals(2, tab(section, 2, R.id.services_recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void templeTapExpandsTheShortLinkAndOpensTheMap() throws Exception {
        // Gardania's temple page is tab 1 and uses a different list id from the service pages.
        RecyclerView temples = tab(open(0), 1, R.id.temple_list_view);
        assertEquals(4, temples.getAdapter().getItemCount());
        // Gardania temples show no donate button, unlike Pradosham's below.
        assertEquals(View.GONE, row(temples, 0).findViewById(R.id.btnDonate).getVisibility());
        // The temple image must be requested from the server's uploads path, built on server.url.
        assertTrue(glideModel(row(temples, 0).findViewById(R.id.imgTemple)).contains(server.url + "/uploads/temples/kapaleeswarar.png"));
        // Tapping first resolves the temple's short map link through the server, so the map intent
        // starts only after a reply. Peeking leaves the intent in place for the next check.
        row(temples, 0).performClick();
        LocalServer.waitOnMain(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The expanded link must become a maps search URL built from the temple's coordinates.
        assertEquals("https://www.google.com/maps/search/?api=1&query=13.0339,80.2697",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void pradoshamFallsBackToTheDefaultImageAndDonatesTheExpenseCount() throws Exception {
        Fragment section = open(1);
        RecyclerView list = tab(section, 2, R.id.services_recycler_view);
        row(list, 0).performClick();  // service 3 has no gallery
        settle();
        RecyclerView grid = list.getRootView().findViewById(R.id.gallery_recycler_view);
        // With no gallery images, the grid still shows one cell: the default Pradosham image from
        // the server.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(glideModel(row(grid, 0).findViewById(R.id.imageView)).contains(server.url + config.PRADOSHA_IMG));
        // Closes the gallery layer so the temples tab can be selected.
        main.getOnBackPressedDispatcher().onBackPressed();

        // Pradosham has three temples, so each temple's donate button offers a third of the
        // service's expense.
        RecyclerView temples = tab(section, 1, R.id.temple_list_view);
        assertEquals(3, temples.getAdapter().getItemCount());
        row(temples, 0).findViewById(R.id.btnDonate).performClick();
        settle();
        assertDonation("Pradosham", "2000");  // 6000 over 3 temples
    }

    @Test
    public void galleryScreenOpensImagesFullScreenAndVideosInYoutube() throws Exception {
        // Started here because the gallery screen is reached through navigation arguments, not
        // from Home.
        main = server.startMain();
        Bundle args = new Bundle();
        // Service type and number select the gallery to fetch; this one has three items, the last
        // a video.
        args.putInt("service_type", 1);
        args.putInt("service_sno", 3);
        Navigation.findNavController(main, R.id.nav_host_fragment_content_main).navigate(R.id.navigation_gallery, args);
        settle();
        RecyclerView grid = StandInServer.current(main).requireView().findViewById(R.id.recyclerViewGallery);
        LocalServer.waitOnMain(() -> grid.getAdapter() != null);
        settle();
        assertEquals(3, grid.getAdapter().getItemCount());
        row(grid, 1).performClick();
        settle();
        assertTrue(StandInServer.current(main) instanceof FullScreenImageFragment);
        ViewPager2 pager = StandInServer.current(main).requireView().findViewById(R.id.fullScreenViewPager);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, so the page's
        // view holder is reached through it.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        assertTrue(glideModel(pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fullscreenPhotoView))
                .contains(server.url + "/uploads/gallery/g2.png"));

        // Going back rebuilds the gallery screen's view, so its grid is looked up again and waited
        // on before tapping.
        main.getOnBackPressedDispatcher().onBackPressed();
        settle();
        RecyclerView again = StandInServer.current(main).requireView().findViewById(R.id.recyclerViewGallery);
        LocalServer.waitOnMain(() -> again.getAdapter() != null);
        settle();
        // The third item is a video. Tapping it starts a view intent with a YouTube scheme URI and
        // the video id, not the full-screen pager.
        row(again, 2).performClick();
        assertEquals("vnd.youtube:aqz-KE-bpKQ", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void unknownServiceTypeLoadsNothingAndAnUnreachableServerToasts() throws Exception {
        main = server.startMain();
        ServiceServiceFragment services = new ServiceServiceFragment();
        Bundle args = new Bundle();
        // Type 9 matches no known service type. After the load no adapter may be set, yet the
        // loader must still be hidden.
        args.putInt("service_type", 9);
        args.putString("service_url", "gardania/content");
        services.setArguments(args);
        // Added straight into the activity's content with commitNow, so its view exists at once,
        // outside navigation.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, services).commitNow();
        // Confirming a year through the dialog's ok button is what starts the load here.
        services.requireView().findViewById(R.id.changeButton).performClick();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        View loader = services.requireView().findViewById(R.id.loaderLayout);
        LocalServer.waitOnMain(() -> loader.getVisibility() == View.GONE);
        assertEquals(View.GONE, loader.getVisibility());
        assertNull(((RecyclerView) services.requireView().findViewById(R.id.services_recycler_view)).getAdapter());

        // Port 1 on loopback refuses connections, so the next section's request fails and must
        // toast the network error.
        config.SERVER_ADDRESS = "http://127.0.0.1:1";
        open(0);
        LocalServer.waitOnMain(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.error_network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingASectionBeforeItsRepliesComeShowsNothing() throws Exception {
        RecyclerView temples = tab(open(0), 1, R.id.temple_list_view);
        // Tapping a temple starts a short-link request. Going back right away means its reply
        // comes after the section is gone.
        row(temples, 0).performClick();  // its map link expands after the user left
        main.getOnBackPressedDispatcher().onBackPressed();
        settle();
        // Toasts shown so far; any failure handled after the user left would raise this count.
        int toasts = ShadowToast.shownToastCount();
        // This server's handler never answers, so each request to it hangs until the try block
        // closes the server and the request fails.
        try (LocalServer silent = new LocalServer().on("/", exchange -> { })) {
            config.SERVER_ADDRESS = silent.url("");
            // Opening the section and selecting tabs 1 and 2 sends the overview, temples and
            // services requests, all left waiting.
            TabLayout tabs = open(0).requireView().findViewById(R.id.tabLayout);  // overview, then temples and services
            for (int i = 1; i <= 2; i++) {
                tabs.getTabAt(i).select();
                settle();
            }
            main.getOnBackPressedDispatcher().onBackPressed();
            settle();
        }  // the requests now fail
        // Gives the failed requests 1.5 seconds of main-loop time to deliver anything before
        // checking that no toast was added.
        long end = System.currentTimeMillis() + 1500;
        LocalServer.waitOnMain(() -> System.currentTimeMillis() > end);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void pradoshamRepliesWithoutThingsTemplesOrGalleriesStillShowTheEntries() throws Exception {
        // The reply carries HTML and one service, but no things list, an empty temples list and no
        // gallery for the service.
        String reply = "{\"html_content\": \"<p>Pradosham</p>\", \"temples_list\": [], \"service_list\": [{\"service_id\": 1,"
                + " \"amount\": 6000, \"service_date\": \"02-12-2026\", \"service_status\": \"Upcoming\", \"description\": \"\"}]}";
        main = server.startMain();
        try (LocalServer odd = new LocalServer().on("/", exchange -> LocalServer.reply(exchange, 200, reply))) {
            config.SERVER_ADDRESS = odd.url("");
            Fragment section = open(1);
            // The overview's things list still gets an adapter, with zero rows, instead of
            // failing.
            assertEquals(0, tab(section, 0, R.id.service_recycler_view).getAdapter().getItemCount());
            // The single service must still be listed on tab 2.
            assertEquals(1, tab(section, 2, R.id.services_recycler_view).getAdapter().getItemCount());
        }
    }

    /** Binds a new row to the adapter's first item and then, as recycling does, to its second. */
    private <H extends RecyclerView.ViewHolder> View rebound(RecyclerView.Adapter<H> adapter) {
        // The FrameLayout only serves as a parent for inflation, and view type 0 is passed.
        H holder = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(holder, 0);
        // Binding the second item onto the same holder copies what RecyclerView does when a row is
        // recycled.
        adapter.onBindViewHolder(holder, 1);
        return holder.itemView;
    }

    @Test
    public void recycledRowsKeepNoGalleryTapOrDonateButtonOfTheirLastItem() throws Exception {
        main = server.startMain();
        // Each adapter's first item has one image and its second none, so a row first bound to a
        // gallery item must drop its click handling.
        List<Gallery> images = List.of(new Gallery("", "a.png", 0)), none = List.of();
        View[] rows = {
                rebound(new PradoshamAdapter(main, List.of(new Pradosham(1, 0, "", "Upcoming", "", images),
                        new Pradosham(2, 0, "", "Upcoming", "", none)), null)),
                rebound(new ProjectAdapter(main, List.of(new Project(1, "", "", "", 0, "", "", "", "", 1, "Upcoming", "", images),
                        new Project(2, "", "", "", 0, "", "", "", "", 1, "Upcoming", "", none)), null)),
                rebound(new ShodasakalaiAdapter(main, List.of(new Shodasakalai(1, "", 1, "", "", "", "", "", "", "Upcoming", "", images),
                        new Shodasakalai(2, "", 1, "", "", "", "", "", "", "Upcoming", "", none)), null))};
        // Neither the row nor its click overlay may keep the first item's gallery listener.
        for (View row : rows) {
            assertFalse(row.hasOnClickListeners());
            assertFalse(row.findViewById(R.id.clickOverlay).hasOnClickListeners());
        }
        // The first temple has values that show a donate button and an amount. The second has
        // zeros, so after rebinding to it both views must be hidden.
        View card = rebound(new PradoshamTempleAdapter(main, List.of(new Temple("", "", "", "", 2000, 1), new Temple("", "", "", "", 0, 0)), null));
        assertEquals(View.GONE, card.findViewById(R.id.btnDonate).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.txtAmount).getVisibility());
    }
}
