/*
 * Fills one row of two on-sale goods, laid out as a horizontal LinearLayout with one
 * GoodItemViewHolder per column. getLine picks which row of the on-sale list is shown, so a
 * subclass shows a later row by overriding it. bindData reads goods at line times two plus the
 * column, and tags each cell with its good. The shared click handler reads that tag to open the
 * good's group-buy detail.
 */
package com.cysalix.mixc;

import android.view.View;
import android.widget.LinearLayout;

import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.cysalix.lib.utils.ScreenUtils;

import java.util.List;

/**
 * First row of the on-sale goods: two goods side by side. The list needs at least two rows (four
 * goods); HomeSecondLinearHolder shows the second row.
 */
public class HomeLinearHolder extends BaseHomeHolder<List<GroupPurchaseGoodModel>> {

    public static final int COLUMN_COUNT = 2;

    public LinearLayout container;
    public GoodItemViewHolder[] items;

    public HomeLinearHolder(View itemView, HomeView homeView) {
        super(itemView, homeView);
    }

    /**
     * The row of goods this holder shows, counted from 0.
     */
    public int getLine() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        container = (LinearLayout) itemView;
        container.setOrientation(LinearLayout.HORIZONTAL);
        int gap = ScreenUtils.dp2px(5);
        // Padding is 10dp at left and right and 5dp below; the 5dp gap between the two cells comes
        // from leftMargin.
        container.setPadding(gap * 2, 0, gap * 2, gap);
        items = new GoodItemViewHolder[COLUMN_COUNT];
        for (int i = 0; i < COLUMN_COUNT; i++) {
            items[i] = new GoodItemViewHolder(getContext());
            // Width 0 with weight 1 gives each cell half of the width left after padding and
            // margin.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            lp.leftMargin = i == 0 ? 0 : gap;
            container.addView(items[i].itemView, lp);
            items[i].itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads back the good that bindData stored as this view's tag.
                    GroupPurchaseGoodModel good = (GroupPurchaseGoodModel) v.getTag();
                    ARouter.newInstance().build(String.format("/groupbuyDetail?gbId=%1$s&type=%2$s", good.getGbId(), "0")).navigation();
                }
            });
        }
    }

    @Override
    public List<GroupPurchaseGoodModel> getModel() {
        return homeView.getData() == null ? null : homeView.getData().getOnsalelist();
    }

    @Override
    public boolean hasData(List<GroupPurchaseGoodModel> data) {
        // Four goods are needed even for the first row, so a list of two or three goods shows
        // neither row.
        return data != null && data.size() >= 2 * COLUMN_COUNT;
    }

    @Override
    public void bindData() {
        for (int i = 0; i < items.length; i++) {
            GroupPurchaseGoodModel good = data.get(getLine() * COLUMN_COUNT + i);
            items[i].bindGroupPurchase(good);
            items[i].itemView.setTag(good);
        }
    }
}
