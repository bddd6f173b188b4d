/*
 * Holds a response made of a numeric code, a message and a list of KeyBean records under "result".
 * It is parsed and parcelled the same way as the errcode-based sync result, with KeyBean.fromJson
 * and KeyBean.CREATOR handling each entry.
 */
package com.zalvania.sdk.webview.extension.ttlock.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WxSyncDataResult implements Parcelable{


    public int code;

    public String message;

    public List<KeyBean> result;

    /**
     * fromJson assigns the fields directly instead of calling the setters. code must be numeric,
     * or getInt throws; a missing message becomes "".
     */
    public static WxSyncDataResult fromJson(JSONObject jsonObject) throws Exception {
        WxSyncDataResult wxSyncDataResult = new WxSyncDataResult();
        wxSyncDataResult.code = jsonObject.getInt("code");
        wxSyncDataResult.message = jsonObject.optString("message","");
        wxSyncDataResult.result = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("result");
        // A missing or non-array "result" gives an empty list, so result is never null after
        // fromJson. The no-arg constructor, by contrast, leaves it null.
        if(jsonArray == null){
            jsonArray = new JSONArray();
        }
        for(int i=0;i<jsonArray.length();i++){
            // Any element that is not an object, or that lacks "lockVersion", throws and aborts
            // the whole parse.
            KeyBean keyBean = KeyBean.fromJson(jsonArray.getJSONObject(i));
            wxSyncDataResult.result.add(keyBean);
        }

        return wxSyncDataResult;
    }

    public WxSyncDataResult() {
    }

    public int getCode() {
        return this.code;
    }


    public String getMessage() {
        return this.message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<KeyBean> getResult() {
        return this.result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<KeyBean> result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        // The constructor below must read code, message and the list in this same order. A null
        // list round-trips as null.
        dest.writeTypedList(this.result);
    }

    public WxSyncDataResult(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.result = in.createTypedArrayList(KeyBean.CREATOR);
    }

    public static final Creator<WxSyncDataResult> CREATOR = new Creator<WxSyncDataResult>() {
        @Override
        public WxSyncDataResult createFromParcel(Parcel source) {
            return new WxSyncDataResult(source);
        }

        @Override
        public WxSyncDataResult[] newArray(int size) {
            return new WxSyncDataResult[size];
        }
    };
}
