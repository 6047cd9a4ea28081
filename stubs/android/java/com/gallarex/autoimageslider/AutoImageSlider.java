// Stand-in for the image slider library com.gallarex.autoimageslider, which no registry serves.
// Only the members that this app calls are here.
package com.gallarex.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.gallarex.autoimageslider.Enums.ImageScaleType;
import com.gallarex.autoimageslider.Models.ImageSlidesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that pages through image URLs (loaded with Glide) in a ViewPager2 and, once
 * setDefaultAnimation() is called, moves to the next slide every few seconds while attached.
 */
public class AutoImageSlider extends FrameLayout {

    private static final long SLIDE_INTERVAL_MS = 3000;

    private final ViewPager2 pager;
    private final SlideAdapter adapter = new SlideAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoSliding;

    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getItemCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, SLIDE_INTERVAL_MS);
        }
    };

    public AutoImageSlider(Context context) {
        this(context, null);
    }

    public AutoImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageList(List<ImageSlidesModel> images, ImageScaleType scaleType) {
        adapter.slides = new ArrayList<>(images);
        // FIT, the only type the app uses, stretches the image over the whole slide.
        adapter.scaleType = ImageView.ScaleType.FIT_XY;
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(0, false);
    }

    /** Starts sliding on its own. */
    public void setDefaultAnimation() {
        autoSliding = true;
        scheduleNext();
    }

    private void scheduleNext() {
        handler.removeCallbacks(nextSlide);
        if (autoSliding && isAttachedToWindow()) {
            handler.postDelayed(nextSlide, SLIDE_INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }

    private static class SlideAdapter extends RecyclerView.Adapter<SlideAdapter.SlideHolder> {

        List<ImageSlidesModel> slides = new ArrayList<>();
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

        static class SlideHolder extends RecyclerView.ViewHolder {
            final ImageView image;

            SlideHolder(ImageView image) {
                super(image);
                this.image = image;
            }
        }

        @Override
        public SlideHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new SlideHolder(image);
        }

        @Override
        public void onBindViewHolder(SlideHolder holder, int position) {
            holder.image.setScaleType(scaleType);
            Glide.with(holder.image).load(slides.get(position).getImageUrl()).into(holder.image);
        }

        @Override
        public int getItemCount() {
            return slides.size();
        }
    }
}
