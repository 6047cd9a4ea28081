/*
 * Shows a user's donations with service name, amount, date, time and payment status, and offers
 * follow-up actions that depend on that status. onBindViewHolder first hides both action buttons.
 * It then shows the invoice button for successful donations whose check flag is set, or the retry
 * button for failed ones, and styles the status badge. Button taps go to two listeners passed in
 * at construction: retries carry the UserDonation, and invoices carry only its URL.
 * getSelectedPosition and getSelectedUserDonation expose a fixed selected position of 0.
 */
package com.gardania.arakattalai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.pojo.UserDonation;
import com.gardania.arakattalai.ui.transactionhistory.OnInvoiceClickListener;

import java.util.List;

public class UserDonationAdapter extends RecyclerView.Adapter<UserDonationAdapter.UserDonationViewHolder> {

    private final Context context;
    private final List<UserDonation> user_donationList;

    /**
     * Final and set to 0, so the selected donation is always the first one in the list.
     */
    private final int selectedPosition = 0;

    private final OnDonationRetryClickListener listener;
    private final OnInvoiceClickListener invoiceClickListener;
    public UserDonationAdapter(Context context, List<UserDonation> user_donationList, OnDonationRetryClickListener listener,OnInvoiceClickListener invoiceClickListener) {
        this.context = context;
        this.user_donationList = user_donationList;
        this.listener = listener;
        this.invoiceClickListener = invoiceClickListener;
    }

    @NonNull
    @Override
    public UserDonationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.user_donation_item, parent, false);
        return new UserDonationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserDonationViewHolder holder, int position) {
        UserDonation user_donation = user_donationList.get(position);

        holder.service_name.setText(user_donation.getService_tname());
        // The amount is appended to the rupee sign as it is; for example, 250 gives "₹250".
        holder.donation_amount.setText("₹"+user_donation.getAmount());
        holder.donation_date.setText(user_donation.getDonation_date());
        holder.donation_time.setText(user_donation.getDonation_time());
        holder.donation_status.setText(user_donation.getPayment_status());

        // hide by default
        holder.btnDonate.setVisibility(View.GONE);
        holder.btnInvoice.setVisibility(View.GONE);

        // The status match is exact and case-sensitive. Any value other than "Success" or "Failed"
        // gets the upcoming badge.
        if (user_donation.getPayment_status().equals("Success")) {
            holder.btnInvoice.setVisibility(View.GONE);
            // The invoice button appears only when the donation succeeded and getCheck() returns
            // true.
            if (user_donation.getCheck()){
                holder.btnInvoice.setVisibility(View.VISIBLE);
            }
            holder.donation_status_layout.setBackgroundResource(R.drawable.status_ongoing_badge);
            holder.donation_status.setTextColor(context.getColor(R.color.ongoing_text_color));
        } else if (user_donation.getPayment_status().equals("Failed")) {
            holder.btnDonate.setVisibility(View.VISIBLE);
            holder.donation_status_layout.setBackgroundResource(R.drawable.status_warning_badge);
            holder.donation_status.setTextColor(context.getColor(R.color.warning_text_color));
        } else{
            holder.donation_status_layout.setBackgroundResource(R.drawable.status_upcoming_badge);
            holder.donation_status.setTextColor(context.getColor(R.color.upcoming_text_color));
        }

        holder.btnInvoice.setOnClickListener(v -> {
            // A null or empty URL makes the tap do nothing, so the listener only ever receives a
            // non-empty URL.
            if (user_donation.getInvoice_url() != null && !user_donation.getInvoice_url().isEmpty()) {
                invoiceClickListener.onInvoiceClick(user_donation.getInvoice_url());
            }
        });

        holder.btnDonate.setOnClickListener(v -> {
            // The retry listener may be null, so the tap is ignored when none was given.
            if (listener != null) {
                listener.onRetryClick(user_donation);
            }
        });
    }

    @Override
    public int getItemCount() { return user_donationList.size(); }

    public int getSelectedPosition() { return selectedPosition; }

    /**
     * Returns the first donation. On an empty list, List.get(0) throws IndexOutOfBoundsException.
     */
    public UserDonation getSelectedUserDonation() {
        return user_donationList.get(selectedPosition);
    }

    public static class UserDonationViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout donation_status_layout;
        TextView service_name, donation_amount, donation_date, donation_time, donation_status;
        MaterialButton btnDonate,btnInvoice;

        public UserDonationViewHolder(@NonNull View itemView) {
            super(itemView);

            donation_status_layout = itemView.findViewById(R.id.donation_status_layout);
            service_name = itemView.findViewById(R.id.service_name);
            donation_amount = itemView.findViewById(R.id.donation_amount);
            donation_date = itemView.findViewById(R.id.donation_date);
            donation_time = itemView.findViewById(R.id.donation_time);
            donation_status = itemView.findViewById(R.id.donation_status);

            btnDonate = itemView.findViewById(R.id.btnDonate);
            btnInvoice = itemView.findViewById(R.id.btnInvoice);
        }
    }


    // Interface for handling retry clicks
    public interface OnDonationRetryClickListener {
        void onRetryClick(UserDonation donation);
    }

    // Interface for handling Invoice clicks
    public interface onInvoiceClickListener {
        void onInvoiceClick(UserDonation userDonation);
    }

}
