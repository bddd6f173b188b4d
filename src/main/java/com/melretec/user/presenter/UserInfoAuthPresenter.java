/*
 * Forwards user authentication requests to a UserAuthPresenter and relays their outcomes to the
 * auth view. Unlike presenters that override BasePresenter's response callbacks, each call here
 * passes its own anonymous LoadCallback, and both requests report errors through the same
 * loadDataFail.
 */
package com.melretec.user.presenter;

import com.cysalix.lib.model.UserAuthInfoModel;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.UserAuthPresenter;
import com.cysalix.mixc.UserInfoAuthContract;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.user.userAuth.UserAuthCertificationModel;

/**
 * @desc：用户认证信息-Presenter
 */
public class UserInfoAuthPresenter extends BasePresenter<UserInfoAuthContract.UserInfoAuthView> {


    /**
     * Created per presenter instance; both public methods go through it.
     */
    public UserAuthPresenter authRepository = new UserAuthPresenter();

    /**
     * The numeric states sent for the certification switch.
     */
    public static final int AUTH_TYPE_UNSET = 0;
    public static final int AUTH_TYPE_SET = 1;

    public UserInfoAuthPresenter(UserInfoAuthContract.UserInfoAuthView view) {
        super(view);
    }

    /**
     * 提交认证设置状态
     */
    public void loadCertification(boolean statusType){
        // true is sent as AUTH_TYPE_SET (1) and false as AUTH_TYPE_UNSET (0).
        authRepository.submitCertification(statusType?AUTH_TYPE_SET:AUTH_TYPE_UNSET, new LoadCallback<UserAuthCertificationModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType error, int errorCode, String msg) {
                // Both requests fail through loadDataFail, so the view cannot tell which one
                // failed from this call alone.
                getBaseView().loadDataFail(msg);
            }

            @Override
            public void loadDataSuccess(UserAuthCertificationModel resultData) {
                getBaseView().onCertificationLoaded(resultData);
            }
        });
    }

    /**
     * 获取认证信息
     */
    public void  loadAuthInfo(){
        authRepository.loadAuthInfo(new LoadCallback<UserAuthInfoModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType error, int errorCode, String msg) {
                getBaseView().loadDataFail(msg);
            }

            @Override
            public void loadDataSuccess(UserAuthInfoModel resultData) {
                // The loaded auth info goes straight to the view without further processing.
                getBaseView().onAuthInfoLoaded(resultData);
            }
        });
    }
}
