/*
 * Fetches a mall's configuration from the mall info endpoint and caches it locally, either to
 * refresh the current mall or to switch to another one. getMallInfo and getSwitchMallInfo each
 * build a Retrofit call into the shared call field and enqueue it with a request type tag, and
 * results come back through the RestfulResultCallback methods. onSuccess moves the work to a CPU
 * thread pool, tags and merges the module lists into the buffers, rewrites the database tables and
 * preferences, and posts events. A switch also stores the new mall number and its selection.
 */
package com.melretec.main.restful;

import android.text.TextUtils;

import com.cysalix.lib.event.SwitchMallEvent;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.AnalysisHelper;
import com.cysalix.mixc.DataSuccessDispatcher;
import com.cysalix.mixc.MallSelectionHelper;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.CouponEventManager;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.MallInfoEvent;
import com.melretec.api.launcher.ARouter;
import com.melretec.api.utils.LogUtil;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.database.helper.BaseShopModelDaoHelper;
import com.melretec.basecommonlib.database.helper.ModuleModelDaoHelper;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.basecommonlib.model.MallShopMap;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.model.WrapSpaceFloorModel;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.database.helper.CardModelDaoHelper;
import com.melretec.main.database.helper.FunctionModuleModelDaoHelper;
import com.melretec.main.model.CardModel;
import com.melretec.main.model.FunctionModuleModel;
import com.melretec.main.restful.resultdata.MallInfoResultData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * desc: 商场信息、切换商场的数据缓存Restful请求
 */
public class MallInfoRestful implements RestfulResultCallback {

    /**
     * Request type tags passed to BaseCallback and compared in onSuccess and onFail to tell a
     * plain refresh from a mall switch.
     */
    private static final int R_GET_MALL_INFO = 1;//更新商场信息
    private static final int R_SWITCH_MALL = 2;//切换商场

    /**
     * Volatile so the double-checked locking in newInstance publishes a fully built object.
     */
    private static volatile MallInfoRestful mMallInfoRestful;
    /**
     * Target of the latest getSwitchMallInfo call, read when the switch response arrives.
     */
    private MallModel mSwitchMallInfo;
    /**
     * Latest request from either path; cancelling it in cancelSwitchMall or getSwitchMallInfo also
     * drops a pending refresh.
     */
    private Call<ResultData<MallInfoResultData>> call;
    /**
     * Scratch buffers refilled on every success and then written to the database, touched only
     * from the synchronized block in onSuccess.
     */
    private List<ModuleModel> models = new ArrayList<>();
    private List<FunctionModuleModel> functionModuleModels = new ArrayList<>();

    /**
     * A null list keeps the old card rows, while a non-null list, even an empty one, first deletes
     * every row.
     */
    private void insertCardList(List<CardModel> cardModels) {
        if(cardModels!=null) {
            CardModelDaoHelper.newInstance().deleteAll();
            CardModelDaoHelper.newInstance().insertList(cardModels);
        }
    }

    /**
     * With at least one module, both tables are replaced; with none, only the module table is
     * emptied.
     */
    private void insertIntoDB() {
        if(models!=null && models.size()>0) {
            ModuleModelDaoHelper.newInstance().deleteAll();
            ModuleModelDaoHelper.newInstance().insertList(models);

            FunctionModuleModelDaoHelper.newInstance().clean();
            FunctionModuleModelDaoHelper.newInstance().insertList(functionModuleModels);
        } else {
            ModuleModelDaoHelper.newInstance().deleteAll();
        }
    }

    /**
     * The second null check inside the lock stops two threads from each creating an instance.
     */
    public static MallInfoRestful newInstance() {
        if (mMallInfoRestful == null) {
            synchronized (MallInfoRestful.class) {
                if (mMallInfoRestful == null) {
                    mMallInfoRestful = new MallInfoRestful();
                }
            }
        }
        return mMallInfoRestful;
    }

    /**
     * getMallInfo puts the mall number into the path segment and sends the signed parameters as
     * query strings.
     */
    public interface MallInfo {
        @GET("v1/mall/shopmap")
        Call<BaseLibResultData<List<MallShopMap>>> getMallShop(@QueryMap Map<String, String> map);

        @GET("v3/mall/mallShopInfo/{mallNo}")
        Call<ResultData<MallInfoResultData>> getMallInfo(@Path("mallNo") String mallNo, @QueryMap Map<String, String> maps);
    }

