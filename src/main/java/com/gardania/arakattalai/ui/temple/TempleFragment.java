/*
 * Shows a three-level temple picker: a category dropdown, a subcategory dropdown and a list of
 * temples, each level fetched by a POST that carries the auth key. Loading cascades: the category
 * reply selects its first entry and requests that category's subcategories, whose reply selects
 * its first entry and requests its temples, and picking a dropdown item restarts the cascade from
 * that level. The parsed lists are kept in fields so that a dropdown position can be mapped back
 * to its record. One loader overlay is shown before each step and hidden on any error or when the
 * temple list is finally set. Tapping a temple expands and opens its map link; tapping donate
 * navigates to the home screen with the temple's details.
 */
package com.gardania.arakattalai.ui.temple;

import static com.gardania.arakattalai.MainActivity.showBottomNavigation;
import static com.gardania.arakattalai.config.config.AUTH_KEY;
import static com.gardania.arakattalai.config.config.IMAGE_PATH;
import static com.gardania.arakattalai.config.config.SERVER_ADDRESS;
import static com.gardania.arakattalai.config.config.getUser_data;
import static com.gardania.arakattalai.config.config.normalizeMapsUrl;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.adapter.TempleAdapter;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.pojo.Temple;
import com.gardania.arakattalai.pojo.TempleCategory;
import com.gardania.arakattalai.pojo.TempleSubCategory;
import com.gardania.arakattalai.utils.CustomJsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TempleFragment extends Fragment {

    /**
     * Replaced on each category reply; index i matches item i in the category dropdown, since both
     * are appended in the same step and skipped together when an entry fails to parse.
     */
    private ArrayList<TempleCategory> templeCategoryList;
    /**
     * Follows the same position rule as the category list and is rebuilt on each subcategory
     * reply.
     */
    private ArrayList<TempleSubCategory> templeSubCategoryList;
    private ArrayList<Temple> templeList;
    private RecyclerView templeRecyclerView;
    private RelativeLayout loaderLayout;
    private MaterialAutoCompleteTextView dropdownCategory, dropdownSubCategory;
    /**
     * Created per view in onCreateView and stopped in onDestroyView, so it lives only as long as
     * the fragment's view.
     */
    private RequestQueue requestQueue;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_temple, container, false);
        requestQueue = Volley.newRequestQueue(requireContext());

        loaderLayout = rootView.findViewById(R.id.loaderLayout);
        templeRecyclerView = rootView.findViewById(R.id.temple_list_view);
        templeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        dropdownCategory = rootView.findViewById(R.id.dropdown_cat);

        // The click position indexes templeCategoryList, which works only because the adapter's
        // items were built in the same order from the same reply.
        dropdownCategory.setOnItemClickListener((parent, view, position, id) -> {
            loaderLayout.setVisibility(View.VISIBLE);
            loadTemplesSubCategory(templeCategoryList.get(position).getSno());
        });

        dropdownSubCategory = rootView.findViewById(R.id.dropdown_sub_cat);

        // Picking a subcategory skips the category step and goes straight to its temples.
        dropdownSubCategory.setOnItemClickListener((parent, view, position, id) -> {
            loaderLayout.setVisibility(View.VISIBLE);
            loadTemples(templeSubCategoryList.get(position).getSno());
        });

        loadTemplesCategory();
        // Showing the loader after queuing is fine, since Volley posts the reply to the main
        // thread later and no callback can hide the loader before this line runs.
        loaderLayout.setVisibility(View.VISIBLE);

        return rootView;
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    private void loadTemplesCategory() {

        String url = SERVER_ADDRESS + "/api/temples/category";
        JSONObject postParams = new JSONObject();

        try {
            // A failed put is only logged; the request is still sent with whatever fields went in.
            postParams.put("auth_key", AUTH_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CustomJsonArrayRequest postRequest = new CustomJsonArrayRequest(Request.Method.POST, url, postParams,
                response -> {

                    ArrayList<String> tcat_items = new ArrayList<>();
                    templeCategoryList = new ArrayList<>();

                    for (int i = 0; i < response.length(); i++) {

                        try {
                            JSONObject templeCategory = response.getJSONObject(i);

                            int id = templeCategory.getInt("id");
                            String cat_name = templeCategory.getString("category_name");
                            String cat_tname = templeCategory.getString("category_tname");

                            // A content_lang of "ta" shows the t-prefixed name and any other value
                            // shows the plain name; both names are kept in the record either way,
                            // and a missing content_lang throws and skips the entry.
                            if((getUser_data().getString("content_lang")).equals("ta")){
                                tcat_items.add(cat_tname);
                            }
                            else{
                                tcat_items.add(cat_name);
                            }

                            templeCategoryList.add(new TempleCategory(id, cat_name, cat_tname));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    ArrayAdapter<String> dropdownCatAdapter = new ArrayAdapter<>(getContext(),
                            android.R.layout.simple_list_item_1,tcat_items);
                    dropdownCategory.setAdapter(dropdownCatAdapter);

                    // With no categories, no further request is made and the loader is hidden.
                    if (!tcat_items.isEmpty()) {
                        // Passing false stops the view from filtering its list on this text, so
                        // every category stays selectable; the first category's subcategories are
                        // then loaded without a click.
                        dropdownCategory.setText(tcat_items.get(0), false);
                        loadTemplesSubCategory(templeCategoryList.get(0).getSno());
                    } else {
                        loaderLayout.setVisibility(View.GONE);
                    }

                }, error -> {
                    error.printStackTrace();
                    Toast.makeText(getContext(), "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                    loaderLayout.setVisibility(View.GONE);
                });

        requestQueue.add(postRequest);
    }
    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    private void loadTemplesSubCategory(int cat_sno) {

        String url = SERVER_ADDRESS + "/api/temples/sub-category";
        JSONObject postParams = new JSONObject();

        try {
            postParams.put("auth_key", AUTH_KEY);
            postParams.put("cat_sno", cat_sno);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CustomJsonArrayRequest postRequest = new CustomJsonArrayRequest(Request.Method.POST, url, postParams,
                response -> {

                    ArrayList<String> tsubcat_items = new ArrayList<>();
                    templeSubCategoryList = new ArrayList<>();

                    for (int i = 0; i < response.length(); i++) {

                        try {
                            JSONObject templeSubCategory = response.getJSONObject(i);

                            int id = templeSubCategory.getInt("id");
                            // The parent category number is read only to be stored in the record.
                            int cat_id = templeSubCategory.getInt("cat_sno");
                            String subcat_name = templeSubCategory.getString("sub_category_name");
                            String subcat_tname = templeSubCategory.getString("sub_category_tname");

                            if((getUser_data().getString("content_lang")).equals("ta")){
                                tsubcat_items.add(subcat_tname);
                            }else{
                                tsubcat_items.add(subcat_name);
                            }

                            templeSubCategoryList.add(new TempleSubCategory(id, cat_id, subcat_name, subcat_tname));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    ArrayAdapter<String> dropdownSubCatAdapter = new ArrayAdapter<>(getContext(),
                            android.R.layout.simple_list_item_1,tsubcat_items);
                    dropdownSubCategory.setAdapter(dropdownSubCatAdapter);

                    if (!tsubcat_items.isEmpty()) {
                        dropdownSubCategory.setText(tsubcat_items.get(0), false);
                        loadTemples(templeSubCategoryList.get(0).getSno());
                    }
                    else {
                        // With no subcategories the dropdown shows a not-found message and an
                        // empty temple list is set, which clears temples left from the previous
                        // subcategory and hides the loader.
                        dropdownSubCategory.setText(getString(R.string.subcat_not_found_msg), false);
                        templeList = new ArrayList<>();
                        setTemplesList(templeList);
                    }

                }, error -> {
                    error.printStackTrace();
                    Toast.makeText(getContext(), getString(R.string.error_network_error), Toast.LENGTH_LONG).show();
                    loaderLayout.setVisibility(View.GONE);
                });

        requestQueue.add(postRequest);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void loadTemples(int sub_cat_sno) {

        String url = SERVER_ADDRESS + "/api/temples";
        JSONObject postParams = new JSONObject();

        try {
            postParams.put("auth_key", AUTH_KEY);
            postParams.put("sub_cat_sno", sub_cat_sno);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        CustomJsonArrayRequest postRequest = new CustomJsonArrayRequest(Request.Method.POST, url, postParams,
                response -> {

                    templeList = new ArrayList<>();

                    for (int i = 0; i < response.length(); i++) {

                        try {
                            JSONObject temple = response.getJSONObject(i);

                            String temple_name = temple.getString("temple_name");
                            String img = temple.getString("img_link");
                            String location = temple.getString("location_link");
                            String city_name = temple.getString("city_name");

                            // Only the name and city switch with the language, and the t-prefixed
                            // fields are read only in that case, so a missing temple_tname drops
                            // the temple just for "ta" users.
                            if((getUser_data().getString("content_lang")).equals("ta")) {
                                temple_name = temple.getString("temple_tname");
                                city_name = temple.getString("city_tname");
                            }

                            // The image link is appended as is: for an img of "x.jpg" the URL is
                            // SERVER_ADDRESS + IMAGE_PATH + "x.jpg". The last two arguments are
                            // always 0 here.
                            templeList.add(new Temple(SERVER_ADDRESS + IMAGE_PATH + img, temple_name,
                                    city_name,location,0, 0));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // An empty reply still sets an empty adapter, which clears the previous list
                    // and hides the loader.
                    setTemplesList(templeList);
                    Log.d("Temple List Size", String.valueOf(templeList.size()));
                }, error -> {
                    error.printStackTrace();
                    Toast.makeText(getContext(), getString(R.string.error_network_error), Toast.LENGTH_LONG).show();
                    loaderLayout.setVisibility(View.GONE);
                });

        requestQueue.add(postRequest);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setTemplesList(List<Temple> templeList) {


        // A new adapter is built on each call rather than updating the old one, so the list shown
        // always matches the list passed in.
        TempleAdapter adapter = new TempleAdapter(requireContext(), templeList, new TempleAdapter.TempleClickListener() {
            @Override
            public void onTempleClick(Temple temple) {
                // Temples without a location link ignore the tap; otherwise the loader stays up
                // until openMap's callback hides it.
                if(temple.getLocation() != null && !temple.getLocation().isEmpty()) {
                    loaderLayout.setVisibility(View.VISIBLE);
                    openMap(temple.getLocation());
                }
            }

            @Override
            public void onDonateClick(Temple temple) {

                // Create a Bundle with the temple's location link and name
                Bundle bundle = new Bundle();
                bundle.putString("temple_id", temple.getLocation());
                bundle.putString("temple_name", temple.getName());

                // Navigate to the home page using the Navigation component
                NavController navController = Navigation.findNavController(requireView());
                // findNavController needs the fragment's view, so this works only while the view
                // exists.
                navController.navigate(R.id.action_templeFragment_to_homeFragment, bundle);    // Navigate with the Bundle
            }
        });

        templeRecyclerView.setAdapter(adapter);
        // Every successful path past the categories, including the empty subcategory case, ends
        // here, so this is where the loader is hidden.
        loaderLayout.setVisibility(View.GONE);
    }

    private void openMap(String shortUrl) {

        // Expansion runs asynchronously; the callback gets the expanded link, which is normalized
        // before the intent is built.
        config.expandGoogleMapsUrlAsync(shortUrl, expandedUrl -> {
            // A link that expands after the user left the screen opens nothing.
            if (!isAdded()) return;

            Log.d("MapsExpanded", expandedUrl);

            String canonicalUrl = normalizeMapsUrl(expandedUrl);

            Log.d("MapsCanonical", canonicalUrl);

            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(canonicalUrl));
            // Pinning the package opens the Maps app directly when it is installed.
            mapIntent.setPackage("com.google.android.apps.maps");

            try {
                startActivity(mapIntent);
            } catch (ActivityNotFoundException e) {
                // Without that app the same URL is sent unpinned, so any app that handles it, such
                // as a browser, can open it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(canonicalUrl)));
            } finally {
                // The loader is hidden whether or not an activity started, including when the
                // fallback also throws.
                loaderLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies that come after the view is gone are dropped, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tying the callback to the view lifecycle removes it when the view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showBottomNavigation();
                // Disabling itself first lets onBackPressed pass the event to the next handler
                // instead of calling back into this one.
                this.setEnabled(false);
                requireActivity().onBackPressed();
            }
        });
    }
}
