package com.cysalix.mixc;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.protocal.OnTopIntercept;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.melretec.basecommonlib.model.AdModel;
import com.melretec.basecommonlib.view.PullRefreshLayout;
import com.melretec.main.mixchome.model.HomeCardModel;
import com.melretec.main.model.HomeIconModel;
import com.melretec.main.model.HomeMessageModel;

/**
 * What the home cards ask of the home page that holds them: its lists, scroll positions, the
 * pull-to-refresh header, and the clicks and changes they hand back.
 */
public interface HomeCardActionDelegate {

    RecyclerView getRecyclerView();

    /**
     * 首页主列表（MixcHomeMainRecyclerView）
     */
    RecyclerView getMainRecyclerView();

    int getFirstVisiblePosition();

    int getLastVisiblePosition();

    boolean isFixedHeaderMode();

    boolean isTabMounted();

    void setTopIntercept(OnTopIntercept onTopIntercept);

    void setRefreshLayout(PullRefreshLayout refreshLayout);

    AdModel getAdModel();

    void onBannerClicked(AutoBannerModel bannerModel);

    void onBannerAlphaChanged(float alpha);

    void onBannerTextColorChanged(int color);

    void onHomeIconClick(HomeIconModel iconModel, int position);

    void onDeleteMessage(HomeCardModel cardModel, HomeMessageModel messageModel);

    void onCountdownEnd();
}
