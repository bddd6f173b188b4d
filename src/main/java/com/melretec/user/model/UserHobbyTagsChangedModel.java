package com.melretec.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * A hobby tag group as the tag page edits it: its type, name and selectable titles.
 */
public class UserHobbyTagsChangedModel implements Serializable {
    private String type;
    private String typeName;
    private List<TagsTitleModel> values;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<TagsTitleModel> getValues() {
        return values;
    }

    public void setValues(List<TagsTitleModel> values) {
        this.values = values;
    }
}
