/*
 * A serializable holder with getters only; there is no setter or constructor, so its three text
 * fields are filled from outside this class.
 */
package com.melretec.babyroom.model;

import java.io.Serializable;

/**
 * 亲子室：名称、位置与开放时间
 */
public class BabyRoomModel implements Serializable {

    /**
     * The fixed serial version lets saved copies stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String location;
    private String openTime;

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getOpenTime() {
        return openTime;
    }
}
