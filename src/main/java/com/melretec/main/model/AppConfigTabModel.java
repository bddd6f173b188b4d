/*
 * Carries a background image string and a list of HomeTabBean tab entries through plain getters
 * and setters, and declares Serializable.
 */
package com.melretec.main.model;

import java.io.Serializable;
import java.util.List;

public class AppConfigTabModel implements Serializable {
    private String backgroundImage;

    private List<HomeTabBean> tabs;
    
    public String getBackgroundImage() {
        return backgroundImage;
    }

    public List<HomeTabBean> getTabs() {
        return tabs;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getTabs.
     */
    public void setTabs(List<HomeTabBean> tabs) {
        this.tabs = tabs;
    }


}
