/*
 * Shows a group-buying order still waiting for members: the organiser avatar, up to three head
 * slots, a "still short N people" line and a countdown. bindOrderDetail reads groupbuyingInfo and
 * splits the member list into the organiser and the other members. It passes the others to
 * addHeadImages, starts the countdown and finally calls bindListeners. That last step turns
 * countdown ticks into the remaining-time text and sends share and head-list taps to the listener.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.model.GroupBuyingInfoModel;
import com.melretec.groupbuy.model.GroupBuyingNumberListModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团 待成团详情
 */
public class GroupBuyingOrderWaitHolder extends BaseGroupBuyOrderItem{

    public SimpleDraweeView managerAvatarView;
    public LinearLayout diffNumContainer;
    public LinearLayout headImgListView;
    public TextView diffNumView;
    public TextView shareView;
    public TextView countTimeLeftView;
    public CountdownView countdownView;


    public GroupBuyingOrderWaitHolder(Context context, MultiplePurchaseOrderDetailModel orderDetail, MultiplePurchaseActionListener listener) {
        super(context, orderDetail, listener);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.view_group_buying_order_detail_wait;
    }

    @Override
    public void initViews() {
        managerAvatarView = (SimpleDraweeView) findViewById(com.melretec.groupbuy.R.id.iv_manager_avatar);
        diffNumContainer = (LinearLayout) findViewById(com.melretec.groupbuy.R.id.ll_diff_num_container);
        headImgListView = (LinearLayout) findViewById(com.melretec.groupbuy.R.id.ll_head_img_list);
        diffNumView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_diff_num);
        shareView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_go_share);
        countTimeLeftView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_count_time_left);
        countdownView = (CountdownView) findViewById(com.melretec.groupbuy.R.id.tv_countDown);
    }

    @Override
    public void bindOrderDetail() {
        GroupBuyingInfoModel groupBuyingInfoModel = orderDetail.getGroupbuyingInfo();
        // A missing groupbuyingInfo returns before anything is drawn, so bindListeners is not
        // reached and no countdown starts.
        if(groupBuyingInfoModel == null){
            return;
        }

        //拼团成员表
        List<GroupBuyingNumberListModel> groupBuyingNumberListModels = groupBuyingInfoModel.getGroupbuyingNumberList();
        // A null member list counts as empty, so the head row is made only of placeholders for
        // diffNum.
        if (groupBuyingNumberListModels == null) {
            groupBuyingNumberListModels = new ArrayList<>();
        }

        //拼团用户信息表
        List<GroupBuyingNumberListModel> groupBuyingInfos = new ArrayList<>();
        groupBuyingInfos.clear();
        // Any entry with isOrganiser 1 loads into managerAvatarView at 48dp and is made circular,
        // so with several such entries the last one wins. Every other entry goes to
        // groupBuyingInfos in list order.
        for (GroupBuyingNumberListModel model : groupBuyingNumberListModels) {
            //团长信息
            if (model.getIsOrganiser() == 1) {

                //团长头像
                loadImageWithDefaultAndResize(managerAvatarView, model.getAvatar(), com.melretec.groupbuy.R.mipmap.mixc_user_default_icon,
                        new ResizeOptions(ScreenUtils.dp2px(48), ScreenUtils.dp2px(48)));
                setCircleAvatar(managerAvatarView);

            } else {
                groupBuyingInfos.add(model);
            }
        }

        int diffNum = groupBuyingInfoModel.getDifferenceNum();
        // The container is cleared first, so rebinding does not stack head views.
        diffNumContainer.removeAllViews();
        addHeadImages(groupBuyingInfos, diffNum);
        // Example: diffNum 2 renders 还差2人, with the number colored.
        diffNumView.setText(Html.fromHtml("还差<FONT COLOR = '#fd6759'>" + String.valueOf(diffNum) + "</FONT>人,"));

        // When the count is 0, the line below writes all-zero day, hour and minute values into the
        // same format string the tick listener uses.
        countdownView.start(groupBuyingInfoModel.getCountDownSec());

        if(groupBuyingInfoModel.getCountDownSec() == 0){
            countTimeLeftView.setText(String.format(ResourceUtils.getString(getContext(), com.melretec.groupbuy.R.string.group_buying_finish_hint), "00", "00", "00"));
        }

        bindListeners();
    }

    /**
     * 添加拼团列表头像视图
     *
     * @param groupBuyingInfos
     * @param diffNum
     */
    public final void addHeadImages(List<GroupBuyingNumberListModel> groupBuyingInfos,
                               int diffNum) {
        int number = groupBuyingInfos.size();
        //最多显示3个
        int max = number + diffNum > 0 && number + diffNum <= 3 ? number + diffNum : number + diffNum < 4 ? 0 : 3;
        for (int i = 0; i < max; i++) {
            CircleImageLayerView circleImageLayerView = new CircleImageLayerView(getContext());

            View view = circleImageLayerView.getView();

            // Each slot is 48dp square with a 14dp left margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(48), ScreenUtils.dp2px(48));
            layoutParams.leftMargin = ScreenUtils.dp2px(14);
            view.setLayoutParams(layoutParams);

            // When total is 4 or more, the third slot is the "more" icon even if a member avatar
            // exists for it. Lower slots show real avatars while i < number, and placeholders
            // after that. Example: 2 members and diffNum 1 give two avatars and one placeholder.
            if (number + diffNum >= 4 && i == 2) {
                circleImageLayerView.loadImage("", com.melretec.groupbuy.R.mipmap.iv_group_buying_head_more, new ResizeOptions(ScreenUtils.dp2px(48), ScreenUtils.dp2px(48)));
            } else if (i < number) {
                circleImageLayerView.loadImage(groupBuyingInfos.get(i).getAvatar(), com.melretec.groupbuy.R.mipmap.mixc_user_default_icon, new ResizeOptions(ScreenUtils.dp2px(48), ScreenUtils.dp2px(48)));
            } else {
                circleImageLayerView.loadImage("", com.melretec.groupbuy.R.mipmap.person_head_img_default, new ResizeOptions(ScreenUtils.dp2px(48), ScreenUtils.dp2px(48)));
            }
            diffNumContainer.addView(view);
        }
    }


    public final void bindListeners(){
        // The end-of-countdown callback comes from the listener.
        countdownView.setOnOrderCountdownEndListener(listener.getCountdownCallback());

        countdownView.setOnCountDownReturnTimeListener(new CountdownView.OnCountDownReturnTimeListener() {
            @Override
            public void onReturnTime(String day, String hour, String minute) {
                // Each tick reformats day, hour and minute into the finish-hint string.
                countTimeLeftView.setText(String.format(ResourceUtils.getString(getContext(), com.melretec.groupbuy.R.string.group_buying_finish_hint), day, hour, minute));
            }
        });

        // The share view forwards to onOrderDelete with the current order.
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOrderDelete(orderDetail);
            }
        });

        // A tap on the head-image list forwards to onOrderConfirm.
        headImgListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOrderConfirm(orderDetail);
            }
        });
    }
}
