package com.melretec.groupbuy.model;

import java.io.Serializable;
import java.util.List;

/**
 * One good of an order with the times it was used; the page shows the records of the selected good.
 */
public class MultipleConsumeRecordModel implements Serializable {
    private String picCoverUrl;
    private List<MultipleConsumeRecordSubModel> consumeRecords;
    private boolean selected;

    public String getPicCoverUrl() {
        return picCoverUrl;
    }

    public List<MultipleConsumeRecordSubModel> getConsumeRecords() {
        return consumeRecords;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
