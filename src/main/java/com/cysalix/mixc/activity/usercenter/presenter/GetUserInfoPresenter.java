/*
 * Fetches the current user's personal data with an empty parameter map. On success it saves the
 * data to Prefs, notifies the view and stores the returned privilege list in the local database.
 * The last queued call is kept so cancelRequest can stop it.
 */
package com.cysalix.mixc.activity.usercenter.presenter;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.activity.usercenter.view.IUserInfoView;
import com.cysalix.mixc.database.helper.PrivilegeModelDaoHelper;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.RegAndLoginRestful;
import com.cysalix.mixc.restful.resultdata.UserInfoResultData;
import com.cysalix.mixc.utils.Prefs;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;

import retrofit2.Call;

public class GetUserInfoPresenter extends BasePresenter<IUserInfoView> {

    /**
     * Only the most recent call is kept; calling getUserInfoByToken again replaces it, so
     * cancelRequest then cancels only the newer one.
     */
    private Call<ResultData<UserInfoResultData>> call;

    public GetUserInfoPresenter(IUserInfoView baseView) {
        super(baseView);
    }

    public void getUserInfoByToken() {
        call = RestApiInterfaceFactory.newInstance()
                .<RegAndLoginRestful> createRetrofitInterface(RegAndLoginRestful.class)
                .getUserInfo(RequestParamsUtils.getRestfulBaseOption("v1/member/getPersonalData", new HashMap<String, String>()));
        call.enqueue(new BaseCallback<>(this));
    }

    @Override
    public void onSuccess(int id,BaseRestfulResultData baseResultData) {
        // Prefs is updated before the view is told, and the privilege rows are inserted only after
        // that view callback returns.
        Prefs.updateUserInfo(MixcApplication.getInstance(), (UserInfoResultData) baseResultData);
        getBaseView().getUserInfoSuccessful();
        ((PrivilegeModelDaoHelper)getDaoHelper(PrivilegeModelDaoHelper.class)).insertList(((UserInfoResultData) baseResultData).getPrivilegeList());
    }

    public void cancelRequest() {
        if (call != null) {
            call.cancel();
        }
    }
}
