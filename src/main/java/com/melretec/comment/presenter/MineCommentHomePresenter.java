/*
 * Shows or hides the unread comment count on the MineCommentHomeView's new-message view. The count
 * comes from the user info service that ARouter finds under the name "userInfo". clearRedPoint
 * writes 0 under "commentReceiverRedPoint" in BasePrefs and hides the view.
 */
package com.melretec.comment.presenter;

import android.view.View;

import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.MineCommentHomeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;

public class MineCommentHomePresenter extends BasePresenter<MineCommentHomeView> {
    public IUserInfoService userInfoService;


    public MineCommentHomePresenter(MineCommentHomeView baseView) {
        super(baseView);
        userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
    }

    public void refreshRedPoint() {
        int  commentCount = userInfoService.getCommentRedPointCount();
        // Zero hides the view; any other count, for example 5, shows it with the text "5".
        if (commentCount == 0) {
            getBaseView().getNewMsgView().setVisibility(View.GONE);
        } else {
            getBaseView().getNewMsgView().setVisibility(View.VISIBLE);
            getBaseView().getNewMsgView().setText(String.valueOf(commentCount));
        }
    }

    public void clearRedPoint() {
        // Hides the view directly instead of calling refreshRedPoint again.
        BasePrefs.saveInteger(BaseCommonLibApplication.getApp(), "commentReceiverRedPoint", 0);
        getBaseView().getNewMsgView().setVisibility(View.GONE);
    }

}
