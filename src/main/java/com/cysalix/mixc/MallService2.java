/*
 * Implements the mall service mostly by reading preferences on each call, so results follow
 * whatever was last saved there. switchMall rejects empty or unknown mall numbers with status 2,
 * sent through both CouponEventManager and EventBus, and otherwise hands the switch to
 * MallSelectionHelper. Mall info, card info, map config and service phone are each read from their
 * own preference key. Park service mode and tab themes are also written here.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.event.SwitchMallEvent;
import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.model.CustomerServicePhoneCallModel;
import com.cysalix.lib.utils.BasePrefs;
import com.melretec.basecommonlib.model.BaseMallInfoModel;
import com.melretec.basecommonlib.model.CustomerServiceBubbleModel;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.basecommonlib.model.MallShopMap;
import com.melretec.basecommonlib.model.ShopMapNavigateModel;
import java.util.Map;
import com.melretec.basecommonlib.model.TabThemeModel;
import com.melretec.basecommonlib.model.TextModel;
import com.melretec.main.restful.SearchHotKeyWordTool;

import java.util.List;
import com.melretec.router.annotation.provider.IService;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

/**
 * 商场服务的实现（路由服务名 mallService），当前商场存于偏好设置 mallNo / currentMallInfo。
 */
public class MallService2 implements MallService, IService {

    private static final String KEY_MALL_NO = "mallNo";

    /**
     * Set by initMall and by a successful switchMall. getMallNo does not read this field; it reads
     * the preference instead.
     */
    private String mallNo;

    /**
     * The application instance is used as the context for every preference read and write, so no
     * caller needs to pass one.
     */
    private static Context context() {
        return BaseLibApplication.getInstance();
    }

    @Override
    public void initMall() {
        // Loads the saved mall number, or "" when none was saved.
        mallNo = BasePrefs.getString(context(), KEY_MALL_NO, "");
    }

    @Override
    public void switchMall(String mallNo) {
        // An empty or null number fails at once. Both the coupon manager and EventBus get status 2
        // with the same message, and nothing else changes.
        if (TextUtils.isEmpty(mallNo)) {
            CouponEventManager.getInstance().notifyStatus(2, "mallNo is empty");
            EventBus.getDefault().post(new SwitchMallEvent(2, "mallNo is empty"));
            return;
        }
        MallSelectionHelper helper = new MallSelectionHelper();
        // Only numbers that MallSelectionHelper can resolve to a mall are allowed through.
        if (helper.getMallByCode(mallNo) == null) {
            // 未知的商场编号不切换，当前商场不变，同商场列表切换失败
            String message = context().getString(com.melretec.main.R.string.switch_mall_fail);
            CouponEventManager.getInstance().notifyStatus(2, message);
            EventBus.getDefault().post(new SwitchMallEvent(2, message));
            return;
        }
        // The field is updated before the helper starts the switch, so it already holds the new
        // number while the switch is in progress.
        this.mallNo = mallNo;
        helper.switchMallByCode(mallNo);
    }

    @Override
    public String getMallNo() {
        // Reads the preference on every call, so the result is whatever is saved there, which may
        // differ from the mallNo field.
        return BasePrefs.getString(context(), KEY_MALL_NO, "");
    }

    /** 当前商场（选馆时存于 currentMallInfo）的名称；未选时为空串 */
    @Override
    public String getMallName() {
        MallModel mall = BasePrefs.readObject(context(), AppPrefs.currentMallInfo, MallModel.class);
        // Both a missing saved mall and a saved mall with no name come back as "".
        return mall == null || mall.getMallName() == null ? "" : mall.getMallName();
    }

    @Override
    public List<TabThemeModel> getTabThemes() {
        return BasePrefs.readObject(context(), AppPrefs.tabThemeConfig, new TypeToken<List<TabThemeModel>>() {}.getType());
    }

