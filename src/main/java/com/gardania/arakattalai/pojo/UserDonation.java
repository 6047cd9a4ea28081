/*
 * Holds one donation of the user, set once by the constructor and read through getters, with every
 * field final. Date and time arrive as separate strings, amount as an int and payment_status as a
 * string, and none of them is checked or converted here.
 */
package com.gardania.arakattalai.pojo;

/**
 * One donation of the user as the donation lists show it; check tells whether its invoice may be
 * offered.
 */
public class UserDonation {
    /**
     * Stored as passed. Nothing in this class works it out from payment_status or invoice_url, so
     * whoever builds the object decides it.
     */
    private final boolean check;
    private final int id;
    private final String invoice_url;
    private final String donation_date;
    private final String donation_time;
    private final String service_name;
    private final String service_tname;
    private final int amount;
    private final String payment_status;

    /**
     * The boolean comes first, ahead of id, so callers must pass it in that position.
     */
    public UserDonation(boolean check, int id, String invoice_url, String donation_date, String donation_time,
                        String service_name, String service_tname, int amount, String payment_status) {
        this.check = check;
        this.id = id;
        this.invoice_url = invoice_url;
        this.donation_date = donation_date;
        this.donation_time = donation_time;
        this.service_name = service_name;
        this.service_tname = service_tname;
        this.amount = amount;
        this.payment_status = payment_status;
    }

    public boolean getCheck() {
        return check;
    }

    public int getId() {
        return id;
    }

    public String getInvoice_url() {
        return invoice_url;
    }

    public String getDonation_date() {
        return donation_date;
    }

    public String getDonation_time() {
        return donation_time;
    }

    public String getService_tname() {
        return service_tname;
    }

    public int getAmount() {
        return amount;
    }

    public String getPayment_status() {
        return payment_status;
    }
}
