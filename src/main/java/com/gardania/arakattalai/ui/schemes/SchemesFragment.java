/*
 * Shows the schemes cached in config as a selectable list and sends the chosen scheme to the
 * server. On view creation each JSON scheme becomes a Scheme item, and the one whose id matches
 * the user's scheme_sno is pre-selected in the adapter. Pressing update posts the scheme found at
 * config.getSelect_scheme() and, on a reply, replaces the cached user fields in config. A loader
 * overlay and a disabled button cover the time the request is in flight. Each view gets its own
 * request queue, which is cancelled and stopped when the view is destroyed.
 */
package com.gardania.arakattalai.ui.schemes;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.gardania.arakattalai.MainActivity;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.adapter.SchemeAdapter;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.databinding.FragmentSchemesBinding;
import com.gardania.arakattalai.pojo.Scheme;
import com.gardania.arakattalai.utils.CustomJsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchemesFragment extends Fragment {

    private FragmentSchemesBinding binding;

    private RecyclerView scheme_recyclerview;
    private SchemeAdapter schemeAdapter;
    private List<Scheme> schemeList;
    private JSONArray schemeArray;

    private RelativeLayout loaderLayout;
    private LottieAnimationView loader;
    private Button btnRetry,btnUpdate;

    /**
     * Index into schemeArray of the user's current scheme; stays 0 when no id matches, and if
     * several match the last one wins.
     */
    private Integer selectScheme = 0;
    private RequestQueue requestQueue;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_schemes, container, false);
        // A new queue is made for each view; onDestroyView stops it, so the two must stay paired.
        requestQueue = Volley.newRequestQueue(requireContext());

        loaderLayout = rootView.findViewById(R.id.loaderLayout);
        loader = rootView.findViewById(R.id.loader);
        btnRetry = rootView.findViewById(R.id.btnRetry);
        btnUpdate = rootView.findViewById(R.id.btnUpdate);

        scheme_recyclerview = rootView.findViewById(R.id.scheme_recyclerview);
        scheme_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        // Kept as a field because gotoSchemeUpdate reads the posted scheme from this same array by
        // index.
        schemeArray = config.getScheme();
        schemeList = new ArrayList<>();
        for (int i = 0; i < schemeArray.length(); i++) {
            try{
                JSONObject scheme = schemeArray.getJSONObject(i);
                // This read comes before the add, so a user record without scheme_sno throws here
                // and that scheme is left out of the list.
                if(config.getUser_data().getInt("scheme_sno") == scheme.getInt("id")){
                    selectScheme = i;
                }
                // Escaped newlines sent as the two characters backslash and n become real line
                // breaks, so "Line one\nLine two" shows on two lines.
                schemeList.add(new Scheme(
                        scheme.getInt("id"),
                        1,
                        scheme.getString("scheme_name"),
                        scheme.getString("description").replace("\\n",  "\n"),
                        Integer.parseInt(scheme.getString("amount"))
                ));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        schemeAdapter = new SchemeAdapter(getContext(), schemeList);
        scheme_recyclerview.setAdapter(schemeAdapter);
        // Set after the adapter is attached, so the user's current scheme is the one marked on
        // first display.
        schemeAdapter.setSelectedPosition(selectScheme);
        btnUpdate.setOnClickListener(v -> gotoSchemeUpdate());

        return rootView;
    }

    private void gotoSchemeUpdate(){
        // The button stays disabled until the success, parse-failure or network-error branch
        // enables it again, so only one update is in flight at a time.
        loaderLayout.setVisibility(View.VISIBLE);
        loader.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        btnUpdate.setEnabled(false);

        String url = config.SERVER_ADDRESS + "/api/userdata/register";
        JSONObject postParams = new JSONObject();

        try {
            // The scheme posted is the one at config.getSelect_scheme(), not the selectScheme
            // field worked out above. If a lookup here fails, the exception is only printed, and
            // the request is still sent with whatever keys were already put.
            JSONObject scheme = schemeArray.getJSONObject(config.getSelect_scheme());
            postParams.put("auth_key", config.AUTH_KEY);
            postParams.put("donate_type", 3);
            postParams.put("user_id", config.getUser_id());
            postParams.put("scheme_id", scheme.getInt("id"));
            Log.d("Register PostParams", postParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CustomJsonObjectRequest postRequest = new CustomJsonObjectRequest(
                Request.Method.POST,
                url,
                postParams,
                response -> {
                    try {
                        // Only the first user in the array is stored. An empty array leaves config
                        // unchanged but still shows the success toast.
                        JSONArray userArray = response.getJSONArray("user");
                        if (userArray.length() > 0) {
                            JSONObject user = userArray.getJSONObject(0);
                            config.setUser_data(user);
                            config.setUser_id(user.getInt("id"));
                            config.setUser_name(user.getString("name"));
                            config.setUser_email(user.getString("email"));
                            config.setUser_mobile(user.getString("mobile_no"));
                        }

                        loaderLayout.setVisibility(View.GONE);
                        btnUpdate.setEnabled(true);
                        Toast.makeText(getContext(), "Scheme Updated Successfully", Toast.LENGTH_LONG).show();

                    } catch (JSONException e) {
                        // Clears the loader and enables the button again, so the user can retry
                        // after a malformed reply.
                        loaderLayout.setVisibility(View.GONE);
                        btnUpdate.setEnabled(true);
                        Log.d("Error parsing JSON:" , String.valueOf(e.getMessage()));
                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                },
                error -> {
                    // Covers transport and HTTP failures from Volley, and restores the same UI
                    // state as the other branches.
                    error.printStackTrace();
                    loaderLayout.setVisibility(View.GONE);
                    btnUpdate.setEnabled(true);
                    Log.d("Error parsing JSON:" , String.valueOf(error.getMessage()));
                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_LONG).show();
                }
        );
        requestQueue.add(postRequest);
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
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Tied to the view's lifecycle owner, so the callback is removed when the view is
            // destroyed.
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                    new OnBackPressedCallback(true) {
                        @Override
                        public void handleOnBackPressed() {
                            MainActivity.showBottomNavigation();
                            // Disabled before re-dispatching, otherwise onBackPressed would route
                            // straight back into this callback and loop; the back press then
                            // reaches the next handler.
                            setEnabled(false);
                            requireActivity().onBackPressed();
                        }
                    }
            );
        }
}
