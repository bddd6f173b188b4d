/*
 * Holds one key record for a lock and builds it either from a JSON object or from an Android
 * Parcel. fromJson reads each key with a lenient default, except the nested lockVersion object,
 * which must be present. writeToParcel and the Parcel constructor write and read the fields as one
 * fixed sequence, so the two must be kept in step. CREATOR lets Android rebuild the object from
 * that sequence, which is what lets the result classes parcel whole lists of keys.
 */
package com.zalvania.sdk.webview.extension.ttlock.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is public and also has a setter and a getter, so callers can bypass the setters;
 * none of the setters validate or transform their value.
 */
public class KeyBean implements Parcelable {
    /**
     * This is the only long field, so it is parcelled with writeLong/readLong while startDate and
     * endDate go through writeInt/readInt; changing a field's type means changing both parcel
     * methods.
     */
    public long date;
    public int specialValue;
    public String lockAlias;
    public String keyStatus;
    public int endDate;
    public String noKeyPwd;
    public int keyId;
    public String lockMac;
    public String deletePwd;
    public int timezoneRawOffset;
    public int lockId;
    public int electricQuantity;//电池电量
    public String adminPwd;
    public int lockFlagPos;
    public int keyboardPwdVersion;
    public String aesKeyStr;
    public int remoteEnable;
    /**
     * This is the only nested object and the only value fromJson treats as required; after the
     * no-arg constructor it stays null until set.
     */
    public LockVersionBean lockVersion;
    public String userType;
    public String lockKey;
    public String lockName;
    public int startDate;
    public String remarks;
    public int keyRight;//钥匙权限

    /**
     * Missing numeric keys become 0 and missing string keys become "", so a caller cannot tell an
     * absent key from a real zero or empty value. For example, {"keyId":"42","lockVersion":{}}
     * gives keyId 42, because the library converts a numeric string, and lockAlias "". A
     * non-numeric "keyId":"abc" gives 0.
     */
    public static KeyBean fromJson(JSONObject jsonObject) throws JSONException {
        KeyBean keyBean = new KeyBean();
        keyBean.setDate(jsonObject.optLong("date"));
        keyBean.setSpecialValue(jsonObject.optInt("specialValue"));
        keyBean.setLockAlias(jsonObject.optString("lockAlias", ""));
        keyBean.setKeyStatus(jsonObject.optString("keyStatus", ""));
        keyBean.setEndDate(jsonObject.optInt("endDate"));
        keyBean.setNoKeyPwd(jsonObject.optString("noKeyPwd", ""));
        keyBean.setKeyId(jsonObject.optInt("keyId"));
        keyBean.setLockMac(jsonObject.optString("lockMac", ""));
        keyBean.setDeletePwd(jsonObject.optString("deletePwd", ""));
        keyBean.setTimezoneRawOffset(jsonObject.optInt("timezoneRawOffset"));
        keyBean.setLockId(jsonObject.optInt("lockId"));
        keyBean.setElectricQuantity(jsonObject.optInt("electricQuantity"));
        keyBean.setAdminPwd(jsonObject.optString("adminPwd", ""));
        keyBean.setLockFlagPos(jsonObject.optInt("lockFlagPos"));
        keyBean.setKeyboardPwdVersion(jsonObject.optInt("keyboardPwdVersion"));
        keyBean.setAesKeyStr(jsonObject.optString("aesKeyStr", ""));
        keyBean.setRemoteEnable(jsonObject.optInt("remoteEnable"));
        // getJSONObject throws JSONException when "lockVersion" is absent or is not an object, so
        // the whole parse fails instead of leaving the field null.
        keyBean.setLockVersion(LockVersionBean.fromJson(jsonObject.getJSONObject("lockVersion")));
        keyBean.setUserType(jsonObject.optString("userType", ""));
        keyBean.setLockKey(jsonObject.optString("lockKey", ""));
        keyBean.setLockName(jsonObject.optString("lockName", ""));
        keyBean.setStartDate(jsonObject.optInt("startDate"));
        keyBean.setRemarks(jsonObject.optString("remarks", ""));
        keyBean.setKeyRight(jsonObject.optInt("keyRight"));
        return keyBean;
    }


    public void setAesKeyStr(String aesKeyStr) {
        this.aesKeyStr = aesKeyStr;
    }


    public void setDate(long date) {
        this.date = date;
    }

    public void setDeletePwd(String deletePwd) {
        this.deletePwd = deletePwd;
    }

    public void setElectricQuantity(int electricQuantity) {
        this.electricQuantity = electricQuantity;
    }

