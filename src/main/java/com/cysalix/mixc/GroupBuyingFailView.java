/*
 * Order-detail item that fills its layout with a failed group purchase's member avatars and one of
 * two sets of hint texts. getLayoutId names the layout and initViews looks up the views. initViews
 * must run before bindOrderDetail, because bindOrderDetail and setClickListeners use the fields it
 * assigns. bindOrderDetail picks the text set by whether the group-buying member list has entries,
 * draws the organiser's avatar and up to three head images for the other members, and wires click
 * listeners. Taps on the share text and on the head-image row are forwarded to the listener with
 * the same orderDetail.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.groupbuy.model.GroupBuyingInfoModel;
import com.melretec.groupbuy.model.GroupBuyingNumberListModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyingFailView extends BaseGroupBuyOrderItem {
    /**
     * Holds the generated head-image views. It is cleared before images are added on each bind
     * that has members.
     */
    public LinearLayout diffNumContainer;
    public TextView failHintView;
    public TextView failIntroView;
    public TextView goShareView;
    public LinearLayout headImageList;
    public SimpleDraweeView managerAvatarView;

    public GroupBuyingFailView(Context context, MultiplePurchaseOrderDetailModel multiplePurchaseOrderDetailModel, MultiplePurchaseActionListener multiplePurchaseActionListener) {
        super(context, multiplePurchaseOrderDetailModel, multiplePurchaseActionListener);
    }

    @Override // com.cysalix.mixc.BaseGroupBuyOrderItem
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.view_group_buying_order_detail_fail;
    }

    @Override // com.cysalix.mixc.BaseGroupBuyOrderItem
    public void initViews() {
        this.managerAvatarView = (SimpleDraweeView) findViewById(com.melretec.groupbuy.R.id.sdv_manager_avatar);
        this.diffNumContainer = (LinearLayout) findViewById(com.melretec.groupbuy.R.id.ll_diff_num_container);
        this.headImageList = (LinearLayout) findViewById(com.melretec.groupbuy.R.id.ll_head_img_list);
        this.goShareView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_go_share);
        this.failHintView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_fail_hint);
        this.failIntroView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_fail_introduce);
    }

    @Override // com.cysalix.mixc.BaseGroupBuyOrderItem
    public void bindOrderDetail() {
        GroupBuyingInfoModel groupbuyingInfo = this.orderDetail.getGroupbuyingInfo();
        // The member branch needs non-null info and a non-empty list. Otherwise the head-image row
        // is hidden and the _1 texts are shown.
        if (groupbuyingInfo != null && groupbuyingInfo.getGroupbuyingNumberList() != null && groupbuyingInfo.getGroupbuyingNumberList().size() > 0) {
            this.headImageList.setVisibility(View.VISIBLE);
            this.failHintView.setText(ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.groupbuy.R.string.group_buying_fail_hint_2));
            this.failIntroView.setText(ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.groupbuy.R.string.group_buying_fail_introduce_hint_2));
            List<GroupBuyingNumberListModel> groupbuyingNumberList = groupbuyingInfo.getGroupbuyingNumberList();
            ArrayList arrayList = new ArrayList();
            for (GroupBuyingNumberListModel groupBuyingNumberListModel : groupbuyingNumberList) {
                // An entry with isOrganiser 1 goes to the avatar view. With several such entries
                // each one overwrites the previous, so the last one is shown. All other entries
                // keep their order for addHeadImages.
                if (groupBuyingNumberListModel.getIsOrganiser() == 1) {
                    loadImageWithDefaultAndResize(this.managerAvatarView, groupBuyingNumberListModel.getAvatar(), com.melretec.groupbuy.R.mipmap.mixc_user_default_icon, new ResizeOptions(ScreenUtils.dp2px(48.0f), ScreenUtils.dp2px(48.0f)));
                    setCircleAvatar(this.managerAvatarView);
                } else {
                    arrayList.add(groupBuyingNumberListModel);
                }
            }
            // Clearing first stops a second bind from stacking a new set of images after the old
            // ones.
            this.diffNumContainer.removeAllViews();
            addHeadImages(arrayList);
        } else {
            this.headImageList.setVisibility(View.GONE);
            this.failHintView.setText(ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.groupbuy.R.string.group_buying_fail_hint_1));
            this.failIntroView.setText(ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.groupbuy.R.string.group_buying_fail_introduce_hint_1));
        }
        // Runs on both branches, so the two listeners are set even when there are no members.
        setClickListeners();
    }

    /**
     * The list excludes the organiser. The image count is 0 for an empty list, the list size for 1
     * to 3 entries, and 3 for 4 or more. Example: 2 entries give 2 avatars, and 5 entries give
     * avatars for entries 0 and 1 followed by the "more" image.
     */
    public final void addHeadImages(List<GroupBuyingNumberListModel> list) {
        int size = list.size();
        int count = 3;
        if (size > 0 && size <= 3) {
            count = size;
        } else if (size < 4) {
            count = 0;
        }
        for (int index = 0; index < count; index++) {
            CircleImageLayerView circleImageLayerView = new CircleImageLayerView(getContext());
            View view = circleImageLayerView.getView();
            // Each head image is 48dp square with a 14dp left margin, added left to right in list
            // order.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(48.0f), ScreenUtils.dp2px(48.0f));
            layoutParams.leftMargin = ScreenUtils.dp2px(14.0f);
            view.setLayoutParams(layoutParams);
            // With four or more members the third slot shows a "more" image.
            if (size >= 4 && index == 2) {
                circleImageLayerView.loadImage("", com.melretec.groupbuy.R.mipmap.person_head_img_more, new ResizeOptions(ScreenUtils.dp2px(48.0f), ScreenUtils.dp2px(48.0f)));
            } else {
                circleImageLayerView.loadImage(list.get(index).getAvatar(), com.melretec.groupbuy.R.mipmap.mixc_user_default_icon, new ResizeOptions(ScreenUtils.dp2px(48.0f), ScreenUtils.dp2px(48.0f)));
            }
            this.diffNumContainer.addView(view);
        }
    }

    /**
     * Each call replaces the earlier listeners on the two views. listener is read when a tap
     * happens, not when the listeners are set.
     */
    public final void setClickListeners() {
        this.goShareView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                GroupBuyingFailView.this.listener.onOrderAction(GroupBuyingFailView.this.orderDetail);
            }
        });
        this.headImageList.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                GroupBuyingFailView.this.listener.onOrderConfirm(GroupBuyingFailView.this.orderDetail);
            }
        });
    }
}
