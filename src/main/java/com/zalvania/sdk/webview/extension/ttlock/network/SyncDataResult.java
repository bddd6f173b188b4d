/*
 * Holds a sync response: a numeric errcode, a description, a last-update time and a list of
 * KeyBean records. fromJson builds it from a JSON object and KeyBean.fromJson builds each list
 * entry. The object is then parcelled through writeToParcel, the Parcel constructor and CREATOR,
 * with the list carried by KeyBean's own CREATOR.
 */
package com.zalvania.sdk.webview.extension.ttlock.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyncDataResult implements Parcelable{

    public int errcode;
    public String description;
    public long lastUpdateDate;
    public List<KeyBean> keyList;


    /**
     * This produces a result only if every entry parses; a bad element throws and no partial
     * result is returned. For example, {"errcode":0,"keyList":[{"lockVersion":{}}]} gives errcode
     * 0, description "", lastUpdateDate 0 and one key.
     */
    public static SyncDataResult fromJson(JSONObject jsonObject) throws Exception {
        SyncDataResult syncDataResult = new SyncDataResult();
        // errcode is the one required top-level key; getInt throws if it is missing or not
        // numeric.
        syncDataResult.setErrcode(jsonObject.getInt("errcode"));
        syncDataResult.setDescription(jsonObject.optString("description",""));
        syncDataResult.setLastUpdateDate(jsonObject.optLong("lastUpdateDate"));
        syncDataResult.keyList = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("keyList");
        // optJSONArray returns null both when "keyList" is absent and when it is not an array, so
        // either case yields an empty, non-null list.
        if (jsonArray == null) jsonArray = new JSONArray();
        for(int i=0;i<jsonArray.length();i++){
            // getJSONObject throws if an element is not an object, and KeyBean.fromJson throws if
            // the element lacks "lockVersion".
            KeyBean keyBean = KeyBean.fromJson(jsonArray.getJSONObject(i));
            syncDataResult.keyList.add(keyBean);
        }
        return syncDataResult;
    }

    /**
     * Unlike fromJson, this leaves keyList null.
     */
    public SyncDataResult() {
    }

    public String getDescription() {
        return this.description;
    }

    public int getErrcode() {
        return this.errcode;
    }

    public List<KeyBean> getKeyList() {
        return this.keyList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getLastUpdateDate() {
        return this.lastUpdateDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setKeyList(List<KeyBean> keyList) {
        this.keyList = keyList;
    }

    public void setLastUpdateDate(long lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errcode);
        dest.writeString(description);
        dest.writeLong(lastUpdateDate);
        // writeTypedList writes the element count and then each KeyBean. A null list is written as
        // a -1 count, which createTypedArrayList turns back into null.
        dest.writeTypedList(keyList);
    }

    public SyncDataResult(Parcel in) {
        this.errcode = in.readInt();
        this.description = in.readString();
        this.lastUpdateDate = in.readLong();
        this.keyList = in.createTypedArrayList(KeyBean.CREATOR);
    }

    public static final Creator<SyncDataResult> CREATOR = new Creator<SyncDataResult>() {
        @Override
        public SyncDataResult createFromParcel(Parcel source) {
            return new SyncDataResult(source);
        }

        @Override
        public SyncDataResult[] newArray(int size) {
            return new SyncDataResult[size];
        }
    };
}
