package com.melretec.groupbuy.restful.resultdata;

import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;

import java.io.Serializable;
import java.util.List;

/**
 * One brand of v2/brand/list: its logo, name, description and the group-buy goods it sells.
 */
public class BrandListResultData implements Serializable {
    private String brandName;
    private String brandIcon;
    private String brandDes;
    private List<GroupPurchaseGoodModel> brandList;

    public String getBrandName() {
        return brandName;
    }

    public String getBrandIcon() {
        return brandIcon;
    }

    public String getBrandDes() {
        return brandDes;
    }

    public List<GroupPurchaseGoodModel> getBrandList() {
        return brandList;
    }
}
