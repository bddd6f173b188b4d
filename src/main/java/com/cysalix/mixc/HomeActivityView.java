/*
 * Contract between the home activity and the code that drives its tabs and popups. It hands out
 * the pager and the tab views, images and texts, and lets callers switch the page or the mall. It
 * also holds a PopupChain that the popups share. The three click hooks default to doing nothing,
 * so an implementer overrides only the ones it needs.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.activity.view.IBaseView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.basecommonlib.page.BaseFragment;

import java.util.ArrayList;

/**
 * 首页（五个底部 tab）给 presenter 和首页弹窗用的视图
 */
public interface HomeActivityView extends IBaseView {

    Context getContext();

    /** 五个 tab 的页面，顺序同 tab */
    ArrayList<BaseFragment> fetchFragments();

    ViewPager getViewPager();

    View[] getTabViews();

    SimpleDraweeView[] getTabImageViews();

    TextView[] getTabTextViews();

    /** color 是图片不可用时的背景色资源 */
    void setTabBackground(BitmapDrawable bitmapDrawable, int height, int color);

    /**
     * Passing false for smoothScroll jumps straight to the page without animating.
     */
    void setCurrentItem(int item, boolean smoothScroll);

    /** 发布成功提示 */
    ConstraintLayout getPublishTipLayout();

    void setPopupChain(PopupChain popupChain);

    PopupChain getPopupChain();

    void switchMall(MallModel mallModel);

    /** 新人礼动画是否已结束；结束前首页弹窗先不弹 */
    boolean isNewGiftAnimationEnded();

    /** 首页图片弹窗被点击；首页本身不做处理 */
    default void onPopupClick(PopupChain popupChain) {
    }

    /** 升级弹窗被点击；首页本身不做处理 */
    default void onSplashAdClick(PopupChain popupChain) {
    }

    /** 切换广场弹窗确认后关闭；弹窗状态已由关闭监听更新，首页本身不做处理 */
    default void onPopDialogDismissed(PopupChain popupChain) {
    }
}
