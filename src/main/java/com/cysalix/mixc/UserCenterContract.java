/*
 * Groups the user-center contracts: an API interface with three async requests for config, coupon
 * count and member consumption, each reporting through a LoadCallback, and a view interface that
 * shows the config or reacts when it fails to load.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.basecommonlib.model.UserMemberConsumptionModel;
import com.melretec.main.activity.usercenter.model.UserCenterCofigModel;
import com.melretec.main.activity.usercenter.model.UserCenterCouponCountModel;

public class UserCenterContract {

    public interface UserCenterApi {
        public void requestConfig(final LoadCallback<UserCenterCofigModel> callback);

        public void requestCouponCount(final LoadCallback<UserCenterCouponCountModel> callback);

        public void requestMemberConsumption(final LoadCallback<UserMemberConsumptionModel> callback);
    }



    public interface UserCenterView extends IBaseView {

        public void showConfig(UserCenterCofigModel configModel);

        public void onConfigLoadFailed();

    }
}
