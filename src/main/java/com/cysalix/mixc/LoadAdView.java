package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.main.model.LoadAdModel;

/**
 * 加载广告页面的View
 */
public interface LoadAdView extends IBaseView {

    /**
     * 开启加载动画
     */
    void onLoadStart();

    /**
     * 关闭加载动画
     */
    void onLoadFinish();

    /**
     * 呈现活动
     * @param loadAdModel 活动数据
     */
    void showAd(LoadAdModel loadAdModel);

    /**
     * 加载失败
     */
    void onLoadFailed();
}
