/*
 * Filters the mall list on the device by a keyword. requestPage either loads the list from
 * MallCache or fetches it from v2/mall/malls, and onSuccess caches a fetched list. Both paths end
 * in filterMalls, which builds a single-page result and passes it to the base presenter. Set the
 * keyword before requesting a page, because filtering reads it at that moment.
 */
package com.cysalix.mixc.ugc.presenter;

import android.text.TextUtils;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.mixc.MallCache;
import retrofit2.Call;
import com.cysalix.mixc.ugc.model.UGCMallListModel;
import com.cysalix.mixc.ugc.restful.UGCMallListRestful;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.basecommonlib.model.MallModel;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 【UGC】搜索商场
 */
public class UGCSearchMallPresenter extends BaseRvPresenter<MallModel, UGCMallListModel, IListView<MallModel, UGCMallListModel>> {

    public MallModel mall;

    /**
     * Starts empty, and filterMalls returns no malls while it is empty.
     */
    public String keyword = "";

    public UGCSearchMallPresenter(IListView iView) {
        super(iView);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onEmpty(int requestCode) {
        getBaseView().loadDataEmpty();
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String error) {
        getBaseView().loadDataFail(error);
    }

    @Override
    public Call<ResultData<UGCMallListModel>> createRequest(int requestCode, Object... value) {
        return null;
    }

    @Override
    public void requestPage(int requestCode, Object... value) {
        // When a cache exists, no request is made and loading is handed to ThreadPoolUtil.postMain
        // instead of running inline.
        if (MallCache.hasCache()) {
            ThreadPoolUtil.postMain(this::loadCachedMalls);
        } else {
            Map<String, String> params = new HashMap<>();
            UGCMallListRestful ugcMallListRestful = createApi(UGCMallListRestful.class);
            ugcMallListRestful.getMallList(getProtocolParams("v2/mall/malls", params))
                .enqueue(new ListDataCallBack<>(this));
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData baseRestfulResultData) {
        BaseRestfulListResultData<MallModel> mallData = (BaseRestfulListResultData<MallModel>) baseRestfulResultData;
        // The full, unfiltered list is cached before filtering, so a later search with another
        // keyword can filter the same data again.
        MallCache.saveMalls(mallData);
        filterMalls(mallData);
    }

    private void loadCachedMalls() {
        BaseRestfulListResultData<MallModel> mallData = MallCache.loadMalls();
        filterMalls(mallData);
    }

    public final void filterMalls(BaseRestfulListResultData<MallModel> mallData) {
        BaseRestfulListResultData<MallModel> filteredData = new BaseRestfulListResultData<>();
        // Marks the filtered result as page 1 of 1.
        filteredData.setPageNum(1);
        filteredData.setPages(1);

        List<MallModel> list = new LinkedList<>();
        if (mallData != null && mallData.getList() != null && !TextUtils.isEmpty(keyword)) {
            for (MallModel mall : mallData.getList()) {
                // Checks stop at the first match (city, then mall name, then pinyin), so a mall is
                // added at most once. Name checks are case-sensitive, but pinyin is compared with
                // the keyword upper-cased, e.g. "sz" is looked up as "SZ".
                if (mall.getCityName() != null && mall.getCityName().contains(keyword)) {
                    list.add(mall);
                } else if (mall.getMallName() != null && mall.getMallName().contains(keyword)) {
                    list.add(mall);
                } else if (mall.getPinyin() != null && mall.getPinyin().contains(keyword.toUpperCase())) {
                    list.add(mall);
                }
            }
        }
        filteredData.setList(list);

        // Calls super.onSuccess, not this.onSuccess, because the override here would cast,
        // re-cache and re-filter data that is already filtered.
        super.onSuccess(-1234, filteredData);
    }
}
