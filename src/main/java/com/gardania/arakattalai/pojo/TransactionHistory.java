/*
 * Public-field record of one payment, with a nested record for each donation month it covers.
 */
package com.gardania.arakattalai.pojo;

import java.util.List;

public class TransactionHistory {
    public int paymentId, amount;
    public String paymentDate, paymentTime, serviceName, serviceTname, status;
    /**
     * No constructor assigns this, so it stays null until a caller sets it.
     */
    public List<DonationDetail> donations;

    public static class DonationDetail {
        public String donationMonthYear;
        public int amount, members_count;

        /**
         * The count comes before the amount here, which is the reverse of the field order, so
         * swapped arguments would still compile.
         */
        public DonationDetail(String donationMonthYear, int members_count, int amount) {
            this.donationMonthYear = donationMonthYear;
            this.amount = amount;
            this.members_count = members_count;
        }
    }
}
