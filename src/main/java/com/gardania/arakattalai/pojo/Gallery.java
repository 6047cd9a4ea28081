package com.gardania.arakattalai.pojo;

/** One gallery item: a media URL (an image, or a video's thumbnail), its video link and media type (1 = YouTube video). */
public class Gallery {
    private final String video_link;
    private final String media_url;
    private final int media_type;

    public Gallery(String video_link, String media_url, int media_type) {
        this.video_link = video_link;
        this.media_url = media_url;
        this.media_type = media_type;
    }

    public String getVideo_link() {
        return video_link;
    }

    public String getmedia_url() {
        return media_url;
    }

    public int getMedia_type() {
        return media_type;
    }
}
