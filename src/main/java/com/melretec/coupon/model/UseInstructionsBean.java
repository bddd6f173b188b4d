/*
 * Label and text pair that can travel both through Java serialization and through an Android
 * Parcel. The Parcel constructor and CREATOR rebuild what writeToParcel wrote.
 */
package com.melretec.coupon.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 使用说明
 */
public class UseInstructionsBean implements Parcelable, Serializable {
    /**
     * 说明
     */
    private String label;
    /**
     * 详情
     */
    private String text;

    public UseInstructionsBean() {}

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads label first and text second. A new field
        // must be written and read at the same position in both places.
        dest.writeString(label);
        dest.writeString(text);
    }

    public static final Creator<UseInstructionsBean> CREATOR = new Creator<UseInstructionsBean>() {
        @Override
        public UseInstructionsBean createFromParcel(Parcel in) {
            return new UseInstructionsBean(in);
        }

        @Override
        public UseInstructionsBean[] newArray(int size) {
            return new UseInstructionsBean[size];
        }
    };

    public UseInstructionsBean(Parcel in) {
        label = in.readString();
        text = in.readString();
    }

}
