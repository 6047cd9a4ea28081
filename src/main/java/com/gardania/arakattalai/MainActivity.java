package com.gardania.arakattalai;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gardania.arakattalai.databinding.ActivityMainBinding;
import com.gardania.arakattalai.ui.donation.DonationFragment;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

/**
 * Hosts the navigation graph and receives Razorpay payment callbacks, which go to the donation
 * screen while it is the current destination, and otherwise to the registered payment listener.
 */
public class MainActivity extends AppCompatActivity implements PaymentResultListener {
    private AppBarConfiguration mAppBarConfiguration;
    private NavController navController;
    private ActivityMainBinding binding;
    public static BottomNavigationView bottomNavigationView;
    private PaymentResultListener currentPaymentListener; // Track the current payment listener


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preloads the Razorpay checkout resources before any payment is started.
        Checkout.preload(getApplicationContext());
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.appBarMain.toolbar);
        binding.appBarMain.toolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
        // Replaces the default up arrow shown on screens that are not top-level destinations.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_header_back);
        // Kept in a static field so fragments can show or hide it through the static helpers
        // below. Those helpers only work after onCreate has run.
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setItemActiveIndicatorColor(ColorStateList.valueOf(getResources().getColor(R.color.pill_color)));
        // The nav host lives in the inflated layout, so this must come after setContentView.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);

        // Set up the AppBarConfiguration
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_setting,
                R.id.navigation_notification, R.id.navigation_donation
        ).build();

        // Set up the ActionBar with the NavController and AppBarConfiguration
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);

        // Set up the BottomNavigationView with the NavController
        NavigationUI.setupWithNavController(bottomNavigationView, navController);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // A destination may have hidden the bar, so navigating up shows it again first.
        showBottomNavigation();  // Show BottomNavigationView when navigating back
        // Falls back to the default handling when the controller cannot go up, such as on one of
        // the four top-level destinations.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration) || super.onSupportNavigateUp();
    }


    public static void showBottomNavigation() {
        bottomNavigationView.setVisibility(View.VISIBLE);
    }

    public static void hideBottomNavigation() {
        bottomNavigationView.setVisibility(View.GONE);
    }

    /**
     * An activity without a support action bar is left unchanged.
     */
    public static void hideActionBar(AppCompatActivity activity) {
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().hide();
        }
    }

    public static void showActionBar(AppCompatActivity activity) {
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().show();
        }
    }

    // Method to set the current payment result listener
    public void setPaymentListener(PaymentResultListener listener) {
        this.currentPaymentListener = listener;
    }

    /**
     * When the donation screen is not the primary navigation fragment, the result goes to the
     * listener set with setPaymentListener (My donations' retry), or is dropped if none is set.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        // Get the current fragment from NavHostFragment
        DonationFragment donationFragment = getCurrentDonationFragment();

        if (donationFragment != null) {
            donationFragment.onPaymentSuccess(razorpayPaymentID);  // Forward the success callback to the fragment
        } else if (currentPaymentListener != null) {
            currentPaymentListener.onPaymentSuccess(razorpayPaymentID);
        }
    }

    @Override
    public void onPaymentError(int code, String response) {
        // Get the current fragment from NavHostFragment
        DonationFragment donationFragment = getCurrentDonationFragment();

        if (donationFragment != null) {
            donationFragment.onPaymentError(code, response);  // Forward the error callback to the fragment
        } else if (currentPaymentListener != null) {
            currentPaymentListener.onPaymentError(code, response);
        }
    }

    /**
     * Returns the nav host's primary fragment only if it is a DonationFragment. Returns null
     * otherwise, including when the host fragment is not found.
     */
    private DonationFragment getCurrentDonationFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment navHostFragment = fragmentManager.findFragmentById(R.id.nav_host_fragment_content_main);

        if (navHostFragment instanceof NavHostFragment) {
            NavHostFragment hostFragment = (NavHostFragment) navHostFragment;
            Fragment currentFragment = hostFragment.getChildFragmentManager().getPrimaryNavigationFragment();

            if (currentFragment instanceof DonationFragment) {
                return (DonationFragment) currentFragment;
            }
        }

        return null;
    }
}
