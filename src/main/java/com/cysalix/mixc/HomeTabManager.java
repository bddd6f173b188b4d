/*
 * Drives the five-tab bottom bar of the home page. The constructor builds a built-in default model
 * from local icon resources and makes it current. setConfigResult and setWishType pass server
 * config to applyConfig, which stores ecom tabs separately and, when the validated model is a
 * different object, queues a TabIdleHandler on the calling thread's looper. When that queue goes
 * idle, the handler either swaps the model at once or downloads a background image first;
 * RefreshRunnable then swaps the model, reapplies the ecom icon, reselects the visible tab and
 * sets the bar background. selectTab binds every tab view from the current model, filling missing
 * indexes from the defaults.
 */
package com.cysalix.mixc;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ColorUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.R;
import com.melretec.main.model.AppConfigTabModel;
import com.melretec.main.model.HomeTabBean;
import com.melretec.main.restful.resultdata.AppConfigResultData;

import java.util.ArrayList;
import java.util.List;

/**
 * Home主页底部导航管理器 统一管理首页相关的所有逻辑（图标、选中状态、背景、生态Tab、红点、消息角标等）
 */
public class HomeTabManager {
    public static final String TAG = "HomeTabManager";
    // 常量提取
    public static final String EMPTY_STRING = "";
    /**
     * Minimum background height in dp. It is converted to px when a background loads, so at
     * density 3 the floor is 144 px.
     */
    public static final int TAB_ICON_MIN_HEIGHT_DP = 48;
    public static final String TAB_KEY = "tab";
    // 核心依赖
    public HomeView homeView;            // 控制页面切换、背景、View绑定的核心实例
    public AppConfigResultData configResult;    // 配置数据容器

