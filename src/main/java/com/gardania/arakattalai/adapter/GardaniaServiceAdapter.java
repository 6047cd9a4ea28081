/*
 * Shows services as cards, each with an auto-sliding image strip, temple, festival, city, amount,
 * date and a coloured status badge. Binding builds the slides from the service's gallery, or from
 * its single image when the gallery is empty, and then styles the badge by the status text.
 * Tapping a card that has gallery media sends that gallery to the listener's onTempleClick. The
 * donate button sends the whole service to onDonateClick.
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
import com.gardania.arakattalai.pojo.GardaniaServices;

import java.util.ArrayList;
import java.util.List;

public class GardaniaServiceAdapter extends RecyclerView.Adapter<GardaniaServiceAdapter.GardaniaServiceViewHolder> {

    /**
     * Implemented by the hosting screen; each callback is skipped when the listener passed in is
     * null.
     */
    public interface TempleClickListener {
        void onTempleClick(List<Gallery> galleryList, Context context);
        void onDonateClick(GardaniaServices gardaniaService);
    }

    private List<GardaniaServices> items;
    private Context context;
    private TempleClickListener listener;

    /**
     * The given context is used both to inflate rows and to look up badge drawables and colours.
     */
    public GardaniaServiceAdapter(Context context, List<GardaniaServices> items, TempleClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public GardaniaServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gardania_services_list, parent, false);
        return new GardaniaServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GardaniaServiceViewHolder holder, int position) {
        GardaniaServices service = items.get(position);

        // Each gallery entry becomes one slide, using its media URL and an empty caption. A
        // service with no gallery gets one slide built from config.SERVER_ADDRESS,
        // config.IMAGE_PATH and its image name, so the slider is never handed an empty list.
        ArrayList<ImageSlidesModel> autoImageList = new ArrayList<>();
        if(!service.getGalleryList().isEmpty()) {
            for(int i = 0; i < service.getGalleryList().size(); i++) {
                autoImageList.add(new ImageSlidesModel(service.getGalleryList().get(i).getmedia_url(), ""));
            }
        } else {
            autoImageList.add(new ImageSlidesModel(config.SERVER_ADDRESS + config.IMAGE_PATH + service.getImg(), ""));
        }
        
        holder.autoImageSlider.setImageList(autoImageList, ImageScaleType.FIT);
        holder.autoImageSlider.setDefaultAnimation();
        
        holder.templeName.setText(service.getTemple_name());
        holder.festivalName.setText(service.getFestival_name());
        holder.cityName.setText(service.getCity_name());
        // The amount is shown after a fixed prefix character, with no number formatting.
        holder.amount.setText("\u20b9" + service.getAmount());
        holder.ServicesDate.setText(service.getDate());
        holder.ServicesStatus.setText(service.getStatus());

        // Status matching is exact and case-sensitive, so a value such as ongoing or ONGOING falls
        // through to the last branch. Every branch sets both the background and the text colour,
        // so a recycled holder never keeps styling from an earlier row.
        if (service.getStatus().equals("Ongoing")) {
            holder.status_layout.setBackground(ContextCompat.getDrawable(context, R.drawable.status_ongoing_badge));
            holder.ServicesStatus.setTextColor(ContextCompat.getColor(context, R.color.ongoing_text_color));
        } else if (service.getStatus().equals("Upcoming")) {
            holder.status_layout.setBackground(ContextCompat.getDrawable(context, R.drawable.status_upcoming_badge));
            holder.ServicesStatus.setTextColor(ContextCompat.getColor(context, R.color.upcoming_text_color));
        } else if (service.getStatus().equals("Completed")) {
            holder.status_layout.setBackground(ContextCompat.getDrawable(context, R.drawable.status_completed_badge));
            holder.ServicesStatus.setTextColor(ContextCompat.getColor(context, R.color.completed_text_color));
        } else {
            // Any other status gets the badge and text colour that a new row has.
            holder.status_layout.setBackground(ContextCompat.getDrawable(context, R.drawable.status_completed_badge));
            holder.ServicesStatus.setTextColor(ContextCompat.getColor(context, R.color.card_primary_text));
        }

        // Only services with gallery media are clickable. The row and its overlay view get the
        // same callback, so a tap on either one sends this service's gallery list.
        if(!service.getGalleryList().isEmpty()) {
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

        // Set on every bind whatever the gallery holds, and passes the whole service object so the
        // listener has all of its fields.
        holder.btnDonate.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDonateClick(service);
            }
        });
    }

    private String getYoutubeVideoId(String url) {
        Uri uri = Uri.parse(url);
        return uri.getQueryParameter("v");
    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor, so changes to that list show once the caller
        // notifies the adapter.
        return items.size();
    }

    /**
     * Looks up each child view once when the row is inflated, so binding only fills them in.
     */
    public static class GardaniaServiceViewHolder extends RecyclerView.ViewHolder {
        AutoImageSlider autoImageSlider;
        TextView templeName, festivalName, cityName, amount, ServicesDate, ServicesStatus;
        MaterialButton btnDonate;
        View clickOverlay;
        LinearLayout status_layout;

        public GardaniaServiceViewHolder(@NonNull View itemView) {
            super(itemView);
            autoImageSlider = itemView.findViewById(R.id.autoImageSlider);
            clickOverlay = itemView.findViewById(R.id.clickOverlay);
            templeName = itemView.findViewById(R.id.temple_name);
            festivalName = itemView.findViewById(R.id.festival_name);
            cityName = itemView.findViewById(R.id.city_name);
            amount = itemView.findViewById(R.id.amount);
            ServicesDate = itemView.findViewById(R.id.services_date);
            ServicesStatus = itemView.findViewById(R.id.services_status);
            status_layout = itemView.findViewById(R.id.status_layout);
            btnDonate = itemView.findViewById(R.id.donateButton);
        }
    }
}
