/*
 * Drives the home screen's bottom tab bar, its launch popups, the app-update check and the
 * location-based mall switch for a HomeActivityView. Server popups arrive in onSuccess and, once
 * the view reports its gift animation done, showHomePops hands them to showPopDialogs. That method
 * sorts them by business type into the shared PopupDispatcher queue, or first downloads an image
 * and queues the dialog in result(). Tab state lives in the icon arrays, tabNames, tabThemes and
 * tabBeans; initTab fills the first three from the mall service and updateTabConfig fills
 * tabBeans, and selectTab reads all of them to restyle every tab. The released flag, set by
 * release(), stops later callbacks from queueing dialogs.
 */
package com.melretec.main.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ColorUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.PopupDispatcher;
import com.cysalix.mixc.HomeActivityView;
import com.cysalix.mixc.HomeLaunchPopup;
import com.cysalix.mixc.HomePopDialog;
import com.cysalix.mixc.HomePopDialog2;
import com.cysalix.mixc.HomeActivityDialog;
import com.cysalix.mixc.HomeMarketingPopDialog;
import com.cysalix.mixc.SdkInitializer;
import com.cysalix.mixc.PopupChain;
import com.cysalix.mixc.HomeImagePopDialog;
import com.cysalix.mixc.LocationHelper;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.HomeConfigManager;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.MallSwitchDialog;
import com.cysalix.mixc.LocationSelection;
import com.cysalix.mixc.MallSelectionHelper;
import com.cysalix.mixc.GreyGroupHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.api.launcher.ARouter;
import com.melretec.api.utils.LogUtil;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.basecommonlib.model.TabThemeModel;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.utils.appupgrade.AppUpdateInfoModel;
import com.melretec.basecommonlib.utils.appupgrade.AppUpgradeManager;
import com.melretec.main.R;
import com.melretec.main.activity.usercenter.presenter.UserCenterConfigPresenter;
import com.melretec.main.model.HomeTabBean;
import com.melretec.main.model.PopDialogInfo;
import com.melretec.main.restful.AppConfigRestful;
import com.melretec.main.restful.AppPopupRestful;
import com.melretec.main.restful.UGCCreatorInfoRestful;
import com.melretec.main.restful.resultdata.AppConfigResultData;
import com.melretec.main.restful.resultdata.ForceLoginModel;
import com.melretec.main.restful.resultdata.UserMemberConfigModel;
import com.melretec.main.restful.resultdata.UserMemberConfigRestful;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivityPresenter extends BasePresenter<HomeActivityView>
        implements UserMemberConfigRestful.UserMemberConfigCallback, LocationHelper.AreaChangeListener, ImageLoader.IResultListener {
    /**
     * Used only by onAreaChanged to read cached malls and pick the nearest or changed mall for the
     * current location.
     */
    public MallSelectionHelper mallSelectionHelper;//选馆专用参数
    /**
     * Square decode size for every tab icon, 26dp per side, built in the constructor and passed to
     * each setTab image load.
     */
    public ResizeOptions resizeOptions;
    /**
     * Built by the no-argument Handler constructor, so it runs its posts on the looper of the
     * thread that first initialises this class; result() and the tab background download post
     * through it.
     */
    public static Handler mainHandler = new Handler();

    /**
     * Local icon resources for the five tabs, in the order home, discovery, market, space, user
     * centre, which is the index order initTab gives the tab modules; initTabIcons replaces all
     * four arrays.
     */
    public int normalIcons[] = new int[]{R.mipmap.home_normal_v1, R.mipmap.home_discover_normal_v1,
            R.mipmap.home_mixc_market_normal_v1, R.mipmap.home_space_normal_v1, R.mipmap.home_center_normal_v1};

    public int selectIcons[] = new int[]{R.mipmap.home_select_v1, R.mipmap.home_discover_select_v1,
            R.mipmap.home_mixc_market_select_v1, R.mipmap.home_space_select_v1, R.mipmap.home_center_select_v1};

    /**
     * The black set is drawn only when the selected tab's theme is 1; the other two arrays serve
     * every other theme.
     */
    public int blackNormalIcons[] = new int[]{R.mipmap.tab_black_home_home_normal_v1, R.mipmap.tab_black_home_discovery_normal_v1,
            R.mipmap.tab_black_home_market_normal_v1, R.mipmap.tab_black_home_space_normal_v1, R.mipmap.tab_black_home_usercenter_normal_v1};

    public int blackSelectIcons[] = new int[]{R.mipmap.tab_black_home_home_select_v1, R.mipmap.tab_black_home_discovery_select_v1,
            R.mipmap.tab_black_home_market_select_v1, R.mipmap.tab_black_home_space_select_v1, R.mipmap.tab_black_home_usercenter_select_v1};

    /**
     * The two solid colours serve tabs whose theme is not 1, and the two alpha colours serve theme
     * 1; a server text colour that ColorUtil cannot parse falls back to the matching one.
     */
    public int normalColor;               //普通颜色
    public int selectColor;               //选中颜色
    public int selectAlphaColor;          //选中透明度颜色
    public int normalAlphaColor;          //普通透明度颜色
    /**
     * Set once by release(); downloads and dialog registration check it so no popup is queued
     * after the screen is gone.
     */
    public boolean released = false;
    /**
     * Server tab configurations from updateTabConfig; tab i uses tabBeans[i] only while i is below
     * its size, and falls back to local icons and tabNames after that.
     */
    public ArrayList<HomeTabBean> tabBeans;
    public ArrayList<HomeTabBean> ecomTabBeans;
    /**
     * True from the moment startLocationIfNeeded starts a location request until onAreaChanged
     * receives the result.
     */
    public boolean locating = false;
    /**
     * Height handed to the view with the tab background: the image's height at screen width,
     * raised to at least TAB_BG_MIN_HEIGHT_DP.
     */
    public int tabBgHeight;

    /**
     * Last popup of business type 2 seen by showPopDialogs; when it is present, an available
     * update shows its image dialog instead of opening the update page.
     */
    public PopDialogInfo updatePopInfo;

    public static final int REQUEST_POPUP_LIST = 1;
    /**
     * Result of the popup list request; both showHomePops and result() read it, so it must be
     * loaded before either runs.
     */
    public List<PopDialogInfo> popDialogInfos;

    public static final int TAB_BG_MIN_HEIGHT_DP = 48;//背景图最小高度

    /**
     * Preference key where showPopDialogs stores the image URL of a type-2 popup.
     */
    public static final String KEY_UPDATE_IMG_URL = "updateImgUrl";

    //Dialog事件控制类
    public PopupDispatcher popupDispatcher = new PopupDispatcher();

    /**
     * Set when a type-5 popup arrives for a logged-in user and cleared in
     * getUserMemberConfigSuccess, which then decides whether to register the agreement dialog.
     */
    public boolean needAgreementDialog = false;
    public String[] tabNames;
    /**
     * Fallback names for setTabName; tabNames itself is rebuilt by initTab, so this copy keeps the
     * resource names when a theme gives an empty one.
     */
    public String[] defaultTabNames;

    public BitmapDrawable tabBgDrawable;

    /**
     * Keyed by tab index 0 to 4 as mapped in initTab; selectTab reads the selected index's theme
     * to choose the black or the normal style.
     */
    public Map<Integer, TabThemeModel> tabThemes = new HashMap<>();
    /**
     * Set when the popup list has arrived, whether or not the popups have been shown yet.
     */
    public boolean popListLoaded = false;

    //标记是否已弹出首页弹窗
    public boolean hasShownHomePop = false;

    /**
     * The dispatcher gets the view's context before anything registers with it, then the launch
     * popup is registered and initTab replaces tabNames with the themed names.
     */
    public HomeActivityPresenter(HomeActivityView baseView) {
        super(baseView);
        popupDispatcher.init(baseView.getContext());
        mallSelectionHelper = new MallSelectionHelper();
        int visibleSize = ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 26);
        resizeOptions = new ResizeOptions(visibleSize, visibleSize);
        normalColor = ContextCompat.getColor(BaseCommonLibApplication.getApp(), R.color.color_999999);
        selectColor = ContextCompat.getColor(BaseCommonLibApplication.getApp(), R.color.color_222222);
        selectAlphaColor = ContextCompat.getColor(BaseCommonLibApplication.getApp(), R.color.color_80ffffff);
        normalAlphaColor = ContextCompat.getColor(BaseCommonLibApplication.getApp(), R.color.color_40ffffff);
        tabNames = new String[]{ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.home_home),
                ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.home_mixc_discover),
                ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.home_mixc_market),
                ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.home_space),
                ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.home_user_center)};
        this.defaultTabNames = new String[]{ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.home_home),
                ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.home_mixc_discover),
                ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.home_mixc_market),
                ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.home_space),
                ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.home_user_center)};
        released = false;
        //注册各种dialog事件
        onRegisterDialogEvent(new HomeLaunchPopup(baseView.getContext()));
        initTab();
    }

    public boolean isLocating() {
        return locating;
    }

    public void initSdk() {

        SdkInitializer.getInstance().init();
    }

    public void startLocationIfNeeded() {
        // Returns early unless DateFormats.getHoursBetween gives 2 or more for the current time
        // against the stored bubble date; when nothing has been stored, that date reads as the
        // string "0".
        Long now = System.currentTimeMillis();
        String lastBubbleDate = BasePrefs.getString(BaseCommonLibApplication.getApp(), "show_home_switch_mall_bubble_date", "0");
        long showInterval = DateFormats.getHoursBetween("" + now, lastBubbleDate);
        if (showInterval < 2) {
            return;
        }
        // The work waits until the main queue is idle, and returning false removes the handler
        // after this single run.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // On the first launch the guide flag is only cleared and no location is started;
                // from the next call on, the location request runs.
                if (BasePrefs.isNeedGuide(BaseCommonLibApplication.getApp(), "isFirstLocation")) {
                    BasePrefs.setNeedGuide(BaseCommonLibApplication.getApp(), "isFirstLocation", false);
                } else {
                    locating = true;
                    LocationHelper helper = LocationHelper.getInstance(BaseCommonLibApplication.getApp());
                    // The listener is handed over through setWeakAreaListener, and the result
                    // comes back in onAreaChanged.
                    helper.setWeakAreaListener(HomeActivityPresenter.this);
                    helper.startLocation();
                }
                return false;
            }
        });
    }

    public void release() {
        // The flag goes up first so callbacks that arrive while the dispatcher and the member
        // config request are being released already see it.
        released = true;
        popupDispatcher.release();
        UserMemberConfigRestful.newInstance().onRelease();
    }

    public void resumePopups() {
        popupDispatcher.resume();
    }

    public void addPopup(PopupChain popupChain) {
        popupDispatcher.add(popupChain);
    }

    public void pausePopups() {
        popupDispatcher.pause();
    }

    public void requestHomeData() {
        // The popup request asks for business types 1, 2, 4 and 5 as one underscore-joined
        // bizTypes value; showPopDialogs also has a branch for type 3, which this call does not
        // request.
        new UserCenterConfigPresenter(null).requestConfig();
        requestPopupList("1_2_4_5");
        requestMemberConfig();
        requestUgcCreatorInfo();
    }

    /**
     * App config (tab icons, tab background, home colours). AppConfigRestful saves it and posts
     * it, and HomeActivity passes it on to updateTabConfig().
     */
    public void requestConfig() {
        AppConfigRestful.newInstance().loadConfig();
    }

    /**
     * Work that waits until the home screen is up: the SDKs that start with home, then the
     * location check for the switch-mall prompt.
     */
    public void initExtraData() {
        initSdk();
        startLocationIfNeeded();
    }

    /**
     * Back in the foreground: the location check runs again (it skips itself within 2 hours of
     * the last switch-mall bubble).
     */
    public void onForeground() {
        startLocationIfNeeded();
    }

    /**
     * The cart changed: index 3 is the space tab, which took the shopping car's place, and it
     * reloads its data as it does when its tab is tapped.
     */
    public void refreshCart() {
        // Nothing is refreshed unless the view has at least four fragments and the one at index 3
        // is present.
        List<BaseFragment> fragments = getBaseView().fetchFragments();
        if (fragments != null && fragments.size() > 3 && fragments.get(3) != null) {
            fragments.get(3).refreshData();
        }
    }

    /**
     * After login: the member config and the creator info are fetched for the signed-in user,
     * and the user-centre dot is redrawn.
     */
    public void refreshUserInfo() {
        requestMemberConfig();
        requestUgcCreatorInfo();
        updateUserCenterRedPoint();
    }

    public void requestMemberConfig() {
        // The result comes back in getUserMemberConfigSuccess, where a pending type-5 popup
        // becomes the agreement dialog.
        UserMemberConfigRestful.newInstance().getMemberConfig(this);
    }

    public void requestUgcCreatorInfo() {
        UGCCreatorInfoRestful.newInstance().fetchPersonUGCDetail();
    }

    public void requestPopupList(String popType) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("bizTypes", popType);
        AppPopupRestful restful = createApi(AppPopupRestful.class);
        // The request id REQUEST_POPUP_LIST is how onSuccess tells this list apart from other
        // results of the same callback.
        restful.getHomePopupList(getProtocolParams("v1/popup", hashMap)).enqueue(new ListDataCallBack<>(REQUEST_POPUP_LIST, this));
    }

    @Override
    public void onEmpty(int id) {
        super.onEmpty(id);
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType type, int errorCode, String msg) {
        super.onFail(id, type, errorCode, msg);
        // Beyond the base handling, the server message is shown to the user as a toast.
        ToastUtils.toast(BaseCommonLibApplication.getApp(), msg);
    }

    public void onRegisterDialogEvent(PopupChain chain) {
        popupDispatcher.register(chain);
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        if (id == REQUEST_POPUP_LIST) {
            // The cast assumes the popup list callback, the only request here sent with this id,
            // delivered a list result.
            popDialogInfos = ((BaseRestfulListResultData<PopDialogInfo>) baseResultData).getList();
            popListLoaded = true;
            // The pops are shown here only if the view's gift animation has already ended;
            // otherwise this call shows nothing and showHomePops remains the single entry that
            // shows them once.
            if (getBaseView().isNewGiftAnimationEnded()) {
                showHomePops();
            }
        }
    }

    /**
     * Sorts popups by business type: 1 goes to the head of the dispatcher queue, 3 to its tail, 5
     * waits for the member config, 4 and 2 wait for an image download, and 2 also triggers the
     * update check. The list must not be null. An empty list goes straight to the update check.
     */
    public final void showPopDialogs(List<PopDialogInfo> popDialogInfoList) {
        if (popDialogInfoList.isEmpty()) {
            checkAppUpdate();
            return;
        }
        boolean hasUpdatePop = false;
        for (PopDialogInfo info : popDialogInfoList) {
            switch (info.getBizType()) {
                case 2:
                    // Each type-2 entry overwrites updatePopInfo and calls checkAppUpdate, so with
                    // two such entries the last one's image is used and the check runs twice.
                    updatePopInfo = info;
                    if (!TextUtils.isEmpty(info.getImageURL())) {
                        BasePrefs.saveString(BaseCommonLibApplication.getApp(), KEY_UPDATE_IMG_URL, updatePopInfo.getImageURL());
                    }
                    hasUpdatePop = true;
                    checkAppUpdate();
                    break;
                case 3:
                    popupDispatcher.add(new HomeMarketingPopDialog(getBaseView().getContext(), getBaseView(), info));
                    break;
                case 1:
                    // addFirst puts this popup ahead of anything already queued, including type-3
                    // popups added earlier in this loop.
                    popupDispatcher.addFirst(new HomePopDialog(getBaseView().getContext(), getBaseView(), info));
                    break;
                case 5:
                    // Nothing is done for a guest; for a logged-in user the flag is raised and the
                    // member config is fetched to see whether the agreement dialog exists.
                    if (UserInfoModel.isLogin(BaseCommonLibApplication.getApp())) {
                        needAgreementDialog = true;
                        requestMemberConfig();
                    }
                    break;
                case 4:
                    if (!TextUtils.isEmpty(info.getImageURL())) {
                        if (!released) {
                            // The dialog is not built here; result() registers a
                            // HomeImagePopDialog once the image has downloaded.
                            ImageLoader.downloadImg(BaseCommonLibApplication.getApp(), info.getImageURL(), this);
                        }
                    }
            }
        }
        // Without a type-2 entry the loop never ran the check, so it runs here, and each list
        // leads to at least one update check.
        if (!hasUpdatePop) {
            checkAppUpdate();
        }
    }

    /**
     * 判断是否需要弹出强制登录
     */
    public boolean shouldForceLogin(ForceLoginModel forceData) {
        // Decides from the stored last-show time and the server's day count; a true result also
        // stamps the current time, which restarts the count.
        LogUtil.e("homePresenter ForcedPopUp forceData=" + forceData);
        if (UserInfoModel.isLogin(BaseCommonLibApplication.getApp())) {
            return false;
        }
        long lastShowDate = BasePrefs.getLong(BaseCommonLibApplication.getApp(), "lastLoginDate", 0);
        LogUtil.e("homePresenter ForcedPopUp lastShowDate=" + lastShowDate);

        // A stored time below 2, such as the default 0 when nothing was saved, returns false, so
        // the prompt only fires once some earlier code has written a real time under this key.
        if (lastShowDate < 2) {
            return false;
        }

        if (forceData != null && forceData.isForce()) {
            // getN() is a day count turned into milliseconds, with 24L keeping the product in
            // long; N = 3 gives 3 * 86,400,000 = 259,200,000 ms, so the prompt returns true once
            // three days have passed since the stored time.
            long diff = forceData.getN() * 24L * 60 * 60 * 1000;
            long currentDate = System.currentTimeMillis();
            LogUtil.e("homePresenter ForcedPopUp currentDate=" + currentDate);
            if (currentDate - lastShowDate >= diff) {
                LogUtil.e("homePresenter ForcedPopUp  >=diff diff=" + diff);
                BasePrefs.saveLong(BaseCommonLibApplication.getApp(), "lastLoginDate", currentDate);
                return true;
            }
        }
        return false;
    }

    /**
     * 弹对话框
     */
    public void showUpdateDialog() {
        if (updatePopInfo != null && !TextUtils.isEmpty(updatePopInfo.getImageURL())) {
            // Only the image download starts here; the dialog is queued in result() when the URL
            // matches the type-2 entry in popDialogInfos.
            ImageLoader.downloadImg(BaseCommonLibApplication.getApp(), updatePopInfo.getImageURL(), this);
        }
    }

    public PopDialogInfo getUpdatePopInfo() {
        return updatePopInfo;
    }

    public BitmapDrawable getTabBgDrawable() {
        return tabBgDrawable;
    }

    public void checkAppUpdate() {
        // The second argument is passed as false on every call here; the result comes back in
        // upgradeListener.
        AppUpgradeManager.getInstance().checkUpdate(upgradeListener, false);
    }

    public AppUpgradeManager.UpgradeListener upgradeListener = new AppUpgradeManager.UpgradeListener() {
        @Override
        public void onUpdateInfo(AppUpdateInfoModel appUpdateInfoModel) {
            // Nothing happens when there is no update; with one, the popup image is used if the
            // popup list carried a type-2 entry, otherwise the update page is opened through the
            // router.
            if (appUpdateInfoModel.isHasUpdate()) {
                if (getUpdatePopInfo() != null) {
                    showUpdateDialog();
                } else {

                    ARouter.newInstance().build("/home/appUpdate")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                }
            }
        }
    };

    /**
     * Shared download callback for type-4 popup images and for the type-2 update image; the bitmap
     * is not used, and the URL is matched against every loaded popup, so each entry with that URL
     * is handled.
     */
    @Override
    public void result(final String url, Bitmap bitmap) {
        // The loop and dialog work are posted to mainHandler so the dispatcher and view are
        // touched on that handler's thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PopDialogInfo popDialogInfo : popDialogInfos) {
                    if (TextUtils.equals(popDialogInfo.getImageURL(), url)) {
                        switch (popDialogInfo.getBizType()) {
                            case 4:
                                if (!released) {
                                    // The contains check stops a second download of the same image
                                    // from registering the same popup twice.
                                    if (!popupDispatcher.contains(popDialogInfo)) {
                                        popupDispatcher.register(new HomeImagePopDialog(getBaseView().getContext(),
                                                getBaseView(), popDialogInfo));
                                    }
                                }
                                break;
                            case 2:
                                if (!released) {
                                    // The update dialog goes to the head of the queue so it is
                                    // shown before popups queued earlier.
                                    popupDispatcher.addFirst(new HomePopDialog2(getBaseView().getContext(), getBaseView(), popDialogInfo));
                                }
                                break;
                        }
                    }
                }
            }
        });
    }

    public TabThemeModel getTabTheme(int i) {
        return tabThemes.get(i);
    }

    public void initTab() {
        initTabIcons();
        // Tab themes come from the router's mall service; an empty or null list leaves tabThemes
        // empty and the resource names in place.
        List<TabThemeModel> list = ((MallService) ARouter.newInstance().findServiceByName("mallService")).getTabThemes();
        tabThemes.clear();
        tabNames = new String[]{ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.home_home),
                ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.home_mixc_discover),
                ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.home_mixc_market),
                ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.home_space),
                ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.home_user_center)
        };
        if (null != list && 0 < list.size()) {
            for (TabThemeModel tabThemeModel : list) {
                // A module name outside the five known ones keeps index 0, so its theme and name
                // land on the home slot and replace what was there.
                int index = 0;
                if (tabThemeModel.getTabModuleName().equals("home")) {
                    index = 0;
                } else if (tabThemeModel.getTabModuleName().equals("discovery")) {
                    index = 1;
                } else if (tabThemeModel.getTabModuleName().equals("market")) {
                    index = 2;
                } else if (tabThemeModel.getTabModuleName().equals("space")) {
                    index = 3;
                } else if (tabThemeModel.getTabModuleName().equals("center")) {
                    index = 4;
                }
                setTabName(index, tabThemeModel.getTabName());
                tabThemes.put(index, tabThemeModel);
            }
        }
    }

    public final void initTabIcons() {
        List<TabThemeModel> list = ((MallService) ARouter.newInstance().findServiceByName("mallService")).getTabThemes();
        //默认为旧首页
        boolean isNewHome = false;
        // Only the first theme whose module is home decides, and only an exact match of its URL
        // with the new-home link selects the new icon set; any other case keeps the old icons.
        if (null != list && 0 < list.size()) {
            for (TabThemeModel tabThemeModel : list) {
                if (tabThemeModel.getTabModuleName().equals("home")) {
                    final String url = tabThemeModel.getUrl();
                    if (!TextUtils.isEmpty(url) && url.equals("mixc://app/home/new")) {
                        isNewHome = true;
                    }
                    break;
                }
            }
        }

        normalIcons = new int[]{isNewHome ? R.mipmap.home_normal_v1 : R.mipmap.old_home_normal_v1,
                isNewHome ? R.mipmap.home_discover_normal_v1 : R.mipmap.old_home_discover_normal_v1,
                isNewHome ? R.mipmap.home_mixc_market_normal_v1 : R.mipmap.old_home_mixc_market_normal_v1,
                isNewHome ? R.mipmap.home_space_normal_v1 : R.mipmap.old_home_space_normal_v1,
                isNewHome ? R.mipmap.home_center_normal_v1 : R.mipmap.old_home_center_normal_v1};

        selectIcons = new int[]{isNewHome ? R.mipmap.home_select_v1 : R.mipmap.old_home_select_v1,
                isNewHome ? R.mipmap.home_discover_select_v1 : R.mipmap.old_home_discover_select_v1,
                isNewHome ? R.mipmap.home_mixc_market_select_v1 : R.mipmap.old_home_mixc_market_select_v1,
                isNewHome ? R.mipmap.home_space_select_v1 : R.mipmap.old_home_space_select_v1,
                isNewHome ? R.mipmap.home_center_select_v1 : R.mipmap.old_home_center_select_v1};

        blackNormalIcons = new int[]{isNewHome ? R.mipmap.tab_black_home_home_normal_v1 : R.mipmap.old_tab_black_home_home_normal_v1,
                isNewHome ? R.mipmap.tab_black_home_discovery_normal_v1 : R.mipmap.old_tab_black_home_discovery_normal_v1,
                isNewHome ? R.mipmap.tab_black_home_market_normal_v1 : R.mipmap.old_tab_black_home_market_normal_v1,
                isNewHome ? R.mipmap.tab_black_home_space_normal_v1 : R.mipmap.old_tab_black_home_space_normal_v1,
                isNewHome ? R.mipmap.tab_black_home_usercenter_normal_v1 : R.mipmap.old_tab_black_home_usercenter_normal_v1};

        blackSelectIcons = new int[]{isNewHome ? R.mipmap.tab_black_home_home_select_v1 : R.mipmap.old_tab_black_home_home_select_v1,
                isNewHome ? R.mipmap.tab_black_home_discovery_select_v1 : R.mipmap.old_tab_black_home_discovery_select_v1,
                isNewHome ? R.mipmap.tab_black_home_market_select_v1 : R.mipmap.old_tab_black_home_market_select_v1,
                isNewHome ? R.mipmap.tab_black_home_space_select_v1 : R.mipmap.old_tab_black_home_space_select_v1,
                isNewHome ? R.mipmap.tab_black_home_usercenter_select_v1 : R.mipmap.old_tab_black_home_usercenter_select_v1};
    }

    /**
     * An empty or null name restores that index's resource name, so a theme can never leave a
     * blank tab label.
     */
    public final void setTabName(int index, String name) {
        if (!TextUtils.isEmpty(name)) {
            tabNames[index] = name;
        } else {
            tabNames[index] = defaultTabNames[index];
        }
    }

    public boolean hasEcomTabs() {
        return ecomTabBeans != null && ecomTabBeans.size() > 0;
    }

    public boolean hasTabs() {
        return tabBeans != null && tabBeans.size() > 0;
    }

    //改变Tab 样式 及 定位
    public void selectTab(final int index) {
        View[] views = getBaseView().getTabViews();
        TabThemeModel model = tabThemes.get(index);

        //判断模栏样式
        if (model != null && model.getTheme() == 1) {
            for (int i = 0; i < views.length; i++) {
                if (index == i) {
                    String iconSelect;
                    String text;
                    if (hasTabs()) {
                        if (i < tabBeans.size()) {
                            HomeTabBean.TabBean tabBean = tabBeans.get(index).getSelect();
                            iconSelect = tabBean.getTabIcon();
                            text = tabBean.getTabName();
                            String color = tabBean.getTextColor();
                            setTab(index, text, iconSelect, ColorUtil.parseColor(color, selectAlphaColor));
                        } else {
                            // Local icons are passed as a string built from the local_image_url
                            // resource and the icon's resource id, so ImageLoader takes them the
                            // same way as server URLs.
                            iconSelect = BaseCommonLibApplication.getApp().getResources().getString(R.string.local_image_url, blackSelectIcons[i]);
                            text = tabNames[i];
                            setTab(i, text, iconSelect, selectAlphaColor);
                        }
                    } else {
                        iconSelect = BaseCommonLibApplication.getApp().getResources().getString(R.string.local_image_url, blackSelectIcons[i]);
                        text = tabNames[i];
                        setTab(i, text, iconSelect, selectAlphaColor);
                    }

                } else {
                    String iconSelect;
                    String text;
                    if (hasTabs()) {
                        if (i < tabBeans.size()) {
                            HomeTabBean.TabBean tabBean = tabBeans.get(i).getNormal();
                            iconSelect = tabBean.getTabIcon();
                            text = tabBean.getTabName();
                            String color = tabBean.getTextColor();
                            setTab(i, text, iconSelect, ColorUtil.parseColor(color, normalAlphaColor));
                        } else {
                            iconSelect = BaseCommonLibApplication.getApp().getResources().getString(R.string.local_image_url, blackNormalIcons[i]);
                            text = tabNames[i];
                            setTab(i, text, iconSelect, normalAlphaColor);
                        }

                    } else {
                        iconSelect = BaseCommonLibApplication.getApp().getResources().getString(R.string.local_image_url, blackNormalIcons[i]);
                        text = tabNames[i];
                        setTab(i, text, iconSelect, normalAlphaColor);
                    }
                }
            }
        } else {
            for (int i = 0; i < views.length; i++) {
                if (index == i) {
                    String iconSelect;
                    String text;
                    if (hasTabs()) {
                        if (i < tabBeans.size()) {
                            HomeTabBean.TabBean tabBean = tabBeans.get(i).getSelect();
                            iconSelect = tabBean.getTabIcon();
                            text = tabBean.getTabName();
                            String color = tabBean.getTextColor();
                            setTab(index, text, iconSelect, ColorUtil.parseColor(color, selectColor));
                        } else {
                            iconSelect = BaseCommonLibApplication.getApp().getResources().getString(R.string.local_image_url, selectIcons[i]);
                            text = tabNames[i];
                            setTab(index, text, iconSelect, selectColor);
                        }

                    } else {
                        iconSelect = BaseCommonLibApplication.getApp().getResources().getString(R.string.local_image_url, selectIcons[i]);
                        text = tabNames[i];
                        setTab(index, text, iconSelect, selectColor);
                    }

                } else {
                    String iconNormal;
                    String text;
                    if (hasTabs()) {
                        if (i < tabBeans.size()) {
                            HomeTabBean.TabBean tabBean = tabBeans.get(i).getNormal();
                            iconNormal = tabBean.getTabIcon();
                            text = tabBean.getTabName();
                            String color = tabBean.getTextColor();
                            setTab(i, text, iconNormal, ColorUtil.parseColor(color, normalColor));
                        } else {
                            iconNormal = BaseCommonLibApplication.getApp().getResources().getString(R.string.local_image_url, normalIcons[i]);
                            text = tabNames[i];
                            setTab(i, text, iconNormal, normalColor);
                        }
                    } else {
                        iconNormal = BaseCommonLibApplication.getApp().getResources().getString(R.string.local_image_url, normalIcons[i]);
                        text = tabNames[i];
                        setTab(i, text, iconNormal, normalColor);
                    }
                }
            }
        }
        // The pager moves only after every tab is restyled; the false argument is passed through
        // to the view.
        getBaseView().setCurrentItem(index, false);
    }

    public final void setTab(int index, String tab, String icon, int textColor) {
        // The index must fit the view's image and text arrays; selectTab only passes indexes below
        // the tab view count.
        SimpleDraweeView img = getBaseView().getTabImageViews()[index];
        TextView textview = getBaseView().getTabTextViews()[index];
        ImageLoader.newInstance(BaseCommonLibApplication.getApp()).setImage(img, icon, R.color.transparent, resizeOptions);
        textview.setTextColor(textColor);
        textview.setText(tab);
    }

    public void refreshTabs() {
        // Chooses the last fragment that reports itself visible; if every fragment reports
        // visible, or there are none, tab 0 is chosen. For hints false, true, false, false, false
        // the result is 1.
        int position = 0;
        boolean allVisible = true;
        for (int i = 0; i < getBaseView().fetchFragments().size(); i++) {
            boolean visible = ((BaseFragment) getBaseView().fetchFragments().get(i)).getUserVisibleHint();
            if (visible) {
                position = i;
            }
            if (!visible) {
                allVisible = false;
            }
        }
        if (allVisible) {
            position = 0;
        }
        selectTab(position);
    }

    public void updateUserCenterRedPoint() {
        View[] views = getBaseView().getTabViews();
        // Returns early on a missing or empty tab array, and the dot lives in the view at index 4,
        // the user-centre tab.
        if (views == null || views.length <= 0) {
            return;
        }
        View view = views[4];
        if (view == null) {
            return;
        }
        ImageView imageView = view.findViewById(R.id.iv_red_point);
        IUserInfoService mService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        // An empty bubble count leaves the order flag alone in charge; a count of "0" with no
        // order dot hides the dot, while "3" or an order dot shows it.
        if (TextUtils.isEmpty(mService.getBubblesCount())) {
            if (!mService.isHasOrderRedPoint()) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        } else {
            try {
                if (Integer.parseInt(mService.getBubblesCount()) == 0 && !mService.isHasOrderRedPoint()) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public void updateSpaceNewTag() {
        // The preference defaults to true, so the tag shows until something stores false under
        // this key.
        boolean isShow = BasePrefs.getBoolean(BaseLibApplication.getInstance(), "space", true);

        // Needs at least four tab views because the tag sits on the space tab at index 3.
        if (null == getBaseView().getTabViews() || getBaseView().getTabViews().length <= 3)
            return;
        View view = getBaseView().getTabViews()[3];
        TextView iv_new_msg = (TextView) view.findViewById(R.id.iv_new_msg);
        if (isShow) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_new_msg.getLayoutParams();
            // Width is set to wrap the text so the tag fits the word it shows.
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            iv_new_msg.setLayoutParams(params);
            iv_new_msg.setText("new");
            iv_new_msg.setVisibility(View.VISIBLE);
        } else {
            iv_new_msg.setVisibility(View.GONE);
        }
    }

    public void showTip() {
        getBaseView().getPublishTipLayout().setVisibility(View.VISIBLE);
        // The tip hides itself 3000 ms after it is shown.
        getBaseView().getPublishTipLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                getBaseView().getPublishTipLayout().setVisibility(View.GONE);
            }
        }, 3000);
    }

    public void updateTabConfig(final AppConfigResultData appConfigResultData) {
        // Runs once on the next idle pass of the current thread's queue; both handler paths return
        // false so the handler is removed after that.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (appConfigResultData != null) {
                    // Each list is replaced or set to null by this config, so an empty config also
                    // clears earlier server tabs.
                    tabBeans = appConfigResultData.getTab() == null ? null : (ArrayList<HomeTabBean>) appConfigResultData.getTab().getTabs();
                    ecomTabBeans = appConfigResultData.getEcomTab() == null ? null : (ArrayList<HomeTabBean>) appConfigResultData.getEcomTab().getTabs();
                    final String imageUrl = HomeConfigManager.getTabBgImage();
                    // Without server tabs nothing is restyled or downloaded, and the tab
                    // background is left as it was.
                    if (!hasTabs()) {
                        return false;
                    }
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageLoader.downloadImg(BaseCommonLibApplication.getApp(), imageUrl, new ImageLoader.IResultListener() {
                            @Override
                            public void result(String s, Bitmap bitmap) {
                                // The height is the image's height when drawn at screen width, and
                                // it is raised to 48dp when smaller.
                                tabBgHeight = PublicMethod.getImageHeight(BaseCommonLibApplication.getApp(), imageUrl, ScreenUtils.getScreenW(BaseCommonLibApplication.getApp()));
                                int tabBgImageHeight = ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), TAB_BG_MIN_HEIGHT_DP);
                                if (tabBgHeight < tabBgImageHeight) {
                                    tabBgHeight = tabBgImageHeight;
                                }
                                // The bitmap is scaled to screen width with its aspect kept in
                                // integer arithmetic: on a 1080-pixel screen a 750x150 image
                                // becomes 1080 x (1080 * 150 / 750) = 1080 x 216.
                                bitmap = ImageLoader.resizeImage(bitmap, ScreenUtils.getScreenW(BaseCommonLibApplication.getApp()), ScreenUtils.getScreenW(BaseCommonLibApplication.getApp()) * bitmap.getHeight() / bitmap.getWidth());
                                tabBgDrawable = new BitmapDrawable(BaseCommonLibApplication.getApp().getResources(), bitmap);
                                tabBgDrawable.setGravity(Gravity.FILL_HORIZONTAL);
                                // Gravity fills the width, CLAMP stretches edge pixels sideways
                                // and REPEAT tiles the image down any extra height.
                                tabBgDrawable.setTileModeXY(Shader.TileMode.CLAMP, Shader.TileMode.REPEAT);
                                // Tabs are restyled and the background applied together on
                                // mainHandler, after the drawable and height are ready.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshTabs();
                                        getBaseView().setTabBackground(tabBgDrawable, tabBgHeight, R.color.transparent);
                                    }
                                });
                            }
                        });

                    } else {
                        // With no background image the tabs are restyled at once on this idle
                        // pass.
                        refreshTabs();
                    }
                }
                return false;
            }
        });
    }

    public PopupChain getPopupChain() {
        return popupDispatcher.getCurrent();
    }

    @Override
    public void getUserMemberConfigSuccess(UserMemberConfigModel model) {
        // A null model or a released presenter leaves the flag set; otherwise it is cleared
        // whether or not the agreement dialog was registered.
        if (model != null && !released) {
            if (needAgreementDialog) {
                // The dialog is registered only when a type-5 popup asked for it and the config
                // carries an agreement dialog model.
                if (model.getHomeAgreementDialog() != null) {
                    popupDispatcher.register(new HomeActivityDialog(getBaseView().getContext(), getBaseView()));
                }
            }
            needAgreementDialog = false;
        }
    }

    /**
     * 首页加载回调
     */
    public void showHomePops() {
        // The flag makes this run once per presenter, whether onSuccess or the view calls it
        // first.
        if (!hasShownHomePop) {
            hasShownHomePop = true;
            showPopDialogs(popDialogInfos);
        }
    }

    /**
     * 定位结果回调
     *
     * @param model
     */
    @Override
    public void onAreaChanged(AreaModel model) {
        // Cleared before any check, so a null or unnamed area still ends the locating state,
        // though the location service is then not stopped here.
        locating = false;
        if (model == null || TextUtils.isEmpty(model.getName())) {
            return;
        }
        if (!released) {
            // With the grey switch on, the result is posted as a LocationSelection event instead
            // of opening a dialog here.
            if (GreyGroupHelper.isEnabled("appReversion20220530")) {
                LocationSelection eventBusModel = new LocationSelection(1);
                eventBusModel.setHomeActivityView(getBaseView());
                //定位成功，获取mall数据，进行定位对比
                List<MallModel> mallModels = mallSelectionHelper.getCachedMalls();
                MallModel cityMall = mallSelectionHelper.findNearestMall(mallModels, model);
                if (mallSelectionHelper.isMallChanged(cityMall)) {
                    // The event goes out only when the mall changed, more than one mall is cached
                    // and a nearest mall was found.
                    if (mallModels != null && mallModels.size() > 1 && cityMall != null) {
                        //多个mall
                        eventBusModel.setType(2);
                        eventBusModel.setMallModel(cityMall);
                        eventBusModel.setLocationMallModel(cityMall);
                        EventBus.getDefault().post(eventBusModel);
                    }
                }
            } else {
                //GPS定位返回区域code与mall对比，如果有更换则弹出对应dialog
                MallSwitchDialog dialog = null;
                // A different city gives a type-1 dialog with that city's mall and the located
                // area; the same city with more than one mall gives a type-2 dialog when a nearest
                // new mall is found.
                if (mallSelectionHelper.shouldUpdateCity(model)) {
                    //弹出mall切换dialog
                    MallModel cityMall = mallSelectionHelper.getOnlyMallByCityCode(model.getCode());
                    dialog = new MallSwitchDialog(getBaseView().getContext(), getBaseView(), 1, cityMall);
                    dialog.setSelectedArea(model);
                } else {
                    //mall变更判断
                    List<MallModel> mallModels = mallSelectionHelper.getMallsByCityCode(model.getCode());
                    if (mallModels != null && mallModels.size() > 1) {
                        MallModel siteMall = mallSelectionHelper.findNearestNewMall(mallModels, model);
                        if (siteMall != null) {
                            dialog = new MallSwitchDialog(getBaseView().getContext(), getBaseView(), 2, siteMall);
                            dialog.setSelectedMall(siteMall);
                        }
                    }
                }
                if (dialog != null) {
                    // The dialog goes through addPopup to the dispatcher queue, so it waits its
                    // turn behind the other home popups.
                    addPopup(dialog);
                }

            }
            // Location stops only after a non-empty area arrives while the presenter is not
            // released.
            LocationHelper.getInstance(BaseCommonLibApplication.getApp()).stopLocation();
        }

    }
}
