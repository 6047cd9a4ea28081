/*
 * Holds one guru pooja entry, filled once through the constructor and read through getters; every
 * field is final. Start and end are each split into a date string and a time string, kept exactly
 * as passed, so nothing here parses them or checks that the end comes after the start.
 */
package com.gardania.arakattalai.pojo;

import java.util.List;

/** One Nayanmar guru pooja entry with its gallery. */
public class Nayanmar {
    private final int id;
    private final String name;
    private final String pooja_day;
    private final String img;
    private final String start_date;
    private final String start_time;
    private final String end_date;
    private final String end_time;
    private final String status;
    private final String description;
    /**
     * Stored as the same list object the caller passed in, and getGalleryList returns that object.
     */
    private final List<Gallery> galleryList;

    public Nayanmar(int id, String name, String pooja_day, String img, String start_date, String start_time, String end_date, String end_time, String status, String description, List<Gallery> galleryList) {
        this.id = id;
        this.name = name;
        this.pooja_day = pooja_day;
        this.img = img;
        this.start_date = start_date;
        this.start_time = start_time;
        this.end_date = end_date;
        this.end_time = end_time;
        this.status = status;
        this.description = description;
        this.galleryList = galleryList;
    }

    public String getName() {
        return name;
    }

    public String getPooja_day() {
        return pooja_day;
    }

    public String getImg() {
        return img;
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

    public String getStatus() {
        return status;
    }

    public List<Gallery> getGalleryList() {
        return galleryList;
    }
}
