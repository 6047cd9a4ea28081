/*
 * Shows the user's donations in a list, lets a pending one be paid again through Razorpay
 * Checkout, and opens invoices in a WebView panel inside the fragment. onCreateView wires the
 * views, creates the Volley queue, starts loadUserDonations and registers the fragment with
 * MainActivity as its payment listener. setDonationList turns the reply into UserDonation rows
 * whose retry and invoice taps go to retryPayment and showWebView. retryPayment asks the server
 * for a payment record and passes its amount and id to startPayment. The payment callbacks hide
 * the loader and reload the list, and onDestroyView undoes the registration and shuts the queue.
 */
package com.gardania.arakattalai.ui.mydonation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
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
import com.gardania.arakattalai.adapter.UserDonationAdapter;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.databinding.FragmentMyDonationBinding;
import com.gardania.arakattalai.pojo.UserDonation;
import com.gardania.arakattalai.ui.transactionhistory.OnInvoiceClickListener;
import com.gardania.arakattalai.ui.transactionhistory.WebAppInterface;
import com.gardania.arakattalai.utils.CustomJsonObjectRequest;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the PaymentResultListener that onCreateView registers with MainActivity, so
 * onPaymentSuccess and onPaymentError are where the retry flow ends.
 */
public class MyDonationFragment extends Fragment implements UserDonationAdapter.OnDonationRetryClickListener, PaymentResultListener {

    private RequestQueue requestQueue;

    private RelativeLayout loaderLayout;

    private FragmentMyDonationBinding binding;
    private RecyclerView mydonationRecyclerView;
    private MaterialButton btnRetry, btnClose;

    public WebView webView;

