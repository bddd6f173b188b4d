/*
 * Holds five integer fields of a lock's version and moves them two ways: fromJson fills them from
 * a parsed JSON object, and the Parcelable members write and read them so the record can pass
 * between Android components. The parcel constructor and writeToParcel must keep the same field
 * order.
 */
package com.zalvania.sdk.webview.extension.ttlock.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lock version record nested in a key ("lockVersion" object of a sync response).
 */
public class LockVersionBean implements Parcelable {
    public int protocolType;
    public int protocolVersion;
    public int scene;
    public int groupId;
    public int orgId;

    public LockVersionBean() {
    }

    /**
     * optInt gives 0 for a missing or non-numeric key, so an absent field reads as 0 instead of
     * failing; nothing in the body throws JSONException.
     */
    public static LockVersionBean fromJson(JSONObject jsonObject) throws JSONException {
        LockVersionBean bean = new LockVersionBean();
        bean.protocolType = jsonObject.optInt("protocolType");
        bean.protocolVersion = jsonObject.optInt("protocolVersion");
        bean.scene = jsonObject.optInt("scene");
        bean.groupId = jsonObject.optInt("groupId");
        bean.orgId = jsonObject.optInt("orgId");
        return bean;
    }

    /**
     * Reads in the order writeToParcel writes: type, version, scene, group, org.
     */
    public LockVersionBean(Parcel in) {
        this.protocolType = in.readInt();
        this.protocolVersion = in.readInt();
        this.scene = in.readInt();
        this.groupId = in.readInt();
        this.orgId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.protocolType);
        dest.writeInt(this.protocolVersion);
        dest.writeInt(this.scene);
        dest.writeInt(this.groupId);
        dest.writeInt(this.orgId);
    }

    /**
     * Android's Parcel looks up this static field by name to rebuild the record.
     */
    public static final Creator<LockVersionBean> CREATOR = new Creator<LockVersionBean>() {
        @Override
        public LockVersionBean createFromParcel(Parcel source) {
            return new LockVersionBean(source);
        }

        @Override
        public LockVersionBean[] newArray(int size) {
            return new LockVersionBean[size];
        }
    };
}
