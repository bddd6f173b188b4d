/*
 * Loads the member's personal data through v4/member/getPersonalData with no extra fields. The
 * enqueued call reports to the given callback through LoadCallbackAdapter.
 */
package com.cysalix.mixc;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.mixc.rental.restful.RentalRestful;

import java.util.HashMap;

/**
 * 租借支付前读取会员资料（万象星余额）
 */
public class UserInfoRequest extends MallBaseHelper implements RentalInfoContracts.UserInfoListener {

    @Override
    public void loadUserInfo(LoadCallback<UserInfoResultData> callback) {
        createApi(RentalRestful.class).fetchUserInfo(getProtocolParams("v4/member/getPersonalData", new HashMap<>()))
                .enqueue(new LoadCallbackAdapter<>(callback));
    }
}
