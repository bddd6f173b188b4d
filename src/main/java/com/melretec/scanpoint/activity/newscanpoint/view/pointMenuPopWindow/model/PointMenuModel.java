/*
 * Serializable entry for the point menu: the row text, the URL opened on tap, and two event ids.
 * PointMenuPopWindow reports each id through EventTracker.onClickEvent only when it is non-empty.
 */
package com.melretec.scanpoint.activity.newscanpoint.view.pointMenuPopWindow.model;

import java.io.Serializable;

/**
 * PointMenu item
 */
public class PointMenuModel implements Serializable {
    private String text;
    private String url;
    /**
     * Null or empty means no event is sent for this id.
     */
    private String eventId;
    /**
     * Checked and sent separately from eventId, so an entry can report one, both or neither.
     */
    private String umengEventId;

    public PointMenuModel() {}

    public String getEventId() {
        return eventId;
    }

    public String getText() {
        return text;
    }

    public String getUmengEventId() {
        return umengEventId;
    }

    public String getUrl() {
        return url;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUmengEventId(String umengEventId) {
        this.umengEventId = umengEventId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Leaves both event ids null, so clicking this entry only opens the URL.
     */
    public PointMenuModel(String text, String url) {
        this.text = text;
        this.url = url;
    }

    /**
     * Used by PointMenuPopWindow.buildMenuList for both fixed entries.
     */
    public PointMenuModel(String text, String url, String eventId, String umengEventId) {
        this.text = text;
        this.url = url;
        this.eventId = eventId;
        this.umengEventId = umengEventId;
    }
}
