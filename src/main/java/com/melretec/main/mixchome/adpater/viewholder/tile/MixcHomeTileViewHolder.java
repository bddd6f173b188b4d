/*
 * Shows the recommended resource area card's title only when setData gets a model whose recommend
 * resource area part is present and whose title is non-empty. In every other case the title view
 * is GONE.
 */
package com.melretec.main.mixchome.adpater.viewholder.tile;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.mixc.HomeCardActionDelegate;
import com.cysalix.mixc.HomeCardViewHolder;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.HomeCardModel;

/**
 * Recommended resource area card (recommendResourceArea). Its model carries no fields yet, so the card shows its title and hides without one.
 */
public class MixcHomeTileViewHolder extends HomeCardViewHolder {

    public TextView titleView;

    public MixcHomeTileViewHolder(ViewGroup parent, int layoutId, HomeCardActionDelegate homeCardActionDelegate) {
        super(parent, layoutId, homeCardActionDelegate);
    }

    @Override
    public void initView() {
        titleView = (TextView) $(R.id.tv_card_title);
    }

    @Override
    public void setData(HomeCardModel data) {
        // The checks run left to right, so getRecommendResourceArea and getTitle are never called
        // on null data. A null or empty title hides the view.
        boolean shown = data != null && data.getRecommendResourceArea() != null && !TextUtils.isEmpty(data.getTitle());
        titleView.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            titleView.setText(data.getTitle());
        }
    }
}
