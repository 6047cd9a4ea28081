/*
 * Drives the directory screens of MainActivity under Robolectric against the StandInServer rule.
 * Each test logs in through server.startMain and reaches a screen by a Home menu cell, the
 * Notifications tab or a navigation destination. It then waits with LocalServer.waitOnMain until
 * the reply is shown. The helpers share the main field, which open and the tests set, so
 * tapHomeCell and reopenTemples need it set first. Failure cases point config.SERVER_ADDRESS at an
 * address the request cannot reach, or at a LocalServer whose reply fails. They then check the
 * toast, the loader, and that screens left early show nothing.
 */
package com.gardania.arakattalai.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.arakattalai.LocalServer;
import com.gardania.arakattalai.MainActivity;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.StandInServer;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.ui.home.HomeFragment;
import com.gardania.arakattalai.ui.notification.MessageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Temples, Panchatcharam, books and notifications against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {

    /**
     * The rule serves the app's requests and starts MainActivity; its url is the base that the
     * download and book links are checked against.
     */
    @Rule public StandInServer server = new StandInServer();
    /**
     * Set by open or by tests that start MainActivity themselves; every helper that looks up views
     * reads it.
     */
    private MainActivity main;

    /** Logs in, taps Home's menu cell (or, for -1, the Notifications tab) and returns the shown fragment. */
    private Fragment open(int homeCell) throws InterruptedException {
        // A homeCell of zero or more is a position in Home's menu: 4 reaches the temples, 7
        // Panchatcharam and 8 the books in these tests.
        main = server.startMain();
        // Any negative cell, not only -1, picks the Notifications tab.
        if (homeCell < 0) MainActivity.bottomNavigationView.setSelectedItemId(R.id.navigation_notification);
        else tapHomeCell(homeCell);
        // Idling lets the navigation's fragment transaction run, so current returns the new screen
        // rather than Home.
        ShadowLooper.idleMainLooper();
        return StandInServer.current(main);
    }

    /** Scrolls Home's menu to the cell and taps it. */
    private void tapHomeCell(int cell) {
        RecyclerView menu = main.findViewById(R.id.homeMenuRecycler);
        // The menu binds holders only near its visible range, so without the scroll and idle
        // findViewHolderForAdapterPosition can return null for a far cell and the click throws.
        menu.scrollToPosition(cell);
        ShadowLooper.idleMainLooper();
        menu.findViewHolderForAdapterPosition(cell).itemView.performClick();
    }

    /** Waits for the list to show a row whose given text view reads text, and returns that row. */
    private View row(RecyclerView list, int textId, String text) throws InterruptedException {
        // A one-slot array, because the lambda can only capture effectively final locals; it
        // carries the match out of the wait.
        View[] found = new View[1];
        LocalServer.waitOnMain(() -> {
            // Each pass rescans every bound child, so a later matching child overwrites an earlier
            // one and the last match is returned.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(textId);
                // contentEquals compares the characters of the view's CharSequence, so a styled
                // text still matches its plain string.
                if (text.contentEquals(t.getText())) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        // Checked after the wait so that a row that never appears fails with its text in the
        // message.
        assertTrue("row " + text, found[0] != null);
        return found[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks an entry of a dropdown as a user does: opens it and taps the entry. */
    private static void choose(AutoCompleteTextView dropdown, int position) {
        // The popup has to be shown and laid out before its list has children to click.
        dropdown.showDropDown();
        ShadowLooper.idleMainLooper();
        // Robolectric keeps the latest ListPopupWindow, which is the one showDropDown just opened.
        ListView entries = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // The position is passed as both index and id, so the listener sees the same number either
        // way; position 1 is the second entry.
        entries.performItemClick(entries.getChildAt(position), position, position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void templesLoadInCascadeAndReloadOnChoice() throws Exception {
        // The temples screen loads categories, then sub-categories, then temples, so the first
        // temple row only appears after all three replies, and the dropdown texts can be checked
        // right after it.
        View root = open(4).requireView();
        RecyclerView list = root.findViewById(R.id.temple_list_view);
        row(list, R.id.txtTempleName, "Kapaleeswarar Temple");
        assertEquals("Shiva Temples", text(root, R.id.dropdown_cat));
        assertEquals("Paadal Petra Sthalangal", text(root, R.id.dropdown_sub_cat));
        assertEquals(2, list.getAdapter().getItemCount());

        // Choosing the second sub-category reloads only the temples and keeps the category.
        choose(root.findViewById(R.id.dropdown_sub_cat), 1);
        assertEquals("Chidambaram", text(row(list, R.id.txtTempleName, "Thillai Nataraja Temple"), R.id.txtLocation));

        // A new category reloads its sub-categories, selects the first, and reloads the temples
        // for it: here one temple under Divya Desams.
        choose(root.findViewById(R.id.dropdown_cat), 1);
        row(list, R.id.txtTempleName, "Ranganathaswamy Temple");
        assertEquals("Divya Desams", text(root, R.id.dropdown_sub_cat));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, root.findViewById(R.id.loaderLayout).getVisibility());
    }

    @Test
    public void categoryWithoutSubCategoriesShowsMessageAndEmptyList() throws Exception {
        View root = open(4).requireView();
        RecyclerView list = root.findViewById(R.id.temple_list_view);
        row(list, R.id.txtTempleName, "Kapaleeswarar Temple");
        // The third category has no sub-categories.
        choose(root.findViewById(R.id.dropdown_cat), 2);
        String notFound = main.getString(R.string.subcat_not_found_msg);
        // The message is set only once the reply is handled, hence the wait before the assert.
        LocalServer.waitOnMain(() -> notFound.equals(text(root, R.id.dropdown_sub_cat)));
        assertEquals(notFound, text(root, R.id.dropdown_sub_cat));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, root.findViewById(R.id.loaderLayout).getVisibility());
    }

    @Test
    public void templeTapOpensExpandedLinkInMapsElseAnyViewer() throws Exception {
        View root = open(4).requireView();
        View kapaleeswarar = row(root.findViewById(R.id.temple_list_view), R.id.txtTempleName, "Kapaleeswarar Temple");
        // The link a tap on this temple must lead to; the intents' data are compared as parsed
        // Uris.
        String place = "https://www.google.com/maps/search/?api=1&query=13.0339,80.2697";
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("https");
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.View");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, view);
        // With checkActivities on, Robolectric throws when no registered activity resolves an
        // intent, so the browser's https VIEW filter is what lets the first tap start anything.
        shadowOf(main.getApplication()).checkActivities(true);

        kapaleeswarar.performClick();  // no Maps app: any viewer
        LocalServer.waitOnMain(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse(place), started.getData());
        // No package on the intent, so it goes to whatever resolves it, here the browser.
        assertNull(started.getPackage());
        assertEquals(View.GONE, root.findViewById(R.id.loaderLayout).getVisibility());

        // Once a Maps activity resolves the same filter, the same tap targets it by package.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(maps, view);
        kapaleeswarar.performClick();
        LocalServer.waitOnMain(() -> shadowOf(main).peekNextStartedActivity() != null);
        started = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse(place), started.getData());
        assertEquals("com.google.android.apps.maps", started.getPackage());
    }

    @Test
    public void panchatcharamShowsHtmlDevoteesAndDownloadsTheForm() throws Exception {
        View root = open(7).requireView();
        // A row shows the name with the city in brackets, and the count as the total followed by
        // its two factors, here 1000 * 108 = 108000.
        View top = row(root.findViewById(R.id.service_recycler_view), R.id.user_name, "Kamala Devi(Madurai)");
        assertEquals("108000(1000 * 108)", text(top, R.id.panchatcharam_count));
        assertEquals(View.VISIBLE, root.findViewById(R.id.panchatcharam_users_header).getVisibility());
        WebView web = root.findViewById(R.id.services_webView);
        // The page is loaded as data with a base URL, so its HTML is read back from the WebView's
        // shadow.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<h2>Panchatcharam</h2>"));

        // The first href ending in .pdf is the form. Calling the download listener with it does
        // what the WebView does when that link is tapped.
        Matcher form = Pattern.compile("href=\"([^\"]+\\.pdf)\"").matcher(html);
        assertTrue(form.find());
        shadowOf(web).getDownloadListener().onDownloadStart(form.group(1), "UA", "", "application/pdf", 597);
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        assertEquals(1, shadow.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadow.getRequest(0));
        // The relative href resolves against the server url, while the title and the file name in
        // Download are fixed.
        assertEquals(server.url + "/uploads/forms/panchatcharam-form.pdf", request.getUri().toString());
        assertEquals("PANCHATCHARA-FORM.pdf", request.getTitle());
        assertTrue(request.getDestination().toString().endsWith("/Download/PANCHATCHARA-FORM.pdf"));
        assertEquals(main.getString(R.string.title_downloading), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void booksListAndReadOpensPdfViewer() throws Exception {
        View root = open(8).requireView();
        assertEquals("Books", text(root, R.id.templeTitle));
        View thevaram = row(root.findViewById(R.id.temple_list_view), R.id.book_title, "Thevaram");
        assertEquals("Sambandar, Appar, Sundarar", text(thevaram, R.id.book_author));
        thevaram.findViewById(R.id.btnRead).performClick();
        // Read opens the PDF in the Google Docs viewer: the PDF's full URL is Uri.encoded and
        // appended to the gview embed URL loaded in the screen's WebView.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(server.url + "/uploads/books/thevaram.pdf"),
                shadowOf((WebView) root.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void notificationTapOpensItsMessage() throws Exception {
        View root = open(-1).requireView();
        // Tapping the matching notification row navigates to MessageFragment.
        row(root.findViewById(R.id.recyclerViewNotifications), R.id.txtTitle, "Navagraha Yaathirai").performClick();
        ShadowLooper.idleMainLooper();
        Fragment message = StandInServer.current(main);
        assertTrue(message instanceof MessageFragment);
        assertEquals("Navagraha Yaathirai", text(message.requireView(), R.id.txtMessageTitle));
        assertEquals("Contact the office on WhatsApp to book your seat.", text(message.requireView(), R.id.txtMessageBody));
        // The action bar title follows the message's title.
        assertEquals("Navagraha Yaathirai", main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void unreachableServerShowsNetworkErrorToast() throws Exception {
        main = server.startMain();
        // Set after startMain, so login still uses the working server and only the books request
        // fails.
        config.SERVER_ADDRESS = "http://127.0.0.1:1";
        tapHomeCell(8);
        String error = RuntimeEnvironment.getApplication().getString(R.string.error_network_error);
        LocalServer.waitOnMain(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void panchatcharamReplyWithoutItsHtmlOrWithAnIncompleteDevoteeShowsAnError() throws Exception {
        main = server.startMain();
        // The second devotee has no city, which makes the list incomplete.
        String users = "[{\"name\": \"Devi\", \"city\": \"Salem\", \"panchacharam_count\": 3}, {\"name\": \"Ravi\", \"panchacharam_count\": 2}]";
        // The first reply lacks html_content, and the second has the HTML with the incomplete
        // devotee list; both must end in the network error toast.
        for (String reply : new String[]{"{\"panchatcharam_users\": []}", "{\"html_content\": \"<p>Om</p>\", \"panchatcharam_users\": " + users + "}"}) {
            // The LocalServer answers every path with this reply, and try-with-resources closes it
            // before the next round.
            try (LocalServer local = new LocalServer().on("/", exchange -> LocalServer.reply(exchange, 200, reply))) {
                config.SERVER_ADDRESS = local.url("");
                // Reset so that the wait below can't pick up the previous round's toast.
                ShadowToast.reset();
                tapHomeCell(7);
                ShadowLooper.idleMainLooper();
                View root = StandInServer.current(main).requireView();
                LocalServer.waitOnMain(() -> ShadowToast.getLatestToast() != null);
                assertEquals(main.getString(R.string.error_network_error), ShadowToast.getTextOfLatestToast());
                // With the HTML present, the complete first devotee is listed before the
                // incomplete second one fails, leaving one row.
                if (reply.contains("html")) assertEquals(1, ((RecyclerView) root.findViewById(R.id.service_recycler_view)).getAdapter().getItemCount());
                // Back to Home, so that the next round's tapHomeCell finds the menu.
                main.getOnBackPressedDispatcher().onBackPressed();
                ShadowLooper.idleMainLooper();
            }
        }
    }

    /** Waits for the reply to the screen's last request and checks that the loader went with it. */
    private static void assertLoaderHides(View root) throws InterruptedException {
        View loader = root.findViewById(R.id.loaderLayout);
        // The loader hides only once the failed reply has been handled.
        LocalServer.waitOnMain(() -> loader.getVisibility() == View.GONE);
        assertEquals(View.GONE, loader.getVisibility());
    }

    /** Goes back to Home and opens the temples again. */
    private View reopenTemples() {
        // Leaving and re-entering makes the temples screen request its categories afresh from the
        // current address.
        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        tapHomeCell(4);
        ShadowLooper.idleMainLooper();
        return StandInServer.current(main).requireView();
    }

    @Test
    public void templesLoaderGoesWhenARequestFails() throws Exception {
        View root = open(4).requireView();
        row(root.findViewById(R.id.temple_list_view), R.id.txtTempleName, "Kapaleeswarar Temple");
        // From here every request fails, and each step below fails at a different stage of the
        // cascade.
        config.SERVER_ADDRESS = "http://127.0.0.1:1";
        choose(root.findViewById(R.id.dropdown_sub_cat), 1);  // the temples fail
        assertLoaderHides(root);
        choose(root.findViewById(R.id.dropdown_cat), 1);  // the sub-categories fail
        assertLoaderHides(root);
        assertLoaderHides(reopenTemples());  // the categories fail
    }

    @Test
    public void screensLeftBeforeTheirReplyStayQuiet() throws Exception {
        main = server.startMain();
        // The fragment manager of the screen shown after login, used to run each navigation and
        // each back press at once.
        FragmentManager screens = StandInServer.current(main).getParentFragmentManager();
        Bundle args = new Bundle();
        args.putInt("service_type", 1); // the gallery's
        // Each screen is left first while its request fails against the unreachable address, then
        // while the working server's reply is still on its way.
        for (String address : new String[]{"http://127.0.0.1:1", server.url}) {
            config.SERVER_ADDRESS = address;
            for (int screen : new int[]{R.id.navigation_about, R.id.navigation_privacy, R.id.navigation_gallery,
                    R.id.navigation_panchatcharam, R.id.navigation_book, R.id.navigation_schemes}) {
                Navigation.findNavController(main, R.id.nav_host_fragment_content_main).navigate(screen, args);
                screens.executePendingTransactions();
                // The schemes screen sends its request from its update button, so the button is
                // pressed before leaving.
                if (screen == R.id.navigation_schemes) main.findViewById(R.id.btnUpdate).performClick();
                main.getOnBackPressedDispatcher().onBackPressed(); // gone before its reply lands
                screens.executePendingTransactions();
            }
            // A fixed second lets the late replies and failures reach the screens already left;
            // the test passes only if none of them crashes or moves away from Home.
            long end = System.currentTimeMillis() + 1000;
            LocalServer.waitOnMain(() -> System.currentTimeMillis() > end); // the replies land
        }
        assertTrue(StandInServer.current(main) instanceof HomeFragment);
    }

    @Test
    public void leavingTemplesBeforeTheirRepliesComeShowsNothing() throws Exception {
        View root = open(4).requireView();
        // The toast count before the requests, so that any toast from a late failure shows as a
        // rise.
        int toasts = ShadowToast.shownToastCount();
        // A LocalServer that never answers, so requests to it stay pending until it is closed.
        try (LocalServer silent = new LocalServer().on("/", exchange -> { })) {
            row(root.findViewById(R.id.temple_list_view), R.id.txtTempleName, "Kapaleeswarar Temple").performClick();
            // Switched after the tap, so the reopened temples' category request goes to the server
            // that never answers.
            config.SERVER_ADDRESS = silent.url("");
            reopenTemples();  // leaves before the map link expands, then the categories wait
            main.getOnBackPressedDispatcher().onBackPressed();
            ShadowLooper.idleMainLooper();
        }  // the request now fails
        // A second and a half for the failed requests to come back to screens already left; none
        // of them may show a toast.
        long end = System.currentTimeMillis() + 1500;
        LocalServer.waitOnMain(() -> System.currentTimeMillis() > end);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
