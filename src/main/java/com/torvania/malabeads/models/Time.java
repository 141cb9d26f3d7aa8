/*
 * One history entry. HistoryFragment reads a list of these from Rak under "Rak_listHistory", and
 * the tests show the Home tab updating today's entry. The date is fixed at construction. The last
 * prayer time and the count have setters, so that entry can be changed in place.
 */
package com.torvania.malabeads.models;

import java.io.Serializable;

/**
 * One day of prayer history: its date, the time of its last prayer and its count.
 */
public class Time implements Serializable {

    private String date;
    private String lastPrayerTime;
    private int totalCount;

    public Time(String date, String lastPrayerTime, int totalCount) {
        this.date = date;
        this.lastPrayerTime = lastPrayerTime;
        this.totalCount = totalCount;
    }

    public String getDate() {
        return date;
    }

    public String getLastPrayerTime() {
        return lastPrayerTime;
    }

    public void setLastPrayerTime(String lastPrayerTime) {
        this.lastPrayerTime = lastPrayerTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
