/*
 * Lists payment records, each with a date, time, total amount, status and service name, plus an
 * expandable block of per-month donation lines built in code. onBindViewHolder fills the fixed
 * fields from the TransactionHistory item and colors the status. When the payment covers more than
 * one donation, it rebuilds the donation rows inside layoutDonations and wires the toggle button
 * that shows or hides them. Payments with fewer entries get no toggle and a hidden block. The
 * expanded state lives only in the view's visibility, not per item.
 */
package com.gardania.arakattalai.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.arakattalai.R;
import com.gardania.arakattalai.pojo.TransactionHistory;

import java.util.List;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.ViewHolder> {

    private final Context context;
    private final List<TransactionHistory> historyList;

    public TransactionHistoryAdapter(Context context, List<TransactionHistory> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.transaction_history_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TransactionHistory item = historyList.get(position);

        holder.txtDate.setText(item.paymentDate);
        holder.txtTime.setText(item.paymentTime);
        // The amount is appended as it is, so 500 displays as "Amount: ₹500".
        holder.txtAmount.setText("Amount: ₹" + item.amount);
        holder.txtStatus.setText(item.status);
        // The comparison ignores case, so "SUCCESS" and "success" both take the ongoing color. Any
        // other status besides success or failed gets the upcoming color.
        if (item.status.equalsIgnoreCase("Success")){
            holder.txtStatus.setTextColor(context.getResources().getColor(R.color.ongoing_text_color));
        }else if (item.status.equalsIgnoreCase("Failed")){
            holder.txtStatus.setTextColor(context.getResources().getColor(R.color.warning_text_color));
        }else{
            holder.txtStatus.setTextColor(context.getResources().getColor(R.color.upcoming_text_color));
        }

        // Show service name
        holder.txtServiceName.setText(item.serviceTname);

        // Donation details section
        if (item.donations.size() > 1) {
            // Requires a non-null donations list with at least two entries. With zero or one
            // entry, the else branch hides the toggle and the donation rows instead.
            holder.btnToggleDetails.setVisibility(View.VISIBLE);

             // prevent duplicate rows on scroll
            holder.layoutDonations.removeAllViews();

            // Each detail adds two children, a row and a divider, so three donations give six
            // children in layoutDonations.
            for (TransactionHistory.DonationDetail detail : item.donations) {
                LinearLayout donationRow = new LinearLayout(context);
                donationRow.setOrientation(LinearLayout.HORIZONTAL);
                donationRow.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                // These padding values are raw pixels, not dp.
                donationRow.setPadding(0, 8, 0, 8);

                TextView txtMonth = new TextView(context);
                txtMonth.setText(detail.donationMonthYear);
                txtMonth.setTextSize(14);
                txtMonth.setTextColor(context.getColor(R.color.card_secondary_text));
                // Width 0 with weight 1.0f on both text views splits the row into two equal
                // halves: the month on the left and the amount aligned to the end.
                txtMonth.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

                TextView txtAmount = new TextView(context);
                // Shows the count times the unit amount; for example, 3 members at 101 shows "3 x
                // ₹101". No total is computed.
                txtAmount.setText(detail.members_count + " x ₹" + detail.amount);
                txtAmount.setTextSize(14);
                txtAmount.setTextColor(context.getColor(R.color.card_primary_text));
                txtAmount.setTypeface(null, Typeface.BOLD);
                txtAmount.setGravity(Gravity.END);
                txtAmount.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

                donationRow.addView(txtMonth);
                donationRow.addView(txtAmount);

                // Add divider line
                View divider = new View(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1); // height in px
                // A top margin of 4 px separates the line from the row above.
                lp.setMargins(0, 4, 0, 0);
                divider.setLayoutParams(lp);
                divider.setBackgroundColor(context.getColor(R.color.card_inner_bg));

                // These rows are added after removeAllViews, so the block holds only this item's
                // rows.
                holder.layoutDonations.addView(donationRow);
                holder.layoutDonations.addView(divider);
            }

            // Toggle expand/collapse
            holder.btnToggleDetails.setOnClickListener(v -> {
                if (holder.layoutDonations.getVisibility() == View.GONE) {
                    holder.layoutDonations.setVisibility(View.VISIBLE);
                    holder.btnToggleDetails.setText("Hide Details");
                    holder.btnToggleDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.keyboard_arrow_up_24px, 0);
                } else {
                    holder.layoutDonations.setVisibility(View.GONE);
                    holder.btnToggleDetails.setText("View Details");
                    holder.btnToggleDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.keyboard_arrow_down_24px, 0);
                }
            });

        } else {
            holder.btnToggleDetails.setVisibility(View.GONE);
            // A recycled row may still show an earlier payment's donations.
            holder.layoutDonations.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    /**
     * Holds the row's views, found once at inflation. layoutDonations is the container that the
     * bind step fills with generated rows.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDate, txtTime, txtAmount, txtStatus, txtServiceName;
        Button btnToggleDetails;
        Button btnInvoice;
        LinearLayout layoutDonations;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtServiceName = itemView.findViewById(R.id.txtServiceName);
            btnToggleDetails = itemView.findViewById(R.id.btnToggleDetails);
            btnInvoice = itemView.findViewById(R.id.btnInvoice);
            layoutDonations = itemView.findViewById(R.id.layoutDonations);
        }
    }
}
