/*
 * Mutable holder for a devotee's name, city and count, all set once by the constructor and
 * changeable through setters.
 */
package com.gardania.arakattalai.pojo;

public class PanchatcharamUsers {
    /**
     * These fields have package access, so classes in this package can read or write them without
     * the getters.
     */
    String devotee;
    String devoteeCity;
    int panchatcharam_count;

    public PanchatcharamUsers(String devotee, String devoteeCity, int panchatcharam_count) {
        this.devotee = devotee;
        this.devoteeCity = devoteeCity;
        this.panchatcharam_count = panchatcharam_count;
    }

    public String getDevotee() {
        return devotee;
    }

    public void setDevotee(String devotee) {
        this.devotee = devotee;
    }

    public String getDevoteeCity() {
        return devoteeCity;
    }

    public void setDevoteeCity(String devoteeCity) {
        this.devoteeCity = devoteeCity;
    }

    public int getPanchatcharam_count() {
        return panchatcharam_count;
    }

    public void setPanchatcharam_count(int panchatcharam_count) {
        this.panchatcharam_count = panchatcharam_count;
    }
}
