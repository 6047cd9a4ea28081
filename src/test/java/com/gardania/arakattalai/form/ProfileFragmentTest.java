/*
 * Checks the profile screen under Robolectric. open logs in through StandInServer once, navigates
 * MainActivity to the profile destination and idles the main looper. Each test then types into
 * fields and presses buttons, and reads back the toasts, the field texts, the user data stored in
 * config and the shown image. An update can change the default Locale, so the locale captured when
 * the test instance is made is put back after each test.
 */
package com.gardania.arakattalai.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.gardania.arakattalai.LocalServer;
import com.gardania.arakattalai.MainActivity;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.StandInServer;
import com.gardania.arakattalai.config.config;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    @Rule public StandInServer server = new StandInServer();
    private final Locale locale = Locale.getDefault();
    private MainActivity main;

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** Logs in as user 1 (Senthil Kumar) and opens the profile. */
    private View open() throws Exception {
        // main is reused when a test has already started it, which lets that test change config's
        // user data before the profile reads it.
        if (main == null) main = server.startMain();
        Navigation.findNavController(main, R.id.nav_host_fragment_content_main).navigate(R.id.navigation_profile);
        // Runs the navigation so that current returns the profile fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return StandInServer.current(main).requireView();
    }

    private static String text(View view, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // The texts are joined with a | so one assert covers many fields; an empty field
            // leaves an empty slot, as in the pincode test's trailing |.
            texts.append(texts.length() > 0 ? "|" : "").append(((TextView) view.findViewById(id)).getText());
        }
        return texts.toString();
    }

    private static void type(View view, int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }

    private static void update(View view, String expectedToast) {
        view.findViewById(R.id.btnUpdate).performClick();
        // Validation answers at once, so the toast is there right after the click.
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fillsTheFieldsFromTheUserData() throws Exception {
        View v = open();
        assertEquals("Senthil Kumar|Murugan|Male|14-06-1985|9876543210|Mylapore|Chennai|600004|English|English",
                text(v, R.id.edit_name, R.id.edit_fname, R.id.dropdown_gender, R.id.edit_dob, R.id.edit_whatsapp,
                        R.id.areaAutoComplete, R.id.edit_city, R.id.edit_pincode, R.id.dropdown_app_lang, R.id.dropdown_content_lang));
        // The stored WhatsApp number equals the mobile, so the same-number box is ticked and the
        // WhatsApp field is disabled.
        assertTrue(((CheckBox) v.findViewById(R.id.checkbox_same_number)).isChecked());
        assertFalse(v.findViewById(R.id.edit_whatsapp).isEnabled());
    }

    @Test
    public void refusesMissingFieldsAShortWhatsAppNumberAndAShortPincode() throws Exception {
        View v = open();
        // A name of a single space is refused as missing.
        type(v, R.id.edit_name, " ");
        update(v, "Please enter your name.");
        type(v, R.id.edit_name, "Senthil");
        // Unticking the box enables the WhatsApp field, which then counts as empty.
        v.findViewById(R.id.checkbox_same_number).performClick();
        update(v, "Please enter your WhatsApp number.");
        type(v, R.id.edit_whatsapp, "98765");
        update(v, "WhatsApp number should be 10 digits.");
        type(v, R.id.edit_whatsapp, "9876543210");
        type(v, R.id.edit_pincode, "6000");
        update(v, "Pincode should be 6 digits.");
    }

    @Test
    public void pincodeLookupFillsTheAddressAndTheAreaChoices() throws Exception {
        View v = open();
        // Five digits are refused with the lookup's own toast before any request is made.
        type(v, R.id.edit_pincode, "62500");
        v.findViewById(R.id.btnFetch).performClick();
        assertEquals("Enter valid pincode", ShadowToast.getTextOfLatestToast());
        type(v, R.id.edit_pincode, "625001");
        v.findViewById(R.id.btnFetch).performClick();
        // The lookup fills city, district, state and country, and leaves the area empty, offering
        // its two choices in the dropdown instead.
        LocalServer.waitOnMain(() -> text(v, R.id.edit_city).equals("Madurai South"));
        assertEquals("Madurai South|Madurai|Tamil Nadu|India|",
                text(v, R.id.edit_city, R.id.edit_district, R.id.edit_state, R.id.edit_country, R.id.areaAutoComplete));
        AutoCompleteTextView area = v.findViewById(R.id.areaAutoComplete);
        assertEquals(2, area.getAdapter().getCount());
        assertEquals("Madurai Town", area.getAdapter().getItem(1));
    }

    @Test
    public void datePickerWritesTheDayAsDdMmYyyy() throws Exception {
        View v = open();
        v.findViewById(R.id.edit_dob).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) StandInServer.current(main).getParentFragmentManager().findFragmentByTag("DATE_PICKER");
        // Confirming without picking keeps the picker's default day, today, written as dd-MM-yyyy
        // in the default locale.
        picker.requireView().findViewById(R.id.confirm_button).performClick();
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()), text(v, R.id.edit_dob));
    }

    @Test
    public void updatePostsStoresTheUserAndRecreatesInItsLanguage() throws Exception {
        // Started here so the user data can be changed before open reads it.
        main = server.startMain();
        config.getUser_data().put("app_lang", "ta"); // a Tamil app-language user with English content
        View v = open();
        type(v, R.id.edit_name, "Senthil K");  // and nothing else
        v.findViewById(R.id.btnUpdate).performClick();
        // The stored name changes only after the server accepts the post.
        LocalServer.waitOnMain(() -> "Senthil K".equals(config.getUser_data().optString("name")));
        assertEquals("ta|en", config.getUser_data().getString("app_lang") + "|" + config.getUser_data().getString("content_lang"));
        // The app language becomes the default locale, and the idle lets the recreation finish, so
        // the old activity is destroyed.
        assertEquals("ta", Locale.getDefault().getLanguage());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isDestroyed());
    }

    private static boolean red(int pixel) {
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }

    @Test
    public void photoChangeCropsUploadsAndShowsTheImage() throws Exception {
        View v = open();
        // A wide picture, blue with a red square in its middle: the square is what a centre crop keeps.
        int[] pixels = new int[1600 * 900];
        // Columns 350 to 1249 are red, a 900-wide square in the 1600-wide image; a centred 900 x
        // 900 crop starts at (1600 - 900) / 2 = 350, so it keeps only red.
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i % 1600 >= 350 && i % 1600 < 1250 ? Color.RED : Color.BLUE;
        }
        Bitmap wide = Bitmap.createBitmap(pixels, 1600, 900, Bitmap.Config.ARGB_8888);
        File picked = new File(main.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        v.findViewById(R.id.btnChangeProfile).performClick();
        Bitmap cropped = BitmapFactory.decodeFile(UCrop.getOutput(Photo.pickAndCrop(main, Uri.fromFile(picked))).getPath());
        // The crop comes out at 800 x 800, and x 4 and x 795 being red shows that both crop edges
        // lie inside the red square.
        assertEquals("800x800", cropped.getWidth() + "x" + cropped.getHeight());
        assertTrue(red(cropped.getPixel(4, 400)) && red(cropped.getPixel(795, 400)));

        // A stored image name starting with user1_ marks the upload as done.
        LocalServer.waitOnMain(() -> config.getUser_data().optString("profile_img").startsWith("user1_"));
        assertEquals("Profile image updated", ShadowToast.getTextOfLatestToast());
        ImageView image = v.findViewById(R.id.image_profile);
        // The shown image loads after the upload, so the wait runs until its top-left pixel is
        // red.
        LocalServer.waitOnMain(() -> image.getDrawable() instanceof BitmapDrawable && red(((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0)));
        assertTrue(red(((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0)));
    }
}
