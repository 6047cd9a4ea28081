/*
 * Holds one Pradosham entry, set once by the constructor and read through getters. Amount is an
 * int, and date, status and description are strings kept as passed.
 */
package com.gardania.arakattalai.pojo;

import java.util.List;

/** One Pradosham entry with its gallery. */
public class Pradosham {
    private final int id;
    private final int amount;
    private final String date;
    private final String status;
    private final String description;
    /**
     * Kept as the caller's own list object, not a copy.
     */
    private final List<Gallery> galleryList;

    public Pradosham(int id, int amount, String date, String status, String description, List<Gallery> galleryList) {
        this.id = id;
        this.amount = amount;
        this.date = date;
        this.status = status;
        this.description = description;
        this.galleryList = galleryList;
    }

    public int getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public List<Gallery> getGalleryList() {
        return galleryList;
    }
}
