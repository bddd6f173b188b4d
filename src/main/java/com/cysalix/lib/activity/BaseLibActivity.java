/*
 * Abstract base activity that builds each screen's view tree in a fixed order. onCreate calls
 * onConfig, super.onCreate, swipe-back setup, layout assembly, the subclass's initView, and
 * finally the background. In the normal path, a shared RelativeLayout holding a title bar, a
 * status-bar spacer, a foreground layer and a top image is inflated. The subclass layout from
 * getLayoutId is placed in it according to contentMode, and a hidden LoadingView is layered below
 * the title. When reduceLayout returns true, the subclass layout alone becomes the content view,
 * and the loading, error, empty, default and guide entry points return early. Beyond that, the
 * class offers shared helpers for title actions, a progress dialog, centered toasts, guide
 * overlays, image loading and system bar flags.
 */
package com.cysalix.lib.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.R;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.common.swipbackhelper.SwipeBackHelper;
import com.cysalix.lib.common.swipbackhelper.SwipeBackPage;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.lib.utils.StatusBarLightModeUtil;
import com.cysalix.lib.utils.UITools;
import com.cysalix.lib.view.dialog.CustomAnimationProgressDialog;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.lib.view.loadingview.LoadingViewAble;
import com.cysalix.lib.view.titlebar.TitleBarLayout;
import com.cysalix.mixc.BackgroundRes;
import com.cysalix.mixc.CustomToast;
import com.cysalix.mixc.LoadingAnimConfig;
import com.cysalix.mixc.LoadingViewUtils;
import com.cysalix.mixc.TitleActionHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The activity registers itself as the title bar's back, action and navigation listener and as the
 * LoadingView reload delegate, so those widgets call back into it; the callbacks left empty here
 * are meant for subclasses to override.
 */
public abstract class BaseLibActivity extends AppCompatActivity implements LoadingView.IReloadDataDelegate, TitleBarLayout.TitleListener, TitleBarLayout.ActionListener, TitleBarLayout.TitleNaviItemsListener, LoadingViewAble {

    /** 布局初始化模式 该模式下只有内容区域 */
    protected static final int CONTENT_MODE_UNDER_STATUS_BAR = 1;
    /** 布局初始化模式 该模式下内容区域享受全屏  */
    protected static final int CONTENT_MODE_FULL = 2;
    /** 布局初始化模式 该模式下内容区域在title的下方 */
    protected static final int CONTENT_MODE_UNDER_TITLE = 0;
    /** 该模式根据背景颜色决定是否显示底部分割线 */
    public static final int SHOW_BOTTOM_DIVIDER_JUDGE_BY_BG = 1;
    /** 该模式无论背景什么颜色头部都显示底部分割线 */
    public static final int SHOW_BOTTOM_DIVIDER = 2;
    /** 该模式下头部都无分割线 */
    public static final int DO_NOT_SHOW_BOTTOM_DIVIDER = 0;
    /** 图片比例 宽/长 2.53 */
    public static final float TOP_IMAGE_DEFAULT_RATIO = 2.53F;
    /** 顶部背景图片 */
    protected SimpleDraweeView mTopBackgroundImageView;
    /** 整体布局 */
    protected View mView;
    /** 状态栏下面的布局 */
    protected View mContentLayout;
    /** 状态栏 */
    protected View mStatusBar;
    /** 状态栏前景层 */
    protected View mForegroundView;
    /** 标题栏 */
    public TitleBarLayout mTitleBarLayout;
    /** 加载页面管理类*/
    protected LoadingView mLoadingView;
    /**
     * Created on the first showProgressDialog call and then reused for later calls.
     */
    private CustomAnimationProgressDialog mProgressDialog;
    /**
     * 引导页的集合
     */
    private List<Integer> mGuideLayoutRidList = new ArrayList<>();
    /**
     * Index of the next guide layout to show. Only showGuide changes it, and only by incrementing,
     * so each guide appears once per activity instance.
     */
    private int mGuidePostion = 0;
    /**
     * Overlay that holds the current guide page; it is created by the first showGuide call that
     * finds a non-empty guide list.
     */
    private FrameLayout mGuideLayout;
    /**
     * Shared by newString, which clears and refills it on every call, so a builder returned
     * earlier is overwritten by the next call.
     */
    private StringBuilder stringBuilder;
    /**
     * The toast shown last; showToast cancels it before creating a new one so toasts do not queue
     * up.
     */
    private CustomToast toast;
    /**是否是明亮状态栏*/
    protected boolean isStatusBarLightMode = false;
    /**
     * Color resource that setBg applies to the root view; setTitleBottomDivider also compares it
     * with white in the judge-by-background mode.
     */
    private int mDefaultBg = R.color.main_background;

