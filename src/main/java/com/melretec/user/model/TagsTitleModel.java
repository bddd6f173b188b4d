package com.melretec.user.model;

import java.io.Serializable;

/**
 * One hobby tag of a group, as the tag page shows it: its title and whether it is chosen.
 */
public class TagsTitleModel implements Serializable {
    private String title;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
