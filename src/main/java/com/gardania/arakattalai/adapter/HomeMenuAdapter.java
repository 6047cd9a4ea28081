/*
 * Fills a RecyclerView with home menu cells, each an icon tinted with its entry's colour resource
 * plus a title. A tap hands the entry and its current adapter position to the listener supplied by
 * the caller.
 */
package com.gardania.arakattalai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.arakattalai.R;
import com.gardania.arakattalai.pojo.HomeMenu;

import java.util.List;

/**
 * The home menu grid: one cell per entry, whose tap reports the entry and its position.
 */
public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.ViewHolder> {

    private final Context context;
    private final List<HomeMenu> items;
    private final OnMenuClickListener listener;

    /**
     * Gets the tapped entry and its position at the time of the tap.
     */
    public interface OnMenuClickListener {
        void onMenuClick(HomeMenu item, int position);
    }

    public HomeMenuAdapter(Context context, List<HomeMenu> items, OnMenuClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeMenu item = items.get(position);
        // The icon and colour are resource ids; the colour is resolved through ContextCompat
        // before tinting.
        holder.menuIcon.setImageResource(item.getIcon());
        holder.menuIcon.setColorFilter(ContextCompat.getColor(context, item.getColor()));
        holder.menuTitle.setText(item.getTitle());
        // The position is read when tapped, not captured at bind, so it follows later moves;
        // during a removal it can be RecyclerView.NO_POSITION.
        holder.itemView.setOnClickListener(v -> listener.onMenuClick(item, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per cell in the constructor and reused on each bind.
         */
        ImageView menuIcon;
        TextView menuTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            menuIcon = itemView.findViewById(R.id.menu_icon);
            menuTitle = itemView.findViewById(R.id.menu_title);
        }
    }
}
