package com.melretec.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * A hobby tag group as the back end sends and takes it (v1/member/tags, improvePersonalInfo's attributeTags): its type, name and tag titles.
 */
public class UserHobbyTagsModel implements Serializable {
    private String type;
    private String typeName;
    private List<String> values;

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

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
