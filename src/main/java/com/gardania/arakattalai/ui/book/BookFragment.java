package com.gardania.arakattalai.ui.book;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.gardania.arakattalai.MainActivity;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.adapter.BookAdapter;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.pojo.Book;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists books fetched from the server. Tapping one shows its PDF in an in-page WebView overlay
 * through the Google Docs viewer.
 */
public class BookFragment extends Fragment {

    private RecyclerView recyclerView;
    private RelativeLayout loaderLyt;
    private WebView webView;
    private LinearLayout webViewLayout;
    private MaterialButton btnClose;
    private RequestQueue requestQueue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The books layout has the temples layout's ids and must contain temple_list_view,
        // loaderLayout, webView, webViewLayout and btnClose. Otherwise findViewById returns null
        // and the calls below throw.
        View view = inflater.inflate(R.layout.fragment_book, container, false);
        requestQueue = Volley.newRequestQueue(requireContext());
        recyclerView = view.findViewById(R.id.temple_list_view);
        loaderLyt = view.findViewById(R.id.loaderLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        // Initialize WebView components
        webView = view.findViewById(R.id.webView);
        webViewLayout = view.findViewById(R.id.webViewLayout);
        btnClose = view.findViewById(R.id.btnClose);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Configure WebView settings
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);

        // The overlay is hidden when a page starts and shown only when it finishes. The error path
        // hides just the loader and leaves the overlay as it was.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Page started loading
                loaderLyt.setVisibility(View.VISIBLE);
                webViewLayout.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Page finished loading
                loaderLyt.setVisibility(View.GONE);
                webViewLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Handle load error
                loaderLyt.setVisibility(View.GONE);
            }

            // Returning true stops the WebView from loading the link and hands it to an external
            // app. This is not called for loadUrl, so the viewer page itself still loads in place.
            // startActivity throws if no app can handle the URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Open clicked links in an external browser
                String url = request.getUrl().toString();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(browserIntent);
                return true;
            }

            // Older String overload used by WebView on earlier Android versions; it behaves the
            // same as the request-based one.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Handle URL loading for older Android versions
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(browserIntent);
                return true;
            }
        });

        // Set up the close button click listener
        btnClose.setOnClickListener(v -> webViewLayout.setVisibility(View.GONE));

        loadBooks();
        return view;
    }

    /**
     * Fetches the list of books from the server.
     */
    private void loadBooks() {
        loaderLyt.setVisibility(View.VISIBLE);
        String url = config.SERVER_ADDRESS + "/api/book/lists";

        JSONObject postData = new JSONObject();
        try {
            // If put fails, the exception is ignored and the request is still sent without the
            // key.
            postData.put("auth_key", config.AUTH_KEY);
        } catch (JSONException ignored) {
        }

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, postData,
                response -> {
                    List<Book> bookList = new ArrayList<>();
                    try {
                        // A missing books_list or a malformed entry stops parsing with an error
                        // toast. Books parsed before the failure are still shown, and an empty list
                        // still installs an adapter and hides the loader.
                        JSONArray jsonArray = response.getJSONArray("books_list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            bookList.add(new Book(
                                    jsonObject.getInt("service_id"),
                                    jsonObject.getString("name"),
                                    jsonObject.getString("author"),
                                    config.SERVER_ADDRESS + config.IMAGE_PATH + jsonObject.getString("img_link"),
                                    jsonObject.getString("book_link"),
                                    jsonObject.getString("description")
                            ));
                        }
                    } catch (JSONException e) {
                        Toast.makeText(getContext(), R.string.error_network_error, Toast.LENGTH_LONG).show();
                    }
                    // Replies after the view is gone are dropped in onDestroyView, so the fragment
                    // is attached here.
                    recyclerView.setAdapter(new BookAdapter(requireContext(), bookList, book -> openBook(book.getBook_link())));
                    loaderLyt.setVisibility(View.GONE);
                },
                error -> {
                    loaderLyt.setVisibility(View.GONE);
                    Toast.makeText(getContext(), R.string.error_network_error, Toast.LENGTH_LONG).show();
                }
        );
        requestQueue.add(jsonRequest);
    }

    /**
     * Opens the selected book using a WebView.
     *
     * @param bookUrl path of the book to be displayed.
     */
    private void openBook(String bookUrl) {
        // The loader is hidden again by onPageFinished or onReceivedError in the WebViewClient.
        loaderLyt.setVisibility(View.VISIBLE);
        Log.d("bookUrl", config.SERVER_ADDRESS + config.IMAGE_PATH + bookUrl);
        String pdfUrl = config.SERVER_ADDRESS + config.IMAGE_PATH + bookUrl;
        // The PDF address is percent-encoded as the url parameter, so spaces or an & in a
        // book_link stay part of it.
        String googleDocsUrl = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdfUrl);
        webView.loadUrl(googleDocsUrl);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Same back handling as the other fragments: show the bottom navigation, disable itself,
        // then re-dispatch the press.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies that come after the view is gone are dropped, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
