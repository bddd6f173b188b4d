/*
 * Contract for the UGC publish screen. It has calls to report an init failure, show init data or
 * an existing detail, and hide loading, plus getters for the context, the error callback and the
 * picture selector.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.mixc.ugc.model.UGCPubInitModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.pictureView.ListPictureSelectView;

/**
 * UGC 发布页面视图
 */
public interface UgcPublishView extends IBaseView {

    void onInitFail(String text);

    void showInitData(UGCPubInitModel model);

    void hideLoading();

    UgcPublishErrorCallback getPresenter();

    Context getContext();

    void showDetail(UGCDetailModel detailModel);

    ListPictureSelectView getPictureSelectView();
}
