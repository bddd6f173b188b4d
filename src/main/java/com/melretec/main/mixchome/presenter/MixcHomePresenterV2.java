/*
 * Drives the newer home layout. It works out from the loaded cards whether a large banner heads
 * the page, then styles the header, pull-to-refresh and banner area to match. onCardsLoaded sets
 * hasBannerV3 and hasLargeBanner during loadHomeData, so updateHeaderStyle and updateBannerLayout
 * read flags from the latest load. The message bar is driven by updateMessageView instead of a
 * message card. The publish button shows once nested scrolling is active or the page has scrolled
 * at least 100dp.
 */
package com.melretec.main.mixchome.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.MixcHomeContract;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.HomeCardModel;
import com.melretec.main.model.HomeMessageModel;

import java.util.List;

/**
 * 新版首页的presenter
 *
 */
public class MixcHomePresenterV2 extends MixcBaseHomePresenter<MixcHomeContract.MixcHomeFullView> {

    public boolean hasBannerV3;

    public MixcHomePresenterV2(MixcHomeContract.MixcHomeFullView view) {
        super(view);
    }

    public MixcHomePresenterV2(MixcHomeContract.MixcHomeFullView homeView, String type) {
        super(homeView,type);
    }

    public boolean hasMessageContent;

    /**
     * With a large banner, the title background is transparent at the top of the page and
     * pull-to-refresh is off. The title is white unless a mall colour is set, and
     * Integer.MAX_VALUE means unset. Without one, the header is opaque with a black title. Both
     * branches set the top space to the title bar height plus the feed top margin. A bannerv3
     * forces a white title last.
     */
    public void updateHeaderStyle() {
        Context context = getBaseView().getHostActivity();
        if (context == null) {
            return;
        }
        int titleBarHeight = getBaseView().getTitleBarHeight();
        int topContentHeight = context.getResources().getDimensionPixelOffset(R.dimen.d_home_new_feed_margin_top);
        // 修改banner的布局
        updateBannerLayout(hasLargeBanner, context);
        if (hasLargeBanner) {
            if (getBaseView().getScrollOffset() <= 0) {
                getBaseView().getMallView().setBackgroundAlpha(0);
            }
            if (getBaseView().getMallView().getMallColor() == Integer.MAX_VALUE) {
                getBaseView().getMallView().setTitleColor(Color.WHITE);
            } else {
                getBaseView().getMallView().setTitleColor(getBaseView().getMallView().getMallColor());
            }
            getBaseView().getPresenter().setTopSpace(titleBarHeight + topContentHeight);
            getBaseView().getMainRecyclerView().setPullRefreshEnabled(false);
        } else {
            getBaseView().getMallView().setTitleColor(Color.BLACK);
            getBaseView().getMallView().setBackgroundAlpha(255);
            getBaseView().getPresenter().setTopSpace(topContentHeight + getBaseView().getTitleBarHeight());
            getBaseView().getMainRecyclerView().setPullRefreshEnabled(true);
        }
        if (hasBannerV3) {
            getBaseView().getMallView().setTitleColor(Color.WHITE);
        }
    }

    @Override
    public boolean shouldShowPublishButton() {
        return isNestScrollActive() || getBaseView().getScrollOffset() >= ScreenUtils.dp2px(100.0F);
    }

    /**
     * hasMessageContent tracks whether a non-empty message is loaded. The data is set even while
     * nested scrolling is active, but the bar only animates in when it is not.
     */
    public void updateMessageView(HomeMessageModel messageModel) {
        if (getBaseView().getMessageView() == null) {
            hasMessageContent = false;
            return;
        }

        if (messageModel == null || TextUtils.isEmpty(messageModel.getContent())) {
            getBaseView().getMessageView().hideWithAnimation();
            hasMessageContent = false;
            return;
        }

        hasMessageContent = true;
        getBaseView().getMessageView().setData(messageModel);

        if (!isNestScrollActive()) {
            getBaseView().getMessageView().showWithAnimation();
        }
    }

    @Override
    public void onMessageLoaded(HomeMessageModel messageModel) {

    }

    /**
     * The first bannerv3 card makes the banner large and ends the check. Otherwise the last
     * bannerv2 card decides. If none of its banners has a large picture, that card is removed from
     * the list, which is then both shown and cached.
     */
    @Override
    public void onCardsLoaded(List<HomeCardModel> homeCards) {
        for (int i = 0; i < homeCards.size(); i++) {
            if (homeCards.get(i).getBizType().equals("bannerv3")) {
                hasLargeBanner = true;
                hasBannerV3 = true;
                return;
            }
        }
        hasBannerV3 = false;
        int bannerV2Index = findBannerV2Index(homeCards);

        if (bannerV2Index < 0) {
            hasLargeBanner = false;
            return;
        }

        if (!checkBannerV2Pictures(homeCards, bannerV2Index)) {
            homeCards.remove(bannerV2Index);
        }
    }

    /**
     * The refresh layout is reset first. A large bannerv2 without bannerv3 sets the default height
     * to 0. Every other case uses the title bar height.
     */
    public final void updateBannerLayout(boolean hasLargeBanner,Context context) {
        getBaseView().getRefreshLayout().reset();

        if (hasLargeBanner && !this.hasBannerV3) {

            getBaseView().getMallView().setAlpha(1);
            getBaseView().getRefreshLayout().setViewDefaultHeight(0);

        } else {
            getBaseView().getRefreshLayout().setViewDefaultHeight(getBaseView().getTitleBarHeight());
        }
    }

    public boolean getHasBannerV3() {
        return hasBannerV3;
    }

    public boolean getHasMessageContent() {
        return hasMessageContent;
    }
}
