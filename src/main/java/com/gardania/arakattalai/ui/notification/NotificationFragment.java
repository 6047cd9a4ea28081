/*
 * Fetches notifications from the server when the view is created and shows them in a RecyclerView,
 * where tapping a row opens a message screen. onCreateView creates the Volley queue before
 * loadNotifications adds its request to it, and onDestroyView stops that queue. Each reply
 * replaces both the list and the adapter.
 */
package com.gardania.arakattalai.ui.notification;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.volley.toolbox.Volley;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.adapter.NotificationAdapter;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.pojo.NotificationItem;
import com.gardania.arakattalai.utils.CustomJsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFragment extends Fragment {

    private RequestQueue requestQueue;

    private RecyclerView recyclerView;
    private NotificationAdapter adapter;
    /**
     * The list is rebuilt on every reply, and the adapter built from it holds it.
     */
    private List<NotificationItem> notificationList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);

        recyclerView = view.findViewById(R.id.recyclerViewNotifications);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        requestQueue = Volley.newRequestQueue(requireContext());
        loadNotifications();

        return view;
    }

    /**
     * Posts only auth_key and expects a JSON array back, where each element must have title,
     * description and message strings.
     */
    private void loadNotifications() {

        String url = config.SERVER_ADDRESS+"/api/notifications";
        JSONObject postparams= new JSONObject();
        try {
            postparams.put("auth_key", config.AUTH_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        CustomJsonArrayRequest  postRequest = new CustomJsonArrayRequest (
                Request.Method.POST,
                url,
                postparams,
                response -> {
                    notificationList = new ArrayList<>();

                    for (int i = 0; i < response.length(); i++) {
                        // An element that is missing a field is skipped with a toast, and parsing
                        // goes on with the next one, so one bad entry does not empty the list.
                        try {

                            JSONObject notificationObj = response.getJSONObject(i);


                            String title = notificationObj.getString("title");
                            String description = notificationObj.getString("description");
                            String message = notificationObj.getString("message");

                            NotificationItem notificationItem = new NotificationItem(title, description, message);

                            notificationList.add(notificationItem);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("Error: ", e.getMessage());
                            Toast.makeText(getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Tapping a row passes its title and message as arguments to the message
                    // screen through the navigation action; the description is not passed.
                    adapter = new NotificationAdapter(notificationList, notification -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", notification.getTitle());
                        bundle.putString("message", notification.getMessage());
                        // The NavController is looked up from the activity's main host fragment at
                        // the moment of the tap.
                        NavController navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main);
                        navController.navigate(R.id.action_notificationFragment_to_messageFragment, bundle);
                    });
                    recyclerView.setAdapter(adapter);

                },
                error -> {
                    {
                        // On failure no adapter is set, so a first load leaves the list empty.
                        error.printStackTrace();
                        Toast.makeText(getContext(), "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
        requestQueue.add(postRequest);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies that come after the view is gone are dropped, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
