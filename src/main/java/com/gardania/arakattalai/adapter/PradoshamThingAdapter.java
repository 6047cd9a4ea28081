/*
 * Fills a numbered list of PradoshaThings rows from pradosham_things_list, showing a serial
 * number, a name and a quantity. At each bind the name follows the user's content language, read
 * from config. The adapter takes no listener and keeps no state beyond the context and the list.
 */
package com.gardania.arakattalai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.arakattalai.R;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.pojo.PradoshaThings;

import java.util.List;

import org.json.JSONException;

public class PradoshamThingAdapter extends RecyclerView.Adapter<PradoshamThingAdapter.ViewHolder> {

    private final Context context;
    private final List<PradoshaThings> items;

    public PradoshamThingAdapter(Context context, List<PradoshaThings> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pradosham_things_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PradoshaThings pradoshaThings = items.get(position);
        // The serial number is the 1-based adapter position: position 0 shows 1 and position 4
        // shows 5. It is recomputed on each bind, so it follows the list order.
        holder.thingSno.setText(String.valueOf(position+1));
        holder.thingName.setText(pradoshaThings.getThings_name());

        // The default name set above is replaced by getThings_tname only when content_lang is
        // exactly ta. If content_lang cannot be read from the user data JSON, the JSONException is
        // rethrown unchecked, so the bind fails rather than keeping the default name.
        try {
            if (config.getUser_data().getString("content_lang").equals("ta")) {
                holder.thingName.setText(pradoshaThings.getThings_tname());
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        holder.thingQty.setText(pradoshaThings.getThings_qty());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView thingSno, thingName, thingQty;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thingSno = itemView.findViewById(R.id.thing_sno);
            thingName = itemView.findViewById(R.id.thing_name);
            thingQty = itemView.findViewById(R.id.thing_qty);
        }
    }
}
