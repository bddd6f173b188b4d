/*
 * Contract for the current mall: its number and name, its cached info and configs, parking
 * settings and member state. The default methods all derive from getMallInfo, getMallNo or a
 * static login check, so an implementation only supplies the abstract getters and setters.
 * isSupport and isLogin read like capability checks but reflect state: a chosen mall and a
 * logged-in member.
 */
package com.cysalix.mixc;

import com.melretec.basecommonlib.model.BaseMallInfoModel;
import com.melretec.basecommonlib.model.CustomerServiceBubbleModel;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.model.ShopMapNavigateModel;
import com.melretec.basecommonlib.model.TabThemeModel;
import com.melretec.basecommonlib.model.TextModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商场服务（路由服务名 mallService）
 */
public interface MallService {

    /** 启动时初始化当前商场 */
    void initMall();

    /** 切换到商场 mallNo，结果经 CouponEventManager.notifyStatus 通知 */
    void switchMall(String mallNo);

    /** 当前商场号 */
    String getMallNo();

    /** 当前商场名 */
    String getMallName();

    /** 商场的底部 tab 主题配置（商场信息下发后由 setTabThemeConfig 保存）；没有时为 null */
    List<TabThemeModel> getTabThemes();
    /** 最近一次下发的当前商场信息，没有时为 null */
    BaseMallInfoModel getMallInfo();

    /** 当前商场信息里的 AI agent 气泡配置，没有时为 null */
    CustomerServiceBubbleModel getCustomerServiceBubble();

    /** 搜索框轮播的热门搜索词 */
    List<TextModel> getHotKeywords();

    /** 当前商场是否开启 feed 流卡片动效 */
    default boolean isFeedAnimEnabled() {
        BaseMallInfoModel mallInfo = getMallInfo();
        // False both when no mall info is cached and when the cached info has the animation flag
        // off.
        return mallInfo != null && mallInfo.isNewFeedsAnimation();
    }

    /** 创意课分类：当前商场信息里的 eventIdeaCategory，没有时为 null */
    default ArrayList<ModuleModel> getModuleList() {
        BaseMallInfoModel mallInfo = getMallInfo();
        // The three defaults read getMallInfo once each, so a null info gives null here rather
        // than an exception.
        return mallInfo == null ? null : mallInfo.getEventIdeaCategory();
    }

    /** 自助积分配置：当前商场信息里的 selfHelpEarnPoint，没有时为 null */
    default BaseMallInfoModel.SelfHelpEarnPointModel getSelfHelpEarnPointModel() {
        BaseMallInfoModel mallInfo = getMallInfo();
        return mallInfo == null ? null : mallInfo.getSelfHelpEarnPoint();
    }
    /** 会员卡等级名 */
    String getCardLevelName(String level);

    /** 商场的导航方式 */
    ShopMapNavigateModel getShopMapNavigateModel(String mallNo);

    /** 当前商场的背景图，没有时为空 */
    String getMallBackgroundUrl();

    /** 是否已选定商场（个人中心据此显示商场入口） */
    default boolean isSupport() {
        // TextUtils.isEmpty counts null and "" alike, so a mall number of either kind means no
        // mall is chosen.
        return !android.text.TextUtils.isEmpty(getMallNo());
    }

    /** 会员是否已登录（个人资料页据此显示会员码入口） */
    default boolean isLogin() {
        // Delegates entirely to the static login check and does not depend on the mall.
        return com.melretec.basecommonlib.utils.PublicMethod.isUserLogin();
    }

    /** 保存商场的停车服务列表 */
    void setParkServices(List<String> parkServices);

    /** 停车服务配置：setParkServices 存下的值 */
    int getParkServiceMode();

    /** 停车客服的服务时间 */
    String getServiceTime();

    /** 停车客服电话 */
    String getServicePhone();

    /** 保存商场的底Tab主题配置 */
    void setTabThemeConfig(List<TabThemeModel> tabThemeConfig);
}
