/*
 * Shows an about page as server-supplied HTML in a WebView with JavaScript on. A fresh Volley
 * queue is made each time the view is built. The page is then requested by a POST carrying the
 * auth key, a dark-mode flag and the user's content language. The loader covers the request, and
 * the reply's about_content is rendered. When the view is destroyed, pending requests are
 * cancelled and the queue stops. A back press first brings back the bottom navigation.
 */
package com.gardania.arakattalai.ui.about;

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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.gardania.arakattalai.MainActivity;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.databinding.FragmentAboutBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutFragment extends Fragment
{
    private FragmentAboutBinding binding;

    private RelativeLayout loaderLayout;
    private WebView about_us_webView;
    private RequestQueue requestQueue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        // A new queue is made for each view, since onDestroyView stops the previous one.
        requestQueue = Volley.newRequestQueue(requireContext());

        loaderLayout = rootView.findViewById(R.id.loaderLayout);
        about_us_webView = rootView.findViewById(R.id.about_us_webView);
        WebSettings aboutUsWebsiteSettings = about_us_webView.getSettings();
        aboutUsWebsiteSettings.setJavaScriptEnabled(true);

        // This must come after the views are found, because loadAboutUs uses loaderLayout and the
        // WebView.
        loadAboutUs();

        return rootView;
    }

    private void loadAboutUs() {
        String url = config.SERVER_ADDRESS + "/api/get-about-us";
        // Masking keeps only the night bits of uiMode. For example, a night-yes configuration
        // gives UI_MODE_NIGHT_YES and apiDarkMode 1.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Left at 0 for night-no, undefined or any other value.
        Integer apiDarkMode = 0;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_YES:
                apiDarkMode = 1;
                break;

            case Configuration.UI_MODE_NIGHT_NO:
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                break;
        }

        // Prepare the JSON object with POST data
        JSONObject postParams = new JSONObject();
        // If a put or the content_lang lookup throws JSONException, the method returns before the
        // loader is shown, so no request is sent and no error is shown.
        try {
            postParams.put("auth_key", config.AUTH_KEY);
            postParams.put("dark_mode", apiDarkMode);
            postParams.put("content_lang", config.getUser_data().getString("content_lang"));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // Create request
        loaderLayout.setVisibility(View.VISIBLE);
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, postParams,
                response -> {
                    // The loader is hidden before parsing, so it goes away whether or not
                    // about_content is present.
                    loaderLayout.setVisibility(View.GONE);
                    Log.d("AboutUsFragment", "Response: " + response.toString());

                    // Parsing data from the JSON response
                    parseHtmlData(response);
                },
                error -> {
                    loaderLayout.setVisibility(View.GONE);
                    error.printStackTrace();
                    // Error replies after the view is gone are cancelled in onDestroyView, so
                    // getString runs while the fragment is attached.
                    Toast.makeText(getContext(), getString(R.string.error_network_error), Toast.LENGTH_SHORT).show();
                });

        // Add request to the Volley request queue
        requestQueue.add(postRequest);
    }

    // Parse JSON and extract data
    private void parseHtmlData(JSONObject response) {
        Log.d("About Us Response", response.toString());
        try
        {
            // A reply without about_content throws here and ends in the network-error toast.
            String htmlContent = response.getString("about_content");
            // With a null base URL, relative links in the HTML have no server to resolve against.
            about_us_webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            Toast.makeText(getContext(), getString(R.string.error_network_error), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Replies that come after the view is gone are dropped, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        // The queue is stopped after cancelling, so it cannot run again; the next onCreateView
        // builds a new one.
        requestQueue.stop();
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(rootView, savedInstanceState);

        // The callback is tied to the view lifecycle. On back it disables itself before
        // re-dispatching, so that press reaches the next handler instead of coming here again.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                MainActivity.showBottomNavigation();
                setEnabled(false);
                requireActivity().onBackPressed();
            }
        };

        // Register the callback with the fragment lifecycle
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }

}
