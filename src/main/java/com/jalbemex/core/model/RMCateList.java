package com.jalbemex.core.model;

import java.util.List;

/**
 * The building's POI categories service answer.
 */
public class RMCateList {
    private int error_code;
    private String error_msg;
    private String interfaceName;
    private List<CateInfo> catelist;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public List<CateInfo> getCatelist() {
        return catelist;
    }

    public void setCatelist(List<CateInfo> catelist) {
        this.catelist = catelist;
    }
}
