package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.coupon.model.QRDetailModel;

/**
 * Pairs the QR detail view with its requester, which reports results through LoadCallback.
 */
public interface QRDetailContract {

    interface QRDetailView extends IBaseView {


        void showQRDetail(QRDetailModel model);


        /**
         * 错误
         */
        void showError(int errorCode,String message);


    }

    interface QRDetailRequester {

        /**
         * 请求核销码信息
          */
        void loadQRDetail(String couponCode, LoadCallback<QRDetailModel> callback);

    }

}
