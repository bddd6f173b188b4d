package com.umeng.so.model;

import android.view.View;

import java.io.Serializable;

/**
 * What a share poster is drawn from; the poster factory reads it.
 */
public class SharePosterRawMaterialModel implements Serializable {

    /** 1 activity, 2 special, 3 commodity, 4 a ready view, 5 an image */
    private int generateType;
    /** The ready poster view of type 4; a view is not serialized. */
    private transient View shareView;
    /** The layout the ready view was inflated from. */
    private int shareResourceId;

    public int getGenerateType() {
        return generateType;
    }

    public void setGenerateType(int generateType) {
        this.generateType = generateType;
    }

    public View getShareView() {
        return shareView;
    }

    public void setShareView(View shareView) {
        this.shareView = shareView;
    }

    public int getShareResourceId() {
        return shareResourceId;
    }

    public void setShareResourceId(int shareResourceId) {
        this.shareResourceId = shareResourceId;
    }

    /** Cover, title, time, QR-code link and place of an activity poster (type 1). */
    private String imageUrl;
    private String title;
    private String duration;
    private String qrCodeUrl;
    private String location;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getLocation() {
        return location;
    }

    /** Price, group buying flag and group size of a commodity poster (type 3). */
    private String price;
    private boolean typeGroupBuy;
    private int groupBuyPeopleNum;
    /** Width / height of an image poster (type 5). */
    private float imageRatio = 1f;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isTypeGroupBuy() {
        return typeGroupBuy;
    }

    public int getGroupBuyPeopleNum() {
        return groupBuyPeopleNum;
    }

    public void setTypeGroupBuy(boolean typeGroupBuy) {
        this.typeGroupBuy = typeGroupBuy;
    }

    /** The group size as the detail page gives it, a number in text. */
    public void setGroupBuyPeopleNum(String groupBuyPeopleNum) {
        this.groupBuyPeopleNum = Integer.parseInt(groupBuyPeopleNum);
    }

    public float getImageRatio() {
        return imageRatio;
    }

    public void setImageRatio(float imageRatio) {
        this.imageRatio = imageRatio;
    }
}
