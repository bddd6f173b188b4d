package com.solrotro.libnar.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the AR guide library's tour stop (see ArHomeActivity). */
public class TourPOI implements Parcelable {
    public String buildId, floor, name, order;
    public int poiNO;
    public float x, y;

    public TourPOI() {
    }

    protected TourPOI(Parcel in) {
        buildId = in.readString();
        floor = in.readString();
        name = in.readString();
        order = in.readString();
        poiNO = in.readInt();
        x = in.readFloat();
        y = in.readFloat();
    }

    public static final Creator<TourPOI> CREATOR = new Creator<TourPOI>() {
        @Override
        public TourPOI createFromParcel(Parcel in) {
            return new TourPOI(in);
        }

        @Override
        public TourPOI[] newArray(int size) {
            return new TourPOI[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buildId);
        dest.writeString(floor);
        dest.writeString(name);
        dest.writeString(order);
        dest.writeInt(poiNO);
        dest.writeFloat(x);
        dest.writeFloat(y);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setBuildId(String buildId) { this.buildId = buildId; }
    public void setFloor(String floor) { this.floor = floor; }
    public void setName(String name) { this.name = name; }
    public void setOrder(String order) { this.order = order; }
    public void setPoiNO(int poiNO) { this.poiNO = poiNO; }
    public void setX(float x) { this.x = x; }
    public void setY(float y) { this.y = y; }
}
