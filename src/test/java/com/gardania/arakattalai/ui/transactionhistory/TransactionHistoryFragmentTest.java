/*
 * Checks the transaction-history list against the test server. The first test posts a scheme
 * payment with the previous balance straight to the server's register endpoint and works out from
 * the reply how many months of 500 it covered. It then opens the screen and checks that the newest
 * row lists those donations behind a toggle that expands, collapses and resets when rebound. The
 * second test points the app at a port with no listener and expects the "Network Error" toast with
 * the loader hidden.
 */
package com.gardania.arakattalai.ui.transactionhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.arakattalai.LocalServer;
import com.gardania.arakattalai.MainActivity;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.StandInServer;
import com.gardania.arakattalai.config.config;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryFragmentTest {
    @Rule public StandInServer server = new StandInServer();

    private MainActivity open() throws InterruptedException {
        MainActivity main = server.startMain();
        Navigation.findNavController(main, R.id.nav_host_fragment_content_main).navigate(R.id.navigation_transactionhistory);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void paymentsListedAndOneWithSeveralDonationsExpandsAndCollapses() throws Exception {
        // A scheme payment with the previous balance covers this month and the unpaid earlier ones (from Nov 2026), 500 each.
        HttpURLConnection post = (HttpURLConnection) new URL(server.url + "/api/userdata/register").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"auth_key\":\"" + config.AUTH_KEY + "\",\"user_id\":1,\"donate_type\":4,\"is_previous_bal\":1}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
        // months is the payment amount divided by 500: a reply of 1500, for instance, gives 3, and
        // at least two are needed for the payment to hold several donations.
        int months;
        try (InputStream in = post.getInputStream()) {
            months = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("user_payment").getJSONObject(0).getInt("amount") / 500;
        }
        assertTrue(months >= 2);

        RecyclerView list = open().findViewById(R.id.transactionHistoryRecyclerView);
        LocalServer.waitOnMain(() -> list.getAdapter() != null);
        assertEquals(7, list.getAdapter().getItemCount()); // the six seeded payments and the new one
        // Laying the list out 20000 pixels tall binds the rows, so view holders for positions 0
        // and 1 exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        Button toggle = newest.findViewById(R.id.btnToggleDetails);
        LinearLayout rows = newest.findViewById(R.id.layoutDonations);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertEquals(View.GONE, rows.getVisibility());
        assertEquals(2 * months, rows.getChildCount()); // a row and a divider per donation
        // Child 1 of the first donation row holds the count and unit amount, shown as "1 x ₹500".
        assertEquals("1 x ₹500", ((TextView) ((LinearLayout) rows.getChildAt(0)).getChildAt(1)).getText().toString());

        toggle.performClick();
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals("Hide Details", toggle.getText().toString());
        toggle.performClick();
        assertEquals(View.GONE, rows.getVisibility());
        assertEquals("View Details", toggle.getText().toString());
        // The second row, a payment with one donation, shows no toggle at all.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnToggleDetails).getVisibility());

        // The expanded row, recycled for a payment with a single donation, shows none of the earlier rows.
        toggle.performClick();
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.findViewHolderForAdapterPosition(0), 1);
        assertEquals(View.GONE, rows.getVisibility());
    }

    @Test
    public void unreachableServerShowsNetworkError() throws Exception {
        // Set before open(), so even the screen's first load fails.
        config.SERVER_ADDRESS = "http://127.0.0.1:1";
        MainActivity main = open();
        LocalServer.waitOnMain(() -> "Network Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.loaderLayout).getVisibility());
    }
}
