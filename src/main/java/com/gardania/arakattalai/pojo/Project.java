/*
 * Holds one project entry, filled once by the constructor and read through getters, with every
 * field final. The dates and times are separate strings kept as passed, and amount and no_of_days
 * are plain ints.
 */
package com.gardania.arakattalai.pojo;

import java.util.List;

/** One project entry with its gallery. */
public class Project {
    private final int id;
    private final String temple_name;
    private final String city_name;
    private final String img;
    private final int amount;
    private final String start_date;
    private final String start_time;
    private final String end_date;
    private final String end_time;
    /**
     * Taken as given rather than worked out from start_date and end_date, so nothing here keeps it
     * in step with them. A project built with start the 1st, end the 3rd and no_of_days 5 keeps
     * all three values unchanged.
     */
    private final int no_of_days;
    private final String status;
    private final String description;
    /**
     * The list passed in is kept by reference, and getGalleryList returns that same object.
     */
    private final List<Gallery> galleryList;

    public Project(int id, String temple_name, String city_name, String img, int amount, String start_date, String start_time, String end_date, String end_time, int no_of_days, String status, String description, List<Gallery> galleryList) {
        this.id = id;
        this.temple_name = temple_name;
        this.city_name = city_name;
        this.img = img;
        this.amount = amount;
        this.start_date = start_date;
        this.start_time = start_time;
        this.end_date = end_date;
        this.end_time = end_time;
        this.no_of_days = no_of_days;
        this.status = status;
        this.description = description;
        this.galleryList = galleryList;
    }

    public String getTemple_name() {
        return temple_name;
    }

    public String getCity_name() {
        return city_name;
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

    public String getStatus() {
        return status;
    }

    public List<Gallery> getGalleryList() {
        return galleryList;
    }
}
