/*
 * Home-page card holder that hosts a marketing tool view. initView() finds the container, and each
 * setData() rebuilds its single child from the card's marketing tool model through
 * MarketingToolViewFactory.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melretec.main.R;
import com.melretec.main.mixchome.model.HomeCardModel;

/**
 * desc   :营销工具卡片
 */
public class HomeMarketingCardHolder extends HomeCardViewHolder {
    public FrameLayout marketingContainer;
    public HomeMarketingCardHolder(ViewGroup parent, int layoutId, HomeCardActionDelegate homeCardActionDelegate) {
        super(parent, layoutId, homeCardActionDelegate);
    }


    @Override
    public void setData(HomeCardModel data) {
        // Clears the previous child first, so a rebound holder shows only the current card's view
        // rather than stacking views.
        marketingContainer.removeAllViews();
        // The delegate is attached before create(), so the model the factory receives already
        // carries it.
        data.getMarketingTool().setHomeCardActionDelegate(actionDelegate);
        marketingContainer.addView(MarketingToolViewFactory.create(getContext(), data.getMarketingTool()).getView());
    }

    @Override
    public void initView() {
        marketingContainer = (FrameLayout) $(R.id.view_home_marketing_container);
    }


}
