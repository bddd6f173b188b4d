/*
 * Shows group-buy goods as either the flash-sale list or the user's followed goods, depending on
 * the TYPE argument read on first lazy load. lazyLoad wires the presenters, the recycler view and
 * the event bus, then asks MiaoshaPresenter to load. Results come back through loadDataSuccessful,
 * loadDataEmpty or loadDataError, which refill goodList with sell goods ahead of presell goods.
 * Reminder toggles go through GoodNotifyPresenter, and the result updates the matching item or, in
 * follow mode, removes it. GoodNotifyEvent posts apply the same state changes, and a finished
 * countdown resets the headers and reloads.
 */
package com.cysalix.mixc.activity.groupPurchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.GoodItemActionListener;
import com.cysalix.mixc.GoodNotifyActionView;
import com.cysalix.mixc.GoodNotifyEvent;
import com.cysalix.mixc.GoodNotifyPresenter;
import com.cysalix.mixc.GroupBuyMiaoshaView;
import com.cysalix.mixc.HeaderItemDecoration;
import com.cysalix.mixc.MiaoshaGoodAdapter;
import com.cysalix.mixc.MiaoshaPresenter;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.GPGoodDetailInfoActivity;
import com.cysalix.mixc.activity.groupPurchase.GPOrderConfirmActivity;
import com.cysalix.mixc.activity.usercenter.LoginActivity;
import com.cysalix.mixc.fragment.SimpleLazyLoadFragment;
import com.cysalix.mixc.model.GroupPurchaseGoodModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.restful.resultdata.GroupBuyMiaoshaResultData;
import com.cysalix.mixc.utils.StatisticsUtils2;
import com.cysalix.mixc.view.CountdownView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 限时秒杀 / 我的关注商品列表
 */
public class TimeSpikeFragment extends SimpleLazyLoadFragment implements CustomRecyclerView.LoadingListener, CustomRecyclerView.OnItemClickListener, CountdownView.CountdownEndListener, GroupBuyMiaoshaView, GoodNotifyActionView, GoodItemActionListener {

    /**
     * Argument key whose int value picks the list mode.
     */
    public static final String TYPE = "TYPE";
    public static final int TYPE_MIAOSHA = 1;
    public static final int TYPE_MY_FOLLOW = 2;

