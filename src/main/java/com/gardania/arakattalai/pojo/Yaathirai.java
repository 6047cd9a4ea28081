/*
 * Holds one pilgrimage entry, set once by the constructor and read through getters; every field is
 * final. Start and end come as separate date and time strings, and payment_last_date is a string
 * too; all are kept as passed and never parsed here.
 */
package com.gardania.arakattalai.pojo;

import java.util.List;

/** One Yaathirai (pilgrimage) entry with its gallery. */
public class Yaathirai {
    private final int id;
    private final String title;
    private final String img;
    private final int amount;
    private final String start_date;
    private final String start_time;
    private final String end_date;
    private final String end_time;
    /**
     * Given by the caller, not counted from the start and end dates here.
     */
    private final int no_of_days;
    private final String payment_last_date;
    /**
     * Also supplied rather than computed, so it stays the number passed at construction and does
     * not fall as days go by. An entry built with days_left 4 still reports 4 the next day.
     */
    private final int days_left;
    private final String status;
    private final String description;
    /**
     * Held as the caller's list object and returned unchanged by getGalleryList.
     */
    private final List<Gallery> galleryList;

    public Yaathirai(int id, String title, String img, int amount, String start_date, String start_time, String end_date, String end_time, int no_of_days, String payment_last_date, int days_left, String status, String description, List<Gallery> galleryList) {
        this.id = id;
        this.title = title;
        this.img = img;
        this.amount = amount;
        this.start_date = start_date;
        this.start_time = start_time;
        this.end_date = end_date;
        this.end_time = end_time;
        this.no_of_days = no_of_days;
        this.payment_last_date = payment_last_date;
        this.days_left = days_left;
        this.status = status;
        this.description = description;
        this.galleryList = galleryList;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public int getAmount() {
        return amount;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getNo_of_days() {
        return no_of_days;
    }

    public String getPayment_last_date() {
        return payment_last_date;
    }

    public int getDays_left() {
        return days_left;
    }

    public String getStatus() {
        return status;
    }

    public List<Gallery> getGalleryList() {
        return galleryList;
    }
}