    /**
     * Divider mode used by setTitleBottomDivider; it changes only through setDeFaultBg.
     */
    private int showBottomDivider = DO_NOT_SHOW_BOTTOM_DIVIDER;


    /**
     * Source-only marker for divider mode parameters; it declares no values of its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TitleDividerConfig {
    }

    /**
     * Source-only marker annotation with no values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusBarConfig {
    }

    /**
     * Requires mView and mStatusBar from initUnReduceLayoutView, because it casts mView to
     * RelativeLayout and places the subclass layout there. Mode 0 keeps the content below the
     * title, mode 1 puts it just under the status bar, and any other value is treated as full
     * screen.
     */
    private void initContentLayout() {
        mContentLayout = getContentLayout();
        int mode = contentMode();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mode == CONTENT_MODE_UNDER_TITLE) {
            //内容区域在头的下方
            mStatusBar.setBackgroundResource(R.color.white);
            // The rule anchors the content to the title bar's id inside the base layout.
            params.addRule(RelativeLayout.BELOW, R.id.layout_title);
            ((RelativeLayout) mView).addView(mContentLayout, params);
        } else if (mode == CONTENT_MODE_UNDER_STATUS_BAR) {
            //内容区域在状态栏的下方
            mStatusBar.setBackgroundResource(R.color.white);
            // hideStatusBar lets the window draw behind the status bar, so this margin is what
            // keeps the content out from under it.
            params.topMargin = StatusBarHeightUtil.getStatusBarHeight(this);
            // The content is inserted at index 0, so it is drawn first and the title bar and
            // status bar views draw on top of it.
            mContentLayout.setLayoutParams(params);
            ((RelativeLayout) mView).addView(mContentLayout, 0);
        } else {
            //内容区域全屏
            mContentLayout.setLayoutParams(params);
            // In full-screen mode the spacer is transparent, so the content shows through behind
            // the status bar.
            mStatusBar.setBackgroundResource(R.color.transparent);
            ((RelativeLayout) mView).addView(mContentLayout, 0);
        }
    }

    /**
     * Under reduceLayout this returns without doing anything, so mLoadingView stays null.
     * Otherwise the view is added last and hidden, so once it is shown it draws over the content
     * below the title.
     */
    private void initLoadingView() {
        if (reduceLayout()) {
            return;
        }
        mLoadingView = (LoadingView) LayoutInflater.from(this).inflate(R.layout.view_loading, null);
        mLoadingView.useNewLoadingAnim(useNewLoadingAnim());
        mLoadingView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The margin from loadingViewTopMargin is added on top of the BELOW rule; the default is
        // 0.
        params.topMargin = loadingViewTopMargin();
        params.addRule(RelativeLayout.BELOW, R.id.layout_title);
        ((RelativeLayout) mView).addView(mLoadingView, params);
    }

    /**
     * The cast assumes the spacer's parent is a RelativeLayout. Its height is set to the device
     * status bar height measured at runtime.
     */
    private void initStatusBarHeight() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mStatusBar.getLayoutParams();
        layoutParams.height = StatusBarHeightUtil.getStatusBarHeight(this);//获取状态栏高度
        mStatusBar.setLayoutParams(layoutParams);
    }

    /**
     * The base layout is inflated with no parent, and its root must be a RelativeLayout because
     * several methods later cast mView to one.
     */
    private void initUnReduceLayoutView() {
        mView = LayoutInflater.from(this).inflate(R.layout.layout_activity_base, null);
        mTitleBarLayout = (TitleBarLayout) mView.findViewById(R.id.layout_title);//标题栏
        mStatusBar = mView.findViewById(R.id.view_status_bar);//状态栏
        mForegroundView = mView.findViewById(R.id.view_foreground);//状态栏前景层
        mTopBackgroundImageView = mView.findViewById(R.id.view_base_top_image);
        setContentView(mView);
    }

    /**
     * mView becomes the subclass layout itself. When getLayoutId returns 0, no content view is set
     * and mView stays null.
     */
    private void loadReduceLayout() {
        mView = getContentLayout();
        if (mView != null) {
            setContentView(mView);
        }
    }

    /**
     * The base views must be found first, because the next two steps read mStatusBar and mView.
     */
    private void loadUnReduceLayout() {
        initUnReduceLayoutView();
        initStatusBarHeight();
        initContentLayout();
    }

    /**
     * This does nothing while mView is null. It runs at the end of onCreate and again from
     * setDeFaultBg, which re-evaluates the divider as well.
     */
    private void setBg() {
        if (getRootView() != null) {
            getRootView().setBackgroundResource(mDefaultBg);
            setTitleBottomDivider();
        }
    }


    /**
     * 设置或清除窗口的 flag
     */
    private void setWindowFlag(Activity activity, final int bits, boolean on) {
        // Reads the window attributes, ORs the bits in or masks them out, then writes the
        // attributes back. For example, flags 0b0110 with bits 0b0100 turned off gives 0b0010.
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 获取布局id
     */
    public abstract int getLayoutId();

    /**
     * Back presses and the title's back button both end up here. When swipe is enabled and the
     * swipe layout's content is offset, the page scrolls out to finish; otherwise it finishes at
     * once.
     */
    public void onBack() {
        hideProgressDialog();
        SwipeBackPage page = SwipeBackHelper.findHelperByActivity(this);
        if (needSwipe() && (page != null && page.getSwipeBackLayout().getmContentLeft() != 0)) {
            page.scrollToFinishActivity();
        } else {
            finish();
        }
    }

    /**
     * 加载视图是否需要多余的 布局 适用于特殊页面
     * @return
     */
    public boolean reduceLayout() {
        // Subclasses override this to return true and get a bare layout with no title, loading
        // view or guides.
        return false;
    }

    @Override
    public void onBackClick() {
        onBack();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onNaviItemClick(int position) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The onConfig hook runs before super.onCreate, so whatever a subclass does there happens
        // before the framework's own creation steps.
        onConfig(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Swipe setup comes before the layout is built, and initView comes after it so subclasses
        // can use mTitleBarLayout and the inflated views. setBg runs last so it acts on the final
        // root view.
        initSwipeBackInfo();
        initLBaseView();
        initView();
        setBg();
    }

    public void onConfig(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup happens only when a swipe helper was registered for this activity.
        if (needSwipe() && SwipeBackHelper.findHelperByActivity(this) != null) {
            SwipeBackHelper.onDestroy(this);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Like onDestroy, this step is skipped unless a helper exists for this activity.
        if (needSwipe() && SwipeBackHelper.findHelperByActivity(this) != null) {
            SwipeBackHelper.onPostCreate(this);
        }
    }


    @Override
    public void onActionPerformed(int actionId) {
    }

    /**
     * 跳转到登录页面
     */
    @Override
    public void onLoadViewLogin() {
        // Registers this activity as the reload delegate through LoadingViewUtils.
        LoadingViewUtils.setReloadDelegate(this);
    }

    /**
     * Registers the activity with SwipeBackHelper and configures its page: swipe and related swipe
     * on, a transparent scrim, and the edge and sensitivity values shown.
     */
    public void initSwipeBackInfo() {
        if (needSwipe()) {
            SwipeBackHelper.onCreate(this);
            SwipeBackHelper.getCurrentPage(this)
                    .setSwipeBackEnable(true)
                    .setSwipeRelateEnable(true)
                    .setSwipeEdgePercent(0.05f)
                    .setScrimColor(ResourceUtils.getColor(this, R.color.transparent))
                    .setSwipeSensitivity(1f);
            SwipeBackHelper.getCurrentPage(this).getSwipeBackLayout().setEdgeTrackingEnabled(8);
        }
    }

    /**
     * Every SwipeBackHelper call in this class is guarded by this method, so overriding it to
     * return false turns all of them off.
     */
    public boolean needSwipe() {
        return true;
    }


    @Override
    public void onTitleClick() {
        // The title click is handed to TitleActionHelper.
        TitleActionHelper.handleTitleClick(this);
    }

    /**
     * 初始化页面
     */
    public void initLBaseView() {
        // Builds the layout for either mode, then adds the loading view and guides, which attach
        // to mView. showGuide only shows something here if layouts were added before this point,
        // for example in onConfig.
        if (!reduceLayout()) {
            loadUnReduceLayout();
        } else {
            loadReduceLayout();
        }
        initLoadingView();
        showGuide();
        int version = Build.VERSION.SDK_INT;
        // The status bar is made transparent before light mode is tried, so the later call works
        // on the final window flags.
        hideStatusBar();
        // When light status bar mode is applied, the foreground layer over the status bar becomes
        // transparent. That view is null under reduceLayout, and so is mStatusBar, which the guard
        // checks.
        if (StatusBarLightModeUtil.setStatusBarLightMode(this.getWindow(), true)) {
            isStatusBarLightMode = true;
            if (mStatusBar != null) {
                mForegroundView.setBackgroundResource(R.color.transparent);
            }
        }
        // 仅在 API 22 ~ 27 上将页面转为半透明
        if (version < Build.VERSION_CODES.P && version > Build.VERSION_CODES.LOLLIPOP) {
            // Any exception from the translucency conversion is swallowed so creation continues.
            try {
                UITools.convertActivityToTranslucent(this);
            } catch (Exception t) {
            }
        }
    }

    /**
     * 关闭页面
     */
    @Override
    public void onCloseClick() {
        // Finishes directly, without the progress dialog dismissal or the swipe-out animation that
        // onBack performs.
        finish();
    }

    /**
     * Does nothing when needSwipe is false.
     */
    public void setSwipeBackEnable(boolean enable) {
        if (needSwipe()) {
            SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(enable);
        }
    }

    /**
     * Only takes effect on Android Q and later: the contrast scrim is turned off so the given
     * color shows as set.
     */
    public void setTransparentNavigationBar(int bgRes) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
            getWindow().setNavigationBarColor(ResourceUtils.getColor(bgRes));
        }
    }

    /**
     * Keeps the current divider mode and only changes the background.
     */
    public void setDeFaultBg(@BackgroundRes int defaultBg) {
        setDeFaultBg(defaultBg, showBottomDivider);
    }

    /**
     * Any mode outside 0 to 2 falls back to judge-by-background. For example, passing 5 stores 1,
     * then the background and divider are reapplied.
     */
    public void setDeFaultBg(@BackgroundRes int defaultBg, @TitleDividerConfig int showBottomDivider) {
        this.showBottomDivider = showBottomDivider;
        if (this.showBottomDivider < DO_NOT_SHOW_BOTTOM_DIVIDER || this.showBottomDivider > SHOW_BOTTOM_DIVIDER) {
            this.showBottomDivider = SHOW_BOTTOM_DIVIDER_JUDGE_BY_BG;
        }
        this.mDefaultBg = defaultBg;
        setBg();
    }

    /**
     * Inflates a new, unattached view on each call, or returns null when getLayoutId is 0.
     */
    public View getContentLayout() {
        if (getLayoutId() != 0) {
            return LayoutInflater.from(this).inflate(getLayoutId(), null);
        }
        return null;
    }

    /**
     * Subclasses override this to pick the content mode that initContentLayout applies.
     */
    public int contentMode() {
        return CONTENT_MODE_UNDER_TITLE;
    }

    /**
     * 更新状态栏高度，默认在内容区域的上方,当前透明
     */
    public void updateStatusBar(int mode) {
        // Requires RelativeLayout params on mContentLayout, which only the non-reduced path
        // provides. The BELOW rule is always removed, so the content moves up to the top of its
        // parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContentLayout.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.BELOW);
        if (mode == CONTENT_MODE_UNDER_STATUS_BAR) { //内容区域在状态栏的下方 ,当前不透明
            //内容区域
            layoutParams.topMargin = StatusBarHeightUtil.getStatusBarHeight(this);
            mStatusBar.setBackgroundResource(R.color.white);
        } else if (mode == CONTENT_MODE_UNDER_TITLE || mode == CONTENT_MODE_FULL) { //内容区域全屏 ,当前透明
            mStatusBar.setBackgroundResource(R.color.transparent);
            // For modes 0 and 2, the status bar is also switched back out of light mode.
            StatusBarLightModeUtil.setStatusBarLightMode(this.getWindow(), false);
        }
        mContentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void showLoadingView() {
        // This overload and the other two-argument state overloads return early under
        // reduceLayout, because mLoadingView is never built in that mode.
        if (reduceLayout()) {
            return;
        }
        showLoadingView(false);
    }

    /**
     * Passing true leaves the content visible under the loading view; passing false hides the
     * content.
     */
    public void showLoadingView(boolean show) {
        if (mLoadingView == null) {
            initLoadingView();
        }
        mLoadingView.showLoadingView();
        if (!show) {
            mContentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoadingText(int color) {
        // Like the other state methods, this creates the loading view on demand if it does not
        // exist yet.
        if (mLoadingView == null) {
            initLoadingView();
        }
        mLoadingView.setTipTextColor(color);
    }

    @Override
    public void hideLoadingView() {
        if (reduceLayout()) {
            return;
        }
        if (mLoadingView == null) {
            initLoadingView();
        }
        mLoadingView.hideLoadingView();
        // The 500 ms fade-in runs only when the content was hidden, so repeated hide calls do not
        // restart the animation.
        if (mContentLayout.getVisibility() != View.VISIBLE) {
            mContentLayout.setVisibility(View.VISIBLE);
            mContentLayout.setAlpha(0F);
            mContentLayout.animate().alpha(1F).setDuration(500).start();
        }
    }

    @Override
    public void setLoadingViewBG(int colorRes) {
        if (mLoadingView == null) {
            initLoadingView();
        }
        // colorRes is resolved to a color before it is handed over, and the content is made
        // visible.
        mLoadingView.setBG(getResources().getColor(colorRes));
        mContentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Despite its name, the parameter is just the title text and has nothing to do with the
     * stringBuilder field.
     */
    public void setTitleText(String stringBuilder) {
        mTitleBarLayout.setTitleText(stringBuilder);
    }

    @Override
    public void showDefaultView(String str, int resId, boolean showButton) {
        if (reduceLayout()) {
            return;
        }
        showDefaultView(str, resId, showButton, false);
    }

    @Override
    public void onReload() {

    }

    @Override
    public void showDefaultView(String str, int resId, boolean showButton, boolean showContent) {
        if (mLoadingView == null) {
            initLoadingView();
        }
        mLoadingView.showDefaultView(str, resId, showButton);
        // This activity becomes the reload delegate only if none is set yet, so a delegate
        // assigned earlier is kept.
        if (mLoadingView.getReloadDataDelegate() == null) {
            mLoadingView.setReloadDataDelegate(this);
        }
        // showContent decides whether the content stays visible beside the default view.
        if (showContent) {
            mContentLayout.setVisibility(View.VISIBLE);
        } else {
            mContentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(String str, int resId) {
        if (reduceLayout()) {
            return;
        }
        showErrorView(str, resId, false);
    }

    @Override
    public void showErrorView(String str, int resId, boolean showContent) {
        if (mLoadingView == null) {
            initLoadingView();
        }
        mLoadingView.showErrorView(str, resId);
        // Same delegate rule as showDefaultView: this activity is only the fallback.
        if (mLoadingView.getReloadDataDelegate() == null) {
            mLoadingView.setReloadDataDelegate(this);
        }
        if (showContent) {
            mContentLayout.setVisibility(View.VISIBLE);
        } else {
            mContentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView(String resIcon, int resId) {
        if (reduceLayout()) {
            return;
        }
        showEmptyView(resIcon, resId, false);
    }

    @Override
    public void showEmptyView(String resIcon, int resId, boolean showContent) {
        // The empty view here leaves the reload delegate untouched and switches the content
        // visibility according to showContent.
        if (mLoadingView == null) {
            initLoadingView();
        }
        mLoadingView.showEmptyView(resIcon, resId);
        if (showContent) {
            mContentLayout.setVisibility(View.VISIBLE);
        } else {
            mContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 添加引导页(放在数据加载完成调用,显示引导页则在用户体验新版本时进行显示)
     *
     * @param layoutId 布局
     */
    public void addGuideLayout(int layoutId) {
        // Appends the layout id; duplicates are kept, and layouts are shown in the order they were
        // added.
        mGuideLayoutRidList.add(layoutId);
    }

    /**
     * 引导页消失 新增引导页是需要
     */
    public void showGuide() {
        // Each call shows the next guide, and each tap on the overlay calls it again. For example,
        // with guides [A, B], the first call shows A, a tap shows B, and the next tap clears and
        // hides the overlay.
        if (reduceLayout()) {
            return;
        }
        if (mGuideLayoutRidList.size() > 0) {
            if (mGuideLayout == null) {
                mGuideLayout = new FrameLayout(this);
                // The overlay is made clickable so taps are consumed by it instead of reaching the
                // views below.
                mGuideLayout.setClickable(true);
                ((RelativeLayout) mView).addView(mGuideLayout);
                mGuideLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getGuideLayoutRidList(BaseLibActivity.this).size() > 0) {
                            showGuide();
                        }
                    }
                });
            }
            if (mGuidePostion >= mGuideLayoutRidList.size()) {
                mGuideLayout.removeAllViews();
                mGuideLayout.setVisibility(View.GONE);
                return;
            }
            // The previous guide page is removed before the next one is inflated.
            if (mGuideLayout.getChildAt(0) != null) {
                mGuideLayout.removeAllViews();
            }
            mGuideLayout.addView(LayoutInflater.from(this).inflate(mGuideLayoutRidList.get(mGuidePostion), null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mGuideLayout.setVisibility(View.VISIBLE);
            mGuidePostion++;
        } else if (mGuideLayout != null) {
            mGuideLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 更新标题action 按钮
     */
    public void updateTitleAction(int actionId, String iconRes, boolean show) {
        // Adds the text action if the title bar does not have it yet, otherwise updates it. The
        // title bar's action listener is then set to this activity when show is true, or cleared
        // when it is false.
        if (!mTitleBarLayout.hasAction(actionId)) {
            mTitleBarLayout.addTextAction(iconRes, actionId, show);
        } else {
            mTitleBarLayout.setTextAction(actionId, iconRes, show);
        }
        if (show) {
            mTitleBarLayout.setActionListener(this);
        } else {
            mTitleBarLayout.setActionListener(null);
        }
    }

    /**
     * 更新标题iconAction 按钮
     */
    public void updateTitleImageAction(int actionId, String iconRes, boolean show) {
        // Same add-or-update logic as updateTitleAction, but for icon actions.
        if (!mTitleBarLayout.hasAction(actionId)) {
            mTitleBarLayout.addIconAction(iconRes, actionId, show);
        } else {
            mTitleBarLayout.setIconAction(actionId, iconRes, show);
        }
        if (show) {
            mTitleBarLayout.setActionListener(this);
        } else {
            mTitleBarLayout.setActionListener(null);
        }
    }

    /**
     * 更新标题iconAction 按钮
     */
    public void updateTitleImageAction(int actionId, String iconRes, boolean show, boolean showNbBg, int nbColor) {
        // showNbBg and nbColor are passed only when the action is first added; the update branch
        // passes just the icon and visibility.
        if (!mTitleBarLayout.hasAction(actionId)) {
            mTitleBarLayout.addIconAction(iconRes, actionId, show, showNbBg, nbColor);
        } else {
            mTitleBarLayout.setIconAction(actionId, iconRes, show);
        }
        if (show) {
            mTitleBarLayout.setActionListener(this);
        } else {
            mTitleBarLayout.setActionListener(null);
        }
    }


    /**
     * 删除标题 icon aciton 按钮
     */
    public void removeTitleImageAction(int actionId) {
        // Removal is delegated to the title bar's removeIconAction.
        mTitleBarLayout.removeIconAction(actionId);
    }

    /**
     * The value is used as a resource id with setBackgroundResource, and nothing happens while
     * mView is null.
     */
    public void setMainBackgroundColor(int color) {
        if (mView != null) {
            mView.setBackgroundResource(color);
        }
    }


    @Override
    public boolean useNewLoadingAnim() {
        // false | x equals x, so the result is exactly LoadingAnimConfig's answer.
        return false | LoadingAnimConfig.isNewLoadingAnimEnabled(this);
    }

    public void initTitleView(String titleString, boolean isShowBack, boolean isShowNavigation, boolean isShowClose) {
        // Applies the three-flag setup first, then sets the close indicator.
        initTitleView(titleString, isShowBack, isShowNavigation);
        mTitleBarLayout.showCloseIndicator(isShowClose);
    }

    public void initTitleView(String titleString, boolean isShowBack, boolean isShowNavigation) {
        mTitleBarLayout.setVisibility(View.VISIBLE);
        mTitleBarLayout.showBackIndicator(isShowBack);
        mTitleBarLayout.showNavigation(isShowNavigation);
        mTitleBarLayout.setTitleText(titleString);
        // Listeners are attached only for indicators that are shown; passing false does not detach
        // a listener set by an earlier call.
        if (isShowBack) {
            mTitleBarLayout.setTitleBackListener(this);
        }
        if (isShowNavigation) {
            mTitleBarLayout.setTitleNaviItemsListener(this);
        }
    }

    /**
     * Same as the text overload, except the title shows the image from titleViewResId.
     */
    public void initTitleView(int titleViewResId, boolean isShowBack, boolean isShowNavigation) {
        mTitleBarLayout.setVisibility(View.VISIBLE);
        mTitleBarLayout.showBackIndicator(isShowBack);
        mTitleBarLayout.showNavigation(isShowNavigation);
        mTitleBarLayout.setTitleImageView(titleViewResId);
        if (isShowBack) {
            mTitleBarLayout.setTitleBackListener(this);
        }
        if (isShowNavigation) {
            mTitleBarLayout.setTitleNaviItemsListener(this);
        }
    }

    public void showProgressDialog(int loadingText) {
        // Only this resource-id overload checks isFinishing before showing the dialog.
        if (!isFinishing()) {
            showProgressDialog(getString(loadingText));
        }
    }

    public void showProgressDialog(String loadingText) {
        if (mProgressDialog == null) {
            mProgressDialog = new CustomAnimationProgressDialog(this);
        }
        // The cancel listener is set again on every call, and each cancel calls the
        // onProgressDialogDismiss hook.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onProgressDialogDismiss();
            }
        });
        mProgressDialog.setLoadingText(loadingText).showDialog();
    }

    public boolean isShowProgressDialog() {
        // Reports true only when a dialog exists and is currently showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty hook that subclasses override to react when the user cancels the progress dialog.
     */
    public void onProgressDialogDismiss() {

    }

    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            try {
                // Exceptions thrown while dismissing are ignored.
                mProgressDialog.dismissDialog();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 设置顶部分割线
     */
    public void setTitleBottomDivider() {
        if (mTitleBarLayout != null) {
            // In judge-by-background mode, the two color resources are resolved before they are
            // compared. For example, if mDefaultBg resolves to the same color as white, the
            // divider is shown.
            switch (showBottomDivider) {
                case SHOW_BOTTOM_DIVIDER:
                    mTitleBarLayout.setBottomDriverVisible(true);
                    break;
                case SHOW_BOTTOM_DIVIDER_JUDGE_BY_BG:
                    mTitleBarLayout.setBottomDriverVisible(ContextCompat.getColor(this, mDefaultBg) == ContextCompat.getColor(this, R.color.white));
                    break;
                case DO_NOT_SHOW_BOTTOM_DIVIDER:
                    mTitleBarLayout.setBottomDriverVisible(false);
                    break;
            }
        }
    }

    /**
     * 设置title分割线可见性
     */
    public void setTitleDividerVisible(boolean showDivider) {
        if (mTitleBarLayout != null) {
            // Goes through setDeFaultBg, so the background is reapplied as well.
            setDeFaultBg(mDefaultBg, showDivider ? SHOW_BOTTOM_DIVIDER : DO_NOT_SHOW_BOTTOM_DIVIDER);
        }
    }


    public final void showToast(int strId) {
        showToast(getString(strId));
    }


    public final void showToast(String toast) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(toast)) {
            return;
        }
        // Off the main thread, the work is posted to the UI thread through the static toast
        // accessors. Both paths cancel the previous toast, create a new one with the application
        // context, center it and show it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getToast(BaseLibActivity.this) != null) {
                        getToast(BaseLibActivity.this).getToast().cancel();
                    }
                    setToast(BaseLibActivity.this, CustomToast.makeText(getApplicationContext(), toast, Toast.LENGTH_SHORT));
                    getToast(BaseLibActivity.this).setGravity(Gravity.CENTER, 0, 0);
                    getToast(BaseLibActivity.this).show();
                }
            });
        } else {
            if (this.toast != null) {
                this.toast.getToast().cancel();
            }
            this.toast = CustomToast.makeText(getApplicationContext(), toast, Toast.LENGTH_SHORT);
            this.toast.setGravity(Gravity.CENTER, 0, 0);
            this.toast.show();
        }
    }

    /**
     * Clears and refills the shared builder; for example, newString("a", 1, 'b') returns a builder
     * holding "a1b".
     */
    public StringBuilder newString(Object... args) {
        if (stringBuilder == null) {
            stringBuilder = new StringBuilder();
        }
        clearSb();
        for (Object arg : args) {
            stringBuilder.append(arg);
        }
        return stringBuilder;
    }


    public void clearSb() {
        if (stringBuilder != null) {
            stringBuilder.delete(0, stringBuilder.length());
        }
    }


    /**
     * Short alias for findViewById with the return type inferred, so using the wrong type fails
     * with a ClassCastException where the value is used.
     */
    public <T extends View> T $(int resId) {
        return findViewById(resId);
    }

    /**
     * 请在 activity onDestroy 时候调用
     *
     * @param size
     * @param recyclerView
     */
    public void notifyAdapterOnDestroy(int size, CustomRecyclerView recyclerView) {
        // Visits layout positions 0 to size - 1. Only holders that are currently laid out are
        // found, and positions without a holder return null and are skipped.
        for (int i = 0; i < size; i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(i);
            if (holder != null && holder instanceof BaseRecyclerViewHolder) {
                ((BaseRecyclerViewHolder) holder).onDestroy();
            }
        }
    }

    /**
     * Under reduceLayout this is the subclass layout itself, and it can be null.
     */
    public View getRootView() {
        return mView;
    }

    public void loadImage(SimpleDraweeView imageView, String url) {
        // All three overloads delegate to ImageLoader.newInstance with the application as context.
        ImageLoader.newInstance(getApplication()).setImage(imageView, url);
    }

    public void loadImage(SimpleDraweeView imageView, String url, int serverImageSize) {
        ImageLoader.newInstance(getApplication()).setImage(imageView, url, serverImageSize);
    }

    public void loadImage(SimpleDraweeView imageView, String url, ResizeOptions options) {
        ImageLoader.newInstance(getApplication()).setImage(imageView, url, options);
    }
    /**
     * 隐藏掉虚拟按键
     */
    public void setImmersiveMode() {
        // On Android R and later, the decor stops fitting system windows and the navigation bars
        // are hidden through the insets controller. A null controller makes requireNonNull throw,
        // and that exception is swallowed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
            try {
                Objects.requireNonNull(getWindow().getInsetsController()).hide(WindowInsets.Type.navigationBars());
            } catch (Exception e) {
            }
        } else {
            // Below R, the older system UI flags are used, and they replace any flags set earlier.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

    }

    @TargetApi(19)
    public void hideStatusBar() {
        // Lets the layout extend behind the status bar, clears the translucent status flag and
        // sets a transparent status color; this is why the base layout sizes a spacer view for the
        // status bar. The call replaces any earlier system UI visibility flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 获取引导页的集合
     */
    public static List getGuideLayoutRidList(BaseLibActivity activity) {
        // Returns the activity's own list, not a copy, so changes to it affect later showGuide
        // calls.
        return activity.mGuideLayoutRidList;
    }

    public void hideTitleView() {
        if (mTitleBarLayout != null) {
            mTitleBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置顶部背景图
     *
     * @param topImageResId
     */
    public void setTopBackgroundImageRes(int topImageResId, float aspectRatio) {
        // A zero resource id, like a missing image view, hides the view instead of loading
        // anything.
        if (mTopBackgroundImageView != null && topImageResId != 0) {
            mTopBackgroundImageView.setVisibility(View.VISIBLE);
            // The image address is built by formatting the local_image_url string resource with
            // the resource id.
            loadImage(mTopBackgroundImageView, BaseLibApplication.getInstance().getResources().getString(R.string.local_image_url, topImageResId));
            // Any non-zero aspectRatio is applied to the view. Zero leaves the view's
            // ratio unchanged.
            if (aspectRatio != 0) {
                mTopBackgroundImageView.setAspectRatio(aspectRatio);
            }
        } else if (mTopBackgroundImageView != null) {
            mTopBackgroundImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置titleBar背景图
     * @param topImageResId
     */
    public void setTitleBarBackground(int topImageResId) {
        // Delegates to the title bar, which must already exist; it is null under reduceLayout.
        mTitleBarLayout.setTitleBarBackgroundResource(topImageResId);
    }


    /**
     * 返回内置的toast
     *
     * @param baseLibActivity
     * @return
     */
    public static CustomToast getToast(BaseLibActivity baseLibActivity) {
        // Static accessor used by the runnable that showToast posts from a background thread.
        return baseLibActivity.toast;
    }

    public static void setToast(BaseLibActivity baseLibActivity, CustomToast customToast) {
        // Replaces the stored toast without cancelling the old one; showToast cancels it before
        // calling this.
        baseLibActivity.toast = customToast;
    }

    /**
     * 返回 loading 页面在外围父布局的topMargin
     * @return
     */
    public int loadingViewTopMargin(){
        // Default extra top margin of 0 for the loading view; subclasses override it to push the
        // loading view further down.
        return 0;
    }
}
