/*
 * Stores an album's name, an int thumbnail and six int counters as private fields with plain
 * accessors. The counters are ints, so any that are never set read as 0 rather than null.
 */
package com.renvenia.school.airsonenglishschool.pojo;

/**
 * Class Album to hold album data
 */
public class Album {
    private String name;
    /**
     * The counters start at 0 and change only through their setters; nothing here adds to them or
     * resets them.
     */
    private int thumbnail, Alerts_count, Circulars_count, Timetable_count, updatesheet_count,
            Bus_count,Gallery_count;

    /**
     * Leaves name null, and thumbnail and every counter at 0.
     */
    public Album() {
    }

    /**
     * Sets only the name and thumbnail; all six counters stay 0 until their setters are called.
     */
    public Album(String name, int thumbnail) {
        this.name = name;
        this.thumbnail = thumbnail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(int thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getAlerts_count() {
        return Alerts_count;
    }

    public void setAlerts_count(int alerts_count) {
        Alerts_count = alerts_count;
    }

    public int getCirculars_count() {
        return Circulars_count;
    }

    public void setCirculars_count(int circulars_count) {
        Circulars_count = circulars_count;
    }

    public int getTimetable_count() {
        return Timetable_count;
    }

    public void setTimetable_count(int timetable_count) {
        Timetable_count = timetable_count;
    }

    public int getUpdatesheet_count() {
        return updatesheet_count;
    }

    public void setUpdatesheet_count(int updatesheet_count) {
        this.updatesheet_count = updatesheet_count;
    }

    public int getBus_count() {
        return Bus_count;
    }

    public void setBus_count(int bus_count) {
        Bus_count = bus_count;
    }

    public int getGallery_count() {
        return Gallery_count;
    }

    public void setGallery_count(int gallery_count) {
        Gallery_count = gallery_count;
    }
}
