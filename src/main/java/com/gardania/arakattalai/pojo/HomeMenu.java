package com.gardania.arakattalai.pojo;

/** One cell of the home menu grid: its title, icon and tint colour resources. */
public class HomeMenu {
    private final String title;
    private final int icon;
    private final int color;

    public HomeMenu(String title, int icon, int color) {
        this.title = title;
        this.icon = icon;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getColor() {
        return color;
    }
}
