package com.melretec.special.model.component;

import java.io.Serializable;

/**
 * A title component of a component special: text or picture template (1), title, content and picture.
 */
public class SpecialTitleComponent implements Serializable {
    private int template;
    private String imageURL;
    private String title;
    private String content;

    public int getTemplate() {
        return template;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
