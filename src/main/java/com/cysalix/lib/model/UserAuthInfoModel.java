/*
 * Holds a user's identity details: certification flag, gender code, birthday, id document, mobile
 * and name. It adds checks for certification status and missing profile data and maps the gender
 * code to display text; it only reads fields that are set from outside.
 */
package com.cysalix.lib.model;

import android.text.TextUtils;

import java.io.Serializable;

public class UserAuthInfoModel implements Serializable {
    /**
     * 生日 yyyyMMdd
     */
    private String birthday;

    /**
     * 实名认证标填代码 0-未实名认证，1-已实名认证
     */
    private int certificationFlag;

    /**
     * 性别代码 M-男 F-女 S-保密
     */
    private String gender;

    /**
     * 证件号
     */
    private String idNumber;

    /**
     * 证件类型
     */
    private String idType;

    /**
     * 证件类型名
     */
    private String idTypeName;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 姓名
     */
    private String name;

    /**
     * Only a flag of exactly 1 counts; 0, an unset field or any other number returns false.
     */
    public boolean hasAuth(){
        return certificationFlag == 1;
    }

    /**
     * Tests the argument, not a field, so callers pass the value to check; flag 1 with "" or null
     * still gives false.
     */
    public boolean hasCertificateValue(String certificateValue){
        return (certificationFlag == 1 && !TextUtils.isEmpty(certificateValue));
    }

    /**
     * 返回有用的信息显示出来
     * @return 有用的信息显示出来, 文案是可以配置的
     */
    public boolean noInfoShow(){
        // True only when name, gender and birthday are all empty; id number and mobile are not
        // considered.
        return TextUtils.isEmpty(name) &&
                TextUtils.isEmpty(gender) &&
                TextUtils.isEmpty(birthday);
    }

    /**
     * 返回性别
     * @return 性别， 文案是可以配置的
     */
    public String returnGenderForShow(){
        // Returns null or "" unchanged; this check also keeps the switch below from receiving
        // null, which would throw.
        if(TextUtils.isEmpty(gender)){
            return gender;
        }
        // Codes are case-sensitive: "m" or any other unknown code is returned as is.
        switch (gender){
            case "M": return "男";
            case "F": return "女";
            case "S": return "保密";
            default: return gender;
        }
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCertificationFlag() {
        return certificationFlag;
    }

    public String getGender() {
        return gender;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdTypeName() {
        return idTypeName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCertificationFlag(int certificationFlag) {
        this.certificationFlag = certificationFlag;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdTypeName(String idTypeName) {
        this.idTypeName = idTypeName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }
}
