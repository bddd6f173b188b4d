/*
 * Fetches the update strategy from the server, one request at a time, and hands the decision to
 * the Beta upgrade check. loadUpdateStrategy builds a call when none exists and enqueues it unless
 * one is already in flight. onSuccess stores both flags in shared preferences and runs
 * Beta.checkUpgrade. Every result path calls cancelUpdateCall, which drops the call and clears the
 * in-flight flag so the next load starts fresh.
 */
package com.melretec.main.restful;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.HttpCall;
import com.cysalix.mixc.HttpGet;
import com.cysalix.mixc.QueryParams;
import com.cysalix.mixc.RequestParamsUtils;
import com.cysalix.mixc.SharedPreferencesUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.main.restful.resultdata.UpdateResultData;
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;
import java.util.Map;

public class AppUpdateRestful implements RestfulResultCallback {
    /**
     * Shared instance, created on the first newInstance call.
     */
    private static AppUpdateRestful mAppUpdateRestful;
    private HttpCall<ResultData<UpdateResultData>> mUpdateCall;
    /**
     * True while a request is outstanding, which blocks duplicate requests.
     */
    private boolean isLoadUpdateStrategy = false;
    private static final int TYPE_HAVE_DIALOG_1 = 1;
    private static final int TYPE_NO_DIALOG_0 = 0;


    public static AppUpdateRestful newInstance() {
        if(mAppUpdateRestful == null)
            mAppUpdateRestful = new AppUpdateRestful();
        return mAppUpdateRestful;
    }


    /**
     * 初始化更新的Call
     */
    private void initUpdateCall() {
        HashMap<String, String> params = new HashMap<>();
        UpdateRestful restful = RestApiInterfaceFactory.newInstance().createRetrofitInterface(UpdateRestful.class);
        // The parameter map is empty, so the request carries only what buildParams adds.
        mUpdateCall = restful.getUpdateStrategy(RequestParamsUtils.buildParams("v1/member/gray/strategy", params));
    }

    /**
     * 调度更新策略接口
     */
    public void loadUpdateStrategy(){

        if(mUpdateCall == null)
            initUpdateCall();
        if(isLoadUpdateStrategy == false){
            isLoadUpdateStrategy = true;

            try {
                mUpdateCall.enqueue(new BaseCallback<ResultData<UpdateResultData>>(this));

            }catch (Exception e){
                // If enqueue throws, the flag is cleared so a later call can retry.
                isLoadUpdateStrategy = false;
            }

        }
    }

    @Override
    public void onSuccess(int i, BaseRestfulResultData baseRestfulResultData) {
        UpdateResultData resultData = (UpdateResultData)baseRestfulResultData;
        int type = resultData.getUpdateType();
        int upgradeType = resultData.getUpgradeType();
        // Both values are saved as received, under the keys isHasUpdate and isEnforceUpdate.
        SharedPreferencesUtils.saveInteger(BaseCommonLibApplication.getInstance(),
                "isHasUpdate",type);
        SharedPreferencesUtils.saveInteger(BaseCommonLibApplication.getInstance(), "isEnforceUpdate", upgradeType);
        BaseCommonLibApplication.getInstance().setUpdateFromAbout(false);
        // Only updateType 0 passes true as the second checkUpgrade argument; any other value,
        // including unknown ones, passes false.
        if(type == TYPE_NO_DIALOG_0){
            Beta.checkUpgrade(false,true);

        }else{
            Beta.checkUpgrade(false,false);
        }

        cancelUpdateCall();

    }

    @Override
    public void onFail(int i, ErrorType errorType, int i1, String s) {
        cancelUpdateCall();
    }

    @Override
    public void onEmpty(int i) {
        cancelUpdateCall();
    }

    private void cancelUpdateCall() {
        mUpdateCall = null;
        isLoadUpdateStrategy = false;
    }

    @Override
    public void onReLogin() {

    }

    public interface UpdateRestful {
        @HttpGet("v1/member/gray/strategy")
        HttpCall<ResultData<UpdateResultData>> getUpdateStrategy(@QueryParams Map<String,String> params);
    }
}
