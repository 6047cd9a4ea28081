/*
 * Shows the signed-in user's profile and a menu of settings rows, each leading to a screen, a
 * share sheet or logout. onCreateView fills the header from config.getUser_data and calls
 * addSettingItem once per row with an index. A tap sends that index to gotoSettings, which
 * navigates with shared NavOptions, opens a share chooser or shows the logout dialog. Confirming
 * the dialog runs gotoLogOut, which posts the device id to the server and, on success, replaces
 * the task with LoginActivity. Rows appear on screen in the order of the addSettingItem calls.
 */
package com.gardania.arakattalai.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.imageview.ShapeableImageView;
import com.gardania.arakattalai.LoginActivity;
import com.gardania.arakattalai.MainActivity;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.databinding.FragmentSettingBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingFragment extends Fragment {

    private ShapeableImageView image_profile;

    private TextView profileName;

    private TextView profileUserid;

    private TextView profileMobile;

    private FragmentSettingBinding binding;
    private LinearLayout settingsContainer;
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);

        image_profile= rootView.findViewById(R.id.image_profile);
        profileName= rootView.findViewById(R.id.profileName);
        profileUserid= rootView.findViewById(R.id.profileUserid);
        profileMobile= rootView.findViewById(R.id.profileMobile);

        JSONObject user_data = config.getUser_data();

        try {
            // The URL joins the server address, the profile path and profile_img with no separator
            // added.
            String imageUrl = config.SERVER_ADDRESS+config.USER_PROFILE_PATH+user_data.getString("profile_img");

            // Both caches are skipped, so a new picture stored under the same file name is fetched
            // again on every open instead of an old copy being shown.
            Glide.with(this)
                    .load(imageUrl)
                    .skipMemoryCache(true) // disable memory cache
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // disable disk cache
                    .into(image_profile);


            profileName.setText(user_data.getString("name"));
            profileUserid.setText(user_data.getString("user_id"));
            profileMobile.setText(user_data.getString("mobile_no"));
        } catch (JSONException e) {
            // A missing profile_img, name, user_id or mobile_no throws out of onCreateView instead
            // of showing a partial header.
            throw new RuntimeException(e);
        }

        // Must be set before the addSettingItem calls, since each one adds its row to this
        // container.
        settingsContainer = rootView.findViewById(R.id.settingsContainer);

        // The index passed here is the only link to the action in gotoSettings, so rows can be
        // reordered freely, but changing an index changes what the row does.
        addSettingItem(R.drawable.person_24px, getString(R.string.title_my_profile), v -> gotoSettings(0));

        addSettingItem(R.drawable.assignment_24px, getString(R.string.title_schemes), v -> gotoSettings(1));

        addSettingItem(R.drawable.approval_delegation_24px, getString(R.string.title_mydonation), v -> gotoSettings(2));

        addSettingItem(R.drawable.currency_rupee_24px, getString(R.string.title_transactionhistory), v -> gotoSettings(3));

        addSettingItem(R.drawable.share_24px, getString(R.string.title_share_app), v -> gotoSettings(4));

        addSettingItem(R.drawable.policy_24px, getString(R.string.title_privacy), v -> gotoSettings(5));

        addSettingItem(R.drawable.info_24px, getString(R.string.title_about), v -> gotoSettings(6));

        addSettingItem(R.drawable.logout_24px, getString(R.string.profile_logout), v -> gotoSettings(7));

        return rootView;
    }

    private void addSettingItem(int iconResId, String title, View.OnClickListener listener) {

        // Inflating with attachToRoot false and then calling addView appends each row below the
        // previous one.
        View itemView = LayoutInflater.from(getContext())
                .inflate(R.layout.item_setting, settingsContainer, false);

        ImageView icon = itemView.findViewById(R.id.setting_icon);

        TextView text = itemView.findViewById(R.id.setting_title);
        icon.setImageResource(iconResId);
        text.setText(title);

        // Set title color from resources
        if (getContext() != null) {
            // Skipped when the fragment is detached, which leaves the layout's own text colour.
            text.setTextColor(
                    getContext().getColor(R.color.card_primary_text)
            );
        }

        itemView.setOnClickListener(listener);
        settingsContainer.addView(itemView);
    }

    private void gotoSettings(Integer position){
        NavController navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main);

        // launchSingleTop stops a second tap from stacking a copy of the destination, and popping
        // up to navigation_setting without removing it leaves the settings screen directly under
        // the new one, so Back returns here.
        NavOptions navOptions = new NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(R.id.navigation_setting, false)
                .build();

        if (position == 0) {
            // The bottom navigation is hidden only for the in-app destinations; share and logout
            // leave it as it is.
            MainActivity.hideBottomNavigation();
            navController.navigate(R.id.action_settingFragment_to_profileFragment, null, navOptions);
        } else if (position == 1) {
            MainActivity.hideBottomNavigation();
            navController.navigate(R.id.action_settingFragment_to_schemesFragment, null, navOptions);
        } else if (position == 2) {
            MainActivity.hideBottomNavigation();
            navController.navigate(R.id.action_settingFragment_to_mydonationFragment, null, navOptions);
        } else if (position == 3) {
            MainActivity.hideBottomNavigation();
            navController.navigate(R.id.action_settingFragment_to_transactionhistoryFragment, null, navOptions);
        } else if (position == 4) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            // The text carries a store link built from this app's package name, so it matches the
            // installed build's id.
            String shareBody = "Download this amazing app: https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName();

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_share_app));
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

            // The chooser lets the user pick the target app; nothing navigates inside this app.
            startActivity(Intent.createChooser(shareIntent, getString(R.string.title_share_via)));
        } else if (position == 5) {
            MainActivity.hideBottomNavigation();
            navController.navigate(R.id.action_settingFragment_to_privacyFragment, null, navOptions);
        } else if (position == 6) {
            MainActivity.hideBottomNavigation();
            navController.navigate(R.id.action_settingFragment_to_aboutFragment, null, navOptions);
        } else if (position == 7) {
            // Logout always goes through the confirmation dialog first.
            showLogoutConfirmationDialog();
        }
    }

    private void showLogoutConfirmationDialog() {
        // Built on getContext(), so the fragment must still be attached when the logout row is
        // tapped.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Confirm Logout");
        builder.setMessage("Are you sure you want to logout?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Yes starts the logout request, and the dialog closes on its own when a button is
                // tapped.
                gotoLogOut();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void gotoLogOut() {
        // The application context and this queue outlive the screen, so the reply is still handled
        // after the user leaves it; the queue stops once the reply is in.
        Context context = requireContext().getApplicationContext();
        RequestQueue queue = Volley.newRequestQueue(context);
        // URL for the API request
        String url = config.SERVER_ADDRESS+"/api/user-logout";

        JSONObject postParams = new JSONObject();
        try {
            postParams.put("auth_key", config.AUTH_KEY);
            postParams.put("device_id", config.getDevice_id());
        } catch (JSONException e) {
            e.printStackTrace();
            // If the body can't be built, no request is sent and the user stays on this screen.
            return;
        }

        // Create a POST request using JsonObjectRequest
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, postParams,
                response -> {
                    // Handle the response
                    queue.stop();
                    // The login screen opens only after the server replies; the reply body is
                    // logged and not otherwise checked.
                    Intent intent = new Intent(context, LoginActivity.class);
                    // LoginActivity replaces the whole task, so Back can't return to the logged-in screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    Log.d("Setting Fragment LogOut", "Response: " + response.toString());
                }, error -> {
            // Handle error
            error.printStackTrace();
            // On failure the queue is stopped and a toast is shown, but no navigation happens, so
            // the user remains on this screen.
            queue.stop();
            Toast.makeText(context, "Network error", Toast.LENGTH_SHORT).show();

        });

        // Add the request to the RequestQueue
        queue.add(postRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
