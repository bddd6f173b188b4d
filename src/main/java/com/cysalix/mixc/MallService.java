package com.cysalix.mixc;

import com.melretec.basecommonlib.model.ShopMapNavigateModel;
import com.melretec.basecommonlib.model.TabThemeModel;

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

    /** 会员卡等级名 */
    String getCardLevelName(String level);

    /** 商场的导航方式 */
    ShopMapNavigateModel getShopMapNavigateModel(String mallNo);
}
