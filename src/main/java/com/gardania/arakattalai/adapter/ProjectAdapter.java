/*
 * Binds Project items into cards from project_list, each showing an image slider, temple and city,
 * amount, start and end date and time, a day count and a coloured status badge. ProjectViewHolder
 * caches the views once. onBindViewHolder fills them for one position and reattaches or clears the
 * handlers each time, because holders are recycled. Gallery taps on the card or overlay, and
 * donate taps, are forwarded to the optional TempleClickListener given at construction. The list
 * is held by reference, so the count follows its current size.
 */
package com.gardania.arakattalai.adapter;

import android.content.Context;
import android.net.Uri;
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
import com.google.android.material.button.MaterialButton;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.pojo.Gallery;
import com.gardania.arakattalai.pojo.Project;

import java.util.ArrayList;
import java.util.List;

public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ProjectViewHolder> {
    private Context context;
    private List<Project> items;
    /**
     * Optional; each click handler checks it for null before calling.
     */
    private ProjectAdapter.TempleClickListener listener;

    public ProjectAdapter(Context context, List<Project> items, ProjectAdapter.TempleClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ProjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.project_list, parent, false);
        return new ProjectAdapter.ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectViewHolder holder, int position) {
        Project service = items.get(position);

        // Image Slider
        ArrayList<ImageSlidesModel> autoImageList = new ArrayList<>();
        // One slide per gallery entry, with an empty caption. With none, one slide is built by
        // joining the server address, IMAGE_PATH and the project's getImg value with no separator
        // added: an img of a.jpg gives SERVER_ADDRESS + IMAGE_PATH + "a.jpg".
        if(!service.getGalleryList().isEmpty()) {
            for (int i=0; i<service.getGalleryList().size(); i++) {
                autoImageList.add(new ImageSlidesModel(service.getGalleryList().get(i).getmedia_url(), ""));
            }
        } else {
            autoImageList.add(new ImageSlidesModel(config.SERVER_ADDRESS + config.IMAGE_PATH +service.getImg(), ""));
        }
        // Replacing the whole slide list on each bind keeps a recycled holder from showing the
        // previous project's images.
        holder.autoImageSlider.setImageList(autoImageList, ImageScaleType.FIT);
        holder.autoImageSlider.setDefaultAnimation();

        holder.templeName.setText(service.getTemple_name());
        holder.cityName.setText(service.getCity_name());
        // Concatenated with the rupee sign and no number formatting.
        holder.amount.setText("\u20b9" + service.getAmount());
        holder.startDate.setText(service.getStart_date());
        holder.startTime.setText(service.getStart_time());
        holder.endDate.setText(service.getEnd_date());
        holder.endTime.setText(service.getEnd_time());
        // Converted with String.valueOf so the numeric day count is shown as text rather than
        // passed to setText(int), which expects a string resource id.
        holder.noOfDays.setText(String.valueOf(service.getNo_of_days()));
        holder.ServicesStatus.setText(service.getStatus());

        // Exact, case-sensitive match. Any other status gets the badge background and text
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
            // Card and overlay share a handler that captures this bind's project, so a tap on
            // either sends that project's gallery list and the adapter's context to the listener.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTempleClick(service.getGalleryList(), context);
                }
            });

            holder.clickOverlay.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTempleClick(service.getGalleryList(), context);
                }
            });
        } else {
            // Drop listeners left over from a recycled holder
            holder.itemView.setOnClickListener(null);
            holder.clickOverlay.setOnClickListener(null);
        }

        // Set on every bind with no condition, so the button always reports the project now bound.
        holder.btnDonate.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDonateClick(service);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the v query parameter of the parsed URL, so a URL ending in watch?v=abc gives abc
     * and a URL without v gives null.
     */
    private String getYoutubeVideoId(String youtubeUrl) {
        Uri uri = Uri.parse(youtubeUrl);
        return uri.getQueryParameter("v");
    }

    public static class ProjectViewHolder extends RecyclerView.ViewHolder {
        AutoImageSlider autoImageSlider;
        View clickOverlay;
        TextView templeName, cityName, amount, startDate, startTime, endDate, endTime, noOfDays, ServicesStatus;
        LinearLayout status_layout;
        MaterialButton btnDonate;
        /**
         * Each view is found once per holder; an id missing from project_list leaves its field
         * null, and the first bind that uses it throws.
         */
        public ProjectViewHolder(@NonNull View itemView) {
            super(itemView);

            autoImageSlider = itemView.findViewById(R.id.autoImageSlider);
            clickOverlay = itemView.findViewById(R.id.clickOverlay);

            templeName = itemView.findViewById(R.id.temple_name);
            cityName = itemView.findViewById(R.id.city_name);
            amount = itemView.findViewById(R.id.amount);
            startDate = itemView.findViewById(R.id.start_date);
            startTime = itemView.findViewById(R.id.start_time);
            endDate = itemView.findViewById(R.id.end_date);
            endTime = itemView.findViewById(R.id.end_time);
            noOfDays = itemView.findViewById(R.id.no_of_days);
            ServicesStatus = itemView.findViewById(R.id.services_status);
            status_layout = itemView.findViewById(R.id.status_layout);
            btnDonate = itemView.findViewById(R.id.donateButton);
        }
    }

    /**
     * onTempleClick gets a gallery list and the context; onDonateClick gets the whole Project
     * item.
     */
    public interface TempleClickListener {
        void onTempleClick(List<Gallery> galleryList, Context context);
        void onDonateClick(Project project);
    }
}
