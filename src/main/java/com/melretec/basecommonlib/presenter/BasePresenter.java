/*
 * A base presenter that runs AutowiredObjectFactory.create on itself and gives subclasses helpers
 * for creating Retrofit API interfaces, building signed request parameters and reading or writing
 * stored preferences. onReLogin clears the stored user info and navigates to the /user/login
 * route.
 */
package com.melretec.basecommonlib.presenter;

import com.cysalix.lib.activity.presenter.BaseLibPresenter;
import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.ParamsBuilder;
import com.melretec.api.factory.AutowiredObjectFactory;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;

import java.util.Map;

public class BasePresenter<T extends IBaseView> extends BaseLibPresenter<T> {

    public String loginStr;


    public BasePresenter() {
        AutowiredObjectFactory.create(this);
    }

    public BasePresenter(T baseView) {
        super(baseView);
        AutowiredObjectFactory.create(this);
    }

    /**
     * Stores loginStr and, unlike the other two constructors, does not call
     * AutowiredObjectFactory.create.
     */
    @Deprecated
    public BasePresenter(T baseView, String loginStr) {
        super(baseView);
        this.loginStr = loginStr;
    }

    @Override
    public void onReLogin() {
        UserInfoModel.clearUserInfo();
        ARouter.newInstance().build("/user/login").navigation();

    }

    public void onDetach() {
    }

    /**
     * The method's own type parameter T shadows the class's view type T; here it is the API
     * interface type.
     */
    public <T> T createApi(Class<T> aClass) {
        return RestApiInterfaceFactory.newInstance().createRetrofitInterface(aClass);
    }

    /**
     * ParamsBuilder signs the map together with the method path, for example
     * "v5/pay/getPayTypeList".
     */
    public Map<String, String> getProtocolParams(String method, Map<String, String> params) {
        return ParamsBuilder.buildSignedStringParams(method, params);
    }

    public void savePoints(int int_count) {
        BasePrefs.saveInteger(BaseCommonLibApplication.getApp(), "point", int_count);
    }

    /**
     * Returns an empty string when no mallNo has been saved.
     */
    public static String getMallNo() {
        return BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", "");
    }
}
