/*
 * Loads the member's consumption data and reduces it to one number for the view. That number is
 * the days left until the membership end date when it is 30 or fewer and a relegation amount is
 * set; otherwise it is -1. An error, a null result, an empty end date or an empty day array all
 * give -1.
 */
package com.melretec.main.activity.usercenter.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.MemberConsumptionContract;
import com.cysalix.mixc.UserCenterDataSource;
import com.melretec.basecommonlib.model.UserMemberConsumptionModel;
import com.melretec.basecommonlib.presenter.BasePresenter;

/**
 * 会员消费相关
 */
public class MemberConsumptionPresenter extends BasePresenter<MemberConsumptionContract.Callback> {

    public UserCenterDataSource restfulRequest;


    public MemberConsumptionPresenter(MemberConsumptionContract.Callback baseView) {
        super(baseView);
        restfulRequest = new UserCenterDataSource();
    }

    public void loadMemberConsumption() {
        restfulRequest.requestMemberConsumption(new LoadCallback<UserMemberConsumptionModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorDes) {
                // Unlike the success path, this calls the view without a null check.
                getBaseView().onOverdueDiffLoaded(-1);
            }

            @Override
            public void loadDataSuccess(UserMemberConsumptionModel data) {
                if (data != null && !TextUtils.isEmpty(data.getEndDt())) {
                    //会员时间判断
                    long[] time = DateFormats.getDaysAndSecondsBetween(DateFormats.getCurrentDateTime(), data.getEndDt());
                    // The first element of the result is taken as the day count.
                    int remainingDay = time.length > 0 ? Integer.parseInt(time[0] + "") : -1;
                    if (time.length > 0) {
                        // For example, 20 days left with a non-zero relegation amount gives 20; 45
                        // days left, or an amount of 0, gives -1.
                        if (remainingDay <= 30 && data.getRelegationAmount() != 0) {
                            getBaseView().onOverdueDiffLoaded(remainingDay);
                        } else {
                            getBaseView().onOverdueDiffLoaded(-1);
                        }
                    } else {
                        getBaseView().onOverdueDiffLoaded(-1);
                    }
                } else {
                    getBaseView().onOverdueDiffLoaded(-1);
                }

            }
        });
    }
}
