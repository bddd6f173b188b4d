package com.cysalix.mixc;

import com.melretec.basecommonlib.model.BaseMallInfoModel;
import com.melretec.basecommonlib.model.CustomerServiceBubbleModel;
import com.melretec.basecommonlib.model.ShopMapNavigateModel;
import com.melretec.basecommonlib.model.TextModel;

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

    /** 最近一次下发的当前商场信息，没有时为 null */
    BaseMallInfoModel getMallInfo();

    /** 当前商场信息里的 AI agent 气泡配置，没有时为 null */
    CustomerServiceBubbleModel getCustomerServiceBubble();

    /** 搜索框轮播的热门搜索词 */
    List<TextModel> getHotKeywords();

    /** 当前商场是否开启 feed 流卡片动效 */
    default boolean isFeedAnimEnabled() {
        BaseMallInfoModel mallInfo = getMallInfo();
        return mallInfo != null && mallInfo.isNewFeedsAnimation();
    }

    /** 会员卡等级名 */
    String getCardLevelName(String level);

    /** 商场的导航方式 */
    ShopMapNavigateModel getShopMapNavigateModel(String mallNo);

    /** 是否已选定商场（个人中心据此显示商场入口） */
    default boolean isSupport() {
        return !android.text.TextUtils.isEmpty(getMallNo());
    }
}