    public void setEndDate(int endDate) {
        this.endDate = endDate;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public void setKeyRight(int keyRight) {
        this.keyRight = keyRight;
    }

    public void setKeyStatus(String keyStatus) {
        this.keyStatus = keyStatus;
    }

    public void setKeyboardPwdVersion(int keyboardPwdVersion) {
        this.keyboardPwdVersion = keyboardPwdVersion;
    }

    public void setLockAlias(String lockAlias) {
        this.lockAlias = lockAlias;
    }

    public void setLockFlagPos(int lockFlagPos) {
        this.lockFlagPos = lockFlagPos;
    }

    public void setLockId(int lockId) {
        this.lockId = lockId;
    }

    public void setLockKey(String lockKey) {
        this.lockKey = lockKey;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public void setLockVersion(LockVersionBean lockVersion) {
        this.lockVersion = lockVersion;
    }

    public void setNoKeyPwd(String noKeyPwd) {
        this.noKeyPwd = noKeyPwd;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRemoteEnable(int remoteEnable) {
        this.remoteEnable = remoteEnable;
    }

    public void setSpecialValue(int specialValue) {
        this.specialValue = specialValue;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public void setTimezoneRawOffset(int timezoneRawOffset) {
        this.timezoneRawOffset = timezoneRawOffset;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Unlike fromJson, this leaves every String field null, every number 0 and lockVersion null.
     */
    public KeyBean() {
    }

    public String getAdminPwd() {
        return adminPwd;
    }

    public String getAesKeyStr() {
        return aesKeyStr;
    }

    public long getDate() {
        return date;
    }

    /**
     * Returning 0 declares that the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getDeletePwd() {
        return deletePwd;
    }

    public int getElectricQuantity() {
        return electricQuantity;
    }

    public int getEndDate() {
        return endDate;
    }

    public int getKeyId() {
        return keyId;
    }

    public int getKeyRight() {
        return keyRight;
    }

    public String getKeyStatus() {
        return keyStatus;
    }

    public int getKeyboardPwdVersion() {
        return keyboardPwdVersion;
    }

    public String getLockAlias() {
        return lockAlias;
    }

    public int getLockFlagPos() {
        return lockFlagPos;
    }

    public int getLockId() {
        return lockId;
    }

    public String getLockKey() {
        return lockKey;
    }

    public String getLockMac() {
        return lockMac;
    }

    public String getLockName() {
        return lockName;
    }

    public LockVersionBean getLockVersion() {
        return lockVersion;
    }

    public String getNoKeyPwd() {
        return noKeyPwd;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getRemoteEnable() {
        return remoteEnable;
    }

    public int getSpecialValue() {
        return specialValue;
    }

    public int getStartDate() {
        return startDate;
    }

    public int getTimezoneRawOffset() {
        return timezoneRawOffset;
    }

    public String getUserType() {
        return userType;
    }

    public void setAdminPwd(String adminPwd) {
        this.adminPwd = adminPwd;
    }

    /**
     * The order of these writes is the wire format. The Parcel constructor must read the same
     * types in the same order, or every later field is read from the wrong offset. A new field has
     * to be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.date);
        dest.writeInt(this.specialValue);
        dest.writeString(this.lockAlias);
        dest.writeString(this.keyStatus);
        dest.writeInt(this.endDate);
        dest.writeString(this.noKeyPwd);
        dest.writeInt(this.keyId);
        dest.writeString(this.lockMac);
        dest.writeString(this.deletePwd);
        dest.writeInt(this.timezoneRawOffset);
        dest.writeInt(this.lockId);
        dest.writeInt(this.electricQuantity);
        dest.writeString(this.adminPwd);
        dest.writeInt(this.lockFlagPos);
        dest.writeInt(this.keyboardPwdVersion);
        dest.writeString(this.aesKeyStr);
        dest.writeInt(this.remoteEnable);
        // writeParcelable also writes the class name and accepts null, so a KeyBean built with the
        // no-arg constructor still parcels, and lockVersion comes back as null.
        dest.writeParcelable(this.lockVersion, flags);
        dest.writeString(this.userType);
        dest.writeString(this.lockKey);
        dest.writeString(this.lockName);
        dest.writeInt(this.startDate);
        dest.writeString(this.remarks);
        dest.writeInt(this.keyRight);
    }

    /**
     * This mirrors writeToParcel field by field. The String fields may come back null if they were
     * null when written.
     */
    public KeyBean(Parcel in) {
        this.date = in.readLong();
        this.specialValue = in.readInt();
        this.lockAlias = in.readString();
        this.keyStatus = in.readString();
        this.endDate = in.readInt();
        this.noKeyPwd = in.readString();
        this.keyId = in.readInt();
        this.lockMac = in.readString();
        this.deletePwd = in.readString();
        this.timezoneRawOffset = in.readInt();
        this.lockId = in.readInt();
        this.electricQuantity = in.readInt();
        this.adminPwd = in.readString();
        this.lockFlagPos = in.readInt();
        this.keyboardPwdVersion = in.readInt();
        this.aesKeyStr = in.readString();
        this.remoteEnable = in.readInt();
        // The class loader is passed so the nested object's stored class name can be resolved when
        // the Parcel is read in another component.
        this.lockVersion = in.readParcelable(LockVersionBean.class.getClassLoader());
        this.userType = in.readString();
        this.lockKey = in.readString();
        this.lockName = in.readString();
        this.startDate = in.readInt();
        this.remarks = in.readString();
        this.keyRight = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling, including for the
     * typed lists in the result classes, so it must keep that name and stay public static final.
     */
    public static final Creator<KeyBean> CREATOR = new Creator<KeyBean>() {
        @Override
        public KeyBean createFromParcel(Parcel source) {
            return new KeyBean(source);
        }

        @Override
        public KeyBean[] newArray(int size) {
            return new KeyBean[size];
        }
    };
}
