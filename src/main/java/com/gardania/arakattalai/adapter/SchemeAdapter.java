/*
 * Shows each Scheme as a card with its name, rupee amount, description and a members spinner, and
 * keeps exactly one radio checked. A tap on a card or its radio makes that row the selection,
 * writes the position to config and redraws every row so the old radio unchecks.
 */
package com.gardania.arakattalai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.arakattalai.R;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.databinding.SchemeItemBinding;
import com.gardania.arakattalai.pojo.Scheme;

import java.util.List;

/**
 * The payment schemes as cards with one selected. The selected position is also kept in
 * config.select_scheme, where the screens read which scheme to post.
 */
public class SchemeAdapter extends RecyclerView.Adapter<SchemeAdapter.ViewHolder> {

    private final Context context;
    private final List<Scheme> schemeList;
    /**
     * Starts at 0, so the first card shows checked, but config.select_scheme is written only when
     * setSelectedPosition runs.
     */
    private int selectedPosition = 0;

    public SchemeAdapter(Context context, List<Scheme> schemeList) {
        this.context = context;
        this.schemeList = schemeList;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        config.setSelect_scheme(position);
        // A full redraw is used because both the previously and the newly selected rows must
        // rebind to update their radios.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(SchemeItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Scheme scheme = schemeList.get(position);
        SchemeItemBinding item = holder.binding;
        item.tvTitle.setText(scheme.getScheme_name());
        item.tvAmount.setText("₹" + scheme.getAmount());
        item.tvDescription.setText(scheme.getDescription());
        // A new ArrayAdapter is built from the member_counts array on every bind.
        item.spinnerMembers.setAdapter(ArrayAdapter.createFromResource(context, R.array.member_counts, R.layout.members_spinner_item));
        // The spinner index is members minus one, so members must be at least 1: members 3 selects
        // index 2, the third entry.
        item.spinnerMembers.setSelection(scheme.getMembers() - 1);
        item.radioSelect.setChecked(position == selectedPosition);
        // The position is read when the row is tapped, not captured at bind, so the right row is
        // still selected after items move.
        View.OnClickListener select = v -> setSelectedPosition(holder.getBindingAdapterPosition());
        item.cardMonthly.setOnClickListener(select);
        item.radioSelect.setOnClickListener(select);
    }

    @Override
    public int getItemCount() {
        return schemeList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final SchemeItemBinding binding;

        public ViewHolder(SchemeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
