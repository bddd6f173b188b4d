/*
 * Holds driver details returned to a REST caller: avatar link, name, contact phone, service
 * rating, service phone and completed service count, on top of BaseRestfulResultData. It has only
 * plain getters and setters with no checks, so unset strings stay null and score and serviceTimes
 * stay 0.
 */
package com.melretec.park.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 司机信息
 */

public class DriverInfoResultData extends BaseRestfulResultData {

    /**
     * 头像链接
     */
    private String avatarUrl;
    /**
     * 姓名
     */
    private String name;
    /**
     * 联系电话
     */
    private String phone;
    /**
     * 服务评分
     */
    private float score;
    /**
     * 服务电话
     */
    private String servicePhone;
    /**
     * 完成服务次数
     */
    private int serviceTimes;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Score is a float, so a value such as 4.8 is stored with small binary rounding; compare it
     * with a tolerance rather than with ==.
     */
    public float getScore() {
        return score;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public int getServiceTimes() {
        return serviceTimes;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public void setServiceTimes(int serviceTimes) {
        this.serviceTimes = serviceTimes;
    }
}