    /**
     * Wraps the invoice WebView, and its visibility decides whether back closes the invoice or
     * leaves the fragment.
     */
    public LinearLayout webViewLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_donation, container, false);

        loaderLayout = view.findViewById(R.id.loaderLayout);

        mydonationRecyclerView = view.findViewById(R.id.mydonationRecyclerView);
        mydonationRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        btnRetry = view.findViewById(R.id.btnRetry);

        webViewLayout = view.findViewById(R.id.webViewLayout);
        webView = view.findViewById(R.id.webView);

        // JavaScript is on so invoice pages run their scripts, and wide viewport with overview
        // mode scales the page to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());

        // Compatibility mode lets a secure page load some insecure subresources, as WebView's own
        // rules decide.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Pages loaded here reach the annotated methods of WebAppInterface through a JavaScript
        // object named Android.
        webView.addJavascriptInterface(new WebAppInterface(this , webView), "Android");

        btnClose = view.findViewById(R.id.btnClose);
        // Closing the invoice restores the action bar that showWebView hid.
        btnClose.setOnClickListener(v -> {
            MainActivity.showActionBar((AppCompatActivity) requireActivity());
            webViewLayout.setVisibility(View.GONE);
        });
        
        // The queue must exist before the list load below, because loadUserDonations adds its
        // request to it.
        requestQueue = Volley.newRequestQueue(requireContext());
        loadUserDonations();

        ((MainActivity) requireActivity()).setPaymentListener(this);

        return view;
    }

    /**
     * Posts auth_key and the stored user id and passes the reply object to setDonationList. It
     * runs when the view is first created and again after each payment result. If the parameters
     * cannot be built, it returns before the loader is shown.
     */
    private void loadUserDonations() {

        String url =  config.SERVER_ADDRESS+"/api/get-user-donations";
        JSONObject postparams= new JSONObject();
        try {
            postparams.put("auth_key", config.AUTH_KEY);
            postparams.put("user_id", config.getUser_id());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // The loader is hidden again on both the success path and the error path.
        loaderLayout.setVisibility(View.VISIBLE);
        JsonObjectRequest postRequest = new JsonObjectRequest(
                Request.Method.POST, url, postparams,
                response -> {
                    loaderLayout.setVisibility(View.GONE);
                    Log.d("MyDonationFragment", "Response: " + response.toString());
                    setDonationList(response);
                },
                error -> {
                    loaderLayout.setVisibility(View.GONE);
                    error.printStackTrace();
                    Toast.makeText(getContext(), "Network error", Toast.LENGTH_SHORT).show();
                }
        );

        // Add the request to the RequestQueue.
        requestQueue.add(postRequest);

    }

    /**
     * Starts a payment for an existing donation. It posts donate_type and service_id set to 0,
     * together with the donation id and its amount. From the reply it refreshes the stored user
     * profile using the first user entry and opens checkout for the first user_payment entry. The
     * loader stays visible until a later payment callback or one of the error branches hides it.
     */
    private void retryPayment(UserDonation user_donation)
    {
        loaderLayout.setVisibility(View.VISIBLE);
        // The retry button is hidden here, and nothing in this class shows it again.
        btnRetry.setVisibility(View.GONE);

        String url =  config.SERVER_ADDRESS + "/api/userdata/register";
        JSONObject postparams= new JSONObject ();
        try {
            postparams.put("auth_key", config.AUTH_KEY);
            postparams.put("donate_type", 0);
            postparams.put("user_id", config.getUser_id());
            postparams.put("service_id", 0);
            postparams.put("user_donation_id", user_donation.getId());
            postparams.put("amount", user_donation.getAmount());

            Log.d("User Donation PostParams", postparams.toString());

        } catch (JSONException e) {
            // A failed put is only printed, and the request is still sent with whatever parameters
            // were added.
            e.printStackTrace();
        }


        CustomJsonObjectRequest postRequest = new CustomJsonObjectRequest(
                Request.Method.POST,
                url,
                postparams,

                response -> {

                    try {

                        JSONArray userArray = response.getJSONArray("user");
                        JSONArray user_paymentArray = response.getJSONArray("user_payment");
                        // An empty user array ends the flow with the loader hidden. An empty
                        // user_payment array makes getJSONObject(0) throw, which lands in the
                        // catch below.
                        if (userArray.length() > 0) {
                            JSONObject user = userArray.getJSONObject(0);

                            // The shared config is updated before checkout, so later requests use
                            // the id, name, email and mobile returned here.
                            config.setUser_data(user);

                            config.setUser_id(user.getInt("id"));
                            config.setUser_name(user.getString("name"));
                            config.setUser_email(user.getString("email"));
                            config.setUser_mobile(user.getString("mobile_no"));

                            JSONObject user_paymentObj = user_paymentArray.getJSONObject(0);
                            Integer amount = user_paymentObj.getInt("amount");
                            // The payment record's id becomes the checkout reference note, and its
                            // amount, not the donation's, is what gets charged.
                            startPayment(user.getString("email"), user.getString("mobile_no"), amount, user_paymentObj.getInt("id"));

                        } else
                            loaderLayout.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        loaderLayout.setVisibility(View.GONE);
                        Log.d("Error parsing JSON:", String.valueOf(e.getMessage()));
                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                    }

                }, error -> {
            {
                error.printStackTrace();
                loaderLayout.setVisibility(View.GONE);
                Log.d("Error parsing JSON:", String.valueOf(error.networkResponse));
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_LONG).show();
            }
        });

        requestQueue.add(postRequest);
    }

    /**
     * Builds the Checkout options and opens the Razorpay screen over the activity. The result does
     * not come back here but through onPaymentSuccess or onPaymentError. Any exception while
     * building or opening hides the loader and shows its message.
     */
    public void startPayment(String email, String contact, Integer amountInRupees, Integer reference) {
        Checkout checkout = new Checkout();
        checkout.setKeyID(config.RAZORPAY_KEY);

        try {

            JSONObject options = new JSONObject();
            options.put("name", config.APP_NAME); // Name of the business
            options.put("description", "Subscription Payment"); // Description of the payment
            options.put("currency", "INR"); // Currency

            // Amount must be in paise (1 INR = 100 paise).
            int amountInPaise = Math.round(amountInRupees * 100);
            // For example, 500 rupees becomes 50000 paise; Math.round on an int product leaves the
            // value unchanged.
            options.put("amount", amountInPaise); // Convert amount to paise

            // Prefill customer details
            JSONObject prefill = new JSONObject();
            prefill.put("email", email);
            prefill.put("contact", contact);

            JSONObject notes = new JSONObject();
            notes.put("reference", reference);
            options.put("notes", notes);

            options.put("prefill", prefill);

            // Open Razorpay payment page
            checkout.open(requireActivity(), options);

        } catch (Exception e) {
            loaderLayout.setVisibility(View.GONE);
            e.printStackTrace();
            Log.d("Payment Error", "Error: " + e.getMessage());
            Toast.makeText(getContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses user_donations into UserDonation rows, stores the raw array in config and replaces
     * the list adapter. A missing service_name or service_tname becomes an empty string. A missing
     * id, date_formatted, time_formatted, amount or payment_status throws instead, which hides the
     * loader and is rethrown unchecked out of the response callback.
     */
    private void setDonationList(JSONObject response) {

        JSONArray donationsArray = null;
        try {
            donationsArray = response.getJSONArray("user_donations");
            config.setUser_donation(donationsArray);
            ArrayList<UserDonation> donations = new ArrayList<>();

            for (int i = 0; i < donationsArray.length(); i++) {
                JSONObject obj = donationsArray.getJSONObject(i);

                int id = obj.getInt("id");
                String date = obj.getString("date_formatted");
                String time = obj.getString("time_formatted");
                String serviceName = obj.optString("service_name", "");
                String serviceTname = obj.optString("service_tname", "");
                int amount = obj.getInt("amount");
                String status = obj.getString("payment_status");

                // date_key is the current date formatted as day, month and four-digit year and
                // read as one number, so a day below 10 loses its leading zero. The value is the
                // same for every row in one pass.
                long date_key = Long.parseLong(new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(new Date()));
                // inv_key multiplies date_key by a fixed factor and forms the last path segment of
                // the invoice link, so the link changes from one day to the next.
                long inv_key = date_key * 254456;

                UserDonation donation = new UserDonation(
                        true,
                        id,
                        config.SERVER_ADDRESS + "/bill-invoice/" + obj.getInt("id") + "/" + inv_key,
                        date,

                        time,
                        serviceName,
                        serviceTname,
                        amount,
                        status
                );

                donations.add(donation);
            }

            // The adapter gets its own retry and invoice listeners. A retry tap runs retryPayment,
            // and an invoice tap opens the row's invoice link through showWebView.
            UserDonationAdapter adapter = new UserDonationAdapter(getContext(), donations, new UserDonationAdapter.OnDonationRetryClickListener() {
                @Override
                public void onRetryClick(UserDonation donation) {
                    retryPayment(donation);
                }
            },new OnInvoiceClickListener() {
                @Override
                public void onInvoiceClick(String url) {

                    showWebView(url);
                }
            });

            mydonationRecyclerView.setAdapter(adapter);

        } catch (JSONException e) {
            loaderLayout.setVisibility(View.GONE);
            Log.d("JSON Error", "Error parsing JSON: " + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Hides the action bar and shows the WebView panel over the list; btnClose and the back
     * callback reverse both steps.
     */
    public void showWebView(String url) {
        MainActivity.hideActionBar((AppCompatActivity) requireActivity());
        webViewLayout.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    @Override
    public void onRetryClick(UserDonation donation) {
        // Routes to the same retryPayment flow as the adapter's own listener.
        retryPayment(donation);
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        loaderLayout.setVisibility(View.GONE);
        Log.d("Payment Success", "Payment Successful: " + razorpayPaymentID);
        Toast.makeText(getContext(), "Payment Successful: " + razorpayPaymentID, Toast.LENGTH_SHORT).show();
        loadUserDonations();
    }

    @Override
    public void onPaymentError(int code, String response) {
        loaderLayout.setVisibility(View.GONE);
        Log.d("Payment Error", "Payment Failed: " + response);
        Toast.makeText(getContext(), "Payment Failed: " + response, Toast.LENGTH_SHORT).show();
        loadUserDonations();
    }

    @Override
    public void onDestroyView() {
        ((MainActivity) requireActivity()).setPaymentListener(null);
        // Replies that come after the view is gone are dropped, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        binding = null;
        super.onDestroyView();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The callback is tied to the view lifecycle owner, so it is removed when the view is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back first closes an open invoice panel and keeps the user on this screen.
                if (webViewLayout.getVisibility() == View.VISIBLE) {
                    webViewLayout.setVisibility(View.GONE);
                    MainActivity.showActionBar((AppCompatActivity) requireActivity());
                } else {
                    MainActivity.showBottomNavigation();

                    // Disabling this callback before dispatching back again lets the next handler
                    // act; while it is still enabled, the dispatch would call this method again.
                    setEnabled(false);
                    requireActivity().onBackPressed();
                }
            }
        });
    }
}
