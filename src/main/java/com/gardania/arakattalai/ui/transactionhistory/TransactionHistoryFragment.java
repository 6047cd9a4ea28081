/*
 * Fetches the user's payment history with one POST carrying the auth key and the id from
 * getUser_id. It parses the reply's user_payments array into TransactionHistory objects, each with
 * its donation details, and shows them in a RecyclerView. onCreateView sets up the views and the
 * queue before starting the load, and the loader covers the request. onDestroyView cancels
 * anything still pending, and a back press calls showBottomNavigation before leaving.
 */
package com.gardania.arakattalai.ui.transactionhistory;

import static com.gardania.arakattalai.MainActivity.showBottomNavigation;
import static com.gardania.arakattalai.config.config.AUTH_KEY;
import static com.gardania.arakattalai.config.config.SERVER_ADDRESS;
import static com.gardania.arakattalai.config.config.getUser_id;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.adapter.TransactionHistoryAdapter;
import com.gardania.arakattalai.databinding.FragmentTransactionHistoryBinding;
import com.gardania.arakattalai.pojo.TransactionHistory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionHistoryFragment extends Fragment {

    private RequestQueue requestQueue;

    private FragmentTransactionHistoryBinding binding;
    private TransactionHistoryAdapter transactionHistoryAdapter;
    private RecyclerView transactionHistoryRecyclerView;
    private RelativeLayout loaderLayout;

    /**
     * No arguments are passed; everything is loaded from the server after the view is created.
     */
    public static TransactionHistoryFragment newInstance() {
        return new TransactionHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_transaction_history, container, false);

        transactionHistoryRecyclerView = rootView.findViewById(R.id.transactionHistoryRecyclerView);
        transactionHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loaderLayout = rootView.findViewById(R.id.loaderLayout);
        requestQueue = Volley.newRequestQueue(requireContext());
        // Called last, after loaderLayout and the queue are assigned, because the load uses both.
        loadTransactionHistory();

        return rootView;
    }

    private void loadTransactionHistory() {

        String url = SERVER_ADDRESS + "/api/get-transaction-history";
        JSONObject postParams = new JSONObject();

        try {
            postParams.put("auth_key", AUTH_KEY);
            postParams.put("user_id", getUser_id());
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning here means no request is sent and the loader is never shown.
            return;
        }

        loaderLayout.setVisibility(View.VISIBLE);
        JsonObjectRequest postRequest = new JsonObjectRequest(
                Request.Method.POST,
                url,
                postParams,
                response -> {
                    // The loader is hidden before parsing, so it is down even if parsing fails.
                    loaderLayout.setVisibility(View.GONE);
                    parseTransactionData(response);
                },
                error -> {
                    loaderLayout.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                }
        );

        requestQueue.add(postRequest);
    }

    private void parseTransactionData(JSONObject response) {

        Log.d("Transaction History Response", response.toString());

        ArrayList<TransactionHistory> list = new ArrayList<>();

        try {

            // A missing user_payments key throws into the catch, which shows the parse error
            // instead of an empty list.
            JSONArray dataArray = response.getJSONArray("user_payments");

            // One bad entry aborts the whole loop: no adapter is set, so whatever was shown before
            // stays.
            for (int i = 0; i < dataArray.length(); i++) {

                JSONObject obj = dataArray.getJSONObject(i);

                TransactionHistory history = new TransactionHistory();
                history.paymentId = obj.getInt("payment_id");
                history.paymentDate = obj.getString("date");
                history.paymentTime = obj.getString("time");
                history.amount = obj.getInt("payment_amount");
                history.status = obj.getString("payment_status");
                history.serviceName = obj.getString("service_name");
                history.serviceTname = obj.getString("service_tname");

                // donations is optional: optJSONArray gives null when the key is missing or is not
                // an array, which leaves an empty list rather than null.
                JSONArray donationsArray = obj.optJSONArray("donations");
                List<TransactionHistory.DonationDetail> donations = new ArrayList<>();

                if (donationsArray != null) {

                    for (int j = 0; j < donationsArray.length(); j++) {

                        JSONObject donationObj = donationsArray.getJSONObject(j);

                        String date = donationObj.getString("donation_date");
                        int amount = donationObj.getInt("amount");
                        int members_count = donationObj.getInt("members");

                        // The constructor takes date, members and amount, in a different order
                        // from the reads above.
                        donations.add(new TransactionHistory.DonationDetail(date, members_count, amount));
                    }
                }

                history.donations = donations;
                list.add(history);
            }

            // Reached only when every entry parsed.
            TransactionHistoryAdapter adapter = new TransactionHistoryAdapter(getContext(), list);
            transactionHistoryRecyclerView.setAdapter(adapter);

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Data parsing error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies that come after the view is gone are dropped, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The callback ends with the view, and disabling it before calling onBackPressed lets the
        // event reach the next handler instead of this one.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showBottomNavigation();
                this.setEnabled(false);
                requireActivity().onBackPressed();
            }
        });
    }
}
