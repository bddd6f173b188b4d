/*
 * Loads the member's addresses and deletes one by id, tagging each request with a code. The shared
 * success and failure handlers use that code to choose what the view shows. A list result or list
 * failure changes the page content, while a delete outcome only reports back or shows a toast.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.user.model.UserAddressModel;
import com.melretec.user.restful.UserAddressAndInvoiceRestful;
import com.melretec.user.view.UserAddressListView;

import java.util.HashMap;
import java.util.List;

/**
 * The member's address list (v1/member/address/list) and the deletion of one address.
 */
public class UserAddressListPresenter extends BasePresenter<UserAddressListView> {

    /**
     * These codes go into the callbacks and come back in onSuccess and onFail, which branch on
     * them.
     */
    public static final int TYPE_LIST = 1;

    public static final int TYPE_DELETE = 2;

    public UserAddressListPresenter(UserAddressListView view) {
        super(view);
    }

    public void getAddressList() {
        // The list request has no parameters of its own, so an empty map is wrapped with the
        // protocol parameters for the list path.
        createApi(UserAddressAndInvoiceRestful.class)
                .getAddressList(getProtocolParams(ApiEndpoints.addressListPath, new HashMap<String, String>()))
                .enqueue(new ListDataCallBack<>(TYPE_LIST, this));
    }

    public void deleteAddress(String addressId) {
        // The address id is passed as its own argument to deleteAddress, not put into the
        // parameter map.
        createApi(UserAddressAndInvoiceRestful.class)
                .deleteAddress(addressId, getProtocolParams(ApiEndpoints.addressDeletePath, new HashMap<String, String>()))
                .enqueue(new BaseCallback<>(TYPE_DELETE, this));
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        if (requestCode == TYPE_LIST) {
            // This cast relies on the list request being sent with ListDataCallBack, which is done
            // only under TYPE_LIST.
            List<UserAddressModel> list = ((BaseRestfulListResultData<UserAddressModel>) data).getList();
            // Only a null list shows the empty state; a list that is present but has no items
            // still goes to showAddresses.
            if (list == null) {
                getBaseView().showEmptyState();
            } else {
                getBaseView().showAddresses(list);
            }
        } else if (requestCode == TYPE_DELETE) {
            getBaseView().onDeleteSuccess();
        }
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType error, int errorCode, String msg) {
        // A failed list load replaces the page with an empty view carrying the message, while any
        // other failure, such as a delete, only shows a toast.
        if (requestCode == TYPE_LIST) {
            getBaseView().showEmpty(msg);
        } else {
            getBaseView().showToast(msg);
        }
    }
}
