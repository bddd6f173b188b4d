/*
 * Dialog showing a group-buying order's organiser and member list. The constructor runs initViews,
 * which sets the content, sizes the window, finds views, inflates a separate bottom view, wires
 * the close button and calls bindOrderInfo. That method fills the organiser header, collects the
 * other members plus a footer item, then builds the RecyclerView. Window size is reapplied
 * whenever the dialog gains focus.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.groupbuy.model.GroupBuyingInfoModel;
import com.melretec.groupbuy.model.GroupBuyingNumberListModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyingOrderInfoDialog extends Dialog {
    public Context context;
    public View contentView, bottomView;
    public RecyclerView memberList;

    public SimpleDraweeView organiserAvatar;
    public TextView organiserName;
    public TextView createTimeView;
    public MultiplePurchaseOrderDetailModel orderModel;
    public ImageView closeButton;
    public String instructions;
    public List<GroupBuyingNumberListModel> memberModels;

    /**
     * Starts empty, is only appended to by bindOrderInfo, and is handed to
     * GroupBuyingNumberAdapter.
     */
    public List<GroupBuyingNumberListModel> members = new ArrayList<>();

    public GroupBuyingOrderInfoDialog(@NonNull Context context, MultiplePurchaseOrderDetailModel orderModel) {
        super(context, com.melretec.groupbuy.R.style.group_buying_dialog);
        this.orderModel = orderModel;
        this.context = context;
        initViews();
    }

    /**
     * Returns without touching any view if the order, its group-buying info, or the member list is
     * null or empty; in that last case the RecyclerView never gets a layout manager or adapter.
     */
    public final void bindOrderInfo() {
        if (orderModel == null) {
            return;
        }

        GroupBuyingInfoModel goodInfoModel = orderModel.getGroupbuyingInfo();
        if (goodInfoModel == null) {
            return;
        }
        instructions = goodInfoModel.getGroupbuyingInstructions();

        memberModels = goodInfoModel.getGroupbuyingNumberList();

        if (memberModels != null && memberModels.size() > 0) {
            for (GroupBuyingNumberListModel model : memberModels) {
                // isOrganiser 1 fills the header, and if several entries have it the last one
                // wins; all others go to members in list order.
                if (model.getIsOrganiser() == 1) {
                    ImageLoader.newInstance(context)
                            .setImage(organiserAvatar, model.getAvatar(), com.melretec.groupbuy.R.mipmap.mixc_user_default_icon,
                                    new ResizeOptions(ScreenUtils.dp2px(48.0F), ScreenUtils.dp2px(48.0F)));
                    organiserName.setText(TextUtils.isEmpty(model.getNickName()) ? "" : model.getNickName());
                    createTimeView.setText(String.format(ResourceUtils.getString(context, com.melretec.groupbuy.R.string.group_buying_create_time_organiser), DateFormats.formatDotDateTimeFromDateTime(model.getCreateTime())));
                } else {
                    members.add(model);
                }
            }

            //末尾追加一条 footer 数据
            GroupBuyingNumberListModel footer = new GroupBuyingNumberListModel();
            if (!TextUtils.isEmpty(instructions)) {
                footer.setGroupbuyingInstructions(instructions);
            }
            footer.setFooter(true);
            members.add(footer);

            initMemberList();
        }
    }

    public final void initMemberList() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        memberList.setLayoutManager(manager);
        memberList.setHasFixedSize(true);
        GroupBuyingNumberAdapter groupBuyingNumberAdapter = new GroupBuyingNumberAdapter(context, members);
        memberList.setAdapter(groupBuyingNumberAdapter);
        // The footer is attached after setAdapter, reusing the bottomView inflated in initViews.
        groupBuyingNumberAdapter.setFooterView(bottomView);
    }

    public final void initViews() {
        contentView = LayoutInflater.from(context).inflate(com.melretec.groupbuy.R.layout.view_group_buying_order_info_dialog, null);
        setContentView(contentView);

        adjustWindowSize();
        organiserAvatar = findViewById(com.melretec.groupbuy.R.id.iv_manager_avatar);
        organiserName = findViewById(com.melretec.groupbuy.R.id.tv_organiser_name);
        createTimeView = findViewById(com.melretec.groupbuy.R.id.tv_create_time);
        closeButton = findViewById(com.melretec.groupbuy.R.id.iv_close_dialog);

        memberList = findViewById(com.melretec.groupbuy.R.id.rv_head_img_list);

        bottomView = LayoutInflater.from(context).inflate(com.melretec.groupbuy.R.layout.view_group_buying_order_info_dialog_bottom, null);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Must come last: it writes into the header views and uses bottomView, all assigned above.
        bindOrderInfo();
    }

    /**
     * Width is always 80% of the screen width. Height is capped at 70% of screen height only when
     * the decor view already measures at least that. With screen height 2000 px the cap is 1400,
     * so a decor height of 1500 sets 1400, while 1200 leaves the height unchanged.
     */
    public final void adjustWindowSize() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int h = window.getDecorView().getHeight();
        //当高度大于对话框需要的高度时重新设置高度
        if (h >= (int) (ScreenUtils.getScreenH() * 0.7)) {
            lp.height = (int) (ScreenUtils.getScreenH() * 0.7);
        }
        lp.width = (int) (ScreenUtils.getScreenW() * 0.8);
        window.setAttributes(lp);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        adjustWindowSize();
    }
}
