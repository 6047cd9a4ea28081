// Stand-in for the image slider library com.gallarex.autoimageslider, which no registry serves.
// Only the members that this app calls are here.
package com.gallarex.autoimageslider.Models;

/** One slide: an image URL and its title. */
public class ImageSlidesModel {

    private final String imageUrl;
    private final String title;

    public ImageSlidesModel(String imageUrl, String title) {
        this.imageUrl = imageUrl;
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
