package com.gardania.arakattalai.pojo;

/** A temple sub-category: its id (sno), its category's id and its English and Tamil names. */
public class TempleSubCategory {
    private final int sno;
    private final int cat_sno;
    private final String name;
    private final String tname;

    public TempleSubCategory(int sno, int cat_sno, String name, String tname) {
        this.sno = sno;
        this.cat_sno = cat_sno;
        this.name = name;
        this.tname = tname;
    }

    public int getSno() {
        return sno;
    }
}