    /** 取绑定卡的等级名；等级不符或未绑卡时为空串 */
    /**
     * 商场信息由商场信息接口存在偏好设置 mallInfModel 下
     */
    @Override
    public BaseMallInfoModel getMallInfo() {
        // Returns whatever was last saved under this key. No network call is made here.
        return BasePrefs.readObject(context(), "mallInfModel", BaseMallInfoModel.class);
    }

    @Override
    public CustomerServiceBubbleModel getCustomerServiceBubble() {
        BaseMallInfoModel mallInfo = getMallInfo();
        return mallInfo != null ? mallInfo.getCustomerServiceBubble() : null;
    }

    @Override
    public List<TextModel> getHotKeywords() {
        return SearchHotKeyWordTool.getInstance().getKeywords();
    }

    @Override
    public String getCardLevelName(String level) {
        CardInfo card = BasePrefs.readObject(context(), UserInfoStorage.CARD_INFO, CardInfo.class);
        // Checking level for null first lets equals run safely. For example, level "2" against a
        // saved card level "2" returns that card's level name; a different level, a null level or
        // no saved card returns "".
        if (card != null && level != null && level.equals(card.getCardLevel())) {
            return card.getCardLevelName();
        }
        return "";
    }

    /**
     * 商场的导航方式：AppConfigRestful 按商场号存下的地图配置（mallMap）；没有地图的商场返回 null（调用方即不导航），
     * 有地图而没有导航配置的商场返回空配置，由 openShopMap 打开店铺地图页
     */
    @Override
    public ShopMapNavigateModel getShopMapNavigateModel(String mallNo) {
        Map<String, MallShopMap> mallMap = BasePrefs.readObject(context(), "mallMap", new TypeToken<Map<String, MallShopMap>>() {
        }.getType());
        // Two steps can give no entry: no saved map at all, or no entry for this mall number. Both
        // return null.
        MallShopMap shopMap = mallMap == null ? null : mallMap.get(mallNo);
        if (shopMap == null) {
            return null;
        }
        // An entry with a null navigate value still gets a fresh, empty config, so callers can
        // tell "has a map" apart from "no map".
        return shopMap.getNavigate() != null ? shopMap.getNavigate() : new ShopMapNavigateModel();
    }

    @Override
    public String getMallBackgroundUrl() {
        MallModel mall = BasePrefs.readObject(context(), "currentMallInfo", MallModel.class);
        // Unlike getMallName, this returns null rather than "" when no mall is saved.
        return mall == null ? null : mall.getMallBackgroundUrl();
    }

    /** 同时有寻车缴费和代泊服务时停车服务配置为 1，否则为 0 */
    @Override
    public void setParkServices(List<String> parkServices) {
        // Both labels must be present. For example, ["寻车缴费", "代泊服务"] saves 1, ["寻车缴费"] saves 0,
        // and null saves 0.
        int config = parkServices != null && parkServices.contains("寻车缴费") && parkServices.contains("代泊服务") ? 1 : 0;
        BasePrefs.saveInteger(context(), AppPrefs.parkServiceConfig, config);
    }

    @Override
    public int getParkServiceMode() {
        // Defaults to 0 when setParkServices has never saved a value.
        return BasePrefs.getInteger(context(), AppPrefs.parkServiceConfig, 0);
    }

    /** 商场信息不带客服时间，返回空（不显示客服按钮） */
    @Override
    public String getServiceTime() {
        return "";
    }

    /** App 配置下发的商场客服电话 */
    @Override
    public String getServicePhone() {
        // A missing saved model gives "". A saved model's phone is returned exactly as stored.
        CustomerServicePhoneCallModel model = BasePrefs.readObject(context(), "servicePhone", CustomerServicePhoneCallModel.class);
        return model == null ? "" : model.getMallServicePhone();
    }

    @Override
    public void setTabThemeConfig(List<TabThemeModel> tabThemeConfig) {
        BasePrefs.saveObject(context(), AppPrefs.tabThemeConfig, tabThemeConfig);
    }
}
