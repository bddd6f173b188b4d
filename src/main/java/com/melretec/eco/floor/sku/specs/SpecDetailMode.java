/*
 * Exposes one spec value through getters only; nothing in the class sets its fields.
 */
package com.melretec.eco.floor.sku.specs;

import androidx.annotation.Keep;

import java.io.Serializable;

/** 一个规格值：id、文字、图片，是否已选、是否不可选（置灰） */
@Keep
public class SpecDetailMode implements Serializable {
    private String specDetailId;
    private String content;
    private String image;
    private Boolean selected;
    private Boolean gray;

    public String getSpecDetailId() {
        return specDetailId;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    /**
     * Boxed, so it may be null; unboxing a null in a condition throws a NullPointerException.
     */
    public Boolean getSelected() {
        return selected;
    }

    /**
     * Also boxed and may be null, like selected.
     */
    public Boolean getGray() {
        return gray;
    }
}
