package com.cysalix.mixc;

import android.content.ContentResolver;
import android.content.Intent;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * Album list screen as PhotoAlbumPresenter drives it.
 */
public interface PhotoAlbumView extends IBaseView {

    void openIntent(Intent intent);

    ContentResolver getContentResolver();

    void hideLoading();
}
