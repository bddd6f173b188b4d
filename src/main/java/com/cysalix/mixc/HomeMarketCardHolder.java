/*
 * Home card holder that shows a horizontal market scroll view when the card's good model has a
 * non-empty list, and hides it otherwise. initView must run before setData, because setData
 * dereferences marketScrollView.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.main.fragment.homeview.marketScollView.MarketScollView;
import com.melretec.main.mixchome.model.HomeCardModel;
import com.melretec.main.mixchome.model.HomeGoodItemModel;
import com.melretec.main.mixchome.model.HomeGoodModel;

import java.util.ArrayList;
import java.util.List;

public class HomeMarketCardHolder extends HomeCardViewHolder {
    public MarketScollView marketScrollView;
    public ConstraintLayout constraintLayout;
    public List<HomeGoodItemModel> goodItems = new ArrayList<>();
    public HomeGoodModel goodModel;

    public HomeMarketCardHolder(ViewGroup parent, int layoutId, HomeCardActionDelegate homeCardActionDelegate){
        super(parent,layoutId,homeCardActionDelegate);
    }

    @Override
    public void setData(HomeCardModel data) {
        this.goodModel = data.getGood();
        // A null model, null list or empty list hides the view and returns early, so goodItems
        // keeps its previous value, which starts as an empty list.
        if (goodModel == null||goodModel.getList()==null||goodModel.getList().size() <= 0){
            marketScrollView.setVisibility(View.GONE);
            return;
        }
        this.goodItems = goodModel.getList();
        marketScrollView.setVisibility(View.VISIBLE);
        // The scroll view receives the model converted by its own transforToMarketModel, not the
        // raw item list.
        marketScrollView.setData(goodModel.transforToMarketModel(goodModel));
    }

    @Override
    public void initView() {
        marketScrollView = (MarketScollView) $(com.melretec.main.R.id.view_market_scoll);
    }
}
