/*
 * Lists flash-sale goods or, with "type" 2, the user's followed goods, loaded lazily on first
 * display. The list presenter returns sold and presale groups, which are merged into the single
 * mAllData list that the adapter and its item decoration read. Toggling a reminder goes through
 * GPGoodNotifyActionPresenter and updates one item in place, or removes it on the follow list. A
 * NotifyStateEvent is then broadcast on EventBus. The EventBus handlers here apply such events and
 * login refreshes, and the end of a countdown triggers a reload.
 */
package com.melretec.groupbuy.fragment;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.NotifyActionView;
import com.cysalix.mixc.NotifyStateEvent;
import com.cysalix.mixc.RouterNavigator;
import com.melretec.groupbuy.R;
import com.cysalix.mixc.TimeSpikeAdapter;
import com.cysalix.mixc.TimeSpikeItemDecoration;
import com.cysalix.mixc.TimeSpikeListPresenter;
import com.cysalix.mixc.TimeSpikeListView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.basecommonlib.utils.StatisticsUtils;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;
import com.melretec.groupbuy.restful.resultdata.GroupBuyMiaoshaResultData;
import com.melretec.groupbuy.presenter.GPGoodNotifyActionPresenter;
import com.melretec.groupbuy.view.TimeSpikeItemListener;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 限时秒杀列表
 *
 */
@Router(path = "/flashsalelist?type=%1$s")
public class TimeSpikeFragment extends SimpleLazyLoadFragment implements CustomRecyclerView.LoadingListener, CustomRecyclerView.OnItemClickListener, TimeSpikeListView, CountdownView.OnCountdownEndListener, TimeSpikeItemListener, NotifyActionView {
    private CustomRecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter, ordered with sold items first, then presale items.
     */
    private List<GoodDetailResultData> mAllData = new ArrayList<>();
    private List<GoodDetailResultData> mPresellData = new ArrayList<>();
    private List<GoodDetailResultData> mSellData = new ArrayList<>();

