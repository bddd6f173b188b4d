/*
 * Describes a special in list form, with its id, picture, title, subtitle and browse count, and
 * makes it Parcelable so Android can pass it between components. writeToParcel and the Parcel
 * constructor must handle the five fields in the same order. theSame compares two instances by id
 * and picture.
 */
package com.cysalix.mixc.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SpecialModel extends BaseCollectionModel implements Parcelable {

    private String specialId;
    private String specialPic;
    private String specialTitle;
    private String specialSubtitle;
    private String specialBrowseCount;

    /**
     * Leaves the subtitle and browse count null.
     */
    public SpecialModel(String specialId, String specialPic, String specialTitle) {
        this.specialId = specialId;
        this.specialPic = specialPic;
        this.specialTitle = specialTitle;
    }

    public SpecialModel() {
    }

    public String getSpecialSubtitle() {
        return specialSubtitle;
    }

    public void setSpecialSubtitle(String specialSubtitle) {
        this.specialSubtitle = specialSubtitle;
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

    public String getSpecialTitle() {
        return specialTitle;
    }

    public void setSpecialTitle(String specialTitle) {
        this.specialTitle = specialTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.specialId);
        dest.writeString(this.specialPic);
        dest.writeString(this.specialTitle);
        // The Parcel constructor reads in exactly this order, so a new field must be added at the
        // same position in both places.
        dest.writeString(specialSubtitle);
        dest.writeString(specialBrowseCount);
    }

    protected SpecialModel(Parcel in) {
        this.specialId = in.readString();
        this.specialPic = in.readString();
        this.specialTitle = in.readString();
        this.specialSubtitle = in.readString();
        this.specialBrowseCount = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the protected constructor
     * above.
     */
    public static final Creator<SpecialModel> CREATOR = new Creator<SpecialModel>() {
        @Override
        public SpecialModel createFromParcel(Parcel source) {
            return new SpecialModel(source);
        }

        @Override
        public SpecialModel[] newArray(int size) {
            return new SpecialModel[size];
        }
    };

    /**
     * True only when this id and this picture are both non-empty and equal to the other's; for
     * example, two models with id "1" but different pictures differ, and two with empty ids never
     * match. When this id is non-empty, a null otherModel throws NullPointerException.
     */
    public boolean theSame(SpecialModel otherModel) {
        return !TextUtils.isEmpty(this.specialId) && this.specialId.equals(otherModel.getSpecialId())
                && !TextUtils.isEmpty(this.specialPic) && this.specialPic.equals(otherModel.getSpecialPic());
    }
}
