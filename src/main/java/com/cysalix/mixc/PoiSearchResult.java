/*
 * Mutable holder for a POI search: the keyword, the result list and a selected index.
 */
package com.cysalix.mixc;

import com.jalbemex.common.model.POI;

import java.util.ArrayList;

public class PoiSearchResult {
    /**
     * Starts at -1 until setSelectedIndex is called; nothing ties it to the list size.
     */
    public int selectedIndex = -1;
    public String keyword;
    public ArrayList<POI> poiList;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getKeyword() {
        return keyword;
    }

    public ArrayList<POI> getPoiList() {
        return poiList;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPoiList(ArrayList<POI> poiList) {
        this.poiList = poiList;
    }
}
