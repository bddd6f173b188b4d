/*
 * View contract that takes a BaseFragment and exposes a Fresco SimpleDraweeView.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.page.BaseFragment;

public interface ImageHeaderView extends IBaseView {

    void setFragment(BaseFragment fragment);

    SimpleDraweeView getImageView();

}
