/*
 * Fetches an HTML page from the server and shows it in a WebView that is resized to the page's
 * full height. The endpoint path and service type come from the fragment arguments, and the POST
 * also sends the auth key, whether night mode is on, and the user's content language. Links tapped
 * in the page open in an external app instead of the WebView. When the service type is 2, the same
 * reply also fills a table of items under the page. Each view gets its own request queue, which is
 * cancelled and stopped when the view is destroyed.
 */
package com.gardania.arakattalai.ui.service;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.adapter.PradoshamThingAdapter;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.pojo.PradoshaThings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceOverviewFragment extends Fragment {
    private RelativeLayout webLoader;
    private WebView webView;
    private float startX = 0, startY = 0;
    private int touchSlop;
    /**
     * Default path used only when the fragment has no arguments. When arguments exist but lack
     * overview_url, Bundle.getString returns null and the path becomes the text "null".
     */
    private String serviceOverviewUrl = "gardania/content";
    /**
     * Only 2 turns on the pradosham list; Bundle.getInt gives 0 when the key is absent.
     */
    private int serviceType = 1;
    private RequestQueue requestQueue;

    private RecyclerView pradoshamThingsRecyclerView;
    private LinearLayout pradosham_things_header, pradosham_things_table_header;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_overview, container, false);
        requestQueue = Volley.newRequestQueue(requireContext());

        Bundle args = getArguments();
        if (args != null) {
            serviceOverviewUrl = args.getString("overview_url");
            serviceType = args.getInt("service_type");
        }

        pradosham_things_header = view.findViewById(R.id.pradosham_things_header);
        pradosham_things_table_header = view.findViewById(R.id.pradosham_things_table_header);
        pradoshamThingsRecyclerView = view.findViewById(R.id.service_recycler_view);

        webView = view.findViewById(R.id.services_webView);
        webLoader = view.findViewById(R.id.webLoader);

        webView.getSettings().setJavaScriptEnabled(true);
        // The page stays hidden behind the loader until onPageFinished, so a half-drawn page is
        // never shown.
        webLoader.setVisibility(View.VISIBLE);
        webView.setVisibility(View.INVISIBLE);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // JavaScript is also needed for the evaluateJavascript height query in onPageFinished.
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);

        // Set WebViewClient to handle page load events
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs again for every load, so any reload hides the WebView until it finishes.
                webLoader.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webLoader.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);

                // evaluateJavascript hands back the result JSON-encoded, so the quote-stripping
                // below also copes with a quoted string. A null or fractional result makes
                // parseInt throw, and the catch leaves the height unchanged.
                view.evaluateJavascript("(function() { return document.body.scrollHeight; })();", value -> {
                    if (!isAdded()) return; // prevents crash if fragment detached

                    String cleanValue = value.replace("\"", "");
                    try {
                        float scrollHeightDp = Integer.parseInt(cleanValue);
                        // The CSS height is treated as dp and scaled by screen density, for
                        // example 1200 at density 2.75 gives 3300 px.
                        int scrollHeightPx = (int) (scrollHeightDp * requireContext().getResources().getDisplayMetrics().density);

                        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                        // A fixed height equal to the whole document lets the page show without
                        // inner scrolling.
                        layoutParams.height = scrollHeightPx;
                        webView.requestLayout();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only the loader is hidden here; making the WebView visible is left to
                // onPageFinished.
                webLoader.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(intent);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(intent);
                return true;
            }
        });

        loadContent();
        return view;
    }

    private void loadContent() {
        // With the default path, the request goes to SERVER_ADDRESS + "/api/gardania/content".
        String url = config.SERVER_ADDRESS + "/api/" + serviceOverviewUrl;
        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // The mask keeps only the night-mode bits of uiMode, so dark_mode is 1 only when night
        // mode is explicitly on.
        int darkMode = nightModeFlags == Configuration.UI_MODE_NIGHT_YES ? 1 : 0;

        JSONObject params = new JSONObject();
        try {
            params.put("auth_key", config.AUTH_KEY);
            params.put("dark_mode", darkMode);
            // A user record without content_lang throws here. The empty catch then sends the
            // request with just auth_key and dark_mode.
            params.put("content_lang",  config.getUser_data().getString("content_lang"));
        } catch (JSONException e) {
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, params,
                response -> {
                    try {
                        // A null base URL means relative links in the HTML have no origin to
                        // resolve against. Loading this data starts the onPageStarted and
                        // onPageFinished cycle above.
                        webView.loadDataWithBaseURL(null, response.getString("html_content"), "text/html", "UTF-8", null);

                        if(serviceType == 2){
                            // Reads the list from the same reply, so no second request is made.
                            loadPradoshaThings(response);
                        }
                    } catch (JSONException e) {
                        // No page comes, so the loader goes as it does on a page error.
                        webLoader.setVisibility(View.GONE);
                    }
                },
                error -> {
                    // A failed request leaves the WebView invisible and only hides the loader.
                    Toast.makeText(getContext(), R.string.error_network_error, Toast.LENGTH_LONG).show();
                    webLoader.setVisibility(View.GONE);
                }
        );

        requestQueue.add(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies that come after the view is gone are dropped, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }

    private void loadPradoshaThings(JSONObject response) {
        List<PradoshaThings> pradoshaThingsList = new ArrayList<>();
        // The headers and list are shown before parsing, so they appear even when the list ends up
        // empty.
        pradosham_things_header.setVisibility(View.VISIBLE);
        pradosham_things_table_header.setVisibility(View.VISIBLE);
        pradoshamThingsRecyclerView.setVisibility(View.VISIBLE);

        pradoshamThingsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        try {
            JSONArray pradosham_things = response.getJSONArray("pradosham_things");
            for (int i = 0; i < pradosham_things.length(); i++) {
                JSONObject pradosham_thing = pradosham_things.getJSONObject(i);

                // Each entry must have all three keys; all are read as strings.
                String thing_name = pradosham_thing.getString("things_name");
                String thing_tname = pradosham_thing.getString("things_tname");
                String things_quantity = pradosham_thing.getString("things_quantity");

                pradoshaThingsList.add(new PradoshaThings(thing_name, thing_tname, things_quantity));
            }
        } catch (JSONException e) {
            // Any missing key drops the whole list, so no partial list is shown.
            pradoshaThingsList.clear();
        }

        // A new adapter is set on every call, which replaces any list shown before.
        PradoshamThingAdapter adapter = new PradoshamThingAdapter(getContext(), pradoshaThingsList);
        pradoshamThingsRecyclerView.setAdapter(adapter);

    }
}
