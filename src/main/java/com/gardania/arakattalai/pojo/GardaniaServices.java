/*
 * Holds one service entry: the constructor takes every value at once and the getters read them
 * back, and no field is reassigned after construction. Amount is a plain int and date a string
 * kept as given, so any formatting or parsing is left to whoever reads them.
 */
package com.gardania.arakattalai.pojo;

import java.util.List;

/** One Gardania service entry with its gallery. */
public class GardaniaServices {
    private final int id;
    private final String temple_name;
    private final String festival_name;
    private final String city_name;
    private final String img;
    private final int amount;
    private final String date;
    private final String status;
    private final String description;
    /**
     * The list passed in is kept by reference, not copied. getGalleryList hands back that same
     * list, so a change made through either side shows up in both.
     */
    private final List<Gallery> galleryList;

    public GardaniaServices(int id, String temple_name, String festival_name, String city_name, String img, int amount, String date, String status, String description, List<Gallery> galleryList) {
        this.id = id;
        this.temple_name = temple_name;
        this.festival_name = festival_name;
        this.city_name = city_name;
        this.img = img;
        this.amount = amount;
        this.date = date;
        this.status = status;
        this.description = description;
        this.galleryList = galleryList;
    }

    public String getTemple_name() {
        return temple_name;
    }

    public String getFestival_name() {
        return festival_name;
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
