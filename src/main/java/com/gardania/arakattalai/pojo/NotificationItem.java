package com.gardania.arakattalai.pojo;

/** One notification: the list shows title and description; the message screen shows title and message. */
public class NotificationItem {
    private final String title;
    private final String description;
    private final String message;

    public NotificationItem(String title, String description, String message) {
        this.title = title;
        this.description = description;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getMessage() {
        return message;
    }
}
