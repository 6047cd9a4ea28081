/*
 * Binds a list of gallery items to thumbnail rows in a RecyclerView, loading each item's media URL
 * with Glide and showing a placeholder image until it arrives. Items of media type 1 show a play
 * icon and, when tapped, open their video link in YouTube. Other items pass their media URL and
 * position to the click listener given to the constructor.
 */
package com.gardania.arakattalai.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.pojo.Gallery;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    private List<Gallery> items;
    private OnItemClickListener listener;

    /**
     * Receives taps on non-video items only; the adapter handles video items itself.
     */
    public interface OnItemClickListener {
        void onItemClick(String imageUrl, int position);
    }

    public GalleryAdapter(List<Gallery> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    static class GalleryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, playIcon;

        public GalleryViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            playIcon = itemView.findViewById(R.id.playIcon);
        }
    }

    @NonNull
    @Override
    public GalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
        return new GalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryViewHolder holder, int position) {
        Gallery gallery = items.get(position);
        Glide.with(holder.itemView.getContext())
                .load(gallery.getmedia_url())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_img))
                .into(holder.imageView);

        // Show play icon if it's a video (media_type = 1)
        holder.playIcon.setVisibility(gallery.getMedia_type() == 1 ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens rather than captured at bind time, so it
            // stays correct after items move. NO_POSITION means the holder has no current place in
            // the list, and the tap is ignored.
            int clickPosition = holder.getAdapterPosition();
            if (clickPosition == RecyclerView.NO_POSITION) return;

            Gallery clickedItem = items.get(clickPosition);

            if (clickedItem.getMedia_type() == 1) {
                // It's a video, open in YouTube
                String videoId = extractYoutubeId(clickedItem.getVideo_link());
                // A link without a v parameter gives null, and the tap then does nothing.
                if (videoId != null) {
                    openYoutube(holder.itemView.getContext(), videoId);
                }
            } else {
                // It's an image, use the existing listener
                if (listener != null) {
                    listener.onItemClick(clickedItem.getmedia_url(), clickPosition);
                }
            }
        });
    }

    /**
     * Returns the value of the link's v query parameter, so a watch link with v=abc123 yields
     * abc123; links that carry the id anywhere else yield null.
     */
    private String extractYoutubeId(String url) {
        Uri uri = Uri.parse(url);
        return uri.getQueryParameter("v");
    }

    private void openYoutube(Context context, String videoId) {
        // Targets the YouTube app package first. If starting it throws, for instance because that
        // app is not installed, the catch opens the standard watch page in whatever handles web
        // links instead.
        try {
            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
            appIntent.setPackage("com.google.android.youtube");
            context.startActivity(appIntent);
        } catch (Exception e) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/watch?v=" + videoId));
            context.startActivity(webIntent);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
