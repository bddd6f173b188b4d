/*
 * Read-only bean for one shop on a topic's shop list: id, name, picture, mall, floor and post
 * count. It has getters only, so no code here changes a value once the object is built.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.model;

import java.io.Serializable;

/**
 * One shop of a topic's shop list (gateway topic.shops).
 */
public class UgcTopicShopItemModel implements Serializable {
    private String shopId;
    private String shopName;
    private String shopPicture;
    private String mallName;
    private String shopFloor;
    private int postCount;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPicture() {
        return shopPicture;
    }

    public String getMallName() {
        return mallName;
    }

    public String getShopFloor() {
        return shopFloor;
    }

    public int getPostCount() {
        return postCount;
    }
}
