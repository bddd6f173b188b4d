/*
 * Lets a tag editor handle each tag entry through one type: its view, bound model, selection
 * listener and delete toggle.
 */
package com.cysalix.mixc;

import android.view.View;

import com.melretec.commonview.multiPicFeeds.model.UGCTagItemModel;

/**
 * 话题/标签条目视图：展示一个标签，点击时把标签交给选中监听
 */
public interface TagItemView {

    View getView();

    UGCTagItemModel getItemModel();

    void setItemModel(UGCTagItemModel itemModel);

    void setItemViewListener(OnUgcTagSelectedListener itemViewListener);

    void setDeleteVisible(boolean isVisible);
}
