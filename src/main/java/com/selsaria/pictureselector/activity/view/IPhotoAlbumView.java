/*
 * View contract for an album screen: navigate with an Intent, and read the activity's
 * ContentResolver and its launching Intent.
 */
package com.selsaria.pictureselector.activity.view;

import android.content.ContentResolver;
import android.content.Intent;

import com.cysalix.lib.activity.view.IBaseView;

public interface IPhotoAlbumView extends IBaseView {

	void gotoPhotoWallActivity(Intent intent);
	
	ContentResolver getActivityContentResolver();
	
	Intent getActivityIntent();
}
