/*
 * Binds shop detail data to a row that shows the shopper's card-level discount, and opens a bottom
 * sheet that lists every level's discounts. setData stores the data in detailData, picks the
 * VIP-icon layout when the discount style is "1" and the plain-label layout otherwise, and logs an
 * exposure on each bind. The click listener set there calls showDiscountDialog, which reads
 * detailData, so the dialog reflects the most recent non-null bind.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StringUtil;
import com.cysalix.lib.view.CustomClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.model.DisCountInfo;
import com.melretec.shop.restful.resultdata.ShopDetailResultDataV2;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.tuple.Triple;

public class ShopVipDiscountHolder extends BaseRecyclerViewHolder<ShopDetailResultDataV2> {
    /**
     * Resource name sent with both the click event and the exposure event.
     */
    public final String discountLabel = "店铺会员优惠";

    public SimpleDraweeView vipIcon;
    public TextView normalLabel;
    public TextView detailLabel;
    public ShopDetailResultDataV2 detailData;

    public ShopVipDiscountHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
    }

    @Override
    public void initView() {
        vipIcon = $(com.melretec.shop.R.id.tv_vip);
        normalLabel = $(com.melretec.shop.R.id.tv_normal);
        detailLabel = $(com.melretec.shop.R.id.tv_detail);
    }

    /**
     * Returns the first entry whose card level equals cardLevel exactly; an empty level, a null
     * list or no match all give null.
     */
    public final DisCountInfo findDiscountInfo(String cardLevel, List<DisCountInfo> discountInfos) {
        if (TextUtils.isEmpty(cardLevel )) {
            return null;
        }

        if (discountInfos == null) {
            return null;
        }

        for (DisCountInfo i : discountInfos) {
            if (cardLevel.equals(i.getCardLevel())) {
                return i;
            }
        }

        return null;
    }

    public final void showDiscountDialog() {
        // Nothing opens before the first bind or when no discounts exist.
        if (detailData == null || CollectionUtils2.isEmpty(detailData.getDisCountInfos())) {
            return;
        }

        ListBottomSheetDialog dialog = new ListBottomSheetDialog(getContext());
        dialog.setTitleText("会员卡级优惠");
        // The hint appears only for logged-out users; the listener below opens login when the hint
        // is clicked.
        if (!UserInfoModel.isLogin(getContext())) {
            dialog.showHit("去登录", "查看当前会员卡级");
        }

        LinkedList<ListBottomSheetDialog.SheetItem> data = new LinkedList<>();

        for (DisCountInfo card : detailData.getDisCountInfos()) {
            String tag = null;
            boolean currentCard = false;
            // An item is tagged as the current card when its level matches the bound level under
            // TextMatchUtils.isSame; when the bound level is empty, no item is tagged.
            if (!TextUtils.isEmpty(detailData.getDisCountCardLevel())) {
                if (TextMatchUtils.isSame(detailData.getDisCountCardLevel(), card.getCardLevel())) {
                    tag = "您当前卡级";
                    currentCard = true;
                }
            }

            // Each item's body joins the discount's content lines with newlines.
            data.add(new ListBottomSheetDialog.SheetItem(StringUtil.null2Length0(card.getDisCountName()),
                    StringUtil.concatStrArray("\n", card.getDisCountContentList()), tag, currentCard));
        }

        dialog.setData(data);
        dialog.setListener(new ListBottomSheetDialog.BottomSheetListener() {
            @Override
            public void onHitClick() {
                RouterNavigator.openLogin();
            }
        });
        dialog.show();
    }

    @Override
    public void setData(ShopDetailResultDataV2 data) {

        if (data == null) {
            return;
        }

        this.detailData = data;

        // Calling equals on the literal keeps a null style from throwing; a null style falls to
        // the plain-label branch.
        if ("1".equals(data.getDisCountStyle())) {
            vipIcon.setVisibility(View.VISIBLE);
            normalLabel.setVisibility(View.GONE);
            // The triple's left value is used as the icon's image resource and its middle value as
            // a width in dp; when the level has no style, the icon is hidden.
            Triple<Integer, Integer, Integer> levelStyle = CardLevelStyles.getLevelStyle(data.getDisCountCardLevel());
            if (levelStyle != null) {
                vipIcon.setVisibility(View.VISIBLE);
                vipIcon.setImageResource(levelStyle.getLeft());
                BadgeViewUtils.setWidth(vipIcon, ScreenUtils.dp2px(levelStyle.getMiddle()));
            } else
                vipIcon.setVisibility(View.GONE);

            // The detail text is the first content line of the discount that matches the bound
            // level, or empty when there is no match or no lines.
            DisCountInfo discountInfo = findDiscountInfo(data.getDisCountCardLevel(), data.getDisCountInfos());

            if (discountInfo != null) {
                if (!CollectionUtils2.isEmpty(discountInfo.getDisCountContentList()))
                    detailLabel.setText(StringUtil.null2Length0(discountInfo.getDisCountContentList().get(0)));
                else detailLabel.setText("");
            } else {
                detailLabel.setText("");
            }

        } else {
            vipIcon.setVisibility(View.GONE);
            normalLabel.setVisibility(View.VISIBLE);
            normalLabel.setText(data.getDisCountAllLevel());
            detailLabel.setText("享专属优惠");
        }

        // The row is made clickable only when discounts exist; a click opens the dialog and logs a
        // click event.
        if (!CollectionUtils2.isEmpty(data.getDisCountInfos())) {
            itemView.setOnClickListener(new CustomClickListener() {
                @Override
                public void onSingleClick(View view) {
                    showDiscountDialog();
                    EventTracker.trackResourceClick(discountLabel, null, null, 0, null, "店铺页面", null);
                }
            });
        }

        // An exposure is logged on every non-null bind.
        EventTracker.trackExposureDetailed(discountLabel, null, null, 0, null, "店铺页面", null);
    }
}
