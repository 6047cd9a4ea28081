/*
 * Binds Shodasakalai items into cards from shodasakalai_list, each showing an image slider,
 * location, pooja day label, start and end date and time, and a coloured status badge.
 * ShodasakalaiViewHolder caches the views once. onBindViewHolder fills them per position and
 * reattaches or clears the click handlers, since holders are recycled. Only gallery taps are
 * reported, to an optional OnItemClickListener; this card has no donate action.
 */
package com.gardania.arakattalai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.autoimageslider.AutoImageSlider;
import com.gallarex.autoimageslider.Enums.ImageScaleType;
import com.gallarex.autoimageslider.Models.ImageSlidesModel;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.pojo.Gallery;
import com.gardania.arakattalai.pojo.Shodasakalai;

import java.util.ArrayList;
import java.util.List;

public class ShodasakalaiAdapter extends RecyclerView.Adapter<ShodasakalaiAdapter.ShodasakalaiViewHolder> {
    private Context context;
    private List<Shodasakalai> items;
    /**
     * Optional; both click handlers check it for null, so passing null makes taps do nothing.
     */
    private OnItemClickListener listener;

    public ShodasakalaiAdapter(Context context, List<Shodasakalai> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ShodasakalaiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shodasakalai_list, parent, false);
        return new ShodasakalaiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShodasakalaiViewHolder holder, int position) {
        Shodasakalai service = items.get(position);

        // Image Slider
        ArrayList<ImageSlidesModel> autoImageList = new ArrayList<>();
        // One slide per gallery entry. With none, a single slide from the server address plus the
        // fixed Shodasakalai image path is used, so the slider always receives at least one image:
        // two gallery items give two slides, zero give one.
        if(!service.getGalleryList().isEmpty()) {
            for (int i=0; i<service.getGalleryList().size(); i++) {
                autoImageList.add(new ImageSlidesModel(service.getGalleryList().get(i).getmedia_url(), ""));
            }
        } else {
            autoImageList.add(new ImageSlidesModel(config.SERVER_ADDRESS + config.SHODASAKALAI_IMG, ""));
        }
        // The list is replaced on every bind, so a recycled holder does not keep the previous
        // item's slides.
        holder.autoImageSlider.setImageList(autoImageList, ImageScaleType.FIT);
        holder.autoImageSlider.setDefaultAnimation();

        holder.location.setText(service.getLocation());
        // Only is_pournami equal to 0 selects shodasakalai_amavasai; any other value, not just 1,
        // selects shodasakalai_pournami. One of the two is set on every bind, so a recycled card
        // never keeps the previous label.
        if(service.getIs_pournami() == 0) {
            holder.poojaDay.setText(ContextCompat.getString(context, R.string.shodasakalai_amavasai));
        } else {
            holder.poojaDay.setText(ContextCompat.getString(context, R.string.shodasakalai_pournami));
        }
        holder.startDate.setText(service.getStart_date());
        holder.startTime.setText(service.getStart_time());
        holder.endDate.setText(service.getEnd_date());
        holder.endTime.setText(service.getEnd_time());
        holder.ServicesStatus.setText(service.getStatus());

        // Exact, case-sensitive match. Other status text gets the badge background and text
        // colour of the layout.
        if(service.getStatus().equals("Ongoing")) {
            holder.status_layout.setBackground(ContextCompat.getDrawable(context, R.drawable.status_ongoing_badge));
            holder.ServicesStatus.setTextColor(ContextCompat.getColor(context, R.color.ongoing_text_color));
        } else if(service.getStatus().equals("Upcoming")) {
            holder.status_layout.setBackground(ContextCompat.getDrawable(context, R.drawable.status_upcoming_badge));
            holder.ServicesStatus.setTextColor(ContextCompat.getColor(context, R.color.upcoming_text_color));
        } else if(service.getStatus().equals("Completed")) {
            holder.status_layout.setBackground(ContextCompat.getDrawable(context, R.drawable.status_completed_badge));
            holder.ServicesStatus.setTextColor(ContextCompat.getColor(context, R.color.completed_text_color));
        } else {
            holder.status_layout.setBackground(ContextCompat.getDrawable(context, R.drawable.status_completed_badge));
            holder.ServicesStatus.setTextColor(ContextCompat.getColor(context, R.color.card_primary_text));
        }

        if (!service.getGalleryList().isEmpty()) {
            // Card and overlay share a handler that captures this bind's item and passes its
            // gallery list with the adapter's context, so a tap on either reaches the listener.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(service.getGalleryList(), context);
                }
            });

            holder.clickOverlay.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(service.getGalleryList(), context);
                }
            });
        } else {
            // Drop listeners left over from a recycled holder
            holder.itemView.setOnClickListener(null);
            holder.clickOverlay.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ShodasakalaiViewHolder extends RecyclerView.ViewHolder {
        AutoImageSlider autoImageSlider;
        View clickOverlay;
        TextView location, poojaDay, startDate, startTime, endDate, endTime, ServicesStatus;
        LinearLayout status_layout;
        /**
         * Views are looked up once per holder; an id missing from shodasakalai_list leaves its
         * field null, and the first bind that uses it throws.
         */
        public ShodasakalaiViewHolder(@NonNull View itemView) {
            super(itemView);
            autoImageSlider = itemView.findViewById(R.id.autoImageSlider);
            clickOverlay = itemView.findViewById(R.id.clickOverlay);

            location = itemView.findViewById(R.id.location);
            poojaDay = itemView.findViewById(R.id.pooja_day);
            startDate = itemView.findViewById(R.id.start_date);
            startTime = itemView.findViewById(R.id.start_time);
            endDate = itemView.findViewById(R.id.end_date);
            endTime = itemView.findViewById(R.id.end_time);
            ServicesStatus = itemView.findViewById(R.id.services_status);
            status_layout = itemView.findViewById(R.id.status_layout);
        }
    }

    /**
     * The only callback; it receives the tapped item's gallery list and the adapter's context.
     */
    public interface OnItemClickListener {
        void onItemClick(List<Gallery> galleryList, Context context);
    }
}
