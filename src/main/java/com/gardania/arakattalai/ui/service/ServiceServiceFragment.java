/*
 * Shows one list of temple services for a chosen year, inside a parent tab screen. onCreateView
 * reads the service kind from the arguments, wires the views and posts the first request. The year
 * dialog changes selectedYear and posts the request again. loadServices sends the year to the
 * server and hands the reply to one of six parsers chosen by serviceType; each parser builds item
 * objects with galleries from getGallery, then an adapter whose clicks lead to openGallery, donate
 * or bookYaathirai. The gallery and full-screen layers are overlays on this view, and the back
 * callback closes them in order before leaving.
 */
package com.gardania.arakattalai.ui.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;
import com.gardania.arakattalai.MainActivity;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.adapter.FullScreenPagerAdapter;
import com.gardania.arakattalai.adapter.GalleryAdapter;
import com.gardania.arakattalai.adapter.NayanmarAdapter;
import com.gardania.arakattalai.adapter.GardaniaServiceAdapter;
import com.gardania.arakattalai.adapter.PradoshamAdapter;
import com.gardania.arakattalai.adapter.ProjectAdapter;
import com.gardania.arakattalai.adapter.ShodasakalaiAdapter;
import com.gardania.arakattalai.adapter.ShodasakalaiCalendarAdapter;
import com.gardania.arakattalai.adapter.YaathiraiAdapter;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.pojo.Gallery;
import com.gardania.arakattalai.pojo.Nayanmar;
import com.gardania.arakattalai.pojo.GardaniaServices;
import com.gardania.arakattalai.pojo.Pradosham;
import com.gardania.arakattalai.pojo.Project;
import com.gardania.arakattalai.pojo.Shodasakalai;
import com.gardania.arakattalai.pojo.Yaathirai;
import com.gardania.arakattalai.ui.nayanmargal.NayanmargalFragment;
import com.gardania.arakattalai.ui.gardania.GardaniaFragment;
import com.gardania.arakattalai.ui.pradosham.PradoshamFragment;
import com.gardania.arakattalai.ui.project.ProjectFragment;
import com.gardania.arakattalai.ui.shodasakalai.ShodasakalaiFragment;
import com.gardania.arakattalai.ui.yaathirai.YaathiraiFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceServiceFragment extends Fragment {

    /**
     * Path appended after the server's /api/ prefix. It is replaced by the service_url argument
     * whenever arguments are present.
     */
    private String serviceUrl = "gardania/content";

    /**
     * serviceType (1 to 6) picks the parser, the default gallery image and the parent screen to
     * adjust. serviceMode matters only for type 6: 1 shows the calendar and any other value shows
     * the pooja list. selectedYear is sent with every request.
     */
    private int serviceType = 1, serviceMode = 1, selectedYear;

    private TextView selectedMonthYearTextView;

    private RecyclerView serviceRecycler, galleryRecycler;
    private ViewPager2 viewPager;

    /**
     * galleryLyt and fullscreenLyt are overlays whose visibility the back callback reads to decide
     * what back closes. loaderLyt is shown while a reload is pending.
     */
    private RelativeLayout galleryLyt, fullscreenLyt, loaderLyt;

    /**
     * Set again each time the dialog is built, and read only by that dialog's OK button.
     */
    private NumberPicker yearPicker;

    /**
     * Created per view in onCreateView and stopped in onDestroyView, so a recreated view gets a
     * fresh queue.
     */
    private RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_service_services, container, false);
        // The queue must exist before loadServices, at the end of this method, adds to it.
        requestQueue = Volley.newRequestQueue(requireContext());

        Bundle arguments = getArguments();
        if (arguments != null) {
            serviceUrl = arguments.getString("service_url");
            // getInt gives 0 when service_type is absent, and 0 matches no parser case, so no
            // adapter is set and the empty list is simply shown.
            serviceType = arguments.getInt("service_type");
            // Overwritten only when present, so otherwise the default of 1 (calendar mode for type
            // 6) stays.
            if (arguments.containsKey("service_mode"))
                serviceMode = arguments.getInt("service_mode");
        }

        serviceRecycler = root.findViewById(R.id.services_recycler_view);
        galleryRecycler = root.findViewById(R.id.gallery_recycler_view);

        galleryLyt = root.findViewById(R.id.gallery_layout);
        fullscreenLyt = root.findViewById(R.id.fullscreenContainer);
        loaderLyt = root.findViewById(R.id.loaderLayout);
        viewPager = root.findViewById(R.id.fullScreenViewPager);

        selectedMonthYearTextView = root.findViewById(R.id.selectedMonthYearTextView);

        serviceRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Gallery thumbnails are laid out three per row.
        galleryRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Starts at the current year, so the first load and the first dialog both use it.
        selectedYear = currentYear;

        selectedMonthYearTextView.setText(String.valueOf(selectedYear));

        Button changeButton = root.findViewById(R.id.changeButton);

        changeButton.setOnClickListener(v -> showMonthYearPickerDialog());

        // First fetch. Later fetches come only from the year dialog's OK button.
        loadServices();

        return root;
    }

    private void showMonthYearPickerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        LayoutInflater inflater = requireActivity().getLayoutInflater();

        // With a null root, the layout's top-level layout params are not applied; the dialog sizes
        // the view.
        View dialogView = inflater.inflate(R.layout.month_year_picker_dialog, null);
        builder.setView(dialogView);

        yearPicker = dialogView.findViewById(R.id.yearPicker);
        Button okButton = dialogView.findViewById(R.id.okButton);

        setupYearPicker(yearPicker);

        // Runs after setupYearPicker has set the current year, so the dialog reopens on the last
        // chosen year instead.
        yearPicker.setValue(selectedYear);

        AlertDialog dialog = builder.create();
        okButton.setOnClickListener(view -> {
            // Only OK commits the picker value and reloads. Dismissing the dialog any other way
            // keeps the old year and the old list.
            selectedYear = yearPicker.getValue();
            updateSelectedMonthYearTextView();
            dialog.dismiss();
        });

        dialog.show();
    }

    private void setupYearPicker(NumberPicker yearPicker) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        // A fixed window of 100 years either side. If the current year is Y, the picker spans Y -
        // 100 to Y + 100, which is 201 values.
        int minYear = currentYear - 100;
        int maxYear = currentYear + 100;

        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        // Only a default; the caller overrides it with selectedYear right after.
        yearPicker.setValue(currentYear);
    }

    private void updateSelectedMonthYearTextView() {
        selectedMonthYearTextView.setText(String.valueOf(selectedYear));

        // The list stays hidden and the loader shown until the response or error callback in
        // loadServices reverses both.
        loaderLyt.setVisibility(View.VISIBLE);
        serviceRecycler.setVisibility(View.GONE);

        loadServices();
    }


    private void loadServices() {
        // With the default path, for example, the request goes to SERVER_ADDRESS followed by
        // /api/gardania/content.
        String url = config.SERVER_ADDRESS + "/api/" + serviceUrl;

        JSONObject params = new JSONObject();
        // Both keys are non-null literals, so the empty catch is not reached by these puts.
        try {
            params.put("auth_key", config.AUTH_KEY);
            // Only the year is sent, as a number, under the month_year key.
            params.put("month_year", selectedYear);
        } catch (JSONException ignored) {
        }

        // A POST with the JSON body above. Volley delivers both callbacks on the main thread, so
        // they can touch the views directly.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, params,
                response -> {
                    // Map service type → loader method
                    switch (serviceType) {
                        case 1: // Gardania
                            loadGardaniaServices(response);
                            break;
                        case 2: // Pradosham
                            loadPradoshaServices(response);
                            break;
                        case 3: // Projects
                            loadProjectServices(response);
                            break;
                        case 4: // Yaathirai
                            loadYaathiraiServices(response);
                            break;
                        case 5: // Nayanmargal
                            loadNayanmargalServices(response);
                            break;
                        case 6: // Shodasakalai
                            // Mode 1 lists every entry as a calendar. Other modes keep only
                            // entries whose is_pooja is 1.
                            if (serviceMode == 1)
                                loadShodasakalaiCalendar(response);
                            else
                                loadShodasakalaiServices(response);
                            break;
                    }
                    // Runs after whichever parser ran, so the new adapter is in place before the
                    // list becomes visible. A serviceType outside 1 to 6 still reaches this point.
                    loaderLyt.setVisibility(View.GONE);
                    serviceRecycler.setVisibility(View.VISIBLE);
                }, error -> {
                    // On a network or server error the adapter is left unchanged, so the previous
                    // year's list, if any, is shown again.
                    Toast.makeText(getContext(),
                            R.string.error_network_error, Toast.LENGTH_LONG).show();
                    loaderLyt.setVisibility(View.GONE);
                    serviceRecycler.setVisibility(View.VISIBLE);
                }
        );

        // Every load goes through the view's one request queue.
        requestQueue.add(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies that come after the view is gone are dropped, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }

    // Gardania
    private void loadGardaniaServices(JSONObject response) {

        // Pattern shared by all six parsers. A JSONException anywhere in the loop ends it, the
        // entries already added are kept, and the adapter is still set. So a malformed item hides
        // itself and every item after it.
        List<GardaniaServices> list = new ArrayList<>();

        try {
            // A missing service_list throws before the loop starts, which leaves the list empty.
            JSONArray services = response.getJSONArray("service_list");

            for (int i = 0; i < services.length(); i++) {

                JSONObject service = services.getJSONObject(i);
                int serviceId = service.getInt("service_id");

                // When the user's content_lang is "ta", the t-prefixed field is read, otherwise
                // the plain one. The same choice is made for the city and festival fields below.
                String templeName = service.getString(config.getUser_data()
                        .getString("content_lang")
                        .equals("ta") ? "temple_tname" : "temple_name");

                String cityName = service.getString(config.getUser_data()
                        .getString("content_lang")
                        .equals("ta") ? "city_tname" : "city_name");

                String festival = service.getString(config.getUser_data()
                        .getString("content_lang")
                        .equals("ta") ? "festival_tname" : "festival_name");

                // The image URL joins SERVER_ADDRESS, IMAGE_PATH and img_link with no separator
                // added. getGallery scans the whole response again for each item.
                list.add(new GardaniaServices(
                        serviceId,
                        templeName,
                        festival,
                        cityName,
                        config.SERVER_ADDRESS + config.IMAGE_PATH + service.getString("img_link"),
                        service.getInt("amount"),
                        service.getString("service_date"),
                        service.getString("service_status"),
                        service.getString("description"),
                        getGallery(serviceId, response)
                ));
            }
        } catch (JSONException ignored) {
        }

        // Replaces whatever adapter the previous load set.
        serviceRecycler.setAdapter(
                new GardaniaServiceAdapter(
                        getContext(),
                        list,
                        new GardaniaServiceAdapter.TempleClickListener() {
                            @Override
                            public void onTempleClick(List<Gallery> galleryList, Context context) {
                                openGallery(galleryList, context);
                            }

                            @Override
                            public void onDonateClick(GardaniaServices gardaniaServices) {
                                // Donation codes differ from serviceType: Gardania passes 1,
                                // Pradosham 2 and projects 0.
                                donate(1, gardaniaServices.getAmount());
                            }
                        }
                )
        );
    }

    // Pradosha
    private void loadPradoshaServices(JSONObject response) {

        List<Pradosham> list = new ArrayList<>();

        try {

            // temples_list must be present. If it is absent, the exception is thrown before the
            // loop and the list stays empty.
            JSONArray services = response.getJSONArray("service_list");

            JSONArray templeArray = response.getJSONArray("temples_list");

            for (int i = 0; i < services.length(); i++) {

                JSONObject service = services.getJSONObject(i);

                JSONObject tservice = services.getJSONObject(0);
                int amount = tservice.getInt("amount") / Math.max(templeArray.length(), 1);

                int serviceId = service.getInt("service_id");

                // Pradosham items carry no name or image field, so getGallery falls back to
                // PRADOSHA_IMG when they have no gallery.
                list.add(new Pradosham(
                        serviceId,
                        service.getInt("amount"),
                        service.getString("service_date"),
                        service.getString("service_status"),
                        service.getString("description"),
                        getGallery(serviceId, response)
                ));
            }

        } catch (JSONException ignored) {
        }

        serviceRecycler.setAdapter(
                new PradoshamAdapter(
                        getContext(),
                        list,
                        new PradoshamAdapter.TempleClickListener() {
                            @Override
                            public void onTempleClick(List<Gallery> galleryList, Context context) {
                                openGallery(galleryList, context);
                            }

                            @Override
                            public void onDonateClick(Pradosham pradosham) {
                                int amount;
                                try {
                                    // The donation amount is the response's service_expense_count,
                                    // not the tapped item's amount, so every item donates the same
                                    // figure.
                                    amount = response.getInt("service_expense_count");
                                } catch (JSONException e) {
                                    // A missing key surfaces as an unchecked exception from the
                                    // click handler.
                                    throw new RuntimeException(e);
                                }
                                donate(2, amount);
                            }
                        }
                )
        );
    }

    // Projects
    private void loadProjectServices(JSONObject response) {
        List<Project> list = new ArrayList<>();

        try {

            JSONArray services = response.getJSONArray("service_list");

            Log.d("Project Services:", String.valueOf(services));

            for (int i = 0; i < services.length(); i++) {

                JSONObject service = services.getJSONObject(i);

                int serviceId = service.getInt("service_id");

                String templeName = service.getString(config.getUser_data()
                        .getString("content_lang")
                        .equals("ta") ? "temple_tname" : "temple_name");

                String cityName = service.getString(config.getUser_data()
                        .getString("content_lang")
                        .equals("ta") ? "city_tname" : "city_name");

                // Start and end dates and times and the day count are passed through as given,
                // with no parsing.
                list.add(new Project(
                        serviceId,
                        templeName,
                        cityName,
                        config.SERVER_ADDRESS + config.IMAGE_PATH + service.getString("img_link"),
                        service.getInt("amount"),
                        service.getString("start_date"),
                        service.getString("start_time"),
                        service.getString("end_date"),
                        service.getString("end_time"),
                        service.getInt("no_of_days"),
                        service.getString("service_status"),
                        service.getString("description"),
                        getGallery(serviceId, response)
                ));
            }

        } catch (JSONException ignored) {
        }

        serviceRecycler.setAdapter(
                new ProjectAdapter(
                        getContext(),
                        list,
                        new ProjectAdapter.TempleClickListener() {
                            @Override
                            public void onTempleClick(List<Gallery> galleryList, Context context) {
                                openGallery(galleryList, context);
                            }

                            @Override
                            public void onDonateClick(Project project) {
                                // Project donations use code 0 with the item's own amount.
                                donate(0, project.getAmount());
                            }
                        }
                )
        );
    }

    // Yaathirai
    private void loadYaathiraiServices(JSONObject response) {
        List<Yaathirai> list = new ArrayList<>();

        try {

            JSONArray services = response.getJSONArray("service_list");

            for (int i = 0; i < services.length(); i++) {

                JSONObject service = services.getJSONObject(i);

                int serviceId = service.getInt("service_id");

                String title = service.getString(config.getUser_data()
                        .getString("content_lang")
                        .equals("ta") ? "ttitle" : "title");

                // payment_last_date and days_left are required here. Like any other missing field,
                // a missing one ends parsing at this item.
                list.add(new Yaathirai(
                        serviceId,
                        title,
                        config.SERVER_ADDRESS + config.IMAGE_PATH + service.getString("img_link"),
                        service.getInt("amount"),
                        service.getString("start_date"),
                        service.getString("start_time"),
                        service.getString("end_date"),
                        service.getString("end_time"),
                        service.getInt("no_of_days"),
                        service.getString("payment_last_date"),
                        service.getInt("days_left"),
                        service.getString("service_status"),
                        service.getString("description"),
                        getGallery(serviceId, response)
                ));
            }

        } catch (JSONException ignored) {
        }

        serviceRecycler.setAdapter(
                new YaathiraiAdapter(
                        getContext(),
                        list,
                        new YaathiraiAdapter.YaathiraiClickListener() {
                            @Override
                            public void onTempleClick(List<Gallery> galleryList, Context context) {
                                openGallery(galleryList, context);
                            }

                            @Override
                            public void onBookClick(Yaathirai yaathirai) {
                                // Booking does not navigate inside the app; it hands off through
                                // an external view intent.
                                bookYaathirai(yaathirai);
                            }
                        }
                )
        );
    }

    // Nayanmargal
    private void loadNayanmargalServices(JSONObject response) {
        List<Nayanmar> list = new ArrayList<>();

        try {

            JSONArray services = response.getJSONArray("service_list");

            for (int i = 0; i < services.length(); i++) {

                JSONObject service = services.getJSONObject(i);

                int serviceId = service.getInt("service_id");

                String name = service.getString(config.getUser_data()
                        .getString("content_lang")
                        .equals("ta") ? "tname" : "name");

                String poojaDay = service.getString(config.getUser_data()
                        .getString("content_lang")
                        .equals("ta") ? "tpooja_day" : "pooja_day");

                list.add(new Nayanmar(
                        serviceId,
                        name,
                        poojaDay,
                        config.SERVER_ADDRESS + config.IMAGE_PATH + service.getString("img_link"),
                        service.getString("start_date"),
                        service.getString("start_time"),
                        service.getString("end_date"),
                        service.getString("end_time"),
                        service.getString("service_status"),
                        service.getString("description"),
                        getGallery(serviceId, response)
                ));
            }

        } catch (JSONException ignored) {
        }

        // Nayanmar items offer only the gallery action. It is passed as a method reference
        // matching onTempleClick's signature.
        serviceRecycler.setAdapter(
                new NayanmarAdapter(
                        getContext(),
                        list,
                        this::openGallery
                )
        );
    }

    // Shodasakalai
    private void loadShodasakalaiCalendar(JSONObject response) {
        List<Shodasakalai> list = new ArrayList<>();

        try {

            JSONArray services = response.getJSONArray("service_list");

            for (int i = 0; i < services.length(); i++) {

                JSONObject service = services.getJSONObject(i);
                int serviceId = service.getInt("service_id");

                // The calendar keeps every entry, pooja or not, and its adapter gets no click
                // listener.
                list.add(new Shodasakalai(
                        serviceId,
                        service.getString("location"),
                        service.getInt("is_pournami"),
                        service.getString("start_date"),
                        service.getString("start_time"),
                        service.getString("end_date"),
                        service.getString("end_time"),
                        service.getString("ap_end_date"),
                        service.getString("ap_end_time"),
                        service.getString("service_status"),
                        service.getString("description"),
                        getGallery(serviceId, response)
                ));
            }

        } catch (JSONException ignored) {
        }

        serviceRecycler.setAdapter(
                new ShodasakalaiCalendarAdapter(
                        getContext(),
                        list
                )
        );
    }

    // Shodasakalai Poojas
    private void loadShodasakalaiServices(JSONObject response) {
        List<Shodasakalai> list = new ArrayList<>();

        try {

            JSONArray services = response.getJSONArray("service_list");

            for (int i = 0; i < services.length(); i++) {

                JSONObject service = services.getJSONObject(i);

                int serviceId = service.getInt("service_id");

                // is_pooja is read from every entry, so an entry lacking it ends the loop here.
                if (service.getInt("is_pooja") == 1) {
                    list.add(new Shodasakalai(
                            serviceId,
                            service.getString("location"),
                            service.getInt("is_pournami"),
                            service.getString("start_date"),
                            service.getString("start_time"),
                            service.getString("end_date"),
                            service.getString("end_time"),
                            service.getString("ap_end_date"),
                            service.getString("ap_end_time"),
                            service.getString("service_status"),
                            service.getString("description"),
                            getGallery(serviceId, response)
                    ));
                }
            }

        } catch (JSONException ignored) {
        }

        serviceRecycler.setAdapter(
                new ShodasakalaiAdapter(
                        getContext(),
                        list,
                        this::openGallery
                )
        );
    }

    /**
     * service is the donation code, not serviceType. The donation screen receives it with the
     * amount under the service_type and service_amount keys.
     */
    private void donate(int service, int amount) {
        Log.d("goToDonate", String.valueOf(service));
        Log.d("donateAmount", String.valueOf(amount));
        Bundle bundle = new Bundle();
        bundle.putInt("service_type", service);
        bundle.putInt("service_amount", amount);

        // Looked up from the activity's host, so it works while this fragment sits inside a parent
        // pager. navigate throws if the action is not reachable from the current destination.
        NavController navController = Navigation.findNavController(
                requireActivity(),
                R.id.nav_host_fragment_content_main
        );

        navController.navigate(
                R.id.action_serviceFragment_to_donationFragment,
                bundle
        );
    }


    private void bookYaathirai(Yaathirai yaathirai) {
        String number = config.contact_mobile;
        // Built from the trip's start date and title as given, with the title set between
        // asterisks.
        String message = "ஐயா " + yaathirai.getStart_date() +
                " அன்று செல்லும் *" + yaathirai.getTitle() + "* யாத்திரையில் பங்குகொள்ள விருப்பப்படுகிறேன்";
        // Uri.encode percent-escapes the whole message, including non-ASCII text, so it travels as
        // one text query parameter. The number is used exactly as stored in config.
        String url = "https://wa.me/" + number + "?text=" + Uri.encode(message);
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // startActivity throws if no installed app can handle this view intent.
        startActivity(i);
    }

    /**
     * Builds the gallery for one service from response.galleries, an object whose keys are service
     * ids as strings, e.g. "12" → array of media items. A missing "galleries" or a malformed item
     * ends the gallery with what was built before it.
     */
    private List<Gallery> getGallery(int serviceId, JSONObject response) {
        List<Gallery> gallery = new ArrayList<>();

        try {
            JSONObject galleries = response.getJSONObject("galleries");

            // Stays null when the key is absent or its value is not an array; either way the
            // default-image branch is chosen.
            JSONArray gArr = null;

            if (galleries != null && galleries.has(String.valueOf(serviceId))) {
                // optJSONArray returns null for a non-array value rather than throwing.
                gArr = galleries.optJSONArray(String.valueOf(serviceId));
            }

            Log.d("Gardania Gallery Length", String.valueOf(galleries.length()));

            // An empty galleries object also lands here, since no key can then match.
            if(galleries.length() == 0 || gArr == null) {
                // No gallery for this service: fall back to a single default image
                String img_path = "";
                // Types 2 and 6 use a fixed config image. The other types reuse the listing's own
                // img_link.
                if(serviceType == 2)
                    img_path = config.SERVER_ADDRESS + config.PRADOSHA_IMG;
                else if(serviceType == 6)
                    img_path = config.SERVER_ADDRESS + config.SHODASAKALAI_IMG;
                else{
                    // Rescans service_list to find the entry by id. A later duplicate id
                    // overwrites an earlier match, and no match leaves img_path empty.
                    JSONArray services = response.getJSONArray("service_list");
                    for(int i = 0; i < services.length(); i++) {
                        if (serviceId == services.getJSONObject(i).getInt("service_id"))
                            img_path = config.SERVER_ADDRESS + config.IMAGE_PATH + services.getJSONObject(i).getString("img_link");
                    }
                }
                // The empty video link and media type 0 mark this single entry as a plain image.
                gallery.add(new Gallery("", img_path, 0));
            }

            else{
            
            // Items are added in array order, which is the order shown in both the grid and the
            // full-screen pager.
            for (int j = 0; j < gArr.length(); j++) {
                JSONObject image = gArr.getJSONObject(j);

                String mediaLink;
                // media_type 1 is a YouTube video; use its thumbnail
                if (image.getInt("media_type") == 1) {
                    Uri uri = Uri.parse(image.getString("video_link"));
                    // The video id comes from the link's v query parameter. For example, a link
                    // whose v is abc yields the hqdefault thumbnail under vi/abc.
                    mediaLink = "https://img.youtube.com/vi/" + uri.getQueryParameter("v") + "/hqdefault.jpg";
                } else {
                    mediaLink = config.SERVER_ADDRESS + config.IMAGE_PATH + image.getString("media_link");
                }

                // video_link is read for every item, images included. An item without it ends the
                // gallery before that item is added.
                gallery.add(new Gallery(
                        image.getString("video_link"),
                        mediaLink,
                        image.getInt("media_type")));
            }
        }
        } catch (JSONException ignored) {
            // The entry is still listed, with the gallery built so far.
        }
        return gallery;
    }

    private void openGallery(List<Gallery> gallery, Context context) {

        // Shows the grid overlay. The back callback in onViewCreated closes it later.
        galleryLyt.setVisibility(View.VISIBLE);

        // The action bar stays hidden until the back callback restores it.
        MainActivity.hideActionBar((AppCompatActivity) requireActivity());

        // 0 hides the parent's tab strip and stops pager swiping, so horizontal gestures stay in
        // the gallery. Back passes 1 to undo this.
        showHideGallery(0);

        GalleryAdapter galleryAdapter = new GalleryAdapter(gallery,
                (url, position) -> {
                    // The full-screen pager sits over the grid, and back hides it first.
                    fullscreenLyt.setVisibility(View.VISIBLE);

                    // Built on each tap over the same list, so pager positions match grid
                    // positions. For example, tapping the third thumbnail opens position 2.
                    FullScreenPagerAdapter adapter =
                            new FullScreenPagerAdapter(gallery);

                    viewPager.setAdapter(adapter);
                    // false jumps straight to the item without a scroll animation.
                    viewPager.setCurrentItem(position, false);

                });

        galleryRecycler.setAdapter(galleryAdapter);
    }

    private void showHideGallery(int isShow) {
        // Reads the parent screens' static tabLayout and viewPager fields. If either is null, or
        // serviceType is outside 1 to 6, nothing changes.
        TabLayout tabLayout = null;
        // This local shadows the full-screen viewPager field, so the parent's pager is the one
        // changed below.
        ViewPager2 viewPager = null;
        switch (serviceType) {
            case 1:
                tabLayout = GardaniaFragment.tabLayout;
                viewPager = GardaniaFragment.viewPager;
                break;
            case 2:
                tabLayout = PradoshamFragment.tabLayout;
                viewPager = PradoshamFragment.viewPager;
                break;
            case 3:
                tabLayout = ProjectFragment.tabLayout;
                viewPager = ProjectFragment.viewPager;
                break;
            case 4:
                tabLayout = YaathiraiFragment.tabLayout;
                viewPager = YaathiraiFragment.viewPager;
                break;
            case 5:
                tabLayout = NayanmargalFragment.tabLayout;
                viewPager = NayanmargalFragment.viewPager;
                break;
            case 6:
                tabLayout = ShodasakalaiFragment.tabLayout;
                viewPager = ShodasakalaiFragment.viewPager;
                break;
        }
        if (tabLayout != null && viewPager != null) {
            // Only 1 shows; every other value hides.
            boolean show = (isShow == 1);
            tabLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            viewPager.setUserInputEnabled(show);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered with the view's lifecycle owner, so the callback is removed when this view is
        // destroyed and added again for a new view.
        requireActivity()
                .getOnBackPressedDispatcher()
                .addCallback(
                        getViewLifecycleOwner(),
                        new OnBackPressedCallback(true) {
                            @Override
                            public void handleOnBackPressed() {

                                // Layers close innermost first: the full-screen pager, then the
                                // grid, then the screen itself.
                                if (fullscreenLyt.getVisibility() == View.VISIBLE) {
                                    fullscreenLyt.setVisibility(View.GONE);
                                }

                                else if (galleryLyt.getVisibility() == View.VISIBLE) {
                                    galleryLyt.setVisibility(View.GONE);
                                    // Restores what openGallery hid: the action bar, plus the
                                    // parent's tabs and swiping.
                                    MainActivity.showActionBar(
                                            (AppCompatActivity) requireActivity()
                                    );
                                    showHideGallery(1);
                                }

                                else {
                                    MainActivity.showBottomNavigation();
                                    // Disabled before re-dispatching; otherwise onBackPressed
                                    // would invoke this same callback again and loop.
                                    setEnabled(false);
                                    requireActivity().onBackPressed();
                                }
                            }
                        }
                );
    }

}
