package com.gardania.arakattalai.pojo;

/** A temple row: image URL, name, city, maps link, the amount spent and whether it is a Pradosham temple (1). */
public class Temple {
    private final String img;
    private final String name;
    private final String city;
    private final String location;
    private final int amount;
    private final int is_pradhosham;

    public Temple(String img, String name, String city, String location, int amount, int is_pradhosham) {
        this.img = img;
        this.name = name;
        this.city = city;
        this.location = location;
        this.amount = amount;
        this.is_pradhosham = is_pradhosham;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getLocation() {
        return location;
    }

    public int getAmount() {
        return amount;
    }

    public int getIs_pradhosham() {
        return is_pradhosham;
    }
}
