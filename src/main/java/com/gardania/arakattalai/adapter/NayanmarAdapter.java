/*
 * Shows Nayanmar entries as cards with an auto-sliding image strip, name, pooja day, start and end
 * date and time, and a status badge coloured by the status text. Binding first builds the slides
 * from the entry's gallery, or from a single fallback image. It then styles the badge. Finally it
 * sets row and overlay taps that hand the gallery to the listener when one is present.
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
import com.gardania.arakattalai.pojo.Nayanmar;

import java.util.ArrayList;
import java.util.List;

public class NayanmarAdapter extends RecyclerView.Adapter<NayanmarAdapter.NayanmarViewHolder> {
    /**
     * Called with the tapped entry's gallery list and the adapter's context; never called for
     * entries whose gallery is empty.
     */
    public interface OnItemClickListener {
        void onItemClick(List<Gallery> galleryList, Context context);
    }

    private List<Nayanmar> items;
    private Context context;
    private NayanmarAdapter.OnItemClickListener listener;

    /**
     * The context is used both to inflate rows and to resolve badge drawables and colours; the
     * list is used as given.
     */
    public NayanmarAdapter(Context context, List<Nayanmar> items, NayanmarAdapter.OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Finds each child view once per inflated row, so binding then only sets text, images and
     * listeners.
     */
    public static class NayanmarViewHolder extends RecyclerView.ViewHolder {
        AutoImageSlider autoImageSlider;
        TextView name, poojaDay, startDate, startTime, endDate, endTime, ServicesStatus;
        LinearLayout status_layout;
        View clickOverlay;

        public NayanmarViewHolder(@NonNull View itemView) {
            super(itemView);
            autoImageSlider = itemView.findViewById(R.id.autoImageSlider);
            clickOverlay = itemView.findViewById(R.id.clickOverlay);
            name = itemView.findViewById(R.id.name);
            poojaDay = itemView.findViewById(R.id.pooja_day);
            startDate = itemView.findViewById(R.id.start_date);
            startTime = itemView.findViewById(R.id.start_time);
            endDate = itemView.findViewById(R.id.end_date);
            endTime = itemView.findViewById(R.id.end_time);
            ServicesStatus = itemView.findViewById(R.id.services_status);
            status_layout = itemView.findViewById(R.id.status_layout);
        }
    }

    @NonNull
    @Override
    public NayanmarAdapter.NayanmarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.nayanmar_list, parent, false);
        return new NayanmarAdapter.NayanmarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NayanmarAdapter.NayanmarViewHolder holder, int position) {
        Nayanmar service = items.get(position);

        // With gallery media, each entry becomes one slide of its media URL with an empty caption.
        // With none, a single slide is built from config.SERVER_ADDRESS, config.IMAGE_PATH and the
        // entry's image name. Example: three gallery items give three slides, and zero give one.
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
        holder.name.setText(service.getName());
        // Dates and times are shown as the strings the model holds, without parsing or formatting.
        holder.poojaDay.setText(service.getPooja_day());
        holder.startDate.setText(service.getStart_date());
        holder.startTime.setText(service.getStart_time());
        holder.endDate.setText(service.getEnd_date());
        holder.endTime.setText(service.getEnd_time());
        holder.ServicesStatus.setText(service.getStatus());
        // Only the exact strings Ongoing, Upcoming and Completed get their own colours, and
        // matching is case-sensitive. Background and text colour are both reset in every branch,
        // which matters because holders are reused across entries.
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

        // The listener is checked inside each click lambda, so with a null listener the row stays
        // clickable but the tap has no effect.
        if(!service.getGalleryList().isEmpty()) {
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
        // The item count follows the list given to the constructor.
        return items.size();
    }
}
