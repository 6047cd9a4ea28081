/*
 * Holds one Shodasakalai entry, set once by the constructor and read back through getters; every
 * field is final. Besides the start and end date and time, it carries a second end pair,
 * ap_end_date and ap_end_time, all kept as strings exactly as passed.
 */
package com.gardania.arakattalai.pojo;

import java.util.List;

/** One Shodasakalai (Amavasai or Pournami) entry with its gallery. */
public class Shodasakalai {
    private final int id;
    private final String location;
    /**
     * An int flag stored as given. This class neither checks its range nor turns it into a
     * boolean, so readers decide what each value means.
     */
    private final int is_pournami;
    private final String start_date;
    private final String start_time;
    private final String end_date;
    private final String end_time;
    private final String ap_end_date;
    private final String ap_end_time;
    private final String status;
    private final String description;
    /**
     * Kept as the caller's list object, not a copy.
     */
    private final List<Gallery> galleryList;

    public Shodasakalai(int id, String location, int is_pournami, String start_date, String start_time, String end_date, String end_time, String ap_end_date, String ap_end_time, String status, String description, List<Gallery> galleryList) {
        this.id = id;
        this.location = location;
        this.is_pournami = is_pournami;
        this.start_date = start_date;
        this.start_time = start_time;
        this.end_date = end_date;
        this.end_time = end_time;
        this.ap_end_date = ap_end_date;
        this.ap_end_time = ap_end_time;
        this.status = status;
        this.description = description;
        this.galleryList = galleryList;
    }

    public String getLocation() {
        return location;
    }

    public int getIs_pournami() {
        return is_pournami;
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

    public String getAp_end_date() {
        return ap_end_date;
    }

    public String getStatus() {
        return status;
    }

    public List<Gallery> getGalleryList() {
        return galleryList;
    }
}
