/*
 * Holds one special as shown in a list and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same order, five strings then pageType as
 * an int, or fields are read into the wrong places. nativeUrl is never written, so a copy rebuilt
 * through CREATOR has nativeUrl null. theSame compares two entries by id and picture.
 */
package com.melretec.special.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class SpecialModel extends BaseRestfulResultData implements Parcelable {

    /**
     * 组件模式专题
     */
    public static final int COMPONENT_SPECIAL = 2;
    /**
     * 传统模式专题
     */
    public static final int TRADITION_SPECIAL = 1;
    private String specialId;
    private String specialPic;
    private String specialTitle;
    private String specialSubtitle;
    private String specialBrowseCount;
    /**
     * pageType is a plain int; the two constants above name 1 and 2, but any int is stored.
     */
    private int pageType;
    private String nativeUrl;

    public SpecialModel() {

    }

    public SpecialModel(Parcel in) {
        specialId = in.readString();
        specialPic = in.readString();
        specialTitle = in.readString();
        specialSubtitle = in.readString();
        specialBrowseCount = in.readString();
        pageType = in.readInt();
    }

    /**
     * Fills only id, picture, title and page type; subtitle, browse count and nativeUrl stay null.
     */
    public SpecialModel(String id, String pic, String title, int pageType) {
        this.specialId = id;
        this.specialPic = pic;
        this.specialTitle = title;
        this.pageType = pageType;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(specialId);
        dest.writeString(specialPic);
        dest.writeString(specialTitle);
        dest.writeString(specialSubtitle);
        dest.writeString(specialBrowseCount);
        dest.writeInt(pageType);
    }

    public static final Creator<SpecialModel> CREATOR = new Creator<SpecialModel>() {
        @Override
        public SpecialModel createFromParcel(Parcel in) {
            return new SpecialModel(in);
        }

        @Override
        public SpecialModel[] newArray(int size) {
            return new SpecialModel[size];
        }
    };

    public String getNativeUrl() {
        return nativeUrl;
    }

    public int getPageType() {
        return pageType;
    }

    public String getSpecialBrowseCount() {
        return specialBrowseCount;
    }

    public String getSpecialId() {
        return specialId;
    }

    public String getSpecialPic() {
        return specialPic;
    }

    public String getSpecialSubtitle() {
        return specialSubtitle;
    }

    public String getSpecialTitle() {
        return specialTitle;
    }

    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setSpecialBrowseCount(String specialBrowseCount) {
        this.specialBrowseCount = specialBrowseCount;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public void setSpecialPic(String specialPic) {
        this.specialPic = specialPic;
    }

    public void setSpecialSubtitle(String specialSubtitle) {
        this.specialSubtitle = specialSubtitle;
    }

    public void setSpecialTitle(String specialTitle) {
        this.specialTitle = specialTitle;
    }

    public boolean theSame(SpecialModel specialModel) {
        // Counts as the same only when this entry's id and picture are both non-empty and equal to
        // the other's; for example id a and picture p against id a and picture q gives false, and
        // an empty id here gives false even if the other's is empty too.
        return !TextUtils.isEmpty(specialId) && specialId.equals(specialModel.getSpecialId()) &&
                !TextUtils.isEmpty(specialPic) && specialPic.equals(specialModel.getSpecialPic());
    }
}