    // 默认资源
    public int[] normalIcons = {R.mipmap.home_normal_v1, R.mipmap.home_discover_normal_v1, R.mipmap.home_mixc_market_normal_v1, R.mipmap.home_space_normal_v1, R.mipmap.home_center_normal_v1};
    public int[] selectIcons = {R.mipmap.home_select_v1, R.mipmap.home_discover_select_v1, R.mipmap.home_mixc_market_select_v1, R.mipmap.home_space_select_v1, R.mipmap.home_center_select_v1};
    /**
     * This is the same array object as normalIcons, not a copy. It supplies icons in ecom mode and
     * for tab 3 while that tab is selected.
     */
    public int[] fallbackIcons = normalIcons;
    // 状态变量
    public boolean ecomTabEnabled = false;     // 生态Tab开关
    // 标签与数据
    public AppConfigTabModel defaultTabModel = new AppConfigTabModel(); // 内置兜底默认底Tab（失败/无配置则使用）
    /**
     * Only TabIdleHandler and RefreshRunnable replace this, both on the looper thread; applyConfig
     * only compares against it.
     */
    public AppConfigTabModel currentTabModel = null;   // 当前正在使用的底Tab数据
    /**
     * May be null. Every applyConfig with a non-null result overwrites it, even when the tab model
     * itself is unchanged.
     */
    public List<HomeTabBean> ecomTabs;            // 生态Tab列表（独立于默认Tab）
    // 工具类与视图
    public int normalTextColor;       // 默认颜色
    public int selectTextColor;
    // 背景资源
    public BitmapDrawable backgroundDrawable; // 异步加载的背景Bitmap（CLAMP+REPEAT 模式）
    public int backgroundHeight;               // 背景高度（根据屏幕宽度等比计算）
    /**
     * A 26dp square used for every icon load in bindTabItem; at density 3 that is 78 by 78 px.
     */
    public ResizeOptions resizeOptions;
    // 其他状态
    public String tabText = EMPTY_STRING;
    /**
     * Starts from HomeConfig.getHomeBottomTabStyle() and is replaced by setWishType. Either way it
     * is passed on to applyConfig.
     */
    public String wishType = EMPTY_STRING;
    public HomeTabManager(HomeView homeView) {
        this.homeView = homeView;
        int imageSizePx = ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 26f);
        this.resizeOptions = new ResizeOptions(imageSizePx, imageSizePx);
        this.normalTextColor = ContextCompat.getColor(BaseCommonLibApplication.getApp(), R.color.color_999999);
        this.selectTextColor = ContextCompat.getColor(BaseCommonLibApplication.getApp(), R.color.color_222222);
        initDefaultTabs();
        String globalConfig = HomeConfig.getHomeBottomTabStyle();
        wishType = globalConfig;
        // Starting with the built-in model lets selectTab work before any config arrives.
        // applyConfig compares new models against this by reference.
        currentTabModel = defaultTabModel;
    }
    /**
     * 初始化默认Tab（内置兜底Tab）
     */
    public final void initDefaultTabs() {
        // Five entries, so indexes 0 to 4 match the icon arrays and the tab views.
        List<HomeTabBean> list = new ArrayList<>();

        // 创建默认Tab项并加入列表
        list.add(createTab(0, R.string.home_home));
        list.add(createTab(1, R.string.home_mixc_discover));
        list.add(createTab(2, R.string.home_mixc_market));
        list.add(createTab(3, R.string.home_space));
        list.add(createTab(4, R.string.home_user_center));

        // 设置到默认Tab模型
        defaultTabModel.setTabs(list);
    }

    /**
     * 创建Tab底部导航项 (统一构建 Normal/Select 状态)
     *
     * @param index 索引 对应图标数组下标
     * @param titleId 字符串资源ID
     * @return HomeTabBean 单个底Tab数据
     */
    public final HomeTabBean createTab(int index, @StringRes int titleId) {
        // The normal and selected states share one title. Each icon is the local_image_url string
        // resource formatted with the mipmap id, and ImageLoader later loads that string as a URL.
        return new HomeTabBean(new HomeTabBean.TabBean(ResourceUtils.getString(R.string.local_image_url, normalIcons[index]), ResourceUtils.getString(titleId)), new HomeTabBean.TabBean(ResourceUtils.getString(R.string.local_image_url, selectIcons[index]), ResourceUtils.getString(titleId)));
    }
    //============================
    // 生态Tab
    //============================

    /**
     * 检查生态相关开关是否已开启
     */
    public boolean isEcomTabEnabled() {
        return ecomTabEnabled;
    }

    /**
     * 生态Tab是否有可展示的Tab数据
     */
    public boolean hasEcomTabs() {
        // True only for a non-null list with at least one element. Callers still bound indexes by
        // the list size.
        return ecomTabs != null && ecomTabs.size() > 0;
    }

    /**
     * 设置生态Tab开关（控制第4个Tab是否启用生态样式）
     */
    public void enableEcomTab(String ecomTabValue) {
        // A null or empty value leaves the flag as it is. Only "ecomTab" changes anything, and
        // nothing in this class sets the flag back to false.
        if (TextUtils.isEmpty(ecomTabValue)) {
            return;
        }
        if (ecomTabValue.equals("ecomTab")) {
            ecomTabEnabled = true;
            // The icon is applied now, and again whenever a new model is swapped in.
            updateEcomTabIcon(R.mipmap.home_eco_flash_normal_v1);
        }
    }

    /**
     * 这里仅完成 UI 绑定和切换，不处理红点、预加载等
     */
    public final void bindTabItem(int index, String title, String iconUrl, int color) {
        // The index must be valid for both view arrays from homeView, or an
        // ArrayIndexOutOfBoundsException is thrown.
        SimpleDraweeView iconView = homeView.getTabIconViews()[index];
        TextView textView = homeView.getTabTextViews()[index];

        // 1. 加载图标
        ImageLoader.newInstance(BaseCommonLibApplication.getApp()).setImage(iconView, iconUrl, R.color.transparent, resizeOptions);

        // 2. 设置文字颜色
        textView.setTextColor(color);

        // 3. 设置Tab名称
        textView.setText(title);
    }

    /**
     * 更新生态Tab的图标（支持动态替换第4个Tab的图标）
     */
    public final void updateEcomTabIcon(int iconResId) {
        // 未启用生态Tab直接跳过
        if (!ecomTabEnabled) {
            // While the flag is off, the calls made after each model swap change nothing.
            return;
        }

        // 1. 替换当前Tab数据中第4个Tab普通状态的图标
        String ecomIconUrl = ResourceUtils.getString(R.string.local_image_url, iconResId);
        // This edits the TabBean inside currentTabModel in place. When the current model is
        // defaultTabModel, the built-in tab 3 keeps the new icon and name for all later fallbacks.
        HomeTabBean.TabBean ecomDefaultTab = getTabItem(currentTabModel, 3, 0);
        if (ecomDefaultTab != null) {
            ecomDefaultTab.setTabIcon(ecomIconUrl);
        }

        // 2. 有生态Tab数据 → 优先显示生态Tab配置
        List<HomeTabBean> ecomList = ecomTabs;
        // The ecom list needs at least four entries for index 3 to exist; with fewer, only the
        // icon swap above takes effect.
        if (ecomList != null && ecomList.size() > 3) {
            HomeTabBean.TabBean ecomTabBean = ecomTabs.get(3).getNormal();
            if (ecomTabBean != null) {
                String tabName = ecomTabBean.getTabName();
                // 3. 有Tab名字 → 更新名字并刷新样式
                if (!TextUtils.isEmpty(tabName)) {
                    if (ecomDefaultTab != null) {
                        ecomDefaultTab.setTabName(tabName);
                    }

                    // 判断当前是否选中生态Tab
                    boolean isEcomSelected = homeView.getViewPager().getCurrentItem() == 3;
                    if (isEcomSelected) {
                        bindTabItem(3, EMPTY_STRING, ResourceUtils.getString(R.string.local_image_url, fallbackIcons[3]), normalTextColor);
                    } else {
                        bindTabItem(3, tabName, ecomIconUrl, normalTextColor);
                    }
                }
            }
        }
    }

    /**
     * The result is kept so that setWishType can apply the same config again later.
     */
    public void setConfigResult(AppConfigResultData result) {
        configResult = result;
        applyConfig(wishType, result);
    }

    /**
     * 加载底Tab数据并更新界面
     */
    public void applyConfig(String wishType, AppConfigResultData result) {
        // A null result changes neither ecomTabs nor the model. This happens when setWishType is
        // called before any config has arrived.
        if (result == null) {
            return;
        }
        // 1. 保存生态Tab数据
        // 生态Tab、默认Tab分离保存。
        ecomTabs = result.getEcomTab() == (null) ? null : result.getEcomTab().getTabs();
        // 2. 处理默认底Tab数据（有效性校验）
        AppConfigTabModel model = validateModel(result.getTab());
        // A missing or empty tab model falls back to the defaults. For example, an empty tab list
        // while the defaults are already current schedules nothing.
        if (model == null) {
            model = defaultTabModel;
        }
        // This is a reference comparison, so a new result with identical content still schedules
        // an update, and each such call queues another handler.
        if (model != currentTabModel) {
            scheduleModelUpdate(model);
        }
    }

    /**
     * 异步更新Tab样式与背景
     */
    public final void scheduleModelUpdate(AppConfigTabModel newMode) {
        // Looper.myQueue() uses the calling thread's looper, so this must run on a thread that has
        // one. The handler runs once, the next time that queue is idle.
        Looper.myQueue().addIdleHandler(new TabIdleHandler(this, newMode));
    }

    /**
     * 校验Tab数据是否有效， null/空集合直接返回null
     *
     * @param appConfigTabModel 待校验的Tab数据
     * @return 有效数据/null
     */
    public final AppConfigTabModel validateModel(AppConfigTabModel appConfigTabModel) {
        if (appConfigTabModel == null) {
            return null;
        }
        // Only a null or empty list is rejected. A list with fewer than five tabs passes, and
        // selectTab fills the missing indexes from defaultTabModel.
        if (CollectionUtils.isEmpty(appConfigTabModel.getTabs())) {
            return null;
        }
        return appConfigTabModel;
    }

    //===========================
    // 商城空间Tab
    //===========================

    /**
     * 商城空间Tab新消息状态
     */
    public void updateSpaceNewMsg() {
        // The "space" preference defaults to true, so the badge shows until false has been stored.
        boolean isNewMessage = BasePrefs.getBoolean(BaseLibApplication.getInstance(), "space", true);
        // Needs at least four tab views, because index 3 is the space tab.
        if (homeView.getTabViews() == null || !(homeView.getTabViews().length > 3)) {
            return;
        }

        // 获取新消息角标 View（TextView）
        TextView newMsgView = homeView.getTabViews()[3].findViewById(R.id.iv_new_msg);
        if (isNewMessage) {
            // The cast requires iv_new_msg to sit in a RelativeLayout. Wrap-content width lets the
            // "new" text fit.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) newMsgView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            newMsgView.setLayoutParams(layoutParams);
            newMsgView.setText("new");
            newMsgView.setVisibility(View.VISIBLE);
        } else {
            newMsgView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新“我的”红点
     * 显示红点和气泡数量列表中的数据
     */
    public void updateRedPoint() {
        // 获取全部tab的View数组
        View[] views = homeView.getTabViews();
        // 获取个人中心Tab
        if (views == null || !(views.length > 4)) {
            // Needs five tab views, because index 4 is the personal-centre tab.
            return;
        }
        View view = views[4];
        // 用户小红点
        ImageView redDot = view.findViewById(R.id.iv_red_point);

        // The service is looked up by name on every call, and the result is used without a null
        // check.
        final IUserInfoService userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        // The dot is hidden only when the bubble count is empty and there is no order dot.
        if (TextUtils.isEmpty(userInfoService.getBubblesCount()) && !userInfoService.isHasOrderRedPoint()) {
            redDot.setVisibility(View.GONE);
        } else {
            try {
                // parseInt throws on text that is not a number. For example, "5" shows the dot,
                // "0" with no order dot hides it, and "abc" goes to the catch, where the order
                // flag alone decides.
                if (Integer.parseInt(userInfoService.getBubblesCount()) == 0 && !userInfoService.isHasOrderRedPoint()) {
                    redDot.setVisibility(View.GONE);
                } else {
                    redDot.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                redDot.setVisibility(userInfoService.isHasOrderRedPoint() ? View.VISIBLE : View.GONE);
            }
        }

    }

    /**
     * Chooses the tab to highlight from fragment visibility hints and passes it to selectTab.
     */
    public void refreshCurrentSelection() {
        boolean allSelected = true;    // 可见Fragment标记
        int visibleIndex = 0;          // 当前可见

        // 遍历所有Fragment，寻找可见项
        for (int i = 0; i < homeView.getFragments().size(); i++) {
            // Each fragment is cast to BaseFragment, so every page must extend it.
            boolean visible = ((BaseFragment) homeView.getFragments().get(i)).getUserVisibleHint();
            if (visible) {
                // When several fragments are visible, the last one wins.
                visibleIndex = i;
            }
            if (!visible) {
                allSelected = false;
            }
        }

        // 全部可见时选中首页
        if (allSelected) {
            selectTab(0);
            return;
        }

        // 选中可见的Tab
        selectTab(visibleIndex);
    }

    public void selectTab(int tabIndex) {
        // 获取底部Tab所有View
        View[] tabViews = homeView.getTabViews();
        // 生态Tab开启状态
        boolean ecomTabOpen = isEcomTabEnabled() && tabIndex == 3;
        // 生态Tab模式已打开
        if (ecomTabOpen) {
            // In ecom mode every tab, including tab 3, gets an empty title and a normal-state
            // icon, either from ecomTabs or from fallbackIcons; no selected styling is used.
            for (int i = 0; i < tabViews.length; i++) {
                if (hasEcomTabs() && i < ecomTabs.size()) {
                    // 绑定生态配置样式
                    HomeTabBean ecomTab = ecomTabs.get(i);
                    HomeTabBean.TabBean normalTab = ecomTab.getNormal();
                    bindTabItem(i, "", normalTab.getTabIcon(), ColorUtil.parseColor(normalTab.getTextColor(), normalTextColor));
                } else {
                    // i also indexes fallbackIcons, which has five entries.
                    bindTabItem(i, "", ResourceUtils.getString(R.string.local_image_url, fallbackIcons[i]), normalTextColor);
                }
            }
            homeView.setCurrentItem(tabIndex, false);
            return;
        }
        // The configured list may be shorter than tabViews. A configured tab whose normal or
        // select state is null keeps whatever was bound before.
        List<HomeTabBean> tabs = currentTabModel.getTabs();
        for (int i = 0; i < tabViews.length; i++) {
            // 普通状态
            if (tabIndex != i) {
                // 普通外部配置
                if (i < CollectionUtils.getSize(tabs)) {
                    HomeTabBean.TabBean normalTab = tabs.get(i).getNormal();
                    if (normalTab != null) {
                        bindTabItem(i, normalTab.getTabName(), normalTab.getTabIcon(), ColorUtil.parseColor(normalTab.getTextColor(), normalTextColor));
                    }
                } else {
                    // 普通默认配置
                    List<HomeTabBean> defaultTabs = defaultTabModel.getTabs();
                    if (i < defaultTabs.size()) {
                        HomeTabBean defaultTab = defaultTabs.get(i);
                        // 绑定普通默认样式
                        bindTabItem(i, defaultTab.getNormal().getTabName(), defaultTab.getNormal().getTabIcon(), ColorUtil.parseColor(defaultTab.getNormal().getTextColor(), normalTextColor));
                    }
                }
            } else {
                // 选中状态
                if (i < CollectionUtils.getSize(tabs)) {
                    HomeTabBean.TabBean selectTab = tabs.get(i).getSelect();
                    if (selectTab != null) {
                        // The selected state passes selectTextColor as the second parseColor
                        // argument, where normal tabs pass normalTextColor.
                        bindTabItem(i, selectTab.getTabName(), selectTab.getTabIcon(), ColorUtil.parseColor(selectTab.getTextColor(), selectTextColor));
                    }
                } else {
                    List<HomeTabBean> defaultTabs = defaultTabModel.getTabs();
                    // 选中默认样式
                    if (i < defaultTabs.size()) {
                        HomeTabBean defaultTab = defaultTabs.get(i);
                        bindTabItem(i, defaultTab.getSelect().getTabName(), defaultTab.getSelect().getTabIcon(), ColorUtil.parseColor(defaultTab.getSelect().getTextColor(), selectTextColor));
                    }
                }
            }
        }
        homeView.setCurrentItem(tabIndex, false);
    }

    /**
     * Returns null for a null model, an index at or beyond the list size, or an isSelect other
     * than 0 or 1. For example, a three-tab model with index 3 gives null.
     */
    public final HomeTabBean.TabBean getTabItem(AppConfigTabModel model, int index, int isSelect) {
        if (model == null) {
            return null;
        }
        if (CollectionUtils.getSize(model.getTabs()) <= index) {
            return null;
        }
        HomeTabBean bean = model.getTabs().get(index);
        HomeTabBean.TabBean tabBean;
        switch (isSelect) {
            case 0:
                tabBean = bean.getNormal();
                break;
            case 1:
                tabBean = bean.getSelect();
                break;
            default:
                tabBean = null;
                break;
        }
        return tabBean;
    }

    /**
     * 获取背景Drawable（水平CLAMP、垂直REPEAT）
     *
     * @return 背景Drawable，尚未加载时为null
     */
    public BitmapDrawable getBackgroundDrawable() {
        // Null until the first background download succeeds.
        return backgroundDrawable;
    }

    /**
     * Reapplies the stored config; nothing happens if no config has been set yet.
     */
    public void setWishType(String marketType) {
        this.wishType = marketType;
        applyConfig(wishType, configResult);
    }

    /**
     * Holds the manager and the model to apply until the looper goes idle.
     */
    private static class TabIdleHandler implements MessageQueue.IdleHandler {
        private final HomeTabManager homeTabManager;
        private final AppConfigTabModel model;

        TabIdleHandler(HomeTabManager homeTabManager, AppConfigTabModel model) {
            this.homeTabManager = homeTabManager;
            this.model = model;
        }

        @Override
        public boolean queueIdle() {
            String backgroundUrl = model.getBackgroundImage();
            // 非空进行异步背景图加载
            if (!TextUtils.isEmpty(backgroundUrl)) {
                // The model switch waits for the download callback. If the callback gets no
                // bitmap, this model is never applied.
                ImageLoader.downloadImg(BaseCommonLibApplication.getApp(), backgroundUrl, new BackgroundLoadListener(this, backgroundUrl));
            } else {
                // Without a background, the model is swapped at once, but the bar background is
                // not touched.
                homeTabManager.currentTabModel = model;
                homeTabManager.updateEcomTabIcon(R.mipmap.home_eco_flash_normal_v1);
                homeTabManager.refreshCurrentSelection();
            }
            // Returning false removes the handler after one run.
            return false;
        }
    }

    private static class BackgroundLoadListener implements ImageLoader.IResultListener {
        private final TabIdleHandler idleHandler;
        private final String backgroundUrl;

        BackgroundLoadListener(TabIdleHandler idleHandler, String backgroundUrl) {
            this.idleHandler = idleHandler;
            this.backgroundUrl = backgroundUrl;
        }

        @Override
        public void result(String url, Bitmap bitmap) {
            // 1. 加载失败直接终止
            if (bitmap == null) {
                return;
            }

            // 2. 计算背景高度（按屏幕宽度等比例缩放）
            idleHandler.homeTabManager.backgroundHeight = PublicMethod.getImageHeight(BaseCommonLibApplication.getApp(), backgroundUrl, ScreenUtils.getScreenW(BaseCommonLibApplication.getApp()));

            // 3. 最小高度校验：不能小于48dp
            int minHeight = ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), TAB_ICON_MIN_HEIGHT_DP);
            if (idleHandler.homeTabManager.backgroundHeight < minHeight) {
                idleHandler.homeTabManager.backgroundHeight = minHeight;
            }

            // 4. 按屏幕宽度等比缩放Bitmap
            Bitmap screenBitmap = ImageLoader.resizeImage(bitmap, ScreenUtils.getScreenW(BaseCommonLibApplication.getApp()), ScreenUtils.getScreenW(BaseCommonLibApplication.getApp()) * bitmap.getHeight() / bitmap.getWidth());

            // 5. 包装为BitmapDrawable + 背景模式：CLAMP(水平) + REPEAT(垂直)
            idleHandler.homeTabManager.backgroundDrawable = new BitmapDrawable(BaseCommonLibApplication.getApp().getResources(), screenBitmap);
            idleHandler.homeTabManager.backgroundDrawable.setGravity(Gravity.FILL_HORIZONTAL);
            // CLAMP stretches the edge pixels horizontally, and REPEAT tiles the image vertically.
            idleHandler.homeTabManager.backgroundDrawable.setTileModeXY(Shader.TileMode.CLAMP, Shader.TileMode.REPEAT);

            // 6. 切回主线程刷新UI
            ThreadPoolUtil.runOnUiThread(new RefreshRunnable(this));
        }
    }

    private static class RefreshRunnable implements Runnable {
        private final BackgroundLoadListener listener;

        RefreshRunnable(BackgroundLoadListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            // The model is swapped first so that updateEcomTabIcon edits the new model's tab 3 and
            // refreshCurrentSelection binds from it. The background is set last.
            listener.idleHandler.homeTabManager.currentTabModel = listener.idleHandler.model;
            listener.idleHandler.homeTabManager.updateEcomTabIcon(R.mipmap.home_eco_flash_normal_v1);
            listener.idleHandler.homeTabManager.refreshCurrentSelection();
            listener.idleHandler.homeTabManager.homeView.setTabBackground(listener.idleHandler.homeTabManager.backgroundDrawable, listener.idleHandler.homeTabManager.backgroundHeight, R.color.transparent);
        }
    }
}
