/*
 * Shows business-cooperation contact details (official account, email, phone and introduction
 * text) in a loading view, preferring a fresh server response and falling back to a cached or
 * built-in copy. The constructor fills cooperationData from preferences or string resources before
 * any request is made, so every callback has data to display. loadCooperationInfo sends the signed
 * request, and BaseCallback routes the outcome to onSuccess, onEmpty or onFail, each of which ends
 * in showData. A successful response is saved under the same preferences key that loadCachedData
 * reads.
 */
package com.melretec.user.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.LoadingViewContract;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.user.R;
import com.melretec.user.restful.BusinessCooperationRestful;
import com.melretec.user.restful.resultdata.BusinessCooperationResultData;

import java.util.HashMap;

public class UserBusinessCooperationPresenter extends BasePresenter<LoadingViewContract>{

    /**
     * Holds the cached copy or the resource defaults; only loadCachedData assigns it, so onSuccess
     * does not refresh it and a later failure shows this startup data.
     */
    public BusinessCooperationResultData cooperationData;

    public UserBusinessCooperationPresenter(LoadingViewContract view) {
        super(view);
        // Must run before any response arrives: onEmpty, onFail and a null success all pass
        // cooperationData to showData, which dereferences it.
        loadCachedData();
    }

    @Override
    public void onEmpty(int requestCode) {
        // An empty response falls back to the cached or default data, so the screen still shows
        // contact details.
        showData(cooperationData);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType error, int errorCode, String msg) {
        // Failures show the same fallback data as an empty response; the error message is not
        // surfaced.
        showData(cooperationData);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        BusinessCooperationResultData resultData = (BusinessCooperationResultData) data;
        if (resultData == null) {
            // A null result is swapped for the current data, so the save below writes the cached
            // copy back instead of null.
            resultData = cooperationData;
        }
        showData(resultData);

        // Uses the key loadCachedData reads, so the next presenter instance starts from this
        // response.
        BasePrefs.saveObject(BaseCommonLibApplication.getInstance(), "businessCooperation", resultData);
    }

    public void loadCooperationInfo() {
        // The endpoint takes no business parameters; the empty map is only handed to the signing
        // helper.
        HashMap<String, String> params = new HashMap<>();
        BusinessCooperationRestful service = createApi(BusinessCooperationRestful.class);
        service.getBusinessCooperation(
                ApiRequestParams.buildSignedStringParams("v1/businessCooperation", params))
                .enqueue(new BaseCallback<>(this));
    }

    /**
     * 读取缓存数据，没有缓存时使用默认文案
     */
    public final void loadCachedData() {
        cooperationData = BasePrefs.readObject(BaseCommonLibApplication.getInstance(), "businessCooperation", BusinessCooperationResultData.class);
        // When nothing was read back, a default is built from the app's string resources so every
        // field has text.
        if (cooperationData == null) {
            cooperationData = new BusinessCooperationResultData();
            cooperationData.setWx(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.mixc_official_account));
            cooperationData.setEmail(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.business_cooperation_email));
            cooperationData.setPhoneNumber(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.business_cooperation_phone));
            cooperationData.setContent(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.business_cooperation_introduce));
        }
    }

    public final void showData(BusinessCooperationResultData cooperationData) {
        // Pairings are wx to title, email to submit, phone to desc and content to count; null or
        // empty values become "" rather than reaching setText.
        getBaseView().getTitleText().setText(TextUtils.isEmpty(cooperationData.getWx()) ? "" : cooperationData.getWx());
        getBaseView().getSubmitText().setText(TextUtils.isEmpty(cooperationData.getEmail()) ? "" : cooperationData.getEmail());
        getBaseView().getDescText().setText(TextUtils.isEmpty(cooperationData.getPhoneNumber()) ? "" : cooperationData.getPhoneNumber());
        getBaseView().getCountText().setText(TextUtils.isEmpty(cooperationData.getContent()) ? "" : cooperationData.getContent());
        // showEmpty is called after every display, including one driven by a successful response.
        getBaseView().showEmpty();
    }
}
