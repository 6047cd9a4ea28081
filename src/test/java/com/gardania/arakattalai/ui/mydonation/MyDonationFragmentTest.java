/*
 * Exercises the my-donation screen of MainActivity against the test server. open() navigates
 * there, waits for the list adapter and lays the list out tall enough that every row has a view
 * holder for row() to use. The tests retry a failed donation into the checkout activity and feed
 * payment results back through MainActivity's callbacks. They also open an invoice in the in-app
 * WebView and call its print bridge, and check the network-error toast.
 */
package com.gardania.arakattalai.ui.mydonation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.arakattalai.LocalServer;
import com.gardania.arakattalai.MainActivity;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.StandInServer;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.ui.transactionhistory.WebAppInterface;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MyDonationFragmentTest {
    @Rule public StandInServer server = new StandInServer();

    private MainActivity main;

    private RecyclerView open() throws InterruptedException {
        main = server.startMain();
        Navigation.findNavController(main, R.id.nav_host_fragment_content_main).navigate(R.id.navigation_mydonation);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.mydonationRecyclerView);
        LocalServer.waitOnMain(() -> list.getAdapter() != null);
        assertEquals(6, list.getAdapter().getItemCount()); // user 1's donations, newest first
        // The explicit layout, 1080 by 20000 pixels, leaves room for all six rows, so each gets a
        // bound view holder; an unbound position would make row() throw on a null holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void failedDonationRetriesAndItsResultReachesThisScreen() throws Exception {
        View failed = row(open(), 2); // donation 4
        assertEquals("Failed", ((TextView) failed.findViewById(R.id.donation_status)).getText().toString());
        failed.findViewById(R.id.btnDonate).performClick();
        // The checkout starts only after the server's reply creating the new payment, so the wait
        // peeks at the started-activity queue without draining it; getNextStartedActivity then
        // takes that intent off.
        LocalServer.waitOnMain(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(main).getNextStartedActivity();
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        JSONObject options = new JSONObject(checkout.getStringExtra("OPTIONS"));
        assertEquals(50000, options.getInt("amount")); // donation 4's ₹500 in paise
        assertEquals(7, options.getJSONObject("notes").getInt("reference")); // the payment the server made

        View loader = main.findViewById(R.id.loaderLayout);
        main.onPaymentSuccess("pay_retry1"); // as the gateway reports it
        assertEquals("Payment Successful: pay_retry1", ShadowToast.getTextOfLatestToast());
        LocalServer.waitOnMain(() -> loader.getVisibility() == View.GONE); // the list reloads
        // The error path reloads the list too; waiting for the loader to hide again and re-reading
        // the toast shows the reload raised no toast over the failure message.
        main.onPaymentError(0, "cancelled");
        assertEquals("Payment Failed: cancelled", ShadowToast.getTextOfLatestToast());
        LocalServer.waitOnMain(() -> loader.getVisibility() == View.GONE);
        assertEquals("Payment Failed: cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultGoesToTheDonationScreenWhenItShows() throws Exception {
        open();
        // bottomNavigationView is static on MainActivity, so the tab is switched directly, and the
        // idle lets the donation screen come up before the callback arrives.
        MainActivity.bottomNavigationView.setSelectedItemId(R.id.navigation_donation);
        shadowOf(Looper.getMainLooper()).idle();
        main.onPaymentSuccess("pay_d1");
        // The text reads "Payment Success", not the "Payment Successful" of the my-donation
        // screen, which is how this test tells which screen handled the result.
        assertEquals("Payment Success: pay_d1", ShadowToast.getTextOfLatestToast());
        LocalServer.waitOnMain(() -> main.findViewById(R.id.userSchemeCardview).getVisibility() == View.VISIBLE); // its reload
    }

    @Test
    public void invoiceOpensInWebViewThatCanPrintAndBackClosesIt() throws Exception {
        View success = row(open(), 1); // donation 5
        success.findViewById(R.id.btnInvoice).performClick();
        View panel = main.findViewById(R.id.webViewLayout);
        WebView webView = main.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(main.getSupportActionBar().isShowing());
        // The expected invoice URL ends in today's date formatted ddMMyyyy, read as a number and
        // multiplied by 254456; parsing drops a leading zero on days below ten, which leaves the
        // product unchanged.
        long key = Long.parseLong(new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(new Date())) * 254456;
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(server.url + "/bill-invoice/5/" + key, url);
        // Fetching the same URL from the test server confirms the page calls Android.printPage();
        // the bridge is then called directly through the registered interface rather than by page
        // script.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Android.printPage()"));
        }
        ((WebAppInterface) shadowOf(webView).getJavascriptInterface("Android")).printPage();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowLog.getLogsForTag("PrintManager").isEmpty()); // the print flow was asked for

        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(main.getSupportActionBar().isShowing());
        assertTrue(StandInServer.current(main) instanceof MyDonationFragment);
    }

    @Test
    public void unreachableServerShowsNetworkError() throws Exception {
        main = server.startMain();
        // SERVER_ADDRESS changes only after startup, so just the list request made from here on
        // fails to connect; the test expects the toast and a hidden loader.
        config.SERVER_ADDRESS = "http://127.0.0.1:1";
        Navigation.findNavController(main, R.id.nav_host_fragment_content_main).navigate(R.id.navigation_mydonation);
        shadowOf(Looper.getMainLooper()).idle();
        LocalServer.waitOnMain(() -> "Network error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Network error", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.loaderLayout).getVisibility());
    }
}
