package com.gardania.arakattalai.pojo;

/** A temple category: its id (sno) and its English and Tamil names. */
public class TempleCategory {
    private final int sno;
    private final String name;
    private final String tname;

    public TempleCategory(int sno, String name, String tname) {
        this.sno = sno;
        this.name = name;
        this.tname = tname;
    }

    public int getSno() {
        return sno;
    }
}
