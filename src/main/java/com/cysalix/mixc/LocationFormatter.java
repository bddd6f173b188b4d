package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.mixc.ugc.model.UGCLocationModel;

/**
 * Helpers of the post pages; so far the text of a creator's place.
 */
public class LocationFormatter {

    /**
     * The province and the city, joined by a space; the city alone when both are one name; "" for none.
     */
    public static String format(UGCLocationModel model) {
        if (model == null) {
            return "";
        }
        String province = TextUtils.isEmpty(model.getProvince()) ? "" : model.getProvince();
        String city = TextUtils.isEmpty(model.getCity()) ? "" : model.getCity();
        if (province.isEmpty() || province.equals(city)) {
            return city;
        }
        return city.isEmpty() ? province : province + " " + city;
    }
}
