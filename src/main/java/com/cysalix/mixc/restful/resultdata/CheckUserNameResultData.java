/*
 * Reports whether a user name exists, through a "Y"/"N" string.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class CheckUserNameResultData extends BaseRestfulResultData {

    private String exist = "N";

    public String getExist() {
        return exist;
    }

    public void setExist(String exist) {
        this.exist = exist;
    }

    /**
     * True only for an exact "Y". exist starts as "N", and a null passed to setExist makes this
     * throw NullPointerException.
     */
    public boolean isExsitUser() {
        return exist.equals("Y");
    }
}
