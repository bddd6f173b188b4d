/*
 * A serializable base with one checked flag that starts false; its setter is named setIsChecked.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class BaseCollectionModel implements Serializable {

    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
