package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.groupbuy.restful.GroupBuyRestful;
import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;
import com.melretec.groupbuy.restful.resultdata.GroupBuyMiaoshaResultData;

import java.util.HashMap;
import java.util.List;

/**
 * Loads the flash-sale goods (on sale and coming) or the goods the member follows for TimeSpikeFragment;
 * each good is marked 1 on sale or 2 coming, as the older list's presenter did.
 */
public class TimeSpikeListPresenter extends BasePresenter<TimeSpikeListView> {

    public TimeSpikeListPresenter(TimeSpikeListView baseView) {
        super(baseView);
    }

    public void loadTimeSpikeList() {
        createApi(GroupBuyRestful.class).getMiaoShaList(getProtocolParams("v2/groupbuy/flashsalelist", new HashMap<>()))
                .enqueue(new BaseCallback<>(this));
    }

    public void loadFollowList() {
        createApi(GroupBuyRestful.class).getMyNotifyList(getProtocolParams("v2/groupbuy/nofity_list", new HashMap<>()))
                .enqueue(new BaseCallback<>(this));
    }

    /**
     * The clock the rows' countdowns (seconds left, as the list answers) start from.
     */
    public long getSystemTime() {
        return System.currentTimeMillis();
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData resultData) {
        GroupBuyMiaoshaResultData data = (GroupBuyMiaoshaResultData) resultData;
        markType(data.getSell(), 1);
        markType(data.getPresell(), 2);
        getBaseView().onDataLoaded(data);
    }

    private void markType(List<GoodDetailResultData> goods, int type) {
        if (goods != null) {
            for (GoodDetailResultData good : goods) {
                good.setType(type);
            }
        }
    }

    @Override
    public void onEmpty(int requestId) {
        getBaseView().onListEmpty();
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().onError(errorMsg);
    }
}
