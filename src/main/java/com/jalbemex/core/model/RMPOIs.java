/*
 * Adds one page of POI results to RMResult. It holds the list plus three paging numbers, count,
 * index and size, stored as they are set.
 */
package com.jalbemex.core.model;

import com.jalbemex.common.model.POI;
import java.util.ArrayList;

/**
 * A POI search's answer: one page of POIs.
 */
public class RMPOIs extends RMResult {
    private int pagecount;
    /**
     * Nothing here checks that pageindex lies within pagecount, or that poilist holds at most
     * pagesize entries.
     */
    private int pageindex;
    private int pagesize;
    private ArrayList<POI> poilist;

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
