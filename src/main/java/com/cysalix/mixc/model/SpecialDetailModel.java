/*
 * Result data for a special's detail page. It extends BaseRestfulResultData with the special's id,
 * title, subtitle, picture, browse count, a favourite flag and a list of SpecialDetail blocks. All
 * fields are read and written through plain accessors, with no checks.
 */
package com.cysalix.mixc.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.util.List;

public class SpecialDetailModel extends BaseRestfulResultData {

    /**
     * The browse count is a String, so any arithmetic on it needs parsing first.
     */
    private String specialBrowseCount;
    private String specialId;
    private String specialPic;
    private String specialSubtitle;
    private String specialTitle;
    private List<SpecialDetail> detail;
    /**
     * An int flag rather than a boolean; it is 0 until set.
     */
    private int isFavorite;

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public List<SpecialDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<SpecialDetail> detail) {
        this.detail = detail;
    }

    public String getSpecialBrowseCount() {
        return specialBrowseCount;
    }

    public void setSpecialBrowseCount(String specialBrowseCount) {
        this.specialBrowseCount = specialBrowseCount;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getSpecialPic() {
        return specialPic;
    }

    public void setSpecialPic(String specialPic) {
        this.specialPic = specialPic;
    }

    public String getSpecialSubtitle() {
        return specialSubtitle;
    }

    public void setSpecialSubtitle(String specialSubtitle) {
        this.specialSubtitle = specialSubtitle;
    }

    public String getSpecialTitle() {
        return specialTitle;
    }

    public void setSpecialTitle(String specialTitle) {
        this.specialTitle = specialTitle;
    }

}
