/*
 * Holds a yes/no existence answer as the string "Y" or "N". It defaults to "N" until setExist
 * stores another value.
 */
package com.melretec.user.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class CheckUserNameResultData extends BaseRestfulResultData {
    /**
     * 是否存在
     */
    private String exist = "N";

    public String getExist() {
        return exist;
    }

    public boolean isExsitUser(){
        return exist.equals("Y");
    }

    public void setExist(String exist) {
        this.exist = exist;
    }
}
