/*
 * Holds one picture slot of a card: a server URL, a local path, an upload result, and flags for
 * the trailing placeholder slot and the main picture. The getters choose between these sources in
 * their own orders, and needUpload tells whether the slot still has only a local file.
 */
package com.melretec.commonview.pictureView.model;

import android.text.TextUtils;

import com.cysalix.lib.utils.FileBaseUtils;
import com.melretec.basecommonlib.model.ImageModel;

import java.io.Serializable;

/**
 * <p>描述：卡券图片实体类</p>
 *
 */

public class CardPictureModel implements Serializable {
    private String serverImageUrl;
    private String nativeImageUrl;
    /**
     * True for the placeholder entry, which the drag callback refuses to move.
     */
    private boolean isLastEmpty = false;
    private boolean isMainIndex = false;
    private ImageModel uploadImageModel;


    public CardPictureModel(boolean isLastEmpty) {
        this.isLastEmpty = isLastEmpty;
    }

    public CardPictureModel() {

    }

    public CardPictureModel(String nativeImageUrl, String serverImageUrl) {
        this.serverImageUrl = serverImageUrl;
        this.nativeImageUrl = nativeImageUrl;
    }

    /**
     * 普通的获取图片 url 的方法，适用于没有添加本地前缀的地方
     */
    public String getImageUrl(){
        // The order is a non-empty server URL, then the upload model's picture URL, then the local
        // path, which may be null.
        if(!TextUtils.isEmpty(serverImageUrl)){
            return serverImageUrl;
        }
        if(uploadImageModel != null){
            return uploadImageModel.getPictureUrl();
        }
        return nativeImageUrl;
    }

    /**
     * 用于外部调用时，需要根据前缀判断是否是网络图片 url
     */
    public String getImageUrlWithFilePrefix() {
        // Unlike getImageUrl, this skips the upload model: a non-empty server URL wins, otherwise
        // the local path goes through FileBaseUtils.processImageUrl.
        return !TextUtils.isEmpty(serverImageUrl) ?
            serverImageUrl : FileBaseUtils.processImageUrl(nativeImageUrl);
    }


    public String getNativeImageUrl() {
        return nativeImageUrl;
    }

    public String getNativeImageUrlWithPrefix() {
        return FileBaseUtils.processImageUrl(nativeImageUrl);
    }

    public String getServerImageUrl() {
        return serverImageUrl;
    }

    public ImageModel getUploadImageModel() {
        return uploadImageModel;
    }

    public boolean isLastEmpty() {
        return isLastEmpty;
    }

    public boolean isMainIndex() {
        return isMainIndex;
    }

    /**
     * 是否需要上传，添加了最后占位item，无需上传
     */
    public boolean needUpload(){
        // True only for a non-placeholder slot with no server URL, no upload model and a non-empty
        // local path. For example, a slot with just a local path gives true, and once
        // setUploadImageModel is called with a model it gives false.
        if(isLastEmpty) return false;
        if(!TextUtils.isEmpty(serverImageUrl)) return false;
        if(uploadImageModel != null) return false;
        if(!TextUtils.isEmpty(nativeImageUrl)) return true;
        return false;
    }

    public void setLastEmpty(boolean lastEmpty) {
        isLastEmpty = lastEmpty;
    }

    public void setMainIndex(boolean mainIndex) {
        isMainIndex = mainIndex;
    }

    public void setNativeImageUrl(String nativeImageUrl) {
        this.nativeImageUrl = nativeImageUrl;
    }

    public void setServerImageUrl(String serverImageUrl) {
        this.serverImageUrl = serverImageUrl;
    }

    public void setUploadImageModel(ImageModel uploadImageModel) {
        this.uploadImageModel = uploadImageModel;
    }
}
