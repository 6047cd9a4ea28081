/*
 * Tests the registration screen under Robolectric for a seeded device whose user has not finished
 * registering. open launches through StandInServer and waits for the loader to hide, fill enters a
 * valid form including the pincode lookup, and next waits for the activity the screen starts. The
 * tests check each validation toast, the user data stored in config after registering, the
 * donation checkout and its result callbacks, the donation list's retry and invoice, the crop
 * error and log out.
 */
package com.gardania.arakattalai.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.arakattalai.LocalServer;
import com.gardania.arakattalai.LoginActivity;
import com.gardania.arakattalai.MainActivity;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.RegisterActivity;
import com.gardania.arakattalai.StandInServer;
import com.gardania.arakattalai.config.config;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule public StandInServer server = new StandInServer();
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() { // opening MainActivity applies the user's language
        Locale.setDefault(locale);
    }

    /** Logs in with the seeded device whose user has not finished registering. */
    private RegisterActivity open() throws Exception {
        // launch decides where this device's login leads; the assert checks that it is
        // RegisterActivity before the activity is built from the same intent.
        Intent intent = StandInServer.launch("a1b2c3d4e5f60002");
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        // The screen's first requests are done once the loader hides.
        LocalServer.waitOnMain(() -> activity.findViewById(R.id.loaderLayout).getVisibility() == View.GONE);
        return activity;
    }

    private static void type(RegisterActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Fills the form as a user would: Female, the pincode lookup, an area choice, the mobile as WhatsApp. */
    private static void fill(RegisterActivity a) throws Exception {
        type(a, R.id.edit_name, "Lakshmi Narayanan");
        ((AutoCompleteTextView) a.findViewById(R.id.dropdown_gender)).getOnItemClickListener().onItemClick(null, null, 1, 1);
        type(a, R.id.edit_door_no, "7");
        type(a, R.id.edit_street, "Anna Salai");
        // Ticking same-number copies the mobile into WhatsApp, which is why the stored whatsapp_no
        // is a number fill never types.
        a.findViewById(R.id.checkbox_same_number).performClick();
        type(a, R.id.edit_pincode, "600001");
        a.findViewById(R.id.btnFetch).performClick();
        AutoCompleteTextView area = a.findViewById(R.id.areaAutoComplete);
        // The area dropdown gets its adapter only when the lookup reply arrives.
        LocalServer.waitOnMain(() -> area.getAdapter() != null);
        // The second offered area; false sets the text without filtering, so no popup opens.
        area.setText((String) area.getAdapter().getItem(1), false);
    }

    private static Intent next(RegisterActivity a) throws Exception {
        ShadowActivity shadow = shadowOf(a);
        // An activity may be started only after a reply, so the wait comes before taking it.
        LocalServer.waitOnMain(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void refusesEachMissingOrShortFieldAndASmallDonation() throws Exception {
        RegisterActivity a = open();
        // The fields in the order the screen checks them: each click shows the message for the
        // first empty field, and the loop then fills that field.
        int[] fields = {R.id.edit_name, R.id.edit_whatsapp, R.id.edit_door_no, R.id.edit_street, R.id.areaAutoComplete,
                R.id.edit_city, R.id.edit_district, R.id.edit_state, R.id.edit_country, R.id.edit_pincode};
        int[] messages = {R.string.reg_msg_please_enter_your_name, R.string.reg_msg_please_enter_your_whatsapp_number,
                R.string.reg_msg_please_enter_your_door_no, R.string.reg_msg_please_enter_your_street,
                R.string.reg_msg_please_enter_your_area, R.string.reg_msg_please_enter_your_city,
                R.string.reg_msg_please_enter_your_district, R.string.reg_msg_please_enter_your_state,
                R.string.reg_msg_please_enter_your_country, R.string.reg_msg_please_enter_your_pincode};
        for (int i = 0; i < fields.length; i++) {
            a.findViewById(R.id.btnRegister).performClick();
            assertEquals(a.getString(messages[i]), ShadowToast.getTextOfLatestToast());
            // WhatsApp gets 5 digits and the pincode 4, so both pass the empty check and fail the
            // length checks later; the other fields get x.
            type(a, fields[i], i == 1 ? "98765" : i == 9 ? "6000" : "x");
        }
        a.findViewById(R.id.btnRegister).performClick();
        // With every text filled, gender is the next check, and position 3 is then chosen.
        assertEquals(a.getString(R.string.reg_msg_please_select_your_gender), ShadowToast.getTextOfLatestToast());
        ((AutoCompleteTextView) a.findViewById(R.id.dropdown_gender)).getOnItemClickListener().onItemClick(null, null, 3, 3);
        a.findViewById(R.id.btnRegister).performClick();
        assertEquals(a.getString(R.string.reg_msg_whatsapp_number_should_be_10_digits), ShadowToast.getTextOfLatestToast());
        type(a, R.id.edit_whatsapp, "9876543210");
        a.findViewById(R.id.btnRegister).performClick();
        assertEquals(a.getString(R.string.reg_msg_pincode_should_be_6_digits), ShadowToast.getTextOfLatestToast());
        type(a, R.id.edit_pincode, "600001");
        // With the form valid, donate checks the amount: first empty, then 99, which is below 100.
        a.findViewById(R.id.btnDonate).performClick();
        assertEquals(a.getString(R.string.reg_msg_enter_donation_amount), ShadowToast.getTextOfLatestToast());
        type(a, R.id.etAmount, "99");
        a.findViewById(R.id.btnDonate).performClick();
        assertEquals(a.getString(R.string.reg_msg_enter_valid_amount_greater_than_100), ShadowToast.getTextOfLatestToast());
        // user_status stays 0, as no refusal registers the user.
        assertEquals(0, config.getUser_data().getInt("user_status"));
    }

    @Test
    public void completeRegistrationWithAChosenSchemeOpensMain() throws Exception {
        RegisterActivity a = open();
        fill(a);
        a.findViewById(R.id.edit_dob).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("DATE_PICKER")).requireView()
                .findViewById(R.id.confirm_button).performClick(); // today
        RecyclerView schemes = a.findViewById(R.id.scheme_recyclerview);
        // Position 2 is the third scheme, stored as scheme_sno 3.
        schemes.findViewHolderForAdapterPosition(2).itemView.performClick();
        a.findViewById(R.id.btnRegister).performClick();

        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        JSONObject user = config.getUser_data();
        assertEquals(1, user.getInt("user_status"));
        assertEquals(3, user.getInt("scheme_sno"));
        assertEquals("Lakshmi Narayanan", user.getString("name"));
        assertEquals("9123456780", user.getString("whatsapp_no"));
        assertEquals(1, user.getInt("gender"));
        // The day is stored as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()), user.getString("dob"));
        assertEquals("Parrys|Chennai|Tamil Nadu|India", user.getString("area") + "|" + user.getString("district")
                + "|" + user.getString("state") + "|" + user.getString("country"));
    }

    @Test
    public void aDonationOpensTheCheckoutAndItsResultComesBackHere() throws Exception {
        RegisterActivity a = open();
        fill(a);
        AutoCompleteTextView type = a.findViewById(R.id.dropdown_donation_type);
        type.getOnItemClickListener().onItemClick(null, null, 1, 1); // Gardania Seva
        type(a, R.id.etAmount, "250");
        a.findViewById(R.id.btnDonate).performClick();
        // Donating opens the Razorpay checkout; its callbacks are then called directly on the
        // activity.
        assertEquals("com.razorpay.CheckoutActivity", next(a).getComponent().getClassName());

        // A failed payment still lists the donation, as one row of ₹250.
        a.onPaymentError(0, "cancelled");
        RecyclerView donations = a.findViewById(R.id.userdonation_recyclerview);
        LocalServer.waitOnMain(() -> donations.getAdapter() != null && donations.getAdapter().getItemCount() == 1);
        View row = donations.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("₹250", ((TextView) row.findViewById(R.id.donation_amount)).getText().toString());
        // A successful payment moves on to MainActivity.
        a.onPaymentSuccess("pay_1");
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void listsTheDonationsWhenReachableWithRetryAndInvoice() throws Exception {
        // Launched only to log user 1 in and fill config; the activity is then built without that
        // intent.
        StandInServer.launch(StandInServer.LOGGED_IN_DEVICE); // user 1, whose donations include failed and paid ones
        // Unreachable for the first load, so the screen shows its retry button.
        config.SERVER_ADDRESS = "http://127.0.0.1:1";
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View retry = a.findViewById(R.id.btnRetry);
        LocalServer.waitOnMain(() -> retry.getVisibility() == View.VISIBLE);
        config.SERVER_ADDRESS = server.url;
        retry.performClick();
        RecyclerView list = a.findViewById(R.id.userdonation_recyclerview);
        LocalServer.waitOnMain(() -> list.getAdapter() != null);
        // After the retry, all six of user 1's donations are listed.
        assertEquals(6, list.getAdapter().getItemCount());

        View invoice = button(list, R.id.btnInvoice);
        invoice.performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.webViewLayout).getVisibility());
        // Invoice shows the web view layout and loads an invoice URL ending in two numeric path
        // parts.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl().matches(server.url + "/bill-invoice/\\d+/\\d+"));
        // A row's showing donate button reopens the checkout.
        button(list, R.id.btnDonate).performClick();
        assertEquals("com.razorpay.CheckoutActivity", next(a).getComponent().getClassName());
    }

    /** The first row's button with this id that is showing. */
    private static View button(RecyclerView list, int id) {
        // Rows hide the buttons that don't apply, so the first visible one is taken; if none
        // shows, an AssertionError is thrown.
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(id);
            if (button.getVisibility() == View.VISIBLE) return button;
        }
        throw new AssertionError("no row shows the button");
    }

    @Test
    public void anUnreadablePhotoReportsTheCropError() throws Exception {
        RegisterActivity a = open();
        a.findViewById(R.id.btnChangeProfile).performClick();
        // A file that doesn't exist can't be read by the crop screen, and its error result comes
        // back as a toast.
        Photo.pickAndCrop(a, Uri.fromFile(new File(a.getCacheDir(), "missing.jpg")));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Crop error: "));
    }

    @Test
    public void logOutAsksThenOpensLogin() throws Exception {
        RegisterActivity a = open();
        a.findViewById(R.id.btnLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
