/*
 * Gives subclasses shared helpers. They build Retrofit interfaces, sign request parameters, save
 * points and read the mall number from preferences, and log out.
 */
package com.cysalix.mixc;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.utils.BasePrefs;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;

import java.util.Map;

public abstract class MallBaseHelper {



    public <T> T createApi(Class<T> clazz) {
        return RestApiInterfaceFactory.newInstance().createRetrofitInterface(clazz);
    }


    public Map<String, String> getProtocolParams(String url, Map<String, String> params) {
        return ApiRequestParams.buildSignedStringParams(url, params);
    }

    public  void savePoints(int points) {
        //保存积分
        BasePrefs.saveInteger(BaseCommonLibApplication.getInstance(), "point", points);
    }

    public  static String getMallNo() {
        // Returns an empty string when no mall number has been saved.
        return BasePrefs.getString(BaseCommonLibApplication.getInstance(), "mallNo","");
    }


    /**
     * 清除用户信息，跳转登录界面
     */
    public void logout() {
        // User info is cleared before navigating, so the login screen opens in a logged-out state.
        UserInfoModel.clearUserInfo();
        ARouter.newInstance().build("/user/login").navigation();
    }


}
