/*
 * Splits the points page into two views. PointInfoView hands over the header's widgets to be
 * filled and reports an empty load. PointListView is a paged list of point records that can also
 * fetch earlier records and append the more-details row.
 */
package com.cysalix.mixc;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.user.model.UserPointModel;

/**
 * 我的积分界面：头部（会员卡、积分、过期与政策提示）与积分明细列表的视图约定
 */
public interface UserPointContract {

    interface PointInfoView extends IBaseView {
        TextView getPointView();

        TextView getTipView();

        TextView getExpiredView();

        SimpleDraweeView getAvatarView();

        LinearLayout getBindCardLayout();

        LinearLayout getUnbindCardLayout();

        void loadDataEmpty();
    }

    interface PointListView extends IListView<UserPointModel, BaseRestfulListResultData<UserPointModel>> {
        /** 近 30 天之前的积分明细 */
        void loadEarlierPointList();

        /** type 1：列表末尾加“更多明细”入口 */
        void showMoreDetailItem(String msg, int type);
    }
}
