/*
 * Groups the flash-sale contracts: a data source that fetches the sale list and sends and checks a
 * mobile verification code, answering through LoadCallback; a view for toasts, loading, messages
 * and empty or cancelled states; and a list view showing FlashSaleTransModel items, a failure or
 * nothing.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.melretec.groupbuy.model.FlashSaleOriginalModel;
import com.melretec.groupbuy.model.FlashSaleTransModel;

import java.util.List;

public interface FlashSaleContract {
    interface FlashSaleDataSource {
        void fetchFlashSaleList(final LoadCallback<List<FlashSaleOriginalModel>> callback);
        void sendCode(String mobile, LoadCallback<BaseLibResultData> callback);
        void verifyCode(String verifyCode, LoadCallback<BaseLibResultData> callback);
    }

    interface FlashSaleView extends IBaseView {

        void showToast(String s);
        void hideLoading();
        void showErrorMessage(String message);
        void showSuccessMessage(String message);
        void showNotifyCancelled(String gbId);
        void showEmptyState(String message);
    }

    interface FlashSaleListView extends IBaseView {
        void showFlashSaleList(List<FlashSaleTransModel> flashSaleModels);
        void showFailure(String error);
        void showEmpty();
    }
}
