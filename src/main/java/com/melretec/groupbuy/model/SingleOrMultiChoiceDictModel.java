package com.melretec.groupbuy.model;

import java.io.Serializable;

/**
 * A return condition from the dictionary: its code and type, the choice type the page shows it
 * with, and the value the member chose.
 */
public class SingleOrMultiChoiceDictModel implements Serializable {
    private String dictCode;
    private String dictType;
    private int type;
    private String selectedConditionValue;

    public String getDictCode() {
        return dictCode;
    }

    public String getDictType() {
        return dictType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSelectedConditionValue() {
        return selectedConditionValue;
    }
}
