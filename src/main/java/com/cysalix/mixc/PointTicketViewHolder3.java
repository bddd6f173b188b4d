/*
 * A point-ticket list row that adds a store name label and a point count to the base holder.
 * findViews looks up both views and hides the name by default; bindData then fills them from the
 * model.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.melretec.scanpoint.model.PointTicketModel;

/**
 * 积分流水viewholder
 */
public class PointTicketViewHolder3 extends PointTicketViewHolder {
    public TextView starCountView;//星星数量
    public TextView shopNameView;//门店名称

    public PointTicketViewHolder3(ViewGroup parent, @LayoutRes int resId) {
        super(parent, resId);
    }

    @Override
    public void findViews() {
        // Base views are found first, so this class only adds its own two.
        super.findViews();
        shopNameView = (TextView) $(com.melretec.scanpoint.R.id.tv_shop_name);
        starCountView = (TextView) $(com.melretec.scanpoint.R.id.tv_star_count);
        shopNameView.setVisibility(View.GONE);
    }

    @Override
    public void bindData(PointTicketModel model) {
        super.bindData(model);

        // Mall and shop are joined by a hyphen when both exist, e.g. mall "A" and shop "B" give
        // "A-B"; otherwise whichever name is present is shown.
        if (!TextUtils.isEmpty(model.getShopName())
                && !TextUtils.isEmpty(model.getMallName())) {
            shopNameView.setVisibility(View.VISIBLE);
            shopNameView.setText(model.getMallName() + "-" + model.getShopName());
        } else if (!TextUtils.isEmpty(model.getShopName())) {
            shopNameView.setVisibility(View.VISIBLE);
            shopNameView.setText(model.getShopName());
        } else if (!TextUtils.isEmpty(model.getMallName())) {
            shopNameView.setVisibility(View.VISIBLE);
            shopNameView.setText(model.getMallName());
        } else {
            // Hiding explicitly matters because a reused row may still show a name from an earlier
            // bind.
            shopNameView.setVisibility(View.GONE);
        }

        // Appending an empty string turns the point value into text for setText.
        starCountView.setText(model.getPoint() + "");
    }

}
