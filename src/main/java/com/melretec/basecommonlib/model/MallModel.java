/*
 * Holds one mall's data for lists and search: code, name, city, address, coordinates, nearby
 * malls, and selection and display flags, mostly as plain getters and setters. Sorting works
 * through getSortLetters, which takes the first letter of pinyin, and compareTo, which orders
 * models by that letter, so sorting a list with Collections.sort groups malls alphabetically. The
 * showType constructor builds a row that carries only a display type and no mall data.
 */
package com.melretec.basecommonlib.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.cysalix.mixc.SortLettersModel;

import java.io.Serializable;
import java.util.List;

/**
 * 商城信息
 */
public class MallModel implements Serializable, Comparable<MallModel>, SortLettersModel {

    private int showType = 0; //列表展现形式type, 0 是默认。1 分割线

    private String mallCode;
    private String mallName;

    public int getList_type() {
        return list_type;
    }

    public void setList_type(int list_type) {
        this.list_type = list_type;
    }

    private int list_type;

    public boolean isLocation() {
        return isLocation;
    }

    public void setLocation(boolean location) {
        isLocation = location;
    }

    private boolean isLocation;

    private String mallBackgroundUrl;
    /**
     * 商场名称的拼音
     */
    private String pinyin;

    private String cityName;
    private String provincialCapital;    //省会
    private int cityCode;
    private String mallAddress;

    private String longitude;    //搜索条件-->经纬度
    private String latitude;

    /**
     * A nested list of the same type. Because the class is Serializable, this list and every model
     * in it are written out along with this one, so the list must be a serializable
     * implementation.
     */
    private List<MallModel> nearByMalls;

    private boolean isSelected;

    private boolean isEnd = false;
    /**
     * 设置为true必须添加"CCParmSearchHit"、"CCParmFirstStr"、"CCParmSecondStr"数据。
     */
    private boolean CCParmHasPerm;
    /**
     * Per the comment above, these three strings are required once CCParmHasPerm is true, but no
     * setter here enforces that.
     */
    private String CCParmSearchHit;
    private String CCParmFirstStr;
    private String CCParmSecondStr;


    public List<MallModel> getNearByMalls() {
        return nearByMalls;
    }

    public void setNearByMalls(List<MallModel> nearByMalls) {
        this.nearByMalls = nearByMalls;
    }

    public boolean isCCParmHasPerm() {
        return CCParmHasPerm;
    }

    public void setCCParmHasPerm(boolean CCParmHasPerm) {
        this.CCParmHasPerm = CCParmHasPerm;
    }

    public String getCCParmSearchHit() {
        return CCParmSearchHit;
    }

    public void setCCParmSearchHit(String CCParmSearchHit) {
        this.CCParmSearchHit = CCParmSearchHit;
    }

    public String getCCParmFirstStr() {
        return CCParmFirstStr;
    }

    public void setCCParmFirstStr(String CCParmFirstStr) {
        this.CCParmFirstStr = CCParmFirstStr;
    }

    public String getCCParmSecondStr() {
        return CCParmSecondStr;
    }

    public void setCCParmSecondStr(String CCParmSecondStr) {
        this.CCParmSecondStr = CCParmSecondStr;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * @param mallNo
     * @param mallName
     */
    public MallModel(String mallNo, String mallName) {
        // The first argument is stored as mallCode, and showType stays 0.
        mallCode = mallNo;
        this.mallName = mallName;
    }

    /**
     * Creates a display-only row, for example 1 for a divider. The mall fields and pinyin stay
     * null, so getSortLetters returns 0 for it.
     */
    public MallModel(int showType) {
        this.showType = showType;
    }

    public boolean isSelected() {
        return isSelected;
    }


    /**
     * Leaves every field at its default, so showType is 0 and all flags are false until the
     * setters run.
     */
    public MallModel() {
    }


    public String getMallBackgroundUrl() {
        return mallBackgroundUrl;
    }

    public void setMallBackgroundUrl(String mallBackgroundUrl) {
        this.mallBackgroundUrl = mallBackgroundUrl;
    }


    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setMallCode(String malllCode) {
        this.mallCode = malllCode;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public char getSortLetters() {
        // Null or empty pinyin yields the char 0, which is below every letter, so such models sort
        // ahead of all lettered ones.
        if (TextUtils.isEmpty(pinyin)) {
            return 0;
        }
        // Only the first character counts: pinyin "shanghai" gives 'S', and uppercasing makes "s"
        // and "S" sort together.
        return pinyin.toUpperCase().charAt(0);
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public String getMallName() {
        return mallName;
    }

    @Override
    public int compareTo(@NonNull MallModel another) {
        // Subtracts the chars as ints, so 'B' (66) minus 'D' (68) gives -2 and B sorts first.
        // Models with the same first letter compare as 0 and keep their input order under a stable
        // sort such as Collections.sort.
        return this.getSortLetters() - another.getSortLetters();
    }

    public String getMallCode() {
        return mallCode;
    }

    public String getProvincialCapital() {
        return provincialCapital;
    }

    public void setProvincialCapital(String provincialCapital) {
        this.provincialCapital = provincialCapital;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getMallAddress() {
        return mallAddress;
    }

    public void setMallAddress(String mallAddress) {
        this.mallAddress = mallAddress;
    }

}
