/*
 * View contract for a gift home section: a presenter can report an error, ask for a gift refresh
 * or pass a model to render, and can reach the header, title, more, banner and content container
 * views directly to adjust them.
 */
package com.cysalix.mixc;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.melretec.mixcmarket.model.GiftHomeModel;

public interface GiftHomeView extends IBaseView {
     void showError(String err);
     void refreshGifts();
     void renderGiftHome(GiftHomeModel model);

     ConstraintLayout getHeaderContainer();
     TextView getTitleText();
     TextView getMoreText();
     AutoScrollBannerView getBannerView();


     ConstraintLayout getContentContainer();
}