    private CustomRecyclerView recyclerView;
    private MiaoshaGoodAdapter adapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled but never reassigned, so the
     * adapter keeps seeing the same instance.
     */
    private List<GroupPurchaseGoodModel> goodList = new ArrayList<GroupPurchaseGoodModel>();
    /**
     * Replaced by the lists from each successful result; only used to rebuild goodList.
     */
    private List<GroupPurchaseGoodModel> presellList = new ArrayList<GroupPurchaseGoodModel>();
    private List<GroupPurchaseGoodModel> sellList = new ArrayList<GroupPurchaseGoodModel>();
    private MiaoshaPresenter miaoshaPresenter;
    private GoodNotifyPresenter followPresenter;
    private HeaderItemDecoration headerDecoration;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_record_list;
    }

    @Override
    protected void lazyLoad() {
        // A missing key yields 0, which matches neither mode, so refreshData would then load
        // nothing.
        type = getArguments().getInt(TYPE);
        // Registered here and unregistered in onDestroy; onEventMainThread depends on this.
        EventBus.getDefault().register(this);
        // Presenters must exist first because initRecyclerView reads countdown data from
        // miaoshaPresenter.
        initPresenters();
        initRecyclerView();
        showLoadingView();
        refreshData();
    }

    @Override
    protected void initView() {

    }

    private void initPresenters() {
        miaoshaPresenter = new MiaoshaPresenter(this);
        followPresenter = new GoodNotifyPresenter(this);
        addPresenter(miaoshaPresenter);
        addPresenter(followPresenter);
    }

    private void initRecyclerView() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        recyclerView = (CustomRecyclerView) $(R.id.fragmentExchangeRecordRecycleView);
        recyclerView.setLayoutParams(params);
        recyclerView.setAdapter(adapter = new MiaoshaGoodAdapter(getActivity(), goodList, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadingListener(this);
        // Paging is off and onLoadMore is empty; only pull-to-refresh reloads the list.
        recyclerView.setLoadingMoreEnabled(false, false);
        recyclerView.setOnItemClickListener(this);
        recyclerView.addItemDecoration(headerDecoration = new HeaderItemDecoration(adapter));
        adapter.setHeaderDecoration(headerDecoration);
        // Any full data change drops the cached headers so the decoration rebuilds its sections
        // from the new list.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headerDecoration.clearHeaderCache();
            }
        });
        // On the first call both lists are still the empty initial ones, so goodList starts empty
        // until data arrives.
        goodList.addAll(sellList);
        goodList.addAll(presellList);
        // The adapter shares the presenter's countdown data rather than keeping its own.
        adapter.setCountdownData(miaoshaPresenter.getCountdownData());
        adapter.notifyDataSetChanged();
    }

    private void refreshData() {
        // Flash-sale and followed goods come from different presenter calls; the results arrive
        // through the same callbacks.
        if (type == TYPE_MIAOSHA) {
            miaoshaPresenter.loadMiaoshaGoods();
        } else if (type == TYPE_MY_FOLLOW) {
            miaoshaPresenter.loadFollowGoods();
        }
    }

    @Override
    public void onReload() {
        showLoadingView();
        refreshData();
    }

    @Override
    public void onRefresh() {
        // Reloads without the full-screen loading view, since the pull indicator is already
        // showing.
        refreshData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(int position) {
        GPGoodDetailInfoActivity.gotoGoodDetailInfoActivity(getContext(), goodList.get(position).getGbid());
    }

    @Override
    public void loadDataSuccessful(GroupBuyMiaoshaResultData data) {
        hideLoadingView();
        // Stops the pull indicator even when data is null; in that case the list is left as it
        // was.
        recyclerView.refreshComplete();
        if (data != null) {
            goodList.clear();
            presellList = data.getPresell();
            sellList = data.getSell();
            // Sell goods come first, then presell goods: with 2 sell and 3 presell, positions 0–1
            // are sell and 2–4 are presell.
            goodList.addAll(sellList);
            goodList.addAll(presellList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadDataEmpty() {
        // Only the message text differs between modes; the icon is the same.
        if (type == TYPE_MY_FOLLOW) {
            showEmptyView(ResourceUtils.getString(getContext(), R.string.gplist_myfollow_null), R.mipmap.list_zwsc);
        } else {
            showEmptyView(ResourceUtils.getString(getContext(), R.string.gplist_miaosha_null), R.mipmap.list_zwsc);
        }
    }

    @Override
    public void loadDataError(String error) {
        showErrorView(error, -1);
    }

    @Override
    public void followGoodAction(GroupPurchaseGoodModel good) {
        // The event is tracked before the login check, so it counts even when the user is sent to
        // log in.
        StatisticsUtils2.trackEvent(getContext(), "MS6000", "title", good.getTitle());
        if (UserInfoModel.isLogin(getContext())) {
            showProgressDialog("");
            // State 1 means the reminder is on, so this sends 2 to turn it off; any other state
            // sends 1 to turn it on.
            if (good.getIsOpenNofity() == 1) {
                followPresenter.changeGoodNotify(good.getGbid(), 2, good.getType());
            } else {
                followPresenter.changeGoodNotify(good.getGbid(), 1, good.getType());
            }
        } else {
            // Request code 10000 is matched in onActivityResult, which reloads the list so
            // reminder states reflect the logged-in user.
            startActivityForResult(new Intent(getContext(), LoginActivity.class), 10000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed logins leave the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10000) {
                refreshData();
            }
        }
    }

    @Override
    public void goodNotifyActionSuccess(String gbid, int action, String watchNumb) {
        hideProgressDialog();
        // Finds the item by gbid. In follow mode it is removed mid-iteration, and the break right
        // after keeps the for-each from advancing its iterator after that removal.
        for (GroupPurchaseGoodModel good : goodList) {
            if (gbid.equals(good.getGbid())) {
                if (type == TYPE_MY_FOLLOW) {
                    goodList.remove(good);
                    // Flag 11 tells subscribers that the reminder was cancelled, and the event
                    // carries the new watch count.
                    EventBus.getDefault().post(new GoodNotifyEvent(11, good.getGbid(), watchNumb));
                } else {
                    if (action == 1) {
                        good.setIsOpenNofity(1);
                    } else {
                        good.setIsOpenNofity(2);
                    }
                    good.setWatchNumb(watchNumb);
                }
                adapter.notifyDataSetChanged();
                break;
            }
        }
        // Removing the last followed item switches to the empty view.
        if (goodList.isEmpty()) {
            loadDataEmpty();
        }
    }

    @Override
    public void goodNotifyActionFail(String gbid, int action, String error) {
        // On failure only the dialog and a toast are shown; the item's state is not changed.
        hideProgressDialog();
        ToastUtils.toast(getContext(), error);
    }

    @Override
    public CountdownView.CountdownEndListener getCountdownEndListener() {
        // Hands this fragment out as the countdown end listener, so the countdown's end reaches
        // onEnd.
        return this;
    }

    @Override
    public void setTopStateTip(int learnStatus) {
    }

    @Override
    public String getPageTitle() {
        return ResourceUtils.getString(MixcApplication.getInstance(), R.string.gplist_time_spike);
    }

    @Override
    protected String getPageId() {
        return "101001";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The adapter is null if lazyLoad never ran.
        if (adapter != null) {
            adapter.release();
        }
    }

    @Subscribe
    public void onEventMainThread(GoodNotifyEvent event) {
        if (event != null) {
            String gbid = event.getGbid();
            // 11: 取消提醒, 12: 开启提醒
            if (event.getFlag() == 11) {
                updateGoodNotifyState(gbid, 2, event.getWatchNumb());
            } else if (event.getFlag() == 12) {
                updateGoodNotifyState(gbid, 1, event.getWatchNumb());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEnd(CountdownView cv) {
        // Cached headers are reset before the reload so sections are recomputed once the new goods
        // arrive.
        headerDecoration.resetHeaders();
        refreshData();
    }

    /**
     * Sets a matching good's reminder state and watch count. In follow mode, state 2 also removes
     * the good, showing the empty view if none remain; the break ends the loop right after any
     * removal.
     */
    private void updateGoodNotifyState(String gbid, int state, String watchNumb) {
        for (GroupPurchaseGoodModel good : goodList) {
            if (gbid.equals(good.getGbid())) {
                good.setIsOpenNofity(state);
                good.setWatchNumb(watchNumb);
                if (type == TYPE_MY_FOLLOW && state == 2) {
                    goodList.remove(good);
                    if (goodList.isEmpty()) {
                        loadDataEmpty();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void buyRightNow(GroupPurchaseGoodModel good) {
        StatisticsUtils2.trackEvent(getContext(), "MS50000", "title", good.getTitle());
        // Buying skips the detail page and opens order confirmation with the whole model.
        GPOrderConfirmActivity.gotoOrderConfirmActivity(getContext(), good);
    }
}
