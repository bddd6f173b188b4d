/*
 * Holds a special's id, picture, title, subtitle and browse count as strings and lets the object
 * be passed between Android components through Parcelable. writeToParcel writes the five fields,
 * the protected Parcel constructor reads them back in the same order, and CREATOR uses that
 * constructor to rebuild single instances and to allocate arrays. theSame treats two models as
 * matching by id and picture only.
 */
package com.melretec.basecommonlib.model;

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
     * Subtitle and browse count stay null here and must be set through their setters.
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
        // The order of these writes must match the reads in the Parcel constructor; the Parcel
        // stores no field names, so reordering either side hands each string to the wrong field.
        dest.writeString(this.specialId);
        dest.writeString(this.specialPic);
        dest.writeString(this.specialTitle);
        dest.writeString(this.specialSubtitle);
        dest.writeString(this.specialBrowseCount);
    }

    protected SpecialModel(Parcel in) {
        this.specialId = in.readString();
        this.specialPic = in.readString();
        this.specialTitle = in.readString();
        this.specialSubtitle = in.readString();
        this.specialBrowseCount = in.readString();
    }

    public static final Parcelable.Creator<SpecialModel> CREATOR = new Parcelable.Creator<SpecialModel>() {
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
     * True only when this model's id and picture are both non-empty and equal the other model's;
     * two models whose ids are both empty give false even though they match. The argument is
     * dereferenced once this id is non-empty, so it must not be null then.
     */
    public boolean theSame(SpecialModel model) {
        if (!TextUtils.isEmpty(specialId) && specialId.equals(model.getSpecialId())
                && !TextUtils.isEmpty(specialPic) && specialPic.equals(model.getSpecialPic())) {
            return true;
        }
        return false;
    }
}
