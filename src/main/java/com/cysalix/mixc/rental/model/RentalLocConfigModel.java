package com.cysalix.mixc.rental.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.util.List;

/**
 * Response body extending BaseRestfulResultData. Carries the opening hours and the list of stock
 * points, each held as a RentalLocConfigItemModel.
 */
public class RentalLocConfigModel extends BaseRestfulResultData{

    /**
     * 营业时间
     */
    private String openingHours;

    /**
     * 库存点列表
     */
    private List<RentalLocConfigItemModel> locs;

    public List<RentalLocConfigItemModel> getLocs() {
        return locs;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public void setLocs(List<RentalLocConfigItemModel> locs) {
        this.locs = locs;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }
}
