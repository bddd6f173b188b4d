/*
 * Serializable wrapper for a single points guide text, which stays null if the no-arg constructor
 * is used.
 */
package com.melretec.scanpoint.activity.newscanpoint.model;

import java.io.Serializable;

public class PointGuideModel implements Serializable {
    //引导语
    private String pointGuildeText;

    public PointGuideModel(String pointGuildeText) {
        this.pointGuildeText = pointGuildeText;
    }

    public PointGuideModel() {
    }

    public String getPointGuildeText() {
        return pointGuildeText;
    }

    public void setPointGuildeText(String pointGuildeText) {
        this.pointGuildeText = pointGuildeText;
    }

}
