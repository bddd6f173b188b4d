package com.melretec.special.model;

import java.io.Serializable;

/**
 * A section heading in a special's detail.
 */
public class SpecialDetailSectionModel implements Serializable {
    private String title;
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
