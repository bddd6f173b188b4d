/*
 * View contract for a photo preview: page index text, current page, selection state, adapter data,
 * confirm-button text, a too-many-pictures toast, and read access to the activity Intent.
 */
package com.selsaria.pictureselector.activity.view;

import android.content.Intent;

import com.cysalix.lib.activity.view.IBaseView;
import com.selsaria.pictureselector.model.ImageSelectModel;

import java.util.List;

public interface IPhotoPreviewView extends IBaseView {

	void toastBeyondPicSize();
	
	void updateImagePageIndexText(int index, int size);

	void setCurrentItem(int item);

	void updateCurrentImageState(boolean isSelect);

	void updateAdapter(List<ImageSelectModel> data);

	Intent getActivityIntent();

	void setSureBtnString(String selectCount);
}
