/*
 * Loads the mall list for MallListActivity and shapes it for display. loadMalls sends the request,
 * and the presenter handles the outcome in onSuccess, onFail and onEmpty. On success the list is
 * stored in malls, sorted, cached in preferences, and handed to the view as a copy that starts
 * with a synthetic nearby entry when the app's location area matches any mall's city. The malls
 * field stays as shared state that getNearByMalls reads again whenever the activity redraws after
 * a location result.
 */
package com.melretec.main.activity.malls.presenter;

import androidx.lifecycle.LifecycleObserver;

import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.IMallListView;
import com.cysalix.mixc.ListResultDataHandler;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.main.restful.MallListRestful;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallListPresenter extends BasePresenter<IMallListView> implements LifecycleObserver {

    /**
     * 本地模型
     */
    public List<MallModel> malls = new ArrayList<>();

    public MallListPresenter(IMallListView baseView) {
        super(baseView);
    }


    /**
     * Writes true under permissionLocation; isPermissionLocationGranted reads the same key with
     * false as default.
     */
    public void savePermissionGranted() {
        BasePrefs.saveBoolean(BaseCommonLibApplication.getApp(), "permissionLocation", true);
    }

    @Override
    public void onEmpty(int id) {
        getBaseView().showEmpty();
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().showError(errorMsg);
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData rawData) {
        // Assumes the result is list data, as requested by loadMalls.
        BaseRestfulListResultData<MallModel> data = (BaseRestfulListResultData<MallModel>) rawData;
        ListResultDataHandler.handle(data);
        updateMalls(data);
    }

    /**
     * Returns a new list, so the stored malls keep their order. Example: malls [A in city X, B in
     * city Y] with a location area named "X East" gives [nearby{A}, A, B], where the first entry
     * has show type 1 and carries A.
     */
    public List<MallModel> getMallsWithNearby() {
        List<MallModel> cityMalls = new ArrayList<>();
        cityMalls.addAll(malls);
        List<MallModel> nearByMalls = getNearByMalls();
        if (nearByMalls != null && !nearByMalls.isEmpty()) {
            MallModel nearbyMall = new MallModel();
            nearbyMall.setShowType(1);
            nearbyMall.setNearByMalls(nearByMalls);
            cityMalls.add(0, nearbyMall);
        }
        return cityMalls;
    }

    public void loadMalls() {
        MallListRestful mallListRestful = createApi(MallListRestful.class);
        String mallListRestfulApi = "v2/mall/malls";
        Map<String, String> params = new HashMap<>();
        // The API path is wrapped by getProtocolParams with an empty map; the response is handled
        // asynchronously.
        mallListRestful.getMallList(getProtocolParams(mallListRestfulApi, params)).enqueue(new ListDataCallBack<>(this));
    }


    public List<MallModel> getMalls() {
        return malls;
    }

    /**
     * Matches by substring: a mall is nearby when the area name contains its city name, so area
     * "Metro North" includes malls whose city is "Metro". Empty when no malls are loaded or no
     * area is set.
     */
    public List<MallModel> getNearByMalls() {
        ArrayList<MallModel> nearByMalls = new ArrayList<>();
        if (malls.isEmpty()) {
            return nearByMalls;
        }
        AreaModel areaModel = BaseCommonLibApplication.getApp().getLocationArea();
        if (areaModel == null) {
            return nearByMalls;
        }
        for (int i = 0; i < malls.size(); i++) {
            MallModel mall = malls.get(i);
            if (areaModel.getName().contains(mall.getCityName())) {
                nearByMalls.add(mall);
            }
        }
        return nearByMalls;
    }

    /**
     * Replaces the stored list with the response; an empty response shows the empty view and skips
     * sorting and caching.
     */
    public final void updateMalls(BaseRestfulListResultData<MallModel> data) {
        {
            malls.clear();
            malls.addAll(data.getList());


            if (malls.size() == 0) {
                getBaseView().showEmpty();
            } else {
                // Sorts by MallModel's natural ordering before the nearby entry is prepended, so
                // that entry stays first; the sorted list is then saved under "malls".
                Collections.sort(malls);
                getBaseView().showMallList(getMallsWithNearby());
                BasePrefs.saveObject(BaseCommonLibApplication.getApp(),"malls",malls);
            }
        }
    }

    public boolean isPermissionLocationGranted() {
        return BasePrefs.getBoolean(BaseCommonLibApplication.getApp(), "permissionLocation", false);
    }
}