    private TimeSpikeAdapter mAdapter;
    private TimeSpikeListPresenter mListPresenter;
    private TimeSpikeItemDecoration mDecoration;
    private GPGoodNotifyActionPresenter mNotifyPresenter;
    /**
     * 1 loads the flash-sale list and 2 the follow list; any other value makes loadGoods do
     * nothing.
     */
    private int mType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange_record_list;
    }

    @Override
    public void lazyLoad() {
        // A missing argument or a non-number falls back to 1. For example, "2" gives the follow
        // list and "x" gives the flash-sale list.
        try{
            mType = Integer.parseInt(getArguments().getString("type"));
        }catch (Exception e){
            mType = 1;
        }
        EventBus.getDefault().register(this);
        // Presenters must exist before initRecyclerView, which reads the list presenter's system
        // time.
        initPresenters();
        initRecyclerView();
        showLoadingView();
        loadGoods();
    }

    @Override
    public void initView() {
        mDefaultBg = R.color.backgroud_color;
    }

    private void initPresenters() {
        mListPresenter = new TimeSpikeListPresenter(this);
        mNotifyPresenter = new GPGoodNotifyActionPresenter(this);
        addPresenter(mListPresenter);
        addPresenter(mNotifyPresenter);
    }

    private void initRecyclerView() {
        // -1 is MATCH_PARENT for both width and height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        mRecyclerView = (CustomRecyclerView) $(R.id.fragmentExchangeRecordRecycleView);
        mRecyclerView.setLayoutParams(layoutParams);
        mAdapter = new TimeSpikeAdapter(getActivity(), mAllData, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setLoadingListener(this);
        // Load-more is turned off, so only pull-to-refresh and reloads fetch data again.
        mRecyclerView.setLoadingMoreEnabled(false, false);
        mRecyclerView.setOnItemClickListener(this);

        mDecoration = new TimeSpikeItemDecoration(mAdapter);
        mRecyclerView.addItemDecoration(mDecoration);
        mAdapter.setItemDecoration(mDecoration);
        // Every full data change refreshes the decoration so it matches the new item groups.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mDecoration.refresh();
            }
        });

        // Both groups are still empty on the first call, so this only starts the adapter off from
        // a consistent state.
        mAllData.addAll(mSellData);
        mAllData.addAll(mPresellData);
        mAdapter.setSystemTime(mListPresenter.getSystemTime());
        mAdapter.notifyDataSetChanged();
    }

    private void loadGoods() {
        if (mType == 1) {
            mListPresenter.loadTimeSpikeList();
        } else if(mType == 2) {
            mListPresenter.loadFollowList();
        }
    }

    /**
     * Unlike pull-to-refresh in onRefresh, a retry from the error view shows the loading view
     * again.
     */
    @Override
    public void onReload() {
        showLoadingView();
        loadGoods();
    }

    @Override
    public void onRefresh() {
        loadGoods();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(int position) {
        // Position indexes mAllData directly, which matches the adapter's list.
        StatisticsUtils.onClickEvent(getContext(),"1000002","id",mAllData.get(position).getGbId());
        RouterNavigator.openGroupBuyDetailDefault(mAllData.get(position).getGbId());
    }

    @Override
    public void onDataLoaded(GroupBuyMiaoshaResultData data) {
        hideLoadingView();
        // The refresh indicator stops even when the result is null, and a null result leaves the
        // current list in place.
        mRecyclerView.refreshComplete();
        if (data != null) {
            mAllData.clear();
            //限时秒杀 预秒杀
            mPresellData = data.getPresell();
            //限时秒杀 已秒杀
            mSellData = data.getSell();
            // With 2 sold and 3 presale items, positions 0–1 are sold and 2–4 are presale.
            mAllData.addAll(mSellData);
            mAllData.addAll(mPresellData);
            mAdapter.setList(mAllData);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListEmpty() {
        // The empty message depends on whether this is the follow list or the flash-sale list.
        if(mType == 2) {
            showEmptyView(ResourceUtils.getString(getContext(), R.string.gplist_myfollow_null), R.mipmap.list_zwsc);
        } else {
            showEmptyView(ResourceUtils.getString(getContext(), R.string.gplist_miaosha_null), R.mipmap.list_zwsc);
        }
    }

    @Override
    public void onError(String error) {
        showErrorView(error, -1);
    }

    @Override
    public void onToggleNotify(GoodDetailResultData data) {
        // A state of 1 requests 2 and any other state requests 1. A successful login posts
        // EventListRefreshEvent, which reloads the list.
        if(UserInfoModel.isLogin(getContext())) {
            // Hidden again by updateWatchNumber, showNotifyFail or resetNotifyState.
            showProgressDialog("");
            mNotifyPresenter.setRemainingTime(mAdapter.remainingTime(data));
            if(data.getIsOpenNofity() == 1) {
                mNotifyPresenter.toggleNotify(data.getGbId(), 2, data.getType());
            } else {
                mNotifyPresenter.toggleNotify(data.getGbId(), 1, data.getType());
            }
        } else {
            ARouter.newInstance().build("/user/login").setRequestCode(10000).navigation(getContext());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads after an OK result from the login screen opened above with request code 10000.
        if(resultCode == Activity.RESULT_OK && requestCode == 10000) {
            loadGoods();
        }
    }

    /**
     * Applies a successful toggle to the first item with the same gbId. On the follow list the
     * item is removed, and event 11 is broadcast so other pages update. This fragment receives the
     * event too, but the item is already gone. Otherwise, request type 1 marks the item notified
     * (1) and any other marks it 2, and the new watch count is stored.
     */
    @Override
    public void updateWatchNumber(String gbId, int type, String watchNum) {
        hideProgressDialog();
        for(GoodDetailResultData data : mAllData) {
            if(!gbId.equals(data.getGbId())) {
                continue;
            }
            if(mType == 2) {  // 我关注界面
                mAllData.remove(data);
                EventBus.getDefault().post(new NotifyStateEvent(11, data.getGbId(), watchNum));
            } else {
                if(type == 1) {
                    data.setIsOpenNofity(1);
                } else {
                    data.setIsOpenNofity(2);
                }

                data.setWatchNumb(watchNum);
            }
            mAdapter.notifyDataSetChanged();
            // Stopping here is required after a removal, because continuing the for-each would
            // throw ConcurrentModificationException.
            break;
        }

        if(mAllData.isEmpty()) {
            onListEmpty();
        }
    }

    @Override
    public void showNotifyFail(String gbId, int opCode, String error) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), error);
    }

    @Override
    public void resetNotifyState() {
        hideProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in lazyLoad.
        EventBus.getDefault().unregister(this);
        if(mAdapter != null) {
            mAdapter.release();
        }
    }

    @Subscribe
    public void onEventMainThread(NotifyStateEvent event) {
        if(event != null) {
            String gbId = event.getGbId();
            // Event 11 turns the reminder off (2) and 12 turns it on (1). Any other type only
            // redraws the list.
            if(event.getType() == 11) {
                updateNotify(gbId, 2, event.getWatchNum());
            } else if(event.getType() == 12) {
                updateNotify(gbId, 1, event.getWatchNum());
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventMainThread(EventListRefreshEvent event) {
        // Only refresh events marked successful reload the list.
        if(event != null && event.success) {
            loadGoods();
        }
    }

    public void onCountdownUpdate(int leftTime) {

    }

    @Override
    public void onEnd(CountdownView countdownView) {
        // The decoration is reset before reloading so it does not keep grouping from the list that
        // just expired.
        mDecoration.reset();
        loadGoods();
    }

    /**
     * Same single-item update as updateWatchNumber, without the broadcast. On the follow list an
     * item switched off (2) is removed, and the empty view appears when the list runs out.
     * Breaking after the match avoids modifying mAllData while iterating it.
     */
    private void updateNotify(String gbId, int isOpenNofity, String watchNum) {
        for(GoodDetailResultData data : mAllData) {
            if(!gbId.equals(data.getGbId())) {
                continue;
            }
            data.setIsOpenNofity(isOpenNofity);
            data.setWatchNumb(watchNum);
            if(mType == 2 && isOpenNofity == 2) {
                mAllData.remove(data);
                if(mAllData.isEmpty()) {
                    onListEmpty();
                }
            }
            break;
        }
    }

    @Override
    public void onOpenDetail(GoodDetailResultData data) {
        RouterNavigator.openGroupBuyDetailDefault(data.getGbId());
    }

    @Override
    public CountdownView.OnCountdownEndListener getCountdownListener() {
        // The adapter's countdown views report their end to onEnd through this listener.
        return TimeSpikeFragment.this;
    }

    @Override
    public String getPageId() {
        return "101001";
    }

    @Override
    public String getPageTitle() {
        return ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.gplist_time_spike);
    }
}