    /**
     * The key is space_floor_ followed by the currently stored mall number, so on a switch this
     * must run after the new number is saved.
     */
    private void saveSpaceFloor(MallInfoResultData data){
        WrapSpaceFloorModel spaceFloorModel = new WrapSpaceFloorModel();
        spaceFloorModel.shopSpaceList = data.shopSpaceList;
        spaceFloorModel.hasShopSpace = data.hasShopSpace;
        String spaceFloorKey = "space_floor_" + BasePrefs.getString(BaseCommonLibApplication.getContext(), "mallNo", "");
        BasePrefs.saveObject(BaseCommonLibApplication.getContext(), spaceFloorKey, spaceFloorModel);
    }

    /**
     * 取消切换商场
     */
    public void cancelSwitchMall() {
        if (call != null) {
            call.cancel();
        }
    }

    public void initCall() {
        LogUtil.e("mallinfo initCall()");
        // Falls back to a fixed default mall number when none is stored; getMallInfo never reaches
        // that fallback because it checks for a stored number first.
        String mallNo = BasePrefs.getString(BaseCommonLibApplication.getContext(), "mallNo", "1102A001");
        // Only builds the request; callers must enqueue call themselves.
        call = RestApiInterfaceFactory.newInstance().createRetrofitInterface(MallInfo.class).getMallInfo(mallNo, ApiRequestParams.buildSignedStringParams("v3/mall/mallShopInfo/{mallNo}", new HashMap<>()));
    }

    @Override
    public void getDataSuccess(int requestType, BaseLibResultData resultData) {
        // Hands the raw result to DataSuccessDispatcher together with this object and the request
        // type.
        DataSuccessDispatcher.dispatch(this, requestType, resultData);
    }

    public void getMallInfo() {
        LogUtil.e("mallinfo getMallInfo()");
        // Without a stored mall number nothing is requested and no callback fires.
        if (!TextUtils.isEmpty(BasePrefs.getString(BaseCommonLibApplication.getContext(), "mallNo", ""))) {
            initCall();
            call.enqueue(new BaseCallback<>(R_GET_MALL_INFO, this));
        }
    }

    /**
     * 切换商场
     */
    public void getSwitchMallInfo(MallModel mallInfo) {
        mSwitchMallInfo = mallInfo;
        // The previous request is cancelled before the field is overwritten.
        if (call != null) {
            call.cancel();
        }

        Map<String, String> parasm = new HashMap<>();
        // The mall number comes from the chosen model, because preferences still hold the old mall
        // until the switch succeeds.
        call = RestApiInterfaceFactory.newInstance().createRetrofitInterface(MallInfo.class).getMallInfo(mSwitchMallInfo.getMallCode(), ApiRequestParams.buildSignedStringParams("v3/mall/mallShopInfo/{mallNo}", parasm));
        call.enqueue(new BaseCallback<>(R_SWITCH_MALL, this));
    }

