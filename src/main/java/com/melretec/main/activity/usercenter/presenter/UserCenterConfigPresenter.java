package com.melretec.main.activity.usercenter.presenter;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.UserCenterContract;
import com.cysalix.mixc.UserCenterDataSource;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.main.R;
import com.melretec.main.activity.usercenter.model.UserCenterCofigModel;
import com.melretec.main.activity.usercenter.model.UserCenterCouponCountModel;
import com.melretec.main.activity.usercenter.model.UserCenterFunctionModel;
import com.melretec.main.activity.usercenter.model.UserCenterModuleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取缓存的数据，和同步加载远程数据
 */
public class UserCenterConfigPresenter extends BaseMvpPresenter<UserCenterContract.UserCenterView> {

    /**
     * Reused across builds: buildModules clears and refills this same list, and getModules hands
     * it out directly.
     */
    public List<UserCenterModuleModel> modules = new ArrayList<>();
    public UserCenterModuleModel loginModule;
    /**
     * Last feed flag seen by buildModules; it starts at 1 to match a config that shows the feed.
     */
    public int lastFeedBlockState = 1;//0 不显示，1显示

    /**
     * Only tells the first loadConfig call apart from later ones; it is incremented once and never
     * reset.
     */
    public int loadCount = 0;
    public UserCenterDataSource restfulRequest;
    /**
     * Both sizes come from R.dimen.d_30 and are passed to the order entries in
     * createFunctionModule.
     */
    public int dimensionHeight;
    public int dimensionWidth;

    public IUserInfoService userInfoService;

    public UserCenterConfigPresenter(UserCenterContract.UserCenterView baseView) {
        super(baseView);
        restfulRequest = new UserCenterDataSource();
        userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");

        dimensionWidth = ResourceUtils.getDimension(BaseLibApplication.getInstance(), R.dimen.d_30);
        dimensionHeight = ResourceUtils.getDimension(BaseLibApplication.getInstance(), R.dimen.d_30);
    }

    public void loadConfig() {

        //已登录时请求优惠券数量
        if (UserInfoModel.isLogin(BaseCommonLibApplication.getApp())) {
            requestCouponCount();
        }

        if (loadCount > 0) {
            requestConfig();
        } else {
            // The cached config is read only on the first load; later loads go straight to the
            // network.
            UserCenterCofigModel userCenterCofigModel = readCachedConfig();
            loadCount++;

            if (userCenterCofigModel != null) {
                if (getBaseView() != null) {
                    //有缓存的数据
                    getBaseView().showConfig(userCenterCofigModel);
                }
                //无论如何都要重新请求
                requestConfig();
            } else {
                requestConfig();
            }
        }
    }

    public UserCenterCofigModel readCachedConfig() {
        // Returns whatever BasePrefs stores under "userCenterConfig", saved by requestConfig on a
        // successful load.
        return BasePrefs.readObject(BaseCommonLibApplication.getApp(), "userCenterConfig", UserCenterCofigModel.class);
    }


