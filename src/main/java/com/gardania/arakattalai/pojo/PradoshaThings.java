package com.gardania.arakattalai.pojo;

/** One thing needed for the Pradosham pooja: its English and Tamil names and the quantity. */
public class PradoshaThings {
    private final String things_name;
    private final String things_tname;
    private final String things_qty;

    public PradoshaThings(String things_name, String things_tname, String things_qty) {
        this.things_name = things_name;
        this.things_tname = things_tname;
        this.things_qty = things_qty;
    }

    public String getThings_name() {
        return things_name;
    }

    public String getThings_tname() {
        return things_tname;
    }

    public String getThings_qty() {
        return things_qty;
    }
}