    @Override
    public void onSuccess(final int requestType, final BaseRestfulResultData baseResultData) {
        // Captured on the calling thread so a later switch that replaces the field cannot change
        // which mall this response is saved for.
        final MallModel switchMallInfo = mSwitchMallInfo;
        ThreadPoolUtil.execCpu(() -> {
            // Locks the instance so two responses processed in parallel cannot interleave
            // clearing, filling and writing the shared buffers.
            synchronized (MallInfoRestful.this) {
            LogUtil.e("mallinfo--start");
            models.clear();
            functionModuleModels.clear();
            MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
            com.melretec.main.restful.resultdata.MallInfoResultData readMessagesResultData = (com.melretec.main.restful.resultdata.MallInfoResultData) baseResultData;

            //优惠券
            List<ModuleModel> coupon = readMessagesResultData.getGiftTypeList();
            List<ModuleModel> shopFloors = readMessagesResultData.getShopFloorList();
            //业态
            List<ModuleModel> shopTypes = readMessagesResultData.getShopTypeList();
            //品牌分类
            List<ModuleModel> shopCategory = readMessagesResultData.getShopCategoryList();
            //品牌运营分类
            List<ModuleModel> operateCategory = readMessagesResultData.getOperateCategoryList();
            //餐饮配置
            List<ModuleModel> cuisine = readMessagesResultData.getCuisinesList();
            // Category ids: coupons 1, floors 2, shop types 3, operate categories 4, cuisines 5,
            // shop categories 6. For example, 2 coupons and 3 floors give a buffer of 5 rows, 2
            // with id 1 and 3 with id 2.
            setModuldId(coupon, 1);
            setModuldId(shopFloors, 2);
            setModuldId(shopTypes, 3);
            setModuldId(shopCategory, 6);
            setModuldId(operateCategory, 4);
            setModuldId(cuisine, 5);

            // 发现、商场、我的入口配置
            List<FunctionModuleModel> findEntranceList = readMessagesResultData.getDiscoveryModule();
            List<FunctionModuleModel> marketEntranceList = readMessagesResultData.getMarketModule();
            List<FunctionModuleModel> mineEntranceList = readMessagesResultData.getMineModule();
            // Entrances are tagged discovery 1, market 2, mine 3; both buffers must be filled
            // before insertIntoDB runs.
            setModuleId(findEntranceList, 1);
            setModuleId(marketEntranceList, 2);
            setModuleId(mineEntranceList, 3);
            insertIntoDB();
            List<CardModel> cardModels = readMessagesResultData.getCardLevels();
            insertCardList(cardModels);
            mallService.setParkServices(readMessagesResultData.getParkServices());

            BasePrefs.saveObject(BaseCommonLibApplication.getContext(), "mallInfModel", readMessagesResultData);
            BasePrefs.saveBoolean(BaseCommonLibApplication.getContext(), "isShowSearchIcon", readMessagesResultData.isShowSearchIcon());
            // Only a switch clears shop rows for the target mall, saves its number and selection,
            // and notifies on the UI thread; a refresh posts MallInfoEvent straight from this
            // worker thread.
            if (requestType == R_SWITCH_MALL) {
                BaseShopModelDaoHelper.newInstance().deleteAllByMallNo(switchMallInfo.getMallCode());
                // Must precede saveSpaceFloor below, which builds its key from this stored number.
                BasePrefs.saveString(BaseCommonLibApplication.getContext(), "mallNo", switchMallInfo.getMallCode());
                MallSelectionHelper.saveSelectedMall(switchMallInfo);//保存商场信息
                ThreadPoolUtil.runOnUiThread(() -> {
                    CouponEventManager.getInstance().notifyStatus(1, "");
                    EventBus.getDefault().post(new SwitchMallEvent(1, null));
                });
                AnalysisHelper.configure(BaseCommonLibApplication.getContext(), PublicMethod.getAnalysysProperties());
            } else {
                EventBus.getDefault().post(new MallInfoEvent(0));
            }
            saveSpaceFloor(readMessagesResultData);
            LogUtil.e("mallinfo ForcedPopUp forceData=" + readMessagesResultData.getForcedPopUp());
            // A forced pop-up object, when present, is posted as an event on the UI thread.
            if(readMessagesResultData.getForcedPopUp() != null){
                ThreadPoolUtil.runOnUiThread(() -> EventBus.getDefault().post(readMessagesResultData.getForcedPopUp()));
            }
            //设置tab主题配置
            mallService.setTabThemeConfig(readMessagesResultData.getTabThemeConfig());
            }
        });
    }


    /**
     * Null or empty lists are skipped; otherwise every item gets the id and the list is appended
     * to models.
     */
    private void setModuldId(List<ModuleModel> moduleList, int id) {
        if (moduleList != null && moduleList.size() > 0) {
            for (ModuleModel model : moduleList) {
                model.setModuldeId(id);
            }
            models.addAll(moduleList);
        }
    }

    private void setModuleId(List<FunctionModuleModel> moduleList, int id) {
        if (moduleList != null && moduleList.size() > 0) {
            for (FunctionModuleModel model : moduleList) {
                model.setModuleId(id);
            }
            functionModuleModels.addAll(moduleList);
        }
    }

    @Override
    public void onEmpty(int requestType) {

    }

    @Override
    public void onFail(int requestType, ErrorType errorType, int code, String errorInfo) {
        LogUtil.e("mallinfo onFail errorType=" + errorType + " errorCode=" + code + " errorMsg=" + errorInfo);
        // Only a failed switch notifies listeners, with status 2 and the error text; a failed
        // refresh is only logged.
        if (requestType == R_SWITCH_MALL) {
            CouponEventManager.getInstance().notifyStatus(2, errorInfo);
            EventBus.getDefault().post(new SwitchMallEvent(2, errorInfo));
        }
    }

    @Override
    public void onReLogin() {

    }
}
