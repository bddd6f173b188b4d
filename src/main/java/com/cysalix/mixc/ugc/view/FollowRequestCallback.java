/*
 * Receives the outcome of a follow request started by FollowClickListener and updates that card
 * through the listener's public followView, galleryFollowView and model. Load results and failures
 * are passed on to ViewHelper, and a message makes the button tappable again and shows a toast.
 * showEmptyState switches the button to the followed look, locks it, records an analytics event
 * and sets the model's follow flag.
 */
package com.cysalix.mixc.ugc.view;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.UgcAnalytics;
import com.cysalix.mixc.UgcListView;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCEmptyModel;
import com.melretec.basecommonlib.BaseCommonLibApplication;

public class FollowRequestCallback implements UgcListView {
    public final FollowClickListener clickListener;

    public FollowRequestCallback(FollowClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void loadDataSuccess(Object data) {
      ViewHelper.showData(this,data);
    }

    @Override
    public void loadDataFail(String message) {
         ViewHelper.showMessage(this,message);
    }

    @Override
    public void showEmptyList(UGCEmptyModel model) {

    }

    @Override
    public void showMessage(String message) {
        // After this, another tap on the button starts a new request through FollowClickListener.
        clickListener.followView.setClickable(true);
        ToastUtils.toast(message);
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showEmptyState(UGCEmptyModel emptyModel) {
        // The followed button stops taking taps, so this card cannot send a second follow request
        // for the same creator.
        clickListener.followView.setClickable(false);
        clickListener.galleryFollowView.setFollowState(true, clickListener.followView);
        // Reports the follow with the page name string, the creator id and name, and the literal
        // action "follow".
        UgcAnalytics.trackFollow(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.recommand_follow_page),clickListener.model.getCreatorId(),clickListener.model.getName(),"follow");
        // Sets the follow flag on the same model object this listener was built with.
        clickListener.model.setFollow(true);
    }
}
