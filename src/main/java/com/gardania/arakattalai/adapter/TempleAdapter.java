/*
 * Shows temples as cards with an image, a name, a city and, for pradhosham temples, an amount and
 * a donate button. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder. Glide
 * fetches the image asynchronously and shows placeholder and error drawables. Taps on the card and
 * on the donate button go through TempleClickListener to the caller, with the bound Temple.
 */
package com.gardania.arakattalai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.pojo.Temple;

import java.util.List;

public class TempleAdapter extends RecyclerView.Adapter<TempleAdapter.ViewHolder> {

    private Context context;
    private List<Temple> items;
    /**
     * May be null; both click handlers check it before calling.
     */
    private TempleClickListener listener;

    public TempleAdapter(Context context, List<Temple> items, TempleClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.temple_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Temple temple = items.get(position);
        Glide.with(context)
                .load(temple.getImg())
                .placeholder(R.drawable.placeholder_img) // show while loading
                .error(R.drawable.error_img) // show if load failed
                .into(holder.templeImage);

        holder.templeName.setText(temple.getName());
        holder.cityName.setText(temple.getCity());
        // String.valueOf turns the amount into text, so setText does not read the number as a
        // resource id. The text is filled even when the view is hidden below.
        holder.spentAmount.setText(String.valueOf(temple.getAmount()));

        // Show amount and donate button only for pradhosham temples
        if (temple.getIs_pradhosham()==1){
            holder.spentAmount.setVisibility(View.VISIBLE);
            holder.btnDonate.setVisibility(View.VISIBLE);
        } else {
            holder.spentAmount.setVisibility(View.GONE);
            holder.btnDonate.setVisibility(View.GONE);
        }
        // Each bind replaces the listeners, so a recycled row reports the Temple captured for its
        // current position, not an earlier one.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onTempleClick(temple);
        });

        holder.btnDonate.setOnClickListener(v -> {
            if (listener != null) listener.onDonateClick(temple);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView templeCard;
        ImageView templeImage;
        TextView templeName, cityName, spentAmount;
        Button btnDonate;

        ViewHolder(View itemView) {
            super(itemView);
            templeCard = itemView.findViewById(R.id.templeCard);
            templeImage = itemView.findViewById(R.id.imgTemple);
            templeName = itemView.findViewById(R.id.txtTempleName);
            cityName = itemView.findViewById(R.id.txtLocation);
            spentAmount = itemView.findViewById(R.id.txtAmount);
            btnDonate = itemView.findViewById(R.id.btnDonate);
        }
    }

    // Click listener interface
    public interface TempleClickListener {
        void onTempleClick(Temple temple);
        void onDonateClick(Temple temple);
    }
}
