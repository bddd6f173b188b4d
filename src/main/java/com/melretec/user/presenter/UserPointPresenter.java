/*
 * Fills the point screen's header. loadPointInfo fetches base point info and sets the expiry and
 * policy-tip lines. refreshUserPointView switches between the bound and unbound card layouts using
 * UserInfoModel and UserInfoHelper. Every update goes through the view's getters, so the header
 * views must exist before either method's results arrive. On failure both lines are hidden before
 * the view is told; on success they are filled before the view is told.
 */
package com.melretec.user.presenter;

import android.text.TextUtils;
import android.view.View;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.R;
import com.cysalix.mixc.RestfulDataCallback;
import com.cysalix.mixc.UserInfoHelper;
import com.cysalix.mixc.UserPointContract;
import com.cysalix.mixc.UserPointInfoModel;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.user.model.UserPointBaseInfo;

/**
 * 我的积分界面——业务逻辑
 *
 */
public class UserPointPresenter extends BaseMvpPresenter<UserPointContract.PointInfoView> {

    /**
     * Performs the base-info request; one instance serves every loadPointInfo call.
     */
    public UserPointInfoModel userPointInfoModel = new UserPointInfoModel();

    public UserPointPresenter(UserPointContract.PointInfoView baseView) {
        super(baseView);
    }

    /**
     * 用户积分基本信息
     */
    public void loadPointInfo() {
        userPointInfoModel.loadPointBaseInfo(new RestfulDataCallback<UserPointBaseInfo>() {

            @Override
            public void loadDataFail(BaseLibRestfulResultCallback.ErrorType type, int errorCode, String msg) {
                // Both header lines are hidden, so no stale expiry or tip text remains after a
                // failed load.
                getBaseView().getExpiredView().setVisibility(View.GONE);
                getBaseView().getTipView().setVisibility(View.GONE);
                getBaseView().loadDataFail(msg);
            }

            @Override
            public void loadDataSuccess(UserPointBaseInfo userPointBaseInfo) {
                updateExpiredView(userPointBaseInfo);//积分过期信息
                updateTipView(userPointBaseInfo.getTip());//积分政策内容
                getBaseView().loadDataSuccess(userPointBaseInfo);
            }

        });
    }

    /**
     * 会员卡基本信息
     */
    public void refreshUserPointView() {
        // Bound card: shows the member block with avatar and point total. Unbound: shows the
        // bind-card block and puts the list area into its empty state.
        if (UserInfoModel.isBindingCard(BaseCommonLibApplication.getContext())) {
            getBaseView().getBindCardLayout().setVisibility(View.VISIBLE);
            getBaseView().getUnbindCardLayout().setVisibility(View.GONE);
            //头像
            loadImage(getBaseView().getAvatarView(), UserInfoHelper.getUserInfo(BaseCommonLibApplication.getContext()).getAvatar(), R.drawable.ml_default_img_gift_list);
            //积分
            getBaseView().getPointView().setText(String.valueOf(UserInfoModel.getUserPoint()));
        } else {
            getBaseView().getBindCardLayout().setVisibility(View.GONE);
            getBaseView().getUnbindCardLayout().setVisibility(View.VISIBLE);
            getBaseView().loadDataEmpty();
        }
    }

    public final void updateTipView(String tip) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the tip line.
        if (!TextUtils.isEmpty(tip)) {
            getBaseView().getTipView().setVisibility(View.VISIBLE);
            getBaseView().getTipView().setText(tip);
        } else {
            getBaseView().getTipView().setVisibility(View.GONE);
        }
    }

    public final void updateExpiredView(UserPointBaseInfo userPointBaseInfo) {
        // Example: 50 expiring points are formatted with the month-day of getExpiredDate into
        // ml_expired_point_date; 0 or fewer shows ml_no_expired_point instead.
        if (userPointBaseInfo.getExpiredPoints() > 0) {
            getBaseView().getExpiredView().setVisibility(View.VISIBLE);
            String mm_dd = DateFormats.formatMonthDay(userPointBaseInfo.getExpiredDate());
            getBaseView().getExpiredView().setText(BaseCommonLibApplication.getContext().getResources().getString(R.string.ml_expired_point_date, userPointBaseInfo.getExpiredPoints(), mm_dd));
        } else {
            // The line is made visible again here, as a failed load may have left it GONE.
            getBaseView().getExpiredView().setVisibility(View.VISIBLE);
            getBaseView().getExpiredView().setText(BaseCommonLibApplication.getContext().getResources().getString(R.string.ml_no_expired_point));
        }
    }


}
