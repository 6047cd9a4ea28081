/*
 * Lists temples fetched from the server and opens their locations or a donation screen.
 * onCreateView reads the endpoint and list type from the arguments, creates a Volley queue for
 * this view and starts loadTemples, whose POST reply goes to one of two parsers. Each parser
 * builds Temple items and installs an adapter whose click handlers call openMap or donate. The
 * loader overlay is shown before each network step and hidden when it ends, and onDestroyView
 * cancels and stops the queue created in onCreateView.
 */
package com.gardania.arakattalai.ui.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.adapter.PradoshamTempleAdapter;
import com.gardania.arakattalai.adapter.TempleAdapter;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.pojo.Temple;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceTempleFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Default endpoint suffix, used when the fragment has no arguments; loadTemples appends it to
     * the server address after "/api/".
     */
    private String serviceUrl = "gardania/content";
    private RelativeLayout loaderLyt;
    /**
     * Chooses the parser: 1 builds the plain list, and any other value builds the list with a
     * donate action.
     */
    private int serviceType = 1;
    private RequestQueue requestQueue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_temples, container, false);
        // A new queue is made for every view and onDestroyView stops it, so the two must stay
        // paired.
        requestQueue = Volley.newRequestQueue(requireContext());

        Bundle bundle = getArguments();
        if (bundle != null) {
            serviceUrl = bundle.getString("service_url");
            // Bundle.getInt returns 0 when the key is absent, so arguments without service_type
            // take the donate-list branch.
            serviceType = bundle.getInt("service_type");
        }

        recyclerView = view.findViewById(R.id.temple_list_view);
        loaderLyt = view.findViewById(R.id.loaderLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        loadTemples();

        return view;
    }

    private void loadTemples() {
        loaderLyt.setVisibility(View.VISIBLE);
        String url = config.SERVER_ADDRESS + "/api/"+serviceUrl;
        JSONObject params = new JSONObject();
        try {
            params.put("auth_key", config.AUTH_KEY);
            // Despite the key name, the value is only the current calendar year as an integer.
            params.put("month_year", Calendar.getInstance().get(Calendar.YEAR));
        } catch (JSONException ignored) {}

        // A failed put is ignored and the request still goes out with whatever keys were set.
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                url,
                params,
                response -> {
                    // Parsing runs before the loader is hidden, and both parsers catch their own
                    // JSONException, so the loader is hidden even on a malformed reply.
                    if (serviceType == 1) {
                        loadAllTemples(response);
                    }else {
                        loadPradoshaTemples(response);
                    }
                    loaderLyt.setVisibility(View.GONE);
                },
                error -> {
                    Toast.makeText(getContext(), R.string.error_network_error, Toast.LENGTH_LONG).show();
                    loaderLyt.setVisibility(View.GONE);
                }
        );

        // Volley delivers callbacks on the main thread, so they touch views directly.
        requestQueue.add(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies that come after the view is gone are dropped, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }


    private void loadAllTemples(JSONObject response){

        List<Temple> temples = new ArrayList<>();

        try {
            JSONArray arr = response.getJSONArray("temples_list");

            for (int i = 0; i < arr.length(); i++) {
                JSONObject t = arr.getJSONObject(i);

                // When the user's content_lang is exactly "ta", the fields temple_tname and
                // city_tname are read, otherwise temple_name and city_name; a user record without
                // content_lang throws here and ends the loop.
                String title = t.getString(Objects.equals(config.getUser_data().getString("content_lang"), "ta") ? "temple_tname" : "temple_name");
                String subtitle = t.getString(Objects.equals(config.getUser_data().getString("content_lang"), "ta") ? "city_tname" : "city_name");
                // The image URL joins the server address, the image path and img_link with no
                // separator added; the last two values are 0 and 0 here, unlike in the donate
                // list.
                temples.add(new Temple(
                        config.SERVER_ADDRESS+config.IMAGE_PATH+t.getString("img_link"),
                        title,
                        subtitle,
                        t.getString("location_link"),
                        0,
                        0
                ));
            }
        } catch (JSONException ignored) {}

        // Entries parsed before a bad one are kept: if the third entry lacks location_link, the
        // first two are shown and the rest are dropped, and a missing temples_list gives an empty
        // list.
        recyclerView.setAdapter(new TempleAdapter(
                getContext(),
                temples,
                // Click listener
                new TempleAdapter.TempleClickListener() {
                    @Override
                    public void onTempleClick(Temple temple) {
                        // Temples with a null or empty location do nothing on tap.
                        if (temple.getLocation() != null && !temple.getLocation().isEmpty()) {
                            openMap(temple.getLocation());
                        }
                    }

                    // This list offers no donate action, so the callback is empty.
                    @Override
                    public void onDonateClick(Temple temple) {
                    }
                }
        ));
    }

    private void loadPradoshaTemples(JSONObject response){
        List<Temple> temples = new ArrayList<>();

        try {
            JSONArray arr = response.getJSONArray("temples_list");

            for (int i = 0; i < arr.length(); i++) {
                JSONObject t = arr.getJSONObject(i);

                String title = t.getString(Objects.equals(config.getUser_data().getString("content_lang"), "ta") ? "temple_tname" : "temple_name");
                String subtitle = t.getString(Objects.equals(config.getUser_data().getString("content_lang"), "ta") ? "city_tname" : "city_name");
                // Every temple gets the same service_expense_count, read from the top level of the
                // reply rather than from the entry, with 1 as the last value.
                temples.add(new Temple(
                        config.SERVER_ADDRESS+config.IMAGE_PATH+t.getString("img_link"),
                        title,
                        subtitle,
                        t.getString("location_link"),
                        response.getInt("service_expense_count"),
                        1
                ));
            }
        } catch (JSONException ignored) {}

        recyclerView.setAdapter(new PradoshamTempleAdapter(
                getContext(),
                temples,
                // Click listener
                new PradoshamTempleAdapter.TempleClickListener() {
                    @Override
                    public void onTempleClick(Temple temple) {
                        if (temple.getLocation() != null && !temple.getLocation().isEmpty()) {
                            openMap(temple.getLocation());
                        }
                    }

                    @Override
                    public void onDonateClick(Temple temple) {
                        int service_amount;
                        try {
                            // Items exist only if this key was read during loading, because getInt
                            // runs before each add, so this lookup repeats one that already
                            // succeeded.
                            service_amount = response.getInt("service_expense_count");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        // The donation screen always gets service type 2 here, whatever
                        // service_type this fragment was opened with.
                        donate(2,service_amount);
                    }
                }
        ));
    }

    private void donate(int service_type,int amount) {
        Bundle bundle = new Bundle();
        bundle.putInt("service_type", service_type);
        bundle.putInt("service_amount", amount);
        // Navigate to the donation screen
        NavController navController =
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main);
        // The donation screen receives service_type and service_amount in this bundle.
        navController.navigate(R.id.action_serviceTempleFragment_to_donationFragment, bundle);
    }

    private void openMap(String shortUrl) {
        loaderLyt.setVisibility(View.VISIBLE);
        // The loader stays visible while the short link is expanded and is hidden only after an
        // activity has been started.
        config.expandGoogleMapsUrlAsync(
                shortUrl,expandedUrl->{
                    // A link that expands after the user left the screen opens nothing.
                    if (!isAdded()) return;
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(config.normalizeMapsUrl(expandedUrl)));
                    // Targets the Maps app package; if no installed app handles it, startActivity
                    // throws and the catch retries the same URL without a package, so any viewer
                    // can open it.
                    intent.setPackage("com.google.android.apps.maps");
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(config.normalizeMapsUrl(expandedUrl))));
                    }
                    loaderLyt.setVisibility(View.GONE);
                }
        );
    }
}
