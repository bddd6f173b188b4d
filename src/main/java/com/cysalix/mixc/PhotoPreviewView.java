/*
 * Lists the calls the preview presenter makes on its screen. It reads the launching intent and the
 * content resolver, sets the confirm text, the selection state, the page indicator, the images and
 * the current page, and shows a tip when the selection limit is hit.
 */
package com.cysalix.mixc;

import android.content.ContentResolver;
import android.content.Intent;

import com.cysalix.lib.activity.view.IBaseView;
import com.selsaria.pictureselector.model.ImageSelectModel;

import java.util.List;

/**
 * Photo preview screen as PhotoPreviewPresenter drives it.
 */
public interface PhotoPreviewView extends IBaseView {

    Intent getIntent();

    ContentResolver getContentResolver();

    void setConfirmText(String text);

    void setSelected(boolean selected);

    void setPageIndicator(int index, int size);

    void setImages(List<ImageSelectModel> images);

    void setCurrentPosition(int position);

    void showMaxSelectTip();
}
