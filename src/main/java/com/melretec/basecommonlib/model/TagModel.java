/*
 * Models a tag whose flash type is a countdown, with title holding the starting seconds. The
 * creation time lets getRealCountDownSec report the seconds left now.
 */
package com.melretec.basecommonlib.model;

import android.os.SystemClock;

import java.io.Serializable;

public class TagModel implements Serializable {

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_FLASH = 2;

    /**
     * Captured once at construction from elapsedRealtime, which wall clock changes do not affect.
     */
    private final long systemTime = SystemClock.elapsedRealtime();

    private String logo;

    private String title;
    private int type;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCountDownSec() {
        try {
            if (type == TYPE_FLASH) {
                return Integer.parseInt(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned for non-flash types and for a title that is not an integer.
        return -1;

    }

    public int getRealCountDownSec() {
        // For example, with title "60" and 15.7 s since creation, 15700 / 1000 is 15, so the
        // result is 45.
        return (int) (getCountDownSec() - (SystemClock.elapsedRealtime() - systemTime) / 1000);
    }

}
