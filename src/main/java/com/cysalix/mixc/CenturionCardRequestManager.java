package com.cysalix.mixc;

import com.melretec.main.activity.usercenter.model.UserCenturionCardInfo;
import com.melretec.main.restful.UserInfoRestful;

import java.util.HashMap;

/**
 * Loads the member's centurion card tier and passes the result or the error on unchanged.
 */
public class CenturionCardRequestManager extends MallBaseHelper {

    public void requestCenturionCard(final LoadCallback<UserCenturionCardInfo> callback) {
        HashMap<String, Object> map = new HashMap<>();
        createApi(UserInfoRestful.class).getCenturionCardInfo(
                ApiRequestParams.buildRequestParams(MainApiConstants.CENTURION_CARD_TIER, map))
                .enqueue(new LoadCallbackAdapter<>(callback));
    }
}
