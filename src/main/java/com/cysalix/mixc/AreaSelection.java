/*
 * Holds a province, city and district record, filled either by code lookups or by direct
 * assignment, and joins their names into one string only when all three records and names are
 * present.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.melretec.basecommonlib.database.helper.AreaModelDaoHelper;
import com.melretec.basecommonlib.model.AreaModel;

/**
 * 地址选择的数据模型，包含省、市、县区三个行政等级的数据
 */
public class AreaSelection {

    public AreaModel province;
    public AreaModel city;
    public AreaModel district;

    /**
     * 根据行政区划编码从数据库读取行政区划的数据
     */
    public void loadAreas(String provinceCode, String cityCode, String districtCode) {
        // Each lookup makes a fresh helper instance, and each field takes whatever the helper
        // returns for its code; joinAreaNames then checks for null or empty names.
        province = AreaModelDaoHelper.newInstance().getAreaModelByCode(provinceCode);
        city = AreaModelDaoHelper.newInstance().getAreaModelByCode(cityCode);
        district = AreaModelDaoHelper.newInstance().getAreaModelByCode(districtCode);
    }

    /**
     * 将数据拼接成一个字符串。如果有一个数据不存在，则返回空。
     */
    public String joinAreaNames(String separator) {
        // One missing record or empty name makes the whole result null. For example, a null
        // district gives null, not a two-part string.
        if (province == null || TextUtils.isEmpty(province.getName())
                || city == null || TextUtils.isEmpty(city.getName())
                || district == null || TextUtils.isEmpty(district.getName())) {
            return null;
        } else {
            // With separator "/" and names A, B and C, the result is "A/B/C".
            return new StringBuffer().append(province.getName())
                    .append(separator)
                    .append(city.getName())
                    .append(separator)
                    .append(district.getName()).toString();
        }
    }

    /**
     * 设置选择的行政区划对象。
     */
    public void setAreas(AreaModel province, AreaModel city, AreaModel district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }

}
