/*
 * Binds each Shodasakalai entry to a card in a RecyclerView row. onCreateViewHolder inflates the
 * row layout, the ViewHolder finds its child views once, and onBindViewHolder fills them from the
 * item at the given position. The is_pournami flag picks the label and icon for the closing date,
 * and the status text picks the badge background and text color. The list is held by reference, so
 * its size and contents at bind time decide what is shown.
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

import com.gardania.arakattalai.R;
import com.gardania.arakattalai.pojo.Shodasakalai;

import java.util.List;

public class ShodasakalaiCalendarAdapter extends RecyclerView.Adapter<ShodasakalaiCalendarAdapter.ViewHolder> {

    /**
     * Used to inflate rows and to resolve strings, drawables and colors.
     */
    private Context context;
    private List<Shodasakalai> items;

    public ShodasakalaiCalendarAdapter(Context context, List<Shodasakalai> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.shodasakalai_calendar_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView only binds existing rows, so position is between 0 and getItemCount()-1.
        Shodasakalai service = items.get(position);

        // Set card data
        if (service.getIs_pournami()==0){
            // Amavasai
            holder.apLabel.setText(ContextCompat.getString(context,R.string.shodasakalai_amavasai_end_date));
            holder.apIcon.setBackground(ContextCompat.getDrawable(context,R.drawable.ic_ammavasai_18px));
        }else {
            // Pournami
            holder.apLabel.setText(ContextCompat.getString(context,R.string.shodasakalai_pournami_end_date));
            holder.apIcon.setBackground(ContextCompat.getDrawable(context,R.drawable.ic_pournami_18px));
        }
        // These fields are written on every bind, so a recycled row never keeps the dates of a
        // previous item.
        holder.startDate.setText(service.getStart_date());
        holder.startTime.setText(service.getStart_time());
        holder.endDate.setText(service.getEnd_date());
        holder.endTime.setText(service.getEnd_time());
        holder.apDate.setText(service.getAp_end_date());
        holder.ServicesStatus.setText(service.getStatus());

        // Matching is exact and case-sensitive, so "ongoing" or "Ongoing " match no branch. In
        // that case the badge keeps the background and color last set on this view.
        if (service.getStatus().equals("Ongoing")){
            holder.status_layout.setBackground(ContextCompat.getDrawable(context,R.drawable.status_ongoing_badge));
            holder.ServicesStatus.setTextColor(ContextCompat.getColor(context,R.color.ongoing_text_color));
        }else if (service.getStatus().equals("Upcoming")){
            holder.status_layout.setBackground(ContextCompat.getDrawable(context,R.drawable.status_upcoming_badge));
            holder.ServicesStatus.setTextColor(ContextCompat.getColor(context,R.color.upcoming_text_color));
        }else if (service.getStatus().equals("Completed")){
            holder.status_layout.setBackground(ContextCompat.getDrawable(context,R.drawable.status_completed_badge));
            holder.ServicesStatus.setTextColor(ContextCompat.getColor(context,R.color.completed_text_color));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds each child view once when the row is inflated, so binding does not search the view
     * hierarchy again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView startDate, startTime, endDate, endTime, apLabel, apDate, ServicesStatus;
        /**
         * Only its background is set, so a plain View is enough here.
         */
        View apIcon;
        LinearLayout status_layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            startDate = itemView.findViewById(R.id.start_date);
            startTime = itemView.findViewById(R.id.start_time);
            endDate = itemView.findViewById(R.id.end_date);
            endTime = itemView.findViewById(R.id.end_time);
            apLabel = itemView.findViewById(R.id.ap_label);
            apDate = itemView.findViewById(R.id.ap_date);
            apIcon = itemView.findViewById(R.id.ap_icon);
            ServicesStatus = itemView.findViewById(R.id.services_status);
            status_layout = itemView.findViewById(R.id.status_layout);
        }
    }
}
