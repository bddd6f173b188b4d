package com.jalbemex.core.model;

import com.jalbemex.common.model.POI;
import java.util.ArrayList;
import java.util.List;

/**
 * A keyword search's answer: one page of POIs.
 */
public class RMPOIExts extends RMResult {
    private int pagecount;
    private int pageindex;
    private int pagesize;
    private ArrayList<POI> searchPoiList;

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

    public ArrayList<POI> getSearchPoiList() {
        return searchPoiList;
    }

    /** The found POIs, as the list the caller reads them in (POI or POIExt). */
    @SuppressWarnings("unchecked")
    public <T extends POI> List<T> getPoilist() {
        return (List<T>) searchPoiList;
    }

    public void setSearchPoiList(ArrayList<POI> searchPoiList) {
        this.searchPoiList = searchPoiList;
    }
}