    public void requestConfig() {
        restfulRequest.requestConfig(new LoadCallback<UserCenterCofigModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorDes) {
                if (getBaseView() != null) {
                    getBaseView().onConfigLoadFailed();
                }
            }

            @Override
            public void loadDataSuccess(UserCenterCofigModel userCenterCofigModel) {
                // The response is cached and shown only while a view is attached; a success after
                // detach is dropped without caching.
                if (getBaseView() != null) {
                    BasePrefs.saveObject(BaseCommonLibApplication.getApp(), "userCenterConfig", userCenterCofigModel);
                    // Tips are stored separately under "userCenterSignTip" so they can be read
                    // without loading the whole config.
                    BasePrefs.saveString(BaseCommonLibApplication.getApp(), "userCenterSignTip", userCenterCofigModel.getTips());
                    getBaseView().showConfig(userCenterCofigModel);
                }
            }
        });
    }


    /**
     * 请求优惠券数量
     */
    public void requestCouponCount() {

        restfulRequest.requestCouponCount(new LoadCallback<UserCenterCouponCountModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorDes) {

            }

            @Override
            public void loadDataSuccess(UserCenterCouponCountModel data) {
                if (data != null) {
                    BasePrefs.saveInteger(BaseCommonLibApplication.getApp(), "availableCouponCount", data.getAvailableCouponCount());
                }
            }
        });

    }

    /**
     * 构造模块
     */
    public int buildModules(UserCenterCofigModel configModel) {
        // The list is rebuilt from scratch each time, so the module order depends only on the
        // config passed in.
        modules.clear();

        //登录模块
        loginModule = new UserCenterModuleModel();
        if (UserInfoModel.isLogin(BaseLibApplication.getInstance())) {
            loginModule.setType(UserCenterModuleModel.TYPE_LOGIN);
            modules.add(loginModule);
        } else {
            loginModule.setType(UserCenterModuleModel.TYPE_UNLOGIN);
            modules.add(loginModule);
        }

        if (configModel != null) {
            //通用信息模块
            UserCenterModuleModel fixedModule = configModel.getFixed();
            if (fixedModule != null) {
                // Whatever type the config gave the fixed module is overwritten with
                // TYPE_MAIN_INFO.
                fixedModule.setType(UserCenterModuleModel.TYPE_MAIN_INFO);
                modules.add(fixedModule);
            }


            //其他UserCenterModuleModel
            if (configModel.getSections() != null) {
                modules.addAll(configModel.getSections());
            }
        }

        // Return value is 1 when the feed flag differs from the previous build, otherwise 0.
        boolean hasChanged = false;
        //添加达人风采
        if (configModel != null) {
            if (configModel.getIsShowFeedBlock() == 1) {
                modules.add(createFeedModule());
            }

            // For example, the previous flag was 1 and the config says 0: no feed is added, the
            // state becomes 0, and 1 is returned; a second build with 0 returns 0.
            if (configModel.getIsShowFeedBlock() != lastFeedBlockState) {
                lastFeedBlockState = configModel.getIsShowFeedBlock();
                hasChanged = true;
            }

        } else {
            // A null config still gets the login and feed modules; the state resets to 1 and 0 is
            // returned even if the previous state was 0.
            modules.add(createFeedModule());

            lastFeedBlockState = 1;
        }

        if (hasChanged) {
            return 1;
        } else {
            return 0;
        }
    }


    /**
     * 更新登录状态和信息
     */
    public void refreshLoginType() {
        // Before the first buildModules call loginModule is null and nothing happens; this check
        // uses userInfoService, while buildModules uses UserInfoModel.isLogin.
        if (loginModule != null) {
            if (userInfoService.isLogin()) {
                loginModule.setType(UserCenterModuleModel.TYPE_LOGIN);

            } else {
                loginModule.setType(UserCenterModuleModel.TYPE_UNLOGIN);

            }

        }
    }

    /**
     * 创建分享模块
     */
    public UserCenterModuleModel createShareModule() {
        // Single-entry TYPE_BANNER module whose icon is a local image URL built from the share
        // mipmap resource id.
        UserCenterModuleModel banner = new UserCenterModuleModel();
        List<UserCenterFunctionModel> functions = new ArrayList<>();
        functions.add(new UserCenterFunctionModel(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.user_center_share),
                BaseLibApplication.getInstance().getString(R.string.local_image_url, String.valueOf(R
                        .mipmap.bg_user_center_share)), "mixc://app".concat("/user/invitation")));
        banner.setFunctions(functions);
        banner.setType(UserCenterModuleModel.TYPE_BANNER);
        return banner;
    }

    /**
     * 创建商务合作模块
     */
    public UserCenterModuleModel createCooperationModule() {
        // Gets no type, so it keeps 0 and matches no TYPE_ constant.
        UserCenterModuleModel cooperationModule = new UserCenterModuleModel();
        cooperationModule.setTitle(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.user_center_cooperation));
        cooperationModule.setModuleUrl("mixc://app".concat("/businessCooperation"));
        cooperationModule.setNeedLogin(false);
        return cooperationModule;
    }

    /**
     * 达人风采
     */
    public UserCenterModuleModel createFeedModule() {
        // Feed module with one fixed entry linking to the ugc feed with type=9.
        UserCenterModuleModel feed = new UserCenterModuleModel();

        feed.setType(UserCenterModuleModel.TYPE_FEEDS);
        List<UserCenterFunctionModel> functions = new ArrayList<>();
        functions.add(new UserCenterFunctionModel("精品推荐",
                "", "mixc://app/home/ugc/feed?type=9"));
        feed.setFunctions(functions);
        return feed;
    }

    /**
     * 创建功能的模块
     */
    public UserCenterModuleModel createFunctionModule() {
        UserCenterModuleModel functionModule = new UserCenterModuleModel();
        List<UserCenterFunctionModel> functions = new ArrayList<>();

        // Badge data is read from the current order bubbles: the red dot is 1 only when bubbles
        // exist and waitPay is non-zero, and the badge is waitPay or 0 when there are no bubbles.
        UserCenterFunctionModel waitForPayModel = new UserCenterFunctionModel(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.user_center_home_my_collection),
                BaseLibApplication.getInstance().getString(R.string.local_image_url, String.valueOf(R
                        .mipmap.icon_wait_pay)), "mixc://app".concat("/myCollection"), userInfoService.getOrderBubbles() != null && userInfoService.getOrderBubbles().getWaitPay() != 0 ? 1 : 0, userInfoService.getOrderBubbles() == null ? 0 : userInfoService.getOrderBubbles().getWaitPay(), dimensionWidth, dimensionHeight);
        functions.add(waitForPayModel);

        // The link formats to "/myOrder?pageTag=0"; the badge follows waitConsume in the same way
        // as the entry above.
        UserCenterFunctionModel waitForConsumeModel = new UserCenterFunctionModel(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.user_center_home_my_order),
                BaseLibApplication.getInstance().getString(R.string.local_image_url, String.valueOf(R
                        .mipmap.icon_wait_consume)), "mixc://app".concat(String.format("/myOrder?pageTag=%1$s", 0)), userInfoService.getOrderBubbles() != null && userInfoService.getOrderBubbles().getWaitConsume() != 0 ? 1 : 0, userInfoService.getOrderBubbles() == null ? 0 : userInfoService.getOrderBubbles().getWaitConsume(), dimensionWidth, dimensionHeight);
        functions.add(waitForConsumeModel);


        UserCenterFunctionModel interviewModel = new UserCenterFunctionModel(ResourceUtils.getString(BaseLibApplication.getInstance()
                , R.string.user_center_home_my_interview),
                BaseLibApplication.getInstance().getString(R.string
                                .local_image_url,
                        String.valueOf(R.mipmap
                                .icon_refund)), "mixc://app".concat("/myComment"), userInfoService.getOrderBubbles() != null && userInfoService
                .getOrderBubbles().getRefund() != 0 ? 1 : 0, userInfoService.getOrderBubbles() == null ? 0 : userInfoService.getOrderBubbles().getRefund(), dimensionWidth, dimensionHeight);
        // This entry's badge follows the refund bubble count.
        functions.add(interviewModel);
        // The fourth entry has an icon size but no badge.
        functions.add(new UserCenterFunctionModel(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.user_center_home_my_act),
                BaseLibApplication.getInstance().getString(R.string.local_image_url, String.valueOf(R
                        .mipmap.icon_all_order)), "mixc://app".concat("/myEvent"), dimensionWidth, dimensionHeight));

        functionModule.setFunctions(functions);
        functionModule.setType(UserCenterModuleModel.TYPE_MAIN_INFO);
        // Marks the whole module as requiring login, unlike the cooperation module.
        functionModule.setNeedLogin(true);

        return functionModule;
    }


    /**
     * 创建签到模块
     */
    public UserCenterModuleModel createSignModule() {
        //签到Banner
        UserCenterModuleModel signModule = new UserCenterModuleModel();
        // Only the type is set; the module carries no title, link or functions.
        signModule.setType(UserCenterModuleModel.TYPE_SIGN);
        return signModule;
    }


    /**
     * Returns the first position whose type matches; with no match it returns 1, so a module found
     * at position 1 and a missing one give the same result.
     */
    public int indexOfModuleType(int moduleType) {
        for (int i = 0; i < modules.size(); i++) {
            UserCenterModuleModel item = modules.get(i);
            if (item.getType() == moduleType) {
                return i;
            }
        }
        return 1;
    }

    /**
     * Hands out the live list, so the next buildModules call changes what callers hold.
     */
    public List<UserCenterModuleModel> getModules() {
        return modules;
    }
}
