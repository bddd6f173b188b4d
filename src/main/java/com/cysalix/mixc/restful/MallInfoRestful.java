/*
 * Fetches one mall's configuration and stores it locally. Module and function lists go to database
 * tables, card levels to their own table, and display, parking and Wi-Fi settings to preferences.
 * getMallInfo refreshes the stored mall, while getSwitchMallInfo loads another mall and, only on
 * success, makes it the stored mall and notifies MallStatusManager. Both requests enqueue a
 * BaseCallback tagged with a request id that onSuccess and onFail branch on. The shared instance
 * keeps the last call, the pending switch target and two scratch lists.
 */
package com.cysalix.mixc.restful;

import android.text.TextUtils;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.PathParam;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.database.helper.BaseShopModelDaoHelper;
import com.cysalix.mixc.database.helper.CardModelDaoHelper;
import com.cysalix.mixc.database.helper.FunctionModuleModelDaoHelper;
import com.cysalix.mixc.database.helper.ModuleModelDaoHelper;
import com.cysalix.mixc.model.CardModel;
import com.cysalix.mixc.model.FunctionModuleModel;
import com.cysalix.mixc.model.MallModel;
import com.cysalix.mixc.model.ModuleModel;
import com.cysalix.mixc.restful.resultdata.MallInfoResultData;
import com.cysalix.mixc.utils.MallStatusManager;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MallInfoRestful implements RestfulResultCallback {

    private static MallInfoRestful mMallInfoRestful;

    /**
     * These request ids are passed to BaseCallback and echoed back to onSuccess and onFail; only
     * R_SWITCH_MALL triggers the extra switch steps.
     */
    private static final int R_GET_MALL_INFO = 1;
    private static final int R_SWITCH_MALL = 2;

    private Call<ResultData<MallInfoResultData>> call;
    /**
     * This is the target of the latest switch. onSuccess reads it as it stands when the response
     * arrives, so it is set before the call is enqueued.
     */
    private MallModel mSwitchMallInfo;
    /**
     * These scratch lists are rebuilt on every success and cleared first, so entries from an
     * earlier response are not inserted twice.
     */
    private List<ModuleModel> models = new ArrayList<ModuleModel>();
    private List<FunctionModuleModel> functionModuleModels = new ArrayList<FunctionModuleModel>();

    public static synchronized MallInfoRestful newInstance() {
        if (mMallInfoRestful == null) {
            mMallInfoRestful = new MallInfoRestful();
        }
        return mMallInfoRestful;
    }

    public void initCall() {
        // Falls back to a fixed default mall number when none is stored; the number fills the
        // {mallNo} placeholder of the route.
        String mallNo = PreferenceUtils.getString(MixcApplication.getInstance(), "mallNo", "1102A001");
        call = RestApiInterfaceFactory.newInstance().createRetrofitInterface(MallInfo.class).getMallInfo(mallNo, UrlUtils.buildParams("v1/mall/mallShopInfo/{mallNo}", new HashMap<String, String>()));
    }

    public void getMallInfo() {
        // The empty default means no request is made until a mall number has been stored, so
        // initCall's own fallback is not reached from here.
        String mallNo = PreferenceUtils.getString(MixcApplication.getInstance(), "mallNo", "");
        if (!TextUtils.isEmpty(mallNo)) {
            initCall();
            call.enqueue(new BaseCallback<MallInfoResultData>(R_GET_MALL_INFO, this));
        }
    }

    public void getSwitchMallInfo(MallModel mallInfoModel) {
        this.mSwitchMallInfo = mallInfoModel;
        // Uses the target mall's code rather than the stored mallNo; the stored value changes only
        // after a successful response.
        call = RestApiInterfaceFactory.newInstance().createRetrofitInterface(MallInfo.class).getMallInfo(mSwitchMallInfo.getMallCode(), UrlUtils.buildParams("v1/mall/mallShopInfo/{mallNo}", new HashMap<String, String>()));
        call.enqueue(new BaseCallback<MallInfoResultData>(R_SWITCH_MALL, this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData d) {
        models.clear();
        functionModuleModels.clear();
        MallInfoResultData mallInfoResultData = (MallInfoResultData) d;
        List<ModuleModel> giftModuls = mallInfoResultData.getGiftTypeList();
        List<ModuleModel> shopFloorList = mallInfoResultData.getShopFloorList();
        List<ModuleModel> shopTypeList = mallInfoResultData.getShopTypeList();
        // Each ModuleModel list is tagged with its group number before it joins the single models
        // list: gift types 1, floors 2, shop types 3, operate categories 4. Null or empty lists
        // are skipped.
        setModuldId(giftModuls, 1);
        setModuldId(shopFloorList, 2);
        setModuldId(shopTypeList, 3);
        setModuldId(mallInfoResultData.getOperateCategoryList(), 4);

        // Function modules are tagged the same way, 1 for discovery and 2 for market.
        setModuleId(mallInfoResultData.getDiscoveryModule(), 1);
        setModuleId(mallInfoResultData.getMarketModule(), 2);
        // The tables are replaced only when at least one ModuleModel arrived. If all four module
        // lists are empty, function modules are not written either, even if present, and the old
        // rows remain.
        insertIntoDB();

        List<CardModel> cardModelList = mallInfoResultData.getCardLevels();
        insertCardList(cardModelList);

        PreferenceUtils.save(MixcApplication.getInstance(), "mallName", mallInfoResultData.getMallName());
        PreferenceUtils.save(MixcApplication.getInstance(), "mallPictureUrl", mallInfoResultData.getMallPhotoUrl());
        PreferenceUtils.save(MixcApplication.getInstance(), "mallUserCodeEnable", mallInfoResultData.getUserCodeEnable());
        PreferenceUtils.save(MixcApplication.getInstance(), "mallHasNewGift", mallInfoResultData.getHasNewGift());
        PreferenceUtils.save(MixcApplication.getInstance(), "hasElectronicCard", mallInfoResultData.getHasElectronicCard());
        // park_service_config is 1 only when both named services appear in the list, and 0
        // otherwise, including for a null list. For example, a list holding only the first name
        // stores 0.
        int parkServiceConfig = 0;
        List<String> parkServices = mallInfoResultData.getParkServices();
        if (parkServices == null) {
            PreferenceUtils.save(MixcApplication.getInstance(), "park_service_config", parkServiceConfig);
        } else {
            boolean hasFindCarPay = false;
            boolean hasDrivePay = false;
            for (int i = 0; i < parkServices.size(); i++) {
                String service = parkServices.get(i);
                if ("寻车缴费".equals(service)) {
                    hasFindCarPay = true;
                } else if ("代泊服务".equals(service)) {
                    hasDrivePay = true;
                }
            }
            if (hasFindCarPay && hasDrivePay) {
                parkServiceConfig = 1;
            }
            PreferenceUtils.save(MixcApplication.getInstance(), "park_service_config", parkServiceConfig);
        }
        // Wraps the name in double quotes, so a name Mall is stored as "Mall" including the
        // quotes; a null name appends the text null inside them.
        StringBuffer wifiName = new StringBuffer();
        wifiName.append("\"").append(mallInfoResultData.getWifiName()).append("\"");
        PreferenceUtils.save(MixcApplication.getInstance(), "wifiName", wifiName.toString());
        PreferenceUtils.save(MixcApplication.getInstance(), "wifiTips", mallInfoResultData.getWifiTips());
        PreferenceUtils.save(MixcApplication.getInstance(), "wifiBSSid", mallInfoResultData.getWifiBssid());
        // The switch-only steps run after the shared storage: shops cached under the new mall code
        // are deleted, mallNo is saved, and status 1 is broadcast.
        if (id == R_SWITCH_MALL) {
            BaseShopModelDaoHelper.newInstance(MixcApplication.getInstance()).deleteAllByMallNo(mSwitchMallInfo.getMallCode());
            PreferenceUtils.save(MixcApplication.getInstance(), "mallNo", mSwitchMallInfo.getMallCode());
            MallStatusManager.getInstance().notifyStatus(1, "");
        }
    }

    /**
     * A null card list leaves the existing table untouched, while an empty list clears it.
     */
    private void insertCardList(List<CardModel> cardModelList) {
        if (cardModelList != null) {
            CardModelDaoHelper.newInstance(MixcApplication.getInstance()).deleteAll();
            CardModelDaoHelper.newInstance(MixcApplication.getInstance()).insertList(cardModelList);
        }
    }

    private void setModuldId(List<ModuleModel> moduleList, int moudleId) {
        if (moduleList != null && moduleList.size() > 0) {
            for (ModuleModel moduleModel : moduleList) {
                moduleModel.setModuldeId(moudleId);
            }
            models.addAll(moduleList);
        }
    }

    private void setModuleId(List<FunctionModuleModel> functionList, int type) {
        if (functionList != null && functionList.size() > 0) {
            for (FunctionModuleModel functionModuleModel : functionList) {
                functionModuleModel.setModuleId(type);
            }
            functionModuleModels.addAll(functionList);
        }
    }

    private void insertIntoDB() {
        if (models != null && models.size() > 0) {
            ModuleModelDaoHelper.newInstance(MixcApplication.getInstance()).deleteAll();
            ModuleModelDaoHelper.newInstance(MixcApplication.getInstance()).insertList(models);
            FunctionModuleModelDaoHelper.newInstance(MixcApplication.getInstance()).clean();
            FunctionModuleModelDaoHelper.newInstance(MixcApplication.getInstance()).insertList(functionModuleModels);
        }
    }

    /**
     * Only a failed switch reports status 2 with the server message; a failed refresh is ignored,
     * and the stored mall stays unchanged in both cases.
     */
    @Override
    public void onFail(int id, ErrorType errorType, int code, String message) {
        if (id == R_SWITCH_MALL) {
            MallStatusManager.getInstance().notifyStatus(2, message);
        }
    }

    @Override
    public void onReLogin() {

    }

    /**
     * Empty and re-login outcomes leave stored data and the mall selection untouched for both
     * request kinds.
     */
    @Override
    public void onEmpty(int id) {

    }

    public interface MallInfo {

        @Get(value = "v1/mall/mallShopInfo/{mallNo}")
        Call<ResultData<MallInfoResultData>> getMallInfo(@PathParam(value = "mallNo") String mallNo, @QueryMap Map<String, String> map);

    }
}
