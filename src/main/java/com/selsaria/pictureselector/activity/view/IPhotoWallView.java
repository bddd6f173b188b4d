/*
 * View contract for a photo grid screen: refresh, a title given as a resource key or as text,
 * scrolling, ContentResolver access, and returning a list of string results in multiple-selection
 * mode.
 */
package com.selsaria.pictureselector.activity.view;

import android.content.ContentResolver;

import com.cysalix.lib.activity.view.IBaseView;

import java.util.ArrayList;

public interface IPhotoWallView extends IBaseView {

    void updatePhotoWall();

    ContentResolver getActivityContentResolver();

    void setTitleString(int key);

    void setTitleString(String text);

    void smoothScrollToPosition(int position);

    void onMultipleTypeFinish(ArrayList<String> result);

}
