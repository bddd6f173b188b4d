/*
 * Wraps the V2 privilege component stored in HomeCardModel.privilegev2: a style string, a list of
 * privilege entries and one separate entry.
 */
package com.melretec.main.mixchome.model;

import java.io.Serializable;
import java.util.List;

/**
 * 特权动态 外层包裹model
 */
public class HomePrivilegeV2Model implements Serializable {

    private List<HomePrivilegeModel> homePrivilegeModels;

    /**
     * Kept as a raw string; this class checks no particular values.
     */
    private String style;

    /**
     * Independent of homePrivilegeModels; nothing here links this entry to the list.
     */
    private HomePrivilegeModel v2data;

    public List<HomePrivilegeModel> getHomePrivilegeModels() {
        return homePrivilegeModels;
    }

    public String getStyle() {
        return style;
    }

    public HomePrivilegeModel getV2data() {
        return v2data;
    }

    public void setHomePrivilegeModels(List<HomePrivilegeModel> homePrivilegeModels) {
        this.homePrivilegeModels = homePrivilegeModels;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setV2data(HomePrivilegeModel v2data) {
        this.v2data = v2data;
    }
}
