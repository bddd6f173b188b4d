/*
 * Read-only pair of a title and a subtitle; there are only getters, and both fields are null by
 * default.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

/**
 * 店铺的便民设施条目：标题与说明
 */
public class TipMode implements Serializable {

    private String title;
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
