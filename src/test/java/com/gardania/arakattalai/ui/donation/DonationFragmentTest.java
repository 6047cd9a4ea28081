/*
 * Tests the donation screen opened from the bottom navigation. The scheme card loads what user 1
 * owes and totals it by member count, optionally adding the previous balance. The service form
 * takes a preset or typed amount. Each donation starts Razorpay's checkout activity, and
 * checkout() compares its options with the payment the server recorded, read by posting JSON
 * straight to the server. The gateway callbacks are called on MainActivity by hand, and an
 * unreachable address must show a retry button that reloads once the address works.
 */
package com.gardania.arakattalai.ui.donation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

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
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DonationFragmentTest {
    @Rule public StandInServer server = new StandInServer();
    private MainActivity main;

    /**
     * The address is set after startMain, so the given one is what the donation screen requests
     * from. An unreachable one drives the retry test.
     */
    private View open(String serverAddress) throws Exception {
        main = server.startMain();
        config.SERVER_ADDRESS = serverAddress;
        main.findViewById(R.id.navigation_donation).performClick();
        // Runs the navigation transaction, so the donation fragment is the primary one when
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof DonationFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    /**
     * The popup exists only after showDropDown and an idle. The click goes through Robolectric's
     * popup shadow as a user tap would.
     */
    private static void pick(AutoCompleteTextView dropdown, int position) {
        dropdown.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Checks the checkout the app opened against the payment that the stand-in server made; returns that payment. */
    private JSONObject checkout(int rupees) throws Exception {
        // The checkout starts only after the server creates the order, so this polls for the
        // intent and then consumes it.
        LocalServer.waitOnMain(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.razorpay.CheckoutActivity", intent.getComponent().getClassName());
        JSONObject options = new JSONObject(intent.getStringExtra("OPTIONS"));
        // The first of user 1's payments is taken as the one just made, and its order id must
        // match the checkout's.
        JSONObject payment = post("/api/get-transaction-history", "{\"auth_key\":\"gardania-local-key\",\"user_id\":1}")
                .getJSONArray("user_payments").getJSONObject(0);
        assertEquals(payment.getString("razorpay_order_id"), options.getString("order_id"));
        assertEquals(rupees, payment.getInt("payment_amount"));
        // Checkout options carry the amount in paise, so 750 rupees must be sent as 75000.
        assertEquals(rupees * 100, options.getInt("amount"));
        return payment;
    }

    /**
     * Asks the server for user 1's dues directly, giving the expected values before the screen
     * shows them.
     */
    private JSONObject due() throws Exception {
        return post("/api/userscheme/pay", "{\"auth_key\":\"gardania-local-key\",\"user_id\":1}").getJSONObject("user_scheme_payment");
    }

    private JSONObject post(String route, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url + route).openConnection();
        // Writing a body with output enabled makes HttpURLConnection send a POST. The reply is
        // read whole and parsed as JSON.
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void schemeCardTotalsAndPaysThroughRazorpay() throws Exception {
        JSONObject due = due();
        int balance = due.getInt("balance"), previous = due.getInt("previous_balance");
        View root = open(server.url);
        // The plan amount is filled once the reply arrives, so this waits for the rupee-prefixed
        // balance.
        LocalServer.waitOnMain(() -> text(root, R.id.plan_amount).equals("₹" + balance));
        assertEquals("₹" + balance, text(root, R.id.plan_amount));
        assertEquals(View.GONE, root.findViewById(R.id.loader).getVisibility());
        assertTrue(text(root, R.id.checkbox_balance).endsWith("(₹" + previous + ")"));
        assertEquals("Pradosha Kainkaryam", text(root, R.id.scheme_name));

        // Position 2 means three members, so the total triples. The checkbox then adds the
        // previous balance: a balance of 500 with 200 previous totals 1700.
        pick(root.findViewById(R.id.dropdown_members), 2);
        assertEquals("₹" + balance * 3, text(root, R.id.scheme_total));
        root.findViewById(R.id.checkbox_balance).performClick();
        assertEquals("₹" + (balance * 3 + previous), text(root, R.id.scheme_total));

        root.findViewById(R.id.btnSchemeDonate).performClick();
        assertEquals("Scheme Donation", checkout(balance * 3 + previous).getString("service_name"));
        main.onPaymentSuccess("pay_test1"); // as the gateway answers
        assertEquals("Payment Success: pay_test1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceDonationTakesPresetOrTypedAmountAndType() throws Exception {
        View root = open(server.url);
        AutoCompleteTextView type = root.findViewById(R.id.dropdown_donation_type);
        // Position 1 of the type dropdown is Gardania Seva.
        pick(type, 1);
        assertEquals("Gardania Seva", type.getText().toString());
        TextView amount = root.findViewById(R.id.input_amount);
        root.findViewById(R.id.btn_1000).performClick();
        assertEquals("1000", amount.getText().toString());
        // A typed amount replaces the preset and is what checkout charges.
        amount.setText("750");
        root.findViewById(R.id.btnDonate).performClick();
        assertEquals("Gardania Seva", checkout(750).getString("service_name"));
        // Starting checkout clears the amount field.
        assertEquals("", amount.getText().toString());
        main.onPaymentError(0, "cancelled");
        assertEquals("Payment Failed: cancelled", ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.btnDonate).performClick(); // checkout emptied the amount
        assertEquals(main.getString(R.string.reg_msg_enter_donation_amount), ShadowToast.getTextOfLatestToast());
        // The empty-amount check stops before any request, so the loader stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.loaderLayout).getVisibility());
    }

    @Test
    public void unreachableServerShowsRetry() throws Exception {
        View root = open("http://127.0.0.1:1");
        View retry = root.findViewById(R.id.btnRetry);
        // The failed load shows the retry button; the wait covers the connection failure.
        LocalServer.waitOnMain(retry::isShown);
        assertTrue(retry.isShown());
        // Pointing back at the working server before retry makes the reload fill the plan amount
        // and hide retry.
        config.SERVER_ADDRESS = server.url;
        retry.performClick();
        String plan = "₹" + due().getInt("balance");
        LocalServer.waitOnMain(() -> text(root, R.id.plan_amount).equals(plan));
        assertEquals(plan, text(root, R.id.plan_amount));
        assertTrue(!retry.isShown());
    }
}
