package com.cysalix.mixc;

import com.melretec.commonview.pictureView.model.CardPictureModel;

/**
 * 背景回调
 */
public interface CardPictureCallback {

    /**
     * 选择背景事件
     */
    public void onPictureSelected(CardPictureModel cardPictureModel);

    /**
     * 取消选择背景事件
     */
    public void onDismiss();
}
