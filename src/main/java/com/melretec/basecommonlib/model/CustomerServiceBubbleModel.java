/*
 * Serializable settings made of an enable flag, an icon image address and a link. The boolean
 * getter is named getEnable, and the flag starts false until set.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class CustomerServiceBubbleModel implements Serializable {

    private boolean enable;
    private String iconImage;
    private String url;

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
