/*
 * Detail-screen discount block: an optional shop location view above a list of discount items.
 * Item creation and binding come from the UGCBaseDiscountView overrides here: one layout per item,
 * filled with its text. setDetailData decides whether the location is shown and passes the
 * discount info to the inherited setData.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.cysalix.mixc.BubbleTipHelper;
import com.cysalix.mixc.ugc.R;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDiscountItemModel;
import com.melretec.commonview.view.BubbleTipLayout;

public class UGCDetailDiscountView extends UGCBaseDiscountView<UGCDiscountItemModel, View> {

    public TextView titleView;
    public UGCDetailLocationView locationView;
    public BubbleTipLayout bubbleTipLayout;

    public UGCDetailDiscountView(Context context) {
        this(context, null);
    }

    public UGCDetailDiscountView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCDetailDiscountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    @Override
    public LinearLayoutCompat findContainer(View layoutView) {
        return findViewById(R.id.ugc_detail_discount_container);
    }

    @Override
    public View getLayoutView() {
        return inflate(getContext(), R.layout.layout_ugc_detail_container_view, null);
    }

    @Override
    public View createItemView(UGCDiscountItemModel uGCDiscountItemModel, int position) {
        // Every item uses the same layout whatever its position; the text is filled in
        // bindItemView.
        return inflate(getContext(), R.layout.layout_item_ugc_detail_discount, null);
    }

    public void initViews() {
        titleView = findViewById(R.id.ugc_detail_discount_title);
        locationView = findViewById(R.id.ugc_detail_discount_location);
        bubbleTipLayout = findViewById(R.id.discount_bubble_tip_layout);
        // Gives the shop area inside the location view its own background drawable in this block.
        locationView.setShopViewBackground(getResources().getDrawable(R.drawable.shape_discount_shop_container_background));
    }

    /**
     * Calls refreshShop on the location view if it was found.
     */
    public void clearLocation() {
        if (locationView != null) {
            locationView.refreshShop();
        }
    }

    @Override
    public void bindItemView(UGCDiscountItemModel uGCDiscountItemModel, View view, int position) {
        TextView textView = view.findViewById(R.id.ugc_discount_tag_content);
        textView.setText(uGCDiscountItemModel.getContent());
    }

    public void setDetailData(UGCDetailModel data) {
        // The location is shown only when shop info exists and the goods list is null or empty.
        boolean hasGoods = (data.getGoodsList() != null && data.getGoodsList().size() > 0);
        if (data.getShopInfo() != null && !hasGoods) {
            locationView.setVisibility(VISIBLE);
            locationView.setData(data);
            if (data.getShopInfo() != null) {
                // The bubble tip is shown each time this branch runs, that is, on each
                // setDetailData call with shop info and no goods.
                BubbleTipHelper.show(getContext(), bubbleTipLayout);
            }
        } else {
            locationView.setVisibility(GONE);
        }
        // Runs in both branches, so the discount list is always refreshed from the model.
        setData(data.getDiscountInfo());
    }

    public void setLocationViewListener(UGCDetailLocationView.Listener listener) {
        if (locationView != null) {
            locationView.setListener(listener);
        }
    }
}
