/*
 * View contract extending IBaseView with a single callback for camera completion.
 */
package com.selsaria.pictureselector.activity.view;

import com.cysalix.lib.activity.view.IBaseView;


public interface ICameraView extends IBaseView{

	void onCameraComplete();
}
