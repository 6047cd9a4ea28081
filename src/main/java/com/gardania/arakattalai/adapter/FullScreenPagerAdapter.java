/*
 * Supplies one ViewPager2 page per Gallery item, loading that item's media URL into the page's
 * zoomable PhotoView with Glide, with placeholder and error images. The page count is the size of
 * the list passed in, which is kept without copying, and pages set no click handling.
 */
package com.gardania.arakattalai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.pojo.Gallery;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Pages of a ViewPager2 over gallery items: each page shows one item's media URL in a zoomable
 * PhotoView.
 */
public class FullScreenPagerAdapter extends RecyclerView.Adapter<FullScreenPagerAdapter.ViewHolder> {

    private final List<Gallery> items;

    public FullScreenPagerAdapter(List<Gallery> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No context is stored here, so the parent's context inflates the page.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fullscreen_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The holder's context ties the load to the view that shows it.
        Glide.with(holder.itemView.getContext())
                .load(items.get(position).getmedia_url())
                .placeholder(R.drawable.placeholder_img)
                .error(R.drawable.error_img)
                .into(holder.photoView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public so code outside the adapter can reach the page's PhotoView.
         */
        public PhotoView photoView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.fullscreenPhotoView);
        }
    }
}
