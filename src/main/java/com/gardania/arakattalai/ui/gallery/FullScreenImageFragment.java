/*
 * Rebuilds gallery items from three parallel argument lists and shows one per page in a
 * ViewPager2, opening at a chosen index. When a page is selected, its zoomable view goes back to
 * unit scale, so a zoom left on one item does not carry over.
 */
package com.gardania.arakattalai.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gardania.arakattalai.R;
import com.gardania.arakattalai.adapter.FullScreenPagerAdapter;
import com.gardania.arakattalai.pojo.Gallery;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the gallery items given as the "image_urls", "video_urls" and
 * "media_types" arguments; it opens at the "position" argument and resets zoom on each page change.
 */
public class FullScreenImageFragment extends Fragment {
    private ViewPager2 fullScreenViewPager;
    private int startPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fullscreen_image, container, false);
        fullScreenViewPager = rootView.findViewById(R.id.fullScreenViewPager);
        List<Gallery> galleryList = new ArrayList<>();
        if(getArguments() != null) {
            // A missing "position" key gives 0, so the pager opens on the first item.
            startPosition = getArguments().getInt("position", 0);
            List<String> imageUrls = getArguments().getStringArrayList("image_urls");
            // All three lists are read at the same index i, so "video_urls" and "media_types" must
            // hold at least as many entries as "image_urls". An absent "image_urls" leaves the
            // pager empty.
            for (int i = 0; imageUrls != null && i < imageUrls.size(); i++)
                galleryList.add(new Gallery(getArguments().getStringArrayList("video_urls").get(i), imageUrls.get(i), getArguments().getIntegerArrayList("media_types").get(i)));
        } else {
            startPosition = 0;
        }

        FullScreenPagerAdapter adapter = new FullScreenPagerAdapter(galleryList);
        fullScreenViewPager.setAdapter(adapter);
        // Passing false jumps straight to the start page, without animating through the pages
        // before it.
        fullScreenViewPager.setCurrentItem(startPosition, false);

        fullScreenViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // ViewPager2 keeps its pages in an inner RecyclerView, its first child. The holder
                // is null when that page is not laid out yet, and the instanceof check then skips
                // it.
                RecyclerView.ViewHolder viewHolder = ((RecyclerView) fullScreenViewPager.getChildAt(0))
                        .findViewHolderForAdapterPosition(position);
                if (viewHolder instanceof FullScreenPagerAdapter.ViewHolder) {
                    ((FullScreenPagerAdapter.ViewHolder) viewHolder).photoView.setScale(1.0f, true);
                }
            }
        });

        return rootView;
    }
}
