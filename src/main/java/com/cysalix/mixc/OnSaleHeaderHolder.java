/*
 * Builds the header row of the on-sale list entirely in code, inside the holder's FrameLayout item
 * view. initView turns the dp sizes into pixels once and adds a title at the top left, a subtitle
 * at the bottom left and a "more" link on the right. The row height is fixed at 70dp. A click on
 * the link routes to the on-sale list. getModel reads the on-sale list from the shared home data,
 * and hasData accepts the list only when it has at least four goods.
 */
package com.cysalix.mixc;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;

import java.util.List;

@Deprecated
public class OnSaleHeaderHolder extends BaseHomeHolder<List<GroupPurchaseGoodModel>> {

    public FrameLayout container;
    public TextView titleView;
    public TextView subtitleView;
    public TextView moreTip;

    public int titleTopPadding;
    public int horizontalPadding;
    public int smallGap;
    public int itemHeight;
    public int moreTopPadding;
    public int subtitleBottomPadding;

    public OnSaleHeaderHolder(View itemView, HomeView homeData) {
        super(itemView, homeData);
    }

    @Override
    public void initView() {
        super.initView();
        // These pixel sizes are stored in fields because updateLayoutHeight reuses itemHeight
        // after setup.
        titleTopPadding = ScreenUtils.dp2px(23);
        horizontalPadding = ScreenUtils.dp2px(14);
        smallGap = ScreenUtils.dp2px(10);
        itemHeight = ScreenUtils.dp2px(70);
        moreTopPadding = ScreenUtils.dp2px(36);
        subtitleBottomPadding = ScreenUtils.dp2px(8);

        // The item view must be a FrameLayout, or this cast throws ClassCastException; the three
        // text views are layered inside it by gravity and padding.
        container = (FrameLayout) itemView;
        titleView = new TextView(getContext());
        titleView.setText(com.melretec.main.R.string.home_on_sale_head_tip);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        titleView.setPadding(horizontalPadding, titleTopPadding, 0, 0);
        container.addView(titleView);

        subtitleView = new TextView(getContext());
        subtitleView.setText(com.melretec.main.R.string.home_on_sale_head_tip2);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        FrameLayout.LayoutParams subParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The subtitle is pinned to the bottom edge, and its bottom padding lifts it 8dp off that
        // edge.
        subParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        subtitleView.setPadding(horizontalPadding, 0, 0, subtitleBottomPadding);
        container.addView(subtitleView, subParams);

        moreTip = new TextView(getContext());
        moreTip.setText(com.melretec.main.R.string.home_on_sale_head_more_tip);
        moreTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        moreTip.setPadding(0, moreTopPadding, horizontalPadding, 0);
        FrameLayout.LayoutParams moreParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The link fills the full height on the right side, and its 36dp top padding moves the
        // text down into line with the lower part of the row.
        moreParams.gravity = Gravity.RIGHT;
        container.addView(moreTip, moreParams);

        // Replacing the layout params fixes the row at full width and itemHeight tall inside the
        // RecyclerView.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, itemHeight);
        container.setLayoutParams(lp);

        moreTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.newInstance().build("/scheme/filter").withString("path", "/onsalelist").navigation();
            }
        });
    }

    @Override
    public void onRecycle() {

    }

    @Override
    public boolean isEmptyAllowed() {
        return false;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Restyling after the base refresh gives all three text views the current text style on
        // every refresh.
        applyTextStyle(titleView, subtitleView, moreTip);
    }

    @Override
    public void updateLayoutHeight(boolean isShow) {
        // The isShow flag is ignored, so the height is always itemHeight; the width argument is
        // passed as -1.
        setItemSize(-1, itemHeight);
    }

    @Override
    public List<GroupPurchaseGoodModel> getModel() {
        // Returns null when the home data has not loaded, and hasData then rejects it.
        return homeView.getData() == null ? null : homeView.getData().getOnsalelist();
    }

    @Override
    public boolean hasData(List<GroupPurchaseGoodModel> goodModels) {
        // A list with three goods returns false, and one with four returns true.
        return goodModels != null && goodModels.size() >= 4;
    }
}
