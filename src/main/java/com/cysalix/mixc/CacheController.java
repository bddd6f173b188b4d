/*
 * Contract for a screen that keeps a draft publish request in a temporary cache. It covers
 * loading-indicator control, refresh, reading the request, change detection, clearing and setting
 * pictures.
 */
package com.cysalix.mixc;

import com.cysalix.mixc.ugc.model.UGCBasePubRequestModel;
import com.melretec.commonview.pictureView.model.CardPictureModel;

import java.util.List;

/**
 * 临时缓存数据
 */
public interface CacheController {
    void showLoading();
    void dismissLoading();
    void refresh();
    UGCBasePubRequestModel getPublishRequest();
    boolean hasChanges();
    void clearCache(boolean isFromActivityResult);
    void setPictures(List<CardPictureModel> pictures);
}
