/*
 * Adds a list of CateInfo categories to the error code, message and interface name that RMResult
 * carries.
 */
package com.jalbemex.core.model;

import java.util.List;

/**
 * The building's POI categories service answer.
 */
public class RMCateList extends RMResult {
    private List<CateInfo> catelist;

    public List<CateInfo> getCatelist() {
        return catelist;
    }

    public void setCatelist(List<CateInfo> catelist) {
        this.catelist = catelist;
    }
}
