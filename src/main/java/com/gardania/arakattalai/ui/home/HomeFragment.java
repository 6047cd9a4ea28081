/*
 * Builds the home screen from a banner slider and a two-column grid of nine menu tiles. Banner
 * image URLs come from the banner list in config, each joined to the server address and image
 * path. A tile tap hides the activity's bottom navigation and moves to the matching screen,
 * keeping home as the base of the back stack. While the fragment is resumed, a back-press callback
 * requires two presses within two seconds to close the app; it is added in onResume and removed in
 * onPause.
 */
package com.gardania.arakattalai.ui.home;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.autoimageslider.AutoImageSlider;
import com.gallarex.autoimageslider.Enums.ImageActionTypes;
import com.gallarex.autoimageslider.Enums.ImageScaleType;
import com.gallarex.autoimageslider.Interfaces.ItemsListener;
import com.gallarex.autoimageslider.Models.ImageSlidesModel;
import com.gardania.arakattalai.MainActivity;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.adapter.HomeMenuAdapter;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.databinding.FragmentHomeBinding;
import com.gardania.arakattalai.pojo.HomeMenu;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements ItemsListener{

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView. Outside that window
     * it is null.
     */
    private FragmentHomeBinding binding;
    private Toast backPressedToast;
    /**
     * Elapsed-realtime milliseconds of the last back press that showed the exit toast. It starts
     * at 0, so the first press normally shows the toast.
     */
    private long backPressedTime;
    /**
     * Refers to this fragment itself, which implements the slider's listener interface.
     */
    private ItemsListener listener;
    private OnBackPressedCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listener = this;
        ArrayList<ImageSlidesModel> autoImageList=new ArrayList<>();
        AutoImageSlider autoImageSlider = view.findViewById(R.id.autoImageSlider);

        JSONArray bannerArray = config.getBanners();
        // Each banner object must have an "img_link" string. The slider gets one slide per banner,
        // with an empty second argument, in the order the array gives.
        for (int i = 0; i < bannerArray.length(); i++) {
            JSONObject banner = bannerArray.optJSONObject(i);
            try {
                autoImageList.add(new ImageSlidesModel(config.SERVER_ADDRESS+config.IMAGE_PATH+banner.getString("img_link"), ""));
            } catch (JSONException e) {
                // A banner without "img_link" ends view setup with an unchecked exception instead
                // of skipping that banner.
                throw new RuntimeException(e);
            }
        }

        autoImageSlider.setImageList(autoImageList, ImageScaleType.FIT);
        autoImageSlider.setDefaultAnimation();

        //Home Menu
        RecyclerView recyclerView = view.findViewById(R.id.homeMenuRecycler);
        // The grid has two columns, so the nine tiles fill four full rows plus one tile in the
        // fifth.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The order of this list fixes the adapter positions that the click handler maps to
        // destinations (0 is gardania, 8 is book). Reordering entries means changing both places.
        List<HomeMenu> homeMenuList = new ArrayList<>();
        homeMenuList.add(new HomeMenu(getString(R.string.title_gardania), R.drawable.menu_gardania,R.color.primary_700));
        homeMenuList.add(new HomeMenu(getString(R.string.title_pradosham), R.drawable.menu_pradosham,R.color.primary_700));
        homeMenuList.add(new HomeMenu(getString(R.string.title_project), R.drawable.menu_project,R.color.primary_700));
        homeMenuList.add(new HomeMenu(getString(R.string.title_yaathirai), R.drawable.menu_yaathirai,R.color.primary_700));
        homeMenuList.add(new HomeMenu(getString(R.string.title_temple), R.drawable.menu_temple,R.color.primary_700));
        homeMenuList.add(new HomeMenu(getString(R.string.title_nayanmargal), R.drawable.menu_nayanmar,R.color.primary_700));
        homeMenuList.add(new HomeMenu(getString(R.string.title_shodasakalai), R.drawable.menu_shodasakalai,R.color.primary_700));
        homeMenuList.add(new HomeMenu(getString(R.string.title_panchatcharam), R.drawable.menu_panchatcharam,R.color.primary_700));
        homeMenuList.add(new HomeMenu(getString(R.string.title_book),R.drawable.menu_books,R.color.primary_700));


        // The position is the adapter index of the tapped tile, so it follows the order of
        // homeMenuList above.
        HomeMenuAdapter adapter = new HomeMenuAdapter(getContext(), homeMenuList, (item, position) -> {

            NavController navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main);
            // Single-top stops a repeated tap from stacking a second copy of the same screen.
            // Popping to home, without removing home itself, clears any menu screen above it, so
            // Back from a menu screen returns straight home.
            NavOptions navOptions = new NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setPopUpTo(R.id.navigation_home, false)
                    .build();
            // Every branch hides the bottom navigation before it navigates. A position outside 0
            // to 8 does neither.
            if (position == 0) {
                hideBottomNavigation();
                navController.navigate(R.id.action_homeFragment_to_gardaniaFragment, null, navOptions);
            } else if (position == 1) {
                hideBottomNavigation();
                navController.navigate(R.id.action_homeFragment_to_pradoshamFragment, null, navOptions);
            } else if (position == 2) {
                hideBottomNavigation();
                navController.navigate(R.id.action_homeFragment_to_projectFragment, null, navOptions);
            }else if (position == 3) {
                hideBottomNavigation();
                navController.navigate(R.id.action_homeFragment_to_yaathiraiFragment, null, navOptions);
            }else if (position == 4) {
                hideBottomNavigation();
                navController.navigate(R.id.action_homeFragment_to_templeFragment, null, navOptions);
            }else if (position == 5) {
                hideBottomNavigation();
                navController.navigate(R.id.action_homeFragment_to_nayanmargalFragment, null, navOptions);
            }else if (position == 6) {
                hideBottomNavigation();
                navController.navigate(R.id.action_homeFragment_to_shodasakalaiFragment, null, navOptions);
            }else if (position == 7) {
                hideBottomNavigation();
                navController.navigate(R.id.action_homeFragment_to_panchatcharamFragment, null, navOptions);
            }else if (position == 8) {
                hideBottomNavigation();
                navController.navigate(R.id.action_homeFragment_to_bookFragment, null, navOptions);
            }

        });

        recyclerView.setAdapter(adapter);

    }
    /**
     * The slider's item-changed, touch and click events are accepted and ignored here.
     */
    @Override
    public void onItemChanged(int position) {

    }

    @Override
    public void onTouched(ImageActionTypes actionTypes, int position) {

    }

    @Override
    public void onItemClicked(int position) {


    }
    private void hideBottomNavigation() {
        // This changes a view held statically by the activity, so it stays hidden until some other
        // code shows it again.
        MainActivity.bottomNavigationView.setVisibility(View.GONE);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // object may still live on the back stack.
        binding = null;
    }
    @Override
    public void onResume() {
        super.onResume();

        // Callback for the back button dispatcher
        callback = new OnBackPressedCallback(true) { // true = enabled by default
            // Example: a press at 10,000 ms shows the toast and stores that time. A second press
            // at 11,500 ms is 1,500 ms later, at most 2,000, so the app closes. A press at 12,500
            // ms instead shows the toast again and restarts the window.
            @Override
            public void handleOnBackPressed() {

                // if backPressedTime less than 2 seconds, then exit the app.
                if (SystemClock.elapsedRealtime() - backPressedTime <= 2000) {
                    // finishAffinity closes this activity and the activities below it in the task
                    // that share its affinity.
                    requireActivity().finishAffinity();
                }else {
                    // If more than 2 seconds, then show the toast message. Need to press twice to exit the app.
                    backPressedToast = Toast.makeText(getContext(), getString(R.string.msg_press_back_again_to_exit), Toast.LENGTH_SHORT);
                    backPressedToast.show();
                    // The time is stored after the toast, so the two-second window is counted from
                    // this press.
                    backPressedTime = SystemClock.elapsedRealtime();

                }
            }
        };
        // Registering the callback to the backPressedDispatcher with Lifecycle Method
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume registers the callback anew, so this one is removed and only one is registered.
        callback.remove();
    }
    }
