package com.cysalix.mixc;

import android.view.View;

import com.melretec.main.fragment.homeview.HomeIconsView;
import com.melretec.main.model.HomeIconModel;

import java.util.List;

/**
 * Home row of the four top icons, shown by HomeIconsView.
 */
public class HomeIconsViewHolder extends BaseHomeHolder<List<HomeIconModel>> {

    public HomeIconsView iconsView;

    public HomeIconsViewHolder(View itemView, HomeView homeView) {
        super(itemView, homeView);
    }

    @Override
    public void initView() {
        super.initView();
        iconsView = (HomeIconsView) itemView;
    }

    @Override
    public List<HomeIconModel> getModel() {
        return homeView.getData() == null ? null : homeView.getData().getIcons();
    }

    @Override
    public void updateLayoutHeight(boolean isShow) {
        // The icons view sizes itself from the configured background.
        iconsView.updateBackground();
    }

    @Override
    public void bindData() {
        iconsView.refreshIconStyle();
        iconsView.setIcons(data);
    }
}
