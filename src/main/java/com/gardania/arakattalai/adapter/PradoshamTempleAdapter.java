/*
 * Shows a list of Temple items as cards from pradosha_temple_list, loading each image with Glide
 * and filling in name, city and amount. The amount and donate button appear only for entries whose
 * is_pradhosham is 1. Card taps and donate taps go to an optional TempleClickListener together
 * with the bound Temple.
 */
package com.gardania.arakattalai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.pojo.Temple;

import java.util.List;

public class PradoshamTempleAdapter extends RecyclerView.Adapter<PradoshamTempleAdapter.ViewHolder> {
    private Context context;
    private List<Temple> items;
    private TempleClickListener listener;

    public PradoshamTempleAdapter(Context context, List<Temple> items, TempleClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pradosha_temple_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Temple temple = items.get(position);

        // Glide shows placeholder_img while loading and error_img if the load fails. Loading into
        // a recycled ImageView replaces the earlier request for it, so a late image from the
        // previous item does not land on this card.
        Glide.with(context)
                .load(temple.getImg())
                .placeholder(R.drawable.placeholder_img)
                .error(R.drawable.error_img)
                .into(holder.templeImage);

        holder.templeName.setText(temple.getName());
        holder.cityName.setText(temple.getCity());
        // Shown as a bare number with no currency sign. It is set even when the view is hidden
        // below.
        holder.spentAmount.setText(String.valueOf(temple.getAmount()));

        // The amount and donate button are made visible only when is_pradhosham is 1. Any other
        // value hides them, so a recycled card does not keep them.
        if(temple.getIs_pradhosham() == 1) {
            holder.spentAmount.setVisibility(View.VISIBLE);
            holder.btnDonate.setVisibility(View.VISIBLE);
        } else {
            holder.spentAmount.setVisibility(View.GONE);
            holder.btnDonate.setVisibility(View.GONE);
        }

        // Both handlers are reassigned on every bind and capture this bind's Temple, so a recycled
        // card reports the temple it now shows. The donate handler is set even while the button is
        // GONE, and a GONE view receives no taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onTempleClick(temple);
        });

        holder.btnDonate.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDonateClick(temple);
            }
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
        MaterialButton btnDonate;

        /**
         * Views are looked up once per holder; an id missing from pradosha_temple_list leaves its
         * field null, and the first bind that uses it throws.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            templeCard = itemView.findViewById(R.id.templeCard);
            templeImage = itemView.findViewById(R.id.imgTemple);
            templeName = itemView.findViewById(R.id.txtTempleName);
            cityName = itemView.findViewById(R.id.txtLocation);
            spentAmount = itemView.findViewById(R.id.txtAmount);
            btnDonate = itemView.findViewById(R.id.btnDonate);
        }
    }

    /**
     * Both callbacks receive the whole Temple item, so the host can read any of its fields.
     */
    public interface TempleClickListener {
        void onTempleClick(Temple temple);
        void onDonateClick(Temple temple);
    }
}
