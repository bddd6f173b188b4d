/*
 * Fetches the default delivery address through AddressRepository and passes the H5AddressInfoModel
 * to the view. Any load error is reported to the view as onAddressCleared with the error message,
 * not as a separate failure callback.
 */
package com.melretec.groupbuy.presenter;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.AddressRepository;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.DefaultAddressInfoContract;
import com.melretec.basecommonlib.model.H5AddressInfoModel;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;

/**
 * 获得默认收货地址
 */
public class DefaultAddressInfoPresenter extends BaseMvpPresenter<DefaultAddressInfoContract.DefaultAddressInfoView> {

    public AddressRepository addressRepository = new AddressRepository();

    public DefaultAddressInfoPresenter(DefaultAddressInfoContract.DefaultAddressInfoView baseView) {
        super(baseView);
    }


    /**
     * 获得默认收货地址
     */
    public void loadDefaultAddress(){
        addressRepository.getDefaultAddress(new LoadCallback<H5AddressInfoModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String msg) {
                // errorType and code are dropped; only msg reaches the view.
                getBaseView().onAddressCleared(msg);
            }

            @Override
            public void loadDataSuccess(H5AddressInfoModel data) {
                getBaseView().onDefaultAddressLoaded(data);
            }
        });
    }
}
