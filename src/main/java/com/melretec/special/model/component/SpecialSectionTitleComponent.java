package com.melretec.special.model.component;

import java.io.Serializable;

/**
 * A section title of a component special, as the back end sends it.
 */
public class SpecialSectionTitleComponent implements Serializable {

    private String title;
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
