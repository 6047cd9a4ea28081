/*
 * Fills each yaathirai_list row from a Yaathirai and routes its taps to a YaathiraiClickListener.
 * On bind, the slider gets one slide per gallery URL, or the entry image when there are none. The
 * text views get each field as text, and the status string picks both the badge background and the
 * text colour. The row and its overlay open the gallery only when the entry has one, while the
 * book button always reports the entry. With a null listener, taps do nothing.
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
import com.gardania.arakattalai.pojo.Gallery;
import com.gardania.arakattalai.pojo.Yaathirai;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds Yaathirai entries to yaathirai_list rows: a slider, the title, amount, start and end date
 * and time, day count, payment last date and days left, a status badge and a book button.
 */
public class YaathiraiAdapter extends RecyclerView.Adapter<YaathiraiAdapter.YaathiraiViewHolder> {
    /**
     * Used to inflate rows and to resolve badge drawables and colours, and passed on to
     * onTempleClick.
     */
    private Context context;
    /**
     * The caller's list, held by reference and read by position on each bind.
     */
    private List<Yaathirai> items;
    /**
     * May be null; every tap handler checks it before calling.
     */
    private YaathiraiClickListener listener;

    public YaathiraiAdapter(Context context, List<Yaathirai> items, YaathiraiClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public YaathiraiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.yaathirai_list, parent, false);
        return new YaathiraiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull YaathiraiViewHolder holder, int position) {
        Yaathirai service = items.get(position);

        // Gallery URLs become slides; without a gallery the entry's own image (already a full URL)
        // is the one slide.
        ArrayList<ImageSlidesModel> autoImageList = new ArrayList<>();
        // getGalleryList must not be null; an empty list leaves autoImageList empty for the
        // fallback below.
        for (Gallery gallery : service.getGalleryList()) {
            autoImageList.add(new ImageSlidesModel(gallery.getmedia_url(), ""));
        }
        if (autoImageList.isEmpty()) {
            autoImageList.add(new ImageSlidesModel(service.getImg(), ""));
        }
        // Each bind hands the slider a newly built list, scaled to fit.
        holder.autoImageSlider.setImageList(autoImageList, ImageScaleType.FIT);
        holder.autoImageSlider.setDefaultAnimation();

        holder.title.setText(service.getTitle());
        // The rupee sign is put before the amount as given, so 1500 shows as ₹1500.
        holder.amount.setText("\u20b9" + service.getAmount());
        holder.startDate.setText(service.getStart_date());
        holder.startTime.setText(service.getStart_time());
        holder.endDate.setText(service.getEnd_date());
        holder.endTime.setText(service.getEnd_time());
        // String.valueOf is needed because setText with an int would look the number up as a
        // string resource id.
        holder.noOfDays.setText(String.valueOf(service.getNo_of_days()));
        holder.paymentLastDate.setText(service.getPayment_last_date());
        holder.daysLeft.setText(String.valueOf(service.getDays_left()));
        holder.ServicesStatus.setText(service.getStatus());

        // Exact, case-sensitive match, as in the other service lists.
        if (service.getStatus().equals("Ongoing")) {
            // Each branch sets both the background and the text colour, so a recycled row keeps
            // nothing from the entry it showed before; getStatus must not be null.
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

        // The row and the overlay both open the gallery; a row without one clears the listeners a
        // recycled holder may carry.
        View.OnClickListener openGallery = service.getGalleryList().isEmpty() ? null : v -> {
            // Checked when tapped, so a null listener simply ignores the tap.
            if (listener != null) {
                listener.onTempleClick(service.getGalleryList(), context);
            }
        };
        holder.itemView.setOnClickListener(openGallery);
        holder.clickOverlay.setOnClickListener(openGallery);

        // Set on every row whether or not it has a gallery, so every entry can be booked.
        holder.btnBook.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBookClick(service);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binds only set their content.
     */
    public static class YaathiraiViewHolder extends RecyclerView.ViewHolder {
        AutoImageSlider autoImageSlider;
        View clickOverlay;
        /**
         * ServicesStatus and status_layout always change together on bind: the first takes the
         * text colour, the second the badge.
         */
        TextView title, amount, startDate, startTime, endDate, endTime, noOfDays, paymentLastDate, daysLeft, ServicesStatus;
        LinearLayout status_layout;
        MaterialButton btnBook;

        public YaathiraiViewHolder(@NonNull View itemView) {
            super(itemView);
            autoImageSlider = itemView.findViewById(R.id.autoImageSlider);
            clickOverlay = itemView.findViewById(R.id.clickOverlay);
            title = itemView.findViewById(R.id.title);
            amount = itemView.findViewById(R.id.amount);
            startDate = itemView.findViewById(R.id.start_date);
            startTime = itemView.findViewById(R.id.start_time);
            endDate = itemView.findViewById(R.id.end_date);
            endTime = itemView.findViewById(R.id.end_time);
            noOfDays = itemView.findViewById(R.id.no_of_days);
            paymentLastDate = itemView.findViewById(R.id.payment_last_date);
            daysLeft = itemView.findViewById(R.id.days_left);
            ServicesStatus = itemView.findViewById(R.id.services_status);
            status_layout = itemView.findViewById(R.id.status_layout);
            // Every id must exist in yaathirai_list; otherwise findViewById returns null and the
            // first bind that uses that field throws.
            btnBook = itemView.findViewById(R.id.bookButton);
        }
    }

    /**
     * onTempleClick receives the gallery list along with the adapter's context; onBookClick
     * receives the Yaathirai.
     */
    public interface YaathiraiClickListener {
        void onTempleClick(List<Gallery> galleryList, Context context);
        void onBookClick(Yaathirai yaathirai);
    }
}
