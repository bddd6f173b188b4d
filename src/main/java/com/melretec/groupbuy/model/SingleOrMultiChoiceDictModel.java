package com.melretec.groupbuy.model;

import java.io.Serializable;

/**
 * A dictionary entry of the return page (a return reason or a return condition): its code, type
 * and name, whether a reason needs a written explanation, the row kind the page shows it with
 * (ReturnGoodsPresenter.buildDictList), whether a reason is the chosen one, and the value chosen
 * for a condition (-1 while none is chosen).
 */
public class SingleOrMultiChoiceDictModel implements Serializable {
    private String dictCode;
    private String dictType;
    private String dictName;
    private int needInput;
    private int type;
    private boolean selected;
    private int selectedConditionValue = -1;

    public String getDictCode() {
        return dictCode;
    }

    public String getDictType() {
        return dictType;
    }

    public String getDictName() {
        return dictName;
    }

    public boolean isNeedInput() {
        return needInput == 1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSelectedConditionValue() {
        return selectedConditionValue;
    }

    public void setSelectedConditionValue(int selectedConditionValue) {
        this.selectedConditionValue = selectedConditionValue;
    }
}
