/*
 * Fetches the member's personal data at most once per 10 seconds and stores it in the "userInfo"
 * service. It then notifies user-info listeners and posts an event. When the bound card's level is
 * "V3_CENTURION_CARD", it loads the card details and passes them to the view; for other card
 * levels it passes null. Each view call checks for a null view, so preloadUserInfo can run without
 * one.
 */
package com.melretec.main.activity.usercenter.presenter;

import android.text.TextUtils;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.mixc.CenturionCardRequestManager;
import com.cysalix.mixc.EmptyHolderD4;
import com.cysalix.mixc.ErrorListener;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.UserInfoChangeManager;
import retrofit2.Call;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.main.activity.usercenter.model.UserCenturionCardInfo;
import com.melretec.main.restful.UserInfoRestful;

import java.util.HashMap;

public class GetUserInfoPresenter extends BasePresenter<ErrorListener> {
    /**
     * Throttle window in milliseconds for getUserInfo.
     */
    public static final long MIN_REFRESH_INTERVAL = 10 * 1000L;

    public CenturionCardRequestManager requestManager;
    public static final int ID_UNUSED = 100;
    public static final int ID_USER_INFO = 101;//个人信息

    public Call<ResultData<UserInfoResultData>> request;
    /**
     * Starts at 0, so the first getUserInfo call always sends; setLastGetInfoTime lets a caller
     * carry the throttle across presenter instances.
     */
    public long lastGetInfoTime;

    public GetUserInfoPresenter(ErrorListener baseView) {
        super(baseView);
        requestManager = new CenturionCardRequestManager();

    }

    /**
     * Builds a throwaway presenter with no view just to refresh the stored user info.
     */
    public static void preloadUserInfo(){
        new GetUserInfoPresenter(null).getUserInfo();
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorCode, String msg) {
        switch (requestId) {
            case ID_USER_INFO:
                if (getBaseView() != null) {
                    getBaseView().showMessage(msg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData data) {
        switch (requestId) {
            case ID_USER_INFO:
                // The service is looked up on each success, and its update happens before any
                // listener is told, so listeners read the new data.
                IUserInfoService userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
                UserInfoResultData userInfoResultData = (UserInfoResultData) data;
                userInfoService.updateUserInfo(userInfoResultData);
                // Every page listening for user-info changes refreshes, with or without a view here.
                UserInfoChangeManager.getInstance().notifyUserInfoChanged();
                EventBus.getDefault().post(new EmptyHolderD4());

                // With no bound card, the view is not called at all, so it keeps whatever card
                // state it already shows.
                if (userInfoResultData.getBindCard() != null) {
                    // The card is shown only for the exact level string "V3_CENTURION_CARD"; any
                    // other non-empty or empty level hides it.
                    if (!TextUtils.isEmpty(userInfoResultData.getBindCard().getCardLevel()) &&
                            userInfoResultData.getBindCard().getCardLevel().equals("V3_CENTURION_CARD")) {
                        loadCenturionCard();
                    } else {
                        if (getBaseView() != null) {
                            //隐藏百夫卡
                            getBaseView().onCenturionCardInfoLoaded(null);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetach() {
        // Cancels the call but keeps the reference; the next getUserInfo simply replaces it.
        if (request != null) {
            request.cancel();
        }
    }

    public void setLastGetInfoTime(long mLastGetInfoTimeStamp) {
        lastGetInfoTime = mLastGetInfoTimeStamp;
    }

    public void getUserInfo() {
        // The timestamp is set before sending, so failures are throttled too: with last set at
        // 1000 ms, a call at 9000 ms is skipped and one at 12000 ms sends.
        if (System.currentTimeMillis() - lastGetInfoTime > MIN_REFRESH_INTERVAL) {
            lastGetInfoTime = System.currentTimeMillis();
            request = RestApiInterfaceFactory.newInstance().createRetrofitInterface(UserInfoRestful.class).getUserInfo(getProtocolParams("v4/member/getPersonalData", new HashMap<String, String>()));
            request.enqueue(new BaseCallback<>(ID_USER_INFO, this));
        }
    }

    /**
     * Each outcome without card data passes null to the view to hide the card; only a non-null
     * result is shown.
     */
    public final void loadCenturionCard() {
        requestManager.requestCenturionCard(new LoadCallback<UserCenturionCardInfo>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorDes) {
                if (getBaseView() != null) {
                    //隐藏百夫卡
                    getBaseView().onCenturionCardInfoLoaded(null);
                }
            }

            @Override
            public void loadDataSuccess(UserCenturionCardInfo data) {
                if (getBaseView() != null) {
                    if (data == null) {
                        //隐藏百夫卡
                        getBaseView().onCenturionCardInfoLoaded(null);
                    } else {
                        getBaseView().onCenturionCardInfoLoaded(data);
                    }
                }
            }
        });
    }

    public long getLastGetInfoTime() {
        return lastGetInfoTime;
    }
}
