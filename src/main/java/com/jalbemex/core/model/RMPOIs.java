package com.jalbemex.core.model;

import com.jalbemex.common.model.POI;
import java.util.ArrayList;

/**
 * A POI search's answer: one page of POIs.
 */
public class RMPOIs {
    private int error_code;
    private String error_msg;
    private String interfaceName;
    private int pagecount;
    private int pageindex;
    private int pagesize;
    private ArrayList<POI> poilist;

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

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public ArrayList<POI> getPoilist() {
        return poilist;
    }

    public void setPoilist(ArrayList<POI> poilist) {
        this.poilist = poilist;
    }
}
