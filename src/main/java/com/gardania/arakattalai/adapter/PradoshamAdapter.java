/*
 * Binds a list of Pradosham entries into cards inflated from pradosham_list, each showing an image
 * slider, amount, date and a coloured status badge. PradoshamViewHolder looks up the card's views
 * once. onBindViewHolder then fills them from the item at the given position and reattaches or
 * clears the click handlers, because holders are reused across positions. Taps on the card or its
 * overlay, and on the donate button, are forwarded to the TempleClickListener given at
 * construction, which may be null. The list is held by reference, so getItemCount reports its
 * current size.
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
import com.google.android.material.button.MaterialButton;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.pojo.Gallery;
import com.gardania.arakattalai.pojo.Pradosham;

import java.util.ArrayList;
import java.util.List;

public class PradoshamAdapter extends RecyclerView.Adapter<PradoshamAdapter.PradoshamViewHolder> {
    private Context context;
    private List<Pradosham> items;
    /**
     * May be null; every click handler below checks it before calling, so a null listener makes
     * taps do nothing.
     */
    private TempleClickListener listener;

    public PradoshamAdapter(Context context, List<Pradosham> items, TempleClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PradoshamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself; passing
        // parent still lets the root's layout parameters be resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.pradosham_list, parent, false);
        return new PradoshamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PradoshamViewHolder holder, int position) {
        Pradosham service = items.get(position);

        // Image Slider
        ArrayList<ImageSlidesModel> autoImageList = new ArrayList<>();
        // Each gallery entry becomes one slide from its media URL with an empty caption. With no
        // entries, one fallback slide is built from the server address plus the fixed Pradosham
        // image path, so the slider never gets an empty list: three gallery items give three
        // slides, zero give one.
        if(!service.getGalleryList().isEmpty()) {
            for (int i=0; i<service.getGalleryList().size(); i++) {
                autoImageList.add(new ImageSlidesModel(service.getGalleryList().get(i).getmedia_url(), ""));
            }
        } else {
            autoImageList.add(new ImageSlidesModel(config.SERVER_ADDRESS+config.PRADOSHA_IMG, ""));
        }
        // The slide list is replaced on every bind, so a recycled holder does not keep the
        // previous item's images.
        holder.autoImageSlider.setImageList(autoImageList, ImageScaleType.FIT);
        holder.autoImageSlider.setDefaultAnimation();

        // Plain concatenation with the rupee sign and no number formatting, so an amount of 500
        // shows as ₹500.
        holder.amount.setText("\u20b9"+service.getAmount());
        holder.ServicesDate.setText(service.getDate());
        holder.ServicesStatus.setText(service.getStatus());

        // Status matching is exact and case-sensitive. Text other than Ongoing, Upcoming or
        // Completed gets the badge background and text colour of the layout.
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
            // Card and overlay get the same handler so a tap on either reaches the listener. The
            // lambda captures this bind's item, so the callback gets the gallery list of the item
            // the holder currently shows.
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

        // Set on every bind whatever the gallery holds, so a recycled holder's button always
        // reports the item now bound.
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

    public static class PradoshamViewHolder extends RecyclerView.ViewHolder {
        AutoImageSlider autoImageSlider;
        View clickOverlay;
        TextView amount, ServicesDate, ServicesStatus;
        LinearLayout status_layout;
        MaterialButton btnDonate;
        public PradoshamViewHolder(@NonNull View itemView) {
            super(itemView);
            autoImageSlider = itemView.findViewById(R.id.autoImageSlider);
            clickOverlay = itemView.findViewById(R.id.clickOverlay);

            amount = itemView.findViewById(R.id.amount);
            ServicesDate = itemView.findViewById(R.id.services_date);
            ServicesStatus = itemView.findViewById(R.id.services_status);
            status_layout = itemView.findViewById(R.id.status_layout);
            btnDonate = itemView.findViewById(R.id.donateButton);
        }
    }

    /**
     * onTempleClick receives the tapped item's gallery list with the adapter's context;
     * onDonateClick receives the whole Pradosham item.
     */
    public interface TempleClickListener {
        void onTempleClick(List<Gallery> galleryList, Context context);
        void onDonateClick(Pradosham pradosham);
    }
}
