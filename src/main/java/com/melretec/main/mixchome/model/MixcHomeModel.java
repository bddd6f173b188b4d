/*
 * Top-level data of a home or business-format page: a message component, an ad, and the list of
 * HomeCardModel components that each carry their own data.
 */
package com.melretec.main.mixchome.model;

import com.melretec.basecommonlib.model.AdModel;
import com.melretec.main.model.HomeMessageModel;

import java.io.Serializable;
import java.util.List;

/**
 * 首页、业态的数据格式
 */
public class MixcHomeModel implements Serializable {

    /**
     * 消息组件
     */
    private HomeMessageModel message;

    /**
     * 广告组件实体
     */
    private AdModel ad;

    /**
     * 动态组件 的组装的module的集合
     */
    private List<HomeCardModel> components;

    public AdModel getAd() {
        return ad;
    }

    /**
     * May be null if never set; the list is returned as stored, so its order is the order in which
     * the cards were supplied.
     */
    public List<HomeCardModel> getComponents() {
        return components;
    }

    public HomeMessageModel getMessage() {
        return message;
    }

    public void setAd(AdModel ad) {
        this.ad = ad;
    }

    public void setComponents(List<HomeCardModel> components) {
        this.components = components;
    }

    public void setMessage(HomeMessageModel message) {
        this.message = message;
    }

}
