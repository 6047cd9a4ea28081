/*
 * Fetches the privacy policy as HTML from the server and shows it in a WebView. onCreateView binds
 * the views, creates a Volley queue, enables JavaScript and starts loadPrivacyPolicy. That method
 * posts the auth key and a dark-mode flag, and shows a loader while the request runs. Its reply
 * goes to parsePrivacyPolicyData, which renders the policy_content field. onViewCreated adds a
 * back handler tied to the view's lifecycle, and onDestroyView cancels and stops the queue, so
 * each new view gets its own queue.
 */
package com.gardania.arakattalai.ui.privacy;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.gardania.arakattalai.MainActivity;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.databinding.FragmentPrivacyBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyFragment extends Fragment {

    private FragmentPrivacyBinding binding;
    private RelativeLayout loaderLayout;
    private WebView privacy_policy_webView;
    private RequestQueue requestQueue;




    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_privacy, container, false);
        // A fresh queue for each view; onDestroyView stops it, so it must be created here and not
        // reused across views.
        requestQueue = Volley.newRequestQueue(requireContext());

        // Initialize views
        loaderLayout = rootView.findViewById(R.id.loaderLayout);
        privacy_policy_webView = rootView.findViewById(R.id.privacy_policy_webView);

        // Enable JavaScript
        WebSettings webSettings = privacy_policy_webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Must come after the views are bound, because the request callbacks use loaderLayout and
        // the WebView.
        loadPrivacyPolicy();

        return rootView;
    }


    private void loadPrivacyPolicy() {
        final String url =  config.SERVER_ADDRESS + "/api/get-privacy-policy";

        // The mask keeps only the night-mode bits of uiMode. A night-mode device yields
        // UI_MODE_NIGHT_YES and sends 1; "no" and "undefined" both keep 0.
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
        try {
            postParams.put("auth_key", config.AUTH_KEY);
            postParams.put("dark_mode", darkMode);
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning here skips both showing the loader and sending the request, so the WebView
            // stays empty.
            return; // Exit if there is an error creating JSON
        }
        // Show loader
        loaderLayout.setVisibility(View.VISIBLE);

        // Create the POST request
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, postParams,
                response -> {
                    // Hide loader
                    loaderLayout.setVisibility(View.GONE);
                    // Volley delivers this callback on the main thread, so the views can be
                    // touched directly. The loader is already hidden before parsing, so it goes
                    // away even if parsing fails.
                    Log.d("PrivacyFragment", "Response: " + response.toString());
                    parsePrivacyPolicyData(response); // Parse the response on success
                },
                error -> {
                    // Hide loader
                    loaderLayout.setVisibility(View.GONE);
                    // Handle error
                    error.printStackTrace();
                    Toast.makeText(getContext(), "Network error", Toast.LENGTH_SHORT).show();
                });

        // Add the request to the RequestQueue.
        requestQueue.add(postRequest);
    }



    private void parsePrivacyPolicyData(JSONObject response) {
        Log.d("Transaction History Response", response.toString());
        try {
           // getString throws when policy_content is missing, so the catch below shows a toast and
           // the WebView keeps its previous content.
           String htmlContent = response.getString("policy_content");
           privacy_policy_webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Data parsing error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Replies that come after the view is gone are dropped, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler starts enabled. It disables itself before calling onBackPressed, so the
        // dispatcher passes over it and runs the default back action. Because it is registered
        // with the view's lifecycle owner, it is removed when the view is destroyed and does not
        // pile up across views.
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
}
