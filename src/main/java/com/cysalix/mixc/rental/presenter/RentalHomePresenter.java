/*
 * Runs the rental home screen. The base list presenter pages category data through createRequest,
 * and loadLocConfig fetches the location config as a separate call tagged LOC_CONFIG_REQUEST_ID.
 * Both calls report through the same onSuccess and onFail, which hide the loading view and then
 * route by request id: the config result sets the service-time text, and all other results go to
 * the base list handling. homeView must be set through the constructor before any callback
 * arrives.
 */
package com.cysalix.mixc.rental.presenter;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.Call;
import com.cysalix.mixc.RentalHomeContract;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.RentalHomeListItemModel;
import com.cysalix.mixc.rental.model.RentalHomeListModel;
import com.cysalix.mixc.rental.model.RentalLocConfigModel;
import com.cysalix.mixc.rental.restful.RentalRestful;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.basecommonlib.presenter.BasePresenter;

import java.util.HashMap;

public class RentalHomePresenter extends BaseRvPresenter<RentalHomeListItemModel, RentalHomeListModel,
        IListView<RentalHomeListItemModel, RentalHomeListModel>> {


    public RentalHomeContract.RentalHomeView homeView;

    public static final int LOC_CONFIG_REQUEST_ID = 301;

    public RentalLocConfigModel locConfig;

    public void setHomeView(RentalHomeContract.RentalHomeView homeView) {
        this.homeView = homeView;
    }

    public RentalHomePresenter(IListView<RentalHomeListItemModel, RentalHomeListModel> view, RentalHomeContract.RentalHomeView homeView) {
        super(view);
        setHomeView(homeView);

    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int responseCode, String errorMessage) {
        homeView.hideLoadingView();
        super.onFail(requestId, errorType, responseCode, errorMessage);
    }


    @Override
    public void onSuccess(int requestId, BaseRestfulResultData data) {
        homeView.hideLoadingView();
        // A null config returns without touching locConfig, so any earlier config stays in place.
        if (requestId == LOC_CONFIG_REQUEST_ID) {
            if (data == null) {
                return;
            }
            locConfig = (RentalLocConfigModel) data;

            getHomeView().getServiceTimeView().setText(BaseLibApplication.getInstance().getString(R.string.rental_detail_rental_home_service_time, locConfig.getOpeningHours()));

        } else {
            super.onSuccess(requestId, data);
        }
    }

    @Override
    public void onDetach() {
        // Only the list call kept in request is cancelled; the config call is enqueued without
        // being stored.
        if (this.request != null) {
            this.request.cancel();
            this.request = null;
        }
    }

    @Override
    public Call<ResultData<RentalHomeListModel>> createRequest(int pageIndex, Object... extra) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mallNo", BasePresenter.getMallNo());
        // pageNum is the page index as given, and pageSize is fixed at 12 items per page.
        params.put("pageNum", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(12));
        // Kept in request so onDetach can cancel it; each new page replaces the previous
        // reference.
        this.request = ((RentalRestful) createApi(RentalRestful.class)).fetchRentalHomeListData(getProtocolParams("v1/rental/categories", params));
        return this.request;
    }


    public void loadLocConfig() {
        HashMap<String, String> params = new HashMap<>();
        // The loading view shown here is hidden by onSuccess or onFail, which hide it for any
        // request id.
        homeView.showLoadingView();
        ((RentalRestful) createApi(RentalRestful.class))
                .fetchRentalLocConfig(getProtocolParams("v1/rental/config", params))
                .enqueue(new BaseCallback<>(LOC_CONFIG_REQUEST_ID, this));
    }


    public RentalHomeContract.RentalHomeView getHomeView() {
        return homeView;
    }


}
