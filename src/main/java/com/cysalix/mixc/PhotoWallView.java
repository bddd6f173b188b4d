/*
 * Lists the calls the photo wall presenter makes on its screen: setting the title as text or as a
 * resource, refreshing and scrolling the grid, reading media and receiving the selected URLs.
 */
package com.cysalix.mixc;

import android.content.ContentResolver;

import com.cysalix.lib.activity.view.IBaseView;

import java.util.ArrayList;

/**
 * Photo wall screen as PhotoWallPresenter drives it.
 */
public interface PhotoWallView extends IBaseView {

    void setTitle(String title);

    void setTitleRes(int resId);

    void notifyDataChanged();

    void smoothScrollToPosition(int position);

    ContentResolver getContentResolver();

    void updateSelectedList(ArrayList<String> selectUrls);
}
