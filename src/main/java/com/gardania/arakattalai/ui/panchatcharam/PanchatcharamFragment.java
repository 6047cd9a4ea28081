package com.gardania.arakattalai.ui.panchatcharam;

import android.app.DownloadManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.gardania.arakattalai.MainActivity;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.adapter.PanchatcharamUsersAdapter;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.pojo.PanchatcharamUsers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows server-supplied HTML in a WebView and, under it, a list of users parsed from the same
 * server response.
 */
public class PanchatcharamFragment extends Fragment {

    private WebView html_webView;
    private RelativeLayout webLoader;
    private RecyclerView panchatcharamUsersRecyclerView;
    private LinearLayout panchatcharam_users_header;
    private TextView panchatcharam_header;
    private RequestQueue requestQueue;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_service_overview, container, false);
        requestQueue = Volley.newRequestQueue(requireContext());

        panchatcharam_users_header = rootView.findViewById(R.id.panchatcharam_users_header);
        panchatcharam_header = rootView.findViewById(R.id.panchatcharam_header);
        panchatcharamUsersRecyclerView = rootView.findViewById(R.id.service_recycler_view);
        html_webView = rootView.findViewById(R.id.services_webView); // Initialize WebView
        webLoader = rootView.findViewById(R.id.webLoader);

        // Configure WebView settings
        WebSettings webSettings = html_webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // Enable JavaScript
        webSettings.setDomStorageEnabled(true); // Enable DOM storage
        webSettings.setAllowFileAccess(true); // Allow file access
        webSettings.setAllowContentAccess(true); // Allow content access

        // Set WebViewClient to handle the loading of URLs
        html_webView.setWebViewClient(new WebViewClient() {
            // The WebView is hidden while a page loads so only the loader shows; onPageFinished
            // swaps them back.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                webLoader.setVisibility(View.VISIBLE); // Show loader
                html_webView.setVisibility(View.GONE); // hide web view
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webLoader.setVisibility(View.GONE); // Hide loader
                html_webView.setVisibility(View.VISIBLE); // show web view
            }

            // Only the loader is hidden here; the WebView keeps whatever visibility onPageStarted
            // or onPageFinished last gave it.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                webLoader.setVisibility(View.GONE); // Hide loader on error
            }

            // Returning false keeps every followed link inside this WebView instead of handing it
            // to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false; // Allow WebView to load the URL
            }
        });

        // Every download goes to the public Downloads folder under one fixed name, whatever the
        // URL, MIME type or Content-Disposition says.
        html_webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Create a DownloadManager request
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

            // Set the MIME type
            request.setMimeType(mimetype);

            // Set the request header, description and title of the download
            request.addRequestHeader("User-Agent", userAgent);
            request.setDescription(getString(R.string.title_downloading_file));
            // Title and file name are fixed, so repeated downloads all show as
            // PANCHATCHARA-FORM.pdf.
            request.setTitle("PANCHATCHARA-FORM.pdf");

            // Allow the download to appear in the system's notification bar
            request.allowScanningByMediaScanner();
            // The notification stays visible while downloading and remains after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // Set the destination directory for the downloaded file
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "PANCHATCHARA-FORM.pdf");

            // Get the DownloadManager service
            DownloadManager dm = (DownloadManager) requireContext().getSystemService(Context.DOWNLOAD_SERVICE);

            // Enqueue the download request
            dm.enqueue(request);

            // Show a Toast that the download has started
            Toast.makeText(getContext(), getString(R.string.title_downloading), Toast.LENGTH_LONG).show();
        });

        // Load HTML content
        loadHtmlContent();

        return rootView;
    }

    private void loadHtmlContent() {
        // This one endpoint returns both html_content for the WebView and the panchatcharam_users
        // array.
        final String url = config.SERVER_ADDRESS + "/api/panchatcharam/content";

        // Masking uiMode keeps only the night bits; only UI_MODE_NIGHT_YES sends dark_mode 1,
        // while NO and UNDEFINED both send 0.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        Integer darkMode = 0;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_YES:
                darkMode = 1;
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                break;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                break;
        }

        // Create post parameters
        JSONObject postParams = new JSONObject();
        // A JSONException here is only logged, and the request is still sent with whatever keys
        // were added before it, e.g. without content_lang if the user data lacks that key.
        try {
            postParams.put("auth_key", config.AUTH_KEY);
            postParams.put("dark_mode", darkMode);
            postParams.put("content_lang", config.getUser_data().getString("content_lang"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Create the POST request
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, postParams,
                response -> {
                    // The HTML is loaded before the list is built, so a missing html_content key
                    // stops both.
                    try {
                        String htmlContent = response.getString("html_content");
                        // With a null base URL, relative links in the HTML do not resolve against
                        // the server address.
                        html_webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null); // Load the HTML content

                        //parse panchatcharam users
                        loadPanchatcharamUsers(response);
                    } catch (JSONException e) {
                        // A malformed response is shown as a toast.
                        e.printStackTrace();
                        Toast.makeText(getContext(), getString(R.string.error_network_error), Toast.LENGTH_LONG).show();
                    }
                },
                error -> {
                    // Handle error
                    error.printStackTrace();
                    Toast.makeText(getContext(), getString(R.string.error_network_error), Toast.LENGTH_LONG).show();
                });

        // Add the request to the RequestQueue.
        requestQueue.add(postRequest);
    }

    /**
     * Header, title and list are made visible before parsing, so they appear even when the array
     * is empty.
     */
    private void loadPanchatcharamUsers(JSONObject response) {
        List<PanchatcharamUsers> panchatcharamUsersList = new ArrayList<>();
        panchatcharam_users_header.setVisibility(View.VISIBLE);
        panchatcharam_header.setVisibility(View.VISIBLE);
        panchatcharamUsersRecyclerView.setVisibility(View.VISIBLE);
        panchatcharamUsersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        try {
            // Each entry needs name, city and an integer panchacharam_count; one bad entry ends
            // the list there with a toast, and the entries before it are shown.
            JSONArray panchatcharam_users = response.getJSONArray("panchatcharam_users");

            for (int i = 0; i < panchatcharam_users.length(); i++) {
                JSONObject panchatcharam_user = panchatcharam_users.getJSONObject(i);

                String devotee_name = panchatcharam_user.getString("name");
                String devotee_city = panchatcharam_user.getString("city");
                int panchatcharam_count = panchatcharam_user.getInt("panchacharam_count");

                // Add the user to the users list
                PanchatcharamUsers panchatcharamUser = new PanchatcharamUsers(devotee_name, devotee_city, panchatcharam_count);
                // Users keep the order of the server array.
                panchatcharamUsersList.add(panchatcharamUser);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), getString(R.string.error_network_error), Toast.LENGTH_LONG).show();
        }

        // A fresh adapter replaces any earlier one on every response.
        PanchatcharamUsersAdapter adapter = new PanchatcharamUsersAdapter(getContext(), panchatcharamUsersList);
        panchatcharamUsersRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered against the view lifecycle, so it is removed with the view; because it
        // disables itself, it runs at most once per view.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Show the bottom navigation view before going back
                MainActivity.showBottomNavigation();
                // Remove the callback to prevent infinite loop
                setEnabled(false);
                // Call the default back press behavior
                requireActivity().onBackPressed();
            }
        };

        // Add the callback to the back press dispatcher
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies that come after the view is gone are dropped, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
