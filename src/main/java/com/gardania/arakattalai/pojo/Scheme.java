package com.gardania.arakattalai.pojo;

/** A payment scheme as the scheme lists show it; members is the count its card starts with. */
public class Scheme {
    private final int id;
    private final int members;
    private final String scheme_name;
    private final String description;
    private final int amount;

    public Scheme(int id, int members, String scheme_name, String description, int amount) {
        this.id = id;
        this.members = members;
        this.scheme_name = scheme_name;
        this.description = description;
        this.amount = amount;
    }

    public int getId() {
        return id;
    }

    public int getMembers() {
        return members;
    }

    public String getScheme_name() {
        return scheme_name;
    }

    public String getDescription() {
        return description;
    }

    public int getAmount() {
        return amount;
    }
}
