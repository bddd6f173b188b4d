/*
 * Holds one geo-fence record as a plain bean with no checks. It carries the fence's id and kind,
 * the building and floor it belongs to, the title, content and link it shows, its times and on/off
 * flag as text, and its shape as a radius plus a list of outline points. RMGeoFences carries a
 * list of these.
 */
package com.jalbemex.common.model;

import com.jalbemex.core.model.Location;
import java.util.List;

/**
 * A geo-fence of a building floor: its outline and the message it brings.
 */
public class Fence {
    private int id;
    private int type;
    private String buildid;
    private String floor;
    private String title;
    private String content;
    private String linkUrl;
    /**
     * Both time fields keep the service's text; nothing here parses or compares them.
     */
    private String createTime;
    private String validityTime;
    /**
     * Kept as a string rather than a boolean, so callers compare its text to tell on from off.
     */
    private String enable;
    /**
     * Both the radius and the outline points are stored; this class ties neither of them to the
     * type value.
     */
    private float radius;
    /**
     * Stored and returned by reference, so changes made to the caller's list show up in this
     * fence.
     */
    private List<Location> points;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBuildid() {
        return buildid;
    }

    public void setBuildid(String buildid) {
        this.buildid = buildid;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public List<Location> getPoints() {
        return points;
    }

    public void setPoints(List<Location> points) {
        this.points = points;
    }
}
