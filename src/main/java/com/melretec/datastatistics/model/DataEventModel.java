/*
 * Holds the shared parameters of one upload batch together with its event list. createEventModel
 * fills the fields from the base parameters through a JSON round trip and then gives the model a
 * new empty event list.
 */
package com.melretec.datastatistics.model;

import com.cysalix.lib.BaseLibApplication;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 上报的事件的大模型，包含事件列表和共用参数
 */
public class DataEventModel {

    private String appVersion;//应用版本号
    private String channel;//渠道号
    private List<EventModel> events = new ArrayList<>();//事件列表
    private String imei;
    private String mac;
    private String mallNo;
    private String osVersion;
    private String platform;
    private String token;

    /**
     * 根据基础参数构建对应的上报模型
     */
    public static DataEventModel createEventModel(){
        // 将基础参数转为json后解析为模型
        JSONObject jsonObject = new JSONObject(BaseLibApplication.getInstance().getUpperResourceManager().getBaseParams());
        // Gson matches JSON keys to field names exactly, so a key such as appVersion fills
        // appVersion, keys with no matching field are ignored, and fields without a key stay null.
        String baseParamsJson = jsonObject.toString();
        DataEventModel eventModel = new Gson().fromJson(baseParamsJson, DataEventModel.class);
        // Replaces any events value parsed from the base parameters, so each new model starts with
        // an empty, non-null list.
        eventModel.setEvents(new ArrayList<>());
        return eventModel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Returns the live list, so events added by a caller become part of this model.
     */
    public List<EventModel> getEvents() {
        return events;
    }

    public String getImei() {
        return imei;
    }

    public String getMac() {
        return mac;
    }

    public String getMallNo() {
        return mallNo;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public String getToken() {
        return token;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Stores the given list itself rather than a copy, and a null argument leaves events null.
     */
    public void setEvents(List<EventModel> events) {
        this.events = events;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMallNo(String mallNo) {
        this.mallNo = mallNo;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
