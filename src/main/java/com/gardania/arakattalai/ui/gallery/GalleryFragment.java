/*
 * Posts a service type and number to the server's gallery endpoint and shows the returned items as
 * a three-column grid of thumbnails. Video entries (media type 1) get a YouTube thumbnail built
 * from the link's "v" query parameter, and other entries get a server image. Three parallel lists
 * of image URLs, video links and media types are filled in response order. A tap hands them, with
 * the tapped position, to the full-screen pager. The request queue lives with the view: it is
 * created in onCreateView and stopped in onDestroyView.
 */
package com.gardania.arakattalai.ui.gallery;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.adapter.GalleryAdapter;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.pojo.Gallery;
import com.gardania.arakattalai.utils.CustomJsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryFragment extends Fragment {

    private RecyclerView recyclerView;
    private FrameLayout fullscreenContainer;
    private ImageView fullscreenImageView;
    private Integer service_type;
    private Integer service_sno;
    private List<Gallery> urlList;
    /**
     * Index i of imageUrls, videoUrls and mediaTypes describes the same item, in the same order as
     * the adapter's list. The full-screen pager relies on that alignment.
     */
    private List<String> imageUrls;
    private List<String> videoUrls;
    private List<Integer> mediaTypes;
    private GalleryAdapter galleryAdapter;
    private RequestQueue requestQueue;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        // A new queue is made for each view, because onDestroyView stops the previous one.
        requestQueue = Volley.newRequestQueue(requireContext());
        if(getArguments() != null) {
            // A missing key is sent to the server as -1.
            service_type = getArguments().getInt("service_type", -1);
            service_sno = getArguments().getInt("service_sno", -1);

            imageUrls = new ArrayList<>();
            videoUrls = new ArrayList<>();
            mediaTypes =new ArrayList<>();
            // The request is only queued here. Volley delivers the reply on the main thread after
            // onCreateView has returned, so recyclerView is assigned below before the response
            // handler uses it.
            loadGalleryImages(service_type,service_sno);

            recyclerView = rootView.findViewById(R.id.recyclerViewGallery);
            fullscreenContainer = rootView.findViewById(R.id.fullscreenContainer);
            fullscreenImageView = rootView.findViewById(R.id.fullscreenImageView);

            // Define the number of columns you want
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        }
        return rootView;
    }


    private void loadGalleryImages(Integer service_type, Integer service_sno) {
        String url = config.SERVER_ADDRESS + "/api/gallery";
        JSONObject gardaniaServicePostParams = new JSONObject();
        try {
            // These three keys form the POST body. put fails only on values JSON cannot hold, and
            // then the request is sent with whatever keys were added before.
            gardaniaServicePostParams.put("auth_key",config.AUTH_KEY);
            gardaniaServicePostParams.put("service_type",service_type);
            gardaniaServicePostParams.put("service_sno",service_sno);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CustomJsonArrayRequest gardaniaServiceRequest = new CustomJsonArrayRequest(
                Request.Method.POST, url, gardaniaServicePostParams,
                response -> {
                    Log.d("GalleryFragment", "Response: " + response.toString());
                    List<Gallery> galleryList = new ArrayList<>();
                    // getString and getInt run before any list is touched. A malformed entry
                    // therefore throws before anything is added, is skipped with a toast, and the
                    // lists stay aligned.
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject gardaniaServices = response.getJSONObject(i);
                            String media_link = gardaniaServices.getString("media_link");
                            String video_link = gardaniaServices.getString("video_link");
                            int media_type = gardaniaServices.getInt("media_type");
                            videoUrls.add(video_link);
                            mediaTypes.add(media_type);

                            String finalMedia_link = config.SERVER_ADDRESS+config.IMAGE_PATH+media_link;
                            if(media_type==1){
                                // Use the YouTube thumbnail for video entries
                                finalMedia_link ="https://img.youtube.com/vi/"+getYoutubeVideoId(video_link)+"/hqdefault.jpg";
                                imageUrls.add(finalMedia_link);
                            }else{
                                imageUrls.add(config.SERVER_ADDRESS+config.IMAGE_PATH+media_link);
                            }
                            Log.d("GalleryFragment", "media_link: "+media_link);

                            // finalMedia_link is the same string just added to imageUrls, so the
                            // grid and the pager show the same thumbnail.
                            galleryList.add(new Gallery(video_link,finalMedia_link,media_type));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // The adapter is built once, after the whole array has been read, and the
                    // click callback reports the tapped adapter position.
                    galleryAdapter = new GalleryAdapter(galleryList, (imageUrl, position) -> {
                        Log.d("GalleryFragment", "Clicked position:" + position);
                        // Handle image click to display in fullscreen

                        fullscreenContainer.setVisibility(View.VISIBLE);
                        // The tapped image is drawn into this fragment's overlay just before
                        // navigation replaces the screen.
                        Glide.with(requireContext())
                                .load(imageUrl)
                                .into(fullscreenImageView);

                        // Navigate to FullScreenImageFragment with the imageUrls
                        Bundle bundle = new Bundle();
                        // Copies are passed, so later changes to the fragment's lists do not reach
                        // the bundle. These keys are the ones FullScreenImageFragment reads.
                        bundle.putStringArrayList("image_urls", new ArrayList<>(imageUrls));
                        bundle.putStringArrayList("video_urls", new ArrayList<>(videoUrls));
                        bundle.putInt("position", position);
                        bundle.putIntegerArrayList("media_types", new ArrayList<>(mediaTypes));

                        NavController navController = Navigation.findNavController(requireView());
                        navController.navigate(R.id.action_galleryFragment_to_fullScreenImageFragment, bundle);
                    });
                    recyclerView.setAdapter(galleryAdapter);

                },
                error -> {
                    // Network and parse failures end here. The grid keeps no adapter, so it stays
                    // empty.
                    error.printStackTrace();
                    Toast.makeText(getContext(), "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                });

        requestQueue.add(gardaniaServiceRequest);

    }
    public static  String getYoutubeVideoId(String youtubeUrl) {
        Uri uri = Uri.parse(youtubeUrl);
        return uri.getQueryParameter("v");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies that come after the view is gone are dropped, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }

}
