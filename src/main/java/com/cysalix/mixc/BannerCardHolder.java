/*
 * Home-feed card that shows an auto-scrolling banner carousel on top of a pull-to-stretch layout
 * that can show an ad. initView sizes the banner from the screen width, registers this holder with
 * the PullRefreshLayout, and installs the carousel listeners. setData then filters and colors the
 * banner models and passes them to the carousel. While the user pulls, onMoveDelta grows the item
 * through stretchBanner. On any frame whose measured height changed, onPreDrawFrame resizes the
 * banner to match and updates the pull state through BannerPullHelper. setData uses the views and
 * sizes that initView sets, so initView must have run first.
 */
package com.cysalix.mixc;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.protocal.OnTopIntercept;
import com.cysalix.lib.utils.ColorUtil;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.lib.view.autoscrollbannerview.EnhanceAutoScrollBannerView;
import com.cysalix.lib.view.autoscrollbannerview.OnTextColorUpdateListener;
import com.melretec.basecommonlib.model.AdModel;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.view.PullRefreshLayout;
import com.melretec.main.mixchome.model.HomeBannerModel;
import com.melretec.main.mixchome.model.HomeCardModel;

import java.util.ArrayList;
import java.util.List;

public class BannerCardHolder extends HomeCardViewHolder
        implements PullRefreshLayout.HeightProvider, PullRefreshLayout.OnPullListener {

    public EnhanceAutoScrollBannerView bannerView;
    public PullRefreshLayout refreshLayout;
    /**
     * Banner image height in pixels, taken from the 140:360 ratio in initView and passed to
     * setBannerStyleData.
     */
    public int bannerHeight;
    public int bannerPaddingH;
    /**
     * minBannerHeight and maxBannerHeight are not absolute heights; onPreDrawFrame adds them to
     * defaultBannerHeight to get the pull thresholds.
     */
    public int minBannerHeight;
    public int maxBannerHeight;
    /**
     * Measured height from the previous frame, so onPreDrawFrame does its resize work only when
     * the height changes.
     */
    public int lastMeasuredHeight;
    /**
     * Resting card height. It is the lower bound for stretchBanner, the reset point in
     * onPreDrawFrame and the refresh layout's default height.
     */
    public int defaultBannerHeight;
    /**
     * The list currently shown. It is replaced only when setData keeps at least one banner, and
     * page exposure tracking reads it.
     */
    public List<AutoBannerModel> bannerList = new ArrayList<>();
    /**
     * Last ad fetched from the delegate by updateAd.
     */
    public AdModel adModel;

    public BannerCardHolder(ViewGroup parent, int layoutId, HomeCardActionDelegate actionDelegate) {
        super(parent, layoutId, actionDelegate);
    }

    /**
     * Returns true only when a LinearLayoutManager reports that the first fully visible row is at
     * position 2 or later. It returns false when that row is position 0 or 1, when the position is
     * -1 (no row fully visible), when there is no delegate, or when another layout manager is
     * used.
     */
    @Override
    public boolean isNeedBlockMove() {
        if (actionDelegate != null) {
            RecyclerView recyclerView = actionDelegate.getRecyclerView();
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager.findFirstCompletelyVisibleItemPosition() > 1)
                    return true;
            }
        }
        return false;
    }

    /**
     * Reports the on-screen height: the visible part from getLocalVisibleRect, capped by the
     * layout-param height when that height is positive. A non-positive param height such as
     * MATCH_PARENT or WRAP_CONTENT returns the visible height. A zero visible height returns the
     * param height. For example, a param of 600 with 420 visible gives 420.
     */
    @Override
    public int getHeight() {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.itemView.getLayoutParams();
        Rect localRect = new Rect();
        this.itemView.getLocalVisibleRect(localRect);
        int i = localRect.bottom - localRect.top;
        if (layoutParams.height <= 0) {
            return i;
        }
        if (i <= 0) {
            return layoutParams.height;
        }
        return Math.min(i, layoutParams.height);
    }

    /**
     * Writes a fixed pixel height into the item's layout params; setting them again through
     * setLayoutParams requests the relayout that applies it.
     */
    @Override
    public void setHeight(int height) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.itemView.getLayoutParams();
        layoutParams.height = height;
        this.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void setData(HomeCardModel model) {
        List<AutoBannerModel> banners = new ArrayList<>();
        HomeBannerModel homeBannerModel = model.getBanner();
        // Without a banner model the card keeps its current visibility and data. The same holds
        // when the model's list is null or empty, because the whole block below is skipped.
        if (homeBannerModel == null) {
            return;
        }
        if (homeBannerModel.getList() != null && homeBannerModel.getList().size() > 0) {
            for (int i = 0; i < homeBannerModel.getList().size(); i++) {
                BannerModel bannerModel = homeBannerModel.getList().get(i);
                // Only entries with a large picture URL are shown. Their resolved colors are
                // written back onto the source BannerModel before it is converted.
                if (!TextUtils.isEmpty(bannerModel.getLargePictureUrl())) {
                    if (!TextUtils.isEmpty(bannerModel.getLargeBgColor())) {
                        ThemeColors colors = resolveBannerColors(homeBannerModel.getStyle(), bannerModel.getLargeBgColor());
                        bannerModel.setMatchBgColor(colors.getBackgroundColor());
                        bannerModel.setTextColor(colors.getTextColor());
                        bannerModel.setBgCoverColor(colors.getCoverColor());
                    } else {
                        // Without a background color, the banner falls back to a white background,
                        // black text and a fully transparent cover.
                        bannerModel.setMatchBgColor(0xFFFFFFFF);
                        bannerModel.setTextColor(0xFF000000);
                        bannerModel.setBgCoverColor(0x00000000);
                    }
                    banners.add(bannerModel.transforToLargeAutBannerModel(bannerModel));

                }
            }
            // bannerList changes only in this branch. If every entry is filtered out, the views
            // are hidden and the top intercept is cleared, while page tracking still holds the
            // previous list.
            if (banners.size() > 0) {
                bannerView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
                actionDelegate.setTopIntercept(getTopIntercept());
                bannerList = banners;
                // The first banner's title, subtitle, background and text color set the initial
                // style, together with bannerHeight and bannerPaddingH from initView.
                bannerView.setBannerStyleData(homeBannerModel.getStyle(), banners.get(0).getTitle(),
                        banners.get(0).getSubTitle(), banners.get(0).getBgColor(), bannerHeight,
                        banners.get(0).getTextColor(), bannerPaddingH);
                bannerView.setBanners(banners);
                // Binds the delegate's current ad to the refresh layout each time banners are
                // shown.
                updateAd();
            } else {
                bannerView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                actionDelegate.setTopIntercept(null);
            }
        }
    }

    @Override
    public void initView() {
        // 50dp and 70dp are offsets added to the default height in onPreDrawFrame, not heights on
        // their own.
        minBannerHeight = ScreenUtils.dp2px(50.0F);
        maxBannerHeight = ScreenUtils.dp2px(70.0F);
        bannerView = (EnhanceAutoScrollBannerView) $(com.melretec.main.R.id.banner);
        refreshLayout = (PullRefreshLayout) $(com.melretec.main.R.id.view_refresh);
        refreshLayout.setNoAdTextColor(com.melretec.main.R.color.white);
        bannerPaddingH = getContext().getResources().getDimensionPixelSize(com.melretec.main.R.dimen.d_home_banner_padding_horital);
        int bannerMarginB = getContext().getResources().getDimensionPixelSize(com.melretec.main.R.dimen.d_home_banner_margin_bottom);
        // 固定比例计算banner高宽
        int width = ScreenUtils.getScreenW() - bannerPaddingH * 2;
        // Example: a 1080px screen with 48px padding gives width 984 and height 984*140/360 =
        // 382.67, truncated to 382.
        int height = (int) (width * 140f / 360f);
        bannerHeight = height;
        // 设置banner容器高度
        bannerView.setBannerImgMarginRightAndLeft(bannerPaddingH, bannerPaddingH);
        bannerView.setBannerAndPicSize(width, height);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bannerView.getLayoutParams();
        // Default card height = image height + bottom margin + 94dp. This one value is used as the
        // refresh layout's resting height, stretchBanner's lower bound and onPreDrawFrame's reset
        // point.
        defaultBannerHeight = height + bannerMarginB + ScreenUtils.dp2px(94.0F);
        layoutParams.height = defaultBannerHeight;
        bannerView.setLayoutParams(layoutParams);
        bannerView.setBannerMarginBottom(bannerMarginB);
        bannerView.setSubTitleMarginLeft(ScreenUtils.dp2px(14.0F));
        bannerView.setRadioBackgroundResource(com.melretec.main.R.drawable.banner_radio_selector);

        int radioSize = ScreenUtils.dp2px(getContext(), 12.0F);
        int radioMargin = ScreenUtils.dp2px(getContext(), 2.0F);
        bannerView.setRadioSize(radioSize, radioMargin, radioSize, radioMargin);
        bannerView.setRadioMargin(ScreenUtils.dp2px(0.0F), bannerPaddingH);
        bannerView.setSubTitleVisibility(View.VISIBLE);
        bannerView.setTitleVisibility(View.VISIBLE);
        // Registers this holder with the refresh layout as both its height provider and its pull
        // listener, the two interfaces this class implements.
        refreshLayout.setHeightIntercept(this);
        refreshLayout.setPullListener(this);
        refreshLayout.setViewDefaultHeight(defaultBannerHeight);
        // Raises the state text by the image height, the bottom margin and 14dp, so it sits above
        // the banner image.
        refreshLayout.setStateTvMarginBottom(bannerHeight + bannerMarginB + ScreenUtils.dp2px(14.0F));
        // Listeners are attached last, once bannerView has been found.
        setupListeners();
    }

    /**
     * Style 2 uses the contrast scheme and every other style uses the highlight scheme. White is
     * passed to the color parse as its second argument.
     */
    public final ThemeColors resolveBannerColors(int style, String bgColor) {
        if (style == 2) {
            return ColorSchemes.getContrastColors(ColorUtil.parseColor(bgColor, 0xFFFFFFFF));
        } else {
            return ColorSchemes.getHighlightColors(ColorUtil.parseColor(bgColor, 0xFFFFFFFF));
        }
    }

    /**
     * setData installs this refresh layout on the delegate as the top intercept whenever banners
     * are shown.
     */
    public OnTopIntercept getTopIntercept() {
        return refreshLayout;
    }

    public final void updateAd() {
        adModel = actionDelegate.getAdModel();
        refreshLayout.bindAd(adModel, true);
    }

    /**
     * Adds the pull delta to the item's current height. The result is applied to both the item and
     * the banner only when it is at least defaultBannerHeight. For example, with default 500 and
     * item 520, a delta of -30 gives 490 and nothing changes, while +10 gives 530. The item's
     * params are set again in both cases.
     */
    public void stretchBanner(float height) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        int bannerViewh = (int) height + itemView.getHeight();
        if (bannerViewh >= defaultBannerHeight) {
            layoutParams.height = bannerViewh;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bannerView.getLayoutParams();
            params.height = bannerViewh;
            bannerView.setLayoutParams(params);
        }
        itemView.setLayoutParams(layoutParams);
    }

    public final void setupListeners() {
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Skips positions past the end of the current bannerList. The exposure event
                // reports the page as 1-based (position + 1).
                if (bannerList != null && bannerList.size() > position) {
                    EventTracker.trackExposure(BaseLibApplication.getInstance().getResources().getString(com.melretec.main.R.string.easy_view_type_home),
                            bannerList.get(position).getSubTitle(),
                            BaseLibApplication.getInstance().getResources().getString(com.melretec.main.R.string.easy_view_type_banner),
                            bannerList.get(position).getUrl(), position + 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bannerView.setOnTextColorUpdateListener(new OnTextColorUpdateListener() {
            @Override
            public void onTextColorUpdate(int selectColorStateList) {
                // Forwards the carousel's text color change to the delegate.
                actionDelegate.onBannerTextColorChanged(selectColorStateList);
            }
        });
        bannerView.setAutoScrollBannerClickListener(new AutoScrollBannerView.AutoScrollBannerClickListener() {
            @Override
            public void onBannerClicked(AutoBannerModel model) {
                if (actionDelegate != null) {
                    actionDelegate.onBannerClicked(model);
                }

            }

            @Override
            public void onBannerIndexSelect(AutoBannerModel model, int position) {
                // A selection with a null model is ignored. The click event passes position as
                // given, while the exposure event above adds one.
                if (model == null) return;
                EventTracker.trackResourceClick(BaseLibApplication.getInstance().getResources().getString(com.melretec.main.R.string.easy_view_type_home_banner),
                        model.getSubTitle(), model.getUrl(), position, "",
                        BaseLibApplication.getInstance().getResources().getString(com.melretec.commonview.R.string.easy_view_type_home),
                        null);
            }
        });
        bannerView.setOnAlphaChangeListener(new EnhanceAutoScrollBannerView.OnAlphaChangeListener() {
            @Override
            public void onAlphaChange(float alpha) {
                actionDelegate.onBannerAlphaChanged(alpha);
            }
        });
    }

    /**
     * Cancels any running scroll in the refresh layout and stops auto-switching. The null checks
     * cover a holder whose views were never found.
     */
    @Override
    public void onDestroy() {
        if (refreshLayout != null) {
            refreshLayout.cancelScroll();
        }
        if (bannerView != null) {
            bannerView.stopSwitch();
        }
    }

    @Override
    public void onPause() {
        // Pause stops the carousel's automatic switching; onResume restarts it.
        if (bannerView != null) {
            bannerView.stopSwitch();
        }
    }

    @Override
    public void onResume() {
        if (bannerView != null) {
            bannerView.startSwitch();
        }
    }

    @Override
    public void onPreDrawFrame() {
        int holderH = itemView.getMeasuredHeight();
        // At or below the default height the pull counts as finished, so the refresh state returns
        // to normal on every such frame.
        if (holderH <= defaultBannerHeight) {
            refreshLayout.setState(PullRefreshLayout.STATE_NORMAL);
        }
        // The banner resize and pull-state update run only when the measured height changed since
        // the last frame.
        if (holderH != lastMeasuredHeight) {
            ConstraintLayout.LayoutParams bannerLayoutParams = (ConstraintLayout.LayoutParams) bannerView.getLayoutParams();
            bannerLayoutParams.height = holderH;
            bannerView.setLayoutParams(bannerLayoutParams);
            // The thresholds are the default height plus 50dp and plus 70dp. For example, a 600px
            // default at 3x density gives 750 and 810.
            int showStateBarH = defaultBannerHeight + minBannerHeight;
            int fullBarH = defaultBannerHeight + maxBannerHeight;
            BannerPullHelper.updatePullState(holderH, defaultBannerHeight, refreshLayout, bannerView, showStateBarH, fullBarH);
        }
        // Recorded on every frame, so the next frame compares against it.
        lastMeasuredHeight = holderH;
    }

    /**
     * Each pull delta stretches the card directly.
     */
    @Override
    public void onMoveDelta(float dy) {
        stretchBanner(dy);
    }
}
