/*
 * Loads the mall list, from MallCache when it holds data or otherwise from the v2/mall/malls
 * endpoint, and hands it to the view. Both paths end in applyMallList. It marks the selected mall
 * by code, replaces the stored malls, sorts them and shows them. Malls whose city name appears in
 * the located area's name are also attached to nearbyHeader. The location permission flag is kept
 * in BasePrefs under "permissionLocation".
 */
package com.cysalix.mixc.ugc.presenter;

import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.MallCache;
import com.cysalix.mixc.MallListView2;
import com.cysalix.mixc.ugc.restful.UGCMallListRestful;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.basecommonlib.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class UGCMallListPresenter extends BasePresenter<MallListView2> {
    /**
     * The stored list is cleared and refilled on each applyMallList. getMalls returns this same
     * list.
     */
    public List<MallModel> malls = new ArrayList<>();

    public MallModel selectedMall;
    /**
     * A header model that receives the nearby malls. buildMallList updates it but does not add it
     * to the list it returns.
     */
    public MallModel nearbyHeader;

    public UGCMallListPresenter(MallListView2 iBaseView) {
        super(iBaseView);
        nearbyHeader = new MallModel(1);
    }

    private void loadCachedMalls() {
        BaseRestfulListResultData<MallModel> data = MallCache.loadMalls();
        applyMallList(data);
    }

    /**
     * Matching is by substring. For example, an area named "Shenzhen City" keeps malls whose city
     * name is "Shenzhen". With no malls or no located area the result is empty.
     */
    public List<MallModel> getNearbyMalls() {
        List<MallModel> list = new ArrayList<>();

        if (malls.isEmpty()) {
            return list;
        }

        AreaModel areaModel = BaseCommonLibApplication.getApp().getLocationArea();
        if (areaModel == null) {
            return list;
        }

        for (int i = 0; i < malls.size(); i++) {
            MallModel model = malls.get(i);
            if (areaModel.getName().contains(model.getCityName())) {
                list.add(model);
            }
        }

        return list;
    }

    public final void applyMallList(BaseRestfulListResultData<MallModel> data) {
        // The selection is marked on the incoming list before copying, so the stored malls already
        // carry the flag.
        markSelectedMall(data.getList());
        malls.clear();
        malls.addAll(data.getList());

        // An empty result shows the loading state rather than an empty list. Otherwise the malls
        // are sorted by MallModel's natural order before display.
        if (malls.size() == 0) {
            getBaseView().showLoading();
        } else {
            Collections.sort(malls);
            getBaseView().showMalls(buildMallList());
        }
    }

    public boolean isLocationPermissionGranted() {
        return BasePrefs.getBoolean(BaseCommonLibApplication.getInstance(), "permissionLocation", false);
    }

    public void savePermissionGranted() {
        BasePrefs.saveBoolean(BaseCommonLibApplication.getInstance(), "permissionLocation", true);
    }

    public List<MallModel> getMalls() {
        return malls;
    }

    public void setSelectedMall(MallModel selectedMall) {
        this.selectedMall = selectedMall;
    }

    @Override
    public void onEmpty(int actionId) {
        getBaseView().showLoading();
    }

    @Override
    public void onFail(int actionId, RestfulResultCallback.ErrorType errorType, int errorId, String errorMessage) {
        getBaseView().showError(errorMessage);
    }

    @Override
    public void onSuccess(int actionId, BaseRestfulResultData resultData) {
        // The result is treated as a mall list. It is saved to the cache before it is applied, so
        // later loads can take the cached path.
        BaseRestfulListResultData<MallModel> mallModelList = (BaseRestfulListResultData<MallModel>) resultData;

        MallCache.saveMalls(mallModelList);
        applyMallList(mallModelList);
    }

    public void loadMallList() {
        // When a cache exists the network is skipped, and the cached list is applied through
        // ThreadPoolUtil.postMain.
        if (MallCache.hasCache()) {
            ThreadPoolUtil.postMain(this::loadCachedMalls);
        } else {
            createApi(UGCMallListRestful.class).getMallList(getProtocolParams("v2/mall/malls", new HashMap<>()))
                    .enqueue(new ListDataCallBack(this));
        }
    }

    /**
     * Returns a copy of the sorted malls. Nearby malls found in them are marked with the selection
     * and stored on nearbyHeader. When none match, the header keeps its previous nearby list.
     */
    public List<MallModel> buildMallList() {
        List<MallModel> list = new ArrayList<>();

        list.addAll(malls);

        List<MallModel> nearBylist = getNearbyMalls();
        if (nearBylist != null && !nearBylist.isEmpty()) {
            markSelectedMall(nearBylist);
            nearbyHeader.setNearByMalls(nearBylist);
        }

        return list;
    }

    /**
     * Malls are compared by mall code, so the flag is set correctly even on freshly loaded
     * objects. Each mall's code must be non-null, and a null selection or list leaves the flags
     * unchanged.
     */
    public final void markSelectedMall(List<MallModel> list) {
        if(selectedMall == null || list == null){
            return;
        }

        for (MallModel mall : list) {
            if(mall.getMallCode().equals(selectedMall.getMallCode())){
                mall.setSelected(true);
            }else {
                mall.setSelected(false);
            }
        }
    }

    public MallModel getNearbyHeader() {
        return nearbyHeader;
    }
}
