package com.cysalix.lib.view.titlebar.model;

/**
 * A title bar button an H5 page asks for: its text or icon, text colour, and what a tap does (open
 * url, or run the page's callback function).
 */
public class H5ActionModel {

    private String name;
    private String icon;
    private String textColor;
    private String url;
    private String callback;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getUrl() {
        return url;
    }

    public String getCallback() {
        return callback;
    }
}
