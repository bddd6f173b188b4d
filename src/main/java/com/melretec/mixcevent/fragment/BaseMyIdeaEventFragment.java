/*
 * Supplies the shared list setup for the creative event order tabs: a CreativeEventAdapter that
 * reports row clicks back here, and a MyIdeaEventListPresenter built with the subclass's list
 * type. It listens on EventBus from initData until onDestroy and reloads page 1 when a message
 * concerns this tab. It also offers removeOrderByCouponNo, so subclasses can drop one order
 * locally instead of reloading.
 */
package com.melretec.mixcevent.fragment;

import android.text.TextUtils;

import com.cysalix.lib.model.MessageEvent;
import com.cysalix.lib.utils.ResourceUtils;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.CreativeEventAdapter;
import org.greenrobot.eventbus.EventBus;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.activity.IdeaClassDetailActivity;
import com.melretec.mixcevent.activity.MallEventDetailInfoActivity;
import com.melretec.mixcevent.presenter.MyIdeaEventListPresenter;
import com.melretec.mixcevent.restful.resultdata.CreativeEventModel;

/**
 * 描述：我的创意活动基类
 *
 * @see BaseIdeaEventFragment
 */
public abstract class BaseMyIdeaEventFragment extends BaseIdeaEventFragment<CreativeEventModel,
        CreativeEventAdapter, MyIdeaEventListPresenter> {

    public abstract int getListType();

    @Override
    public CreativeEventAdapter createAdapter() {
        return new CreativeEventAdapter(getContext(), this.items, this);
    }

    @Override
    public MyIdeaEventListPresenter createPresenter() {
        // getListType is called while the presenter is created, so subclasses must return a fixed
        // value that does not depend on later setup.
        return new MyIdeaEventListPresenter(this, getListType());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        // Reloads for any message when the list type is 2, or when the list type is 0 and the
        // message's coupon status is 1. Other tabs ignore these messages.
        if (null != messageEvent
                && ((messageEvent.getNewMessageModlel().getMsgExtraParams().getCouponStatus() == 1 && getListType() == 0)
                || getListType() == 2)) {
            loadPage(1);
        }
    }

    @Override
    public void onItemSelected(int position, CreativeEventModel model) {
        if (isIdeaClassEvent(model)) {
            //open IdeaClassDetailActivity
            IdeaClassDetailActivity.launch(getActivity(), model.getEventId());
        } else {
            MallEventDetailInfoActivity.startEventDetail(getActivity(), model.getEventId());
        }
    }

    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadDataEmpty() {
        super.loadDataEmpty();
        // A detached fragment has no context, and getString would fail then.
        if (getContext() != null) {
            showEmptyView(getString(R.string.event_event_list_empty), R.mipmap.event_empty);
        }
    }

    /**
     * Removes only the first row with a matching coupon, refreshes the whole adapter, and shows
     * the no-order view once the list is empty. An empty coupon is ignored.
     */
    public void removeOrderByCouponNo(String couponNo) {
        if (TextUtils.isEmpty(couponNo)) {
            return;
        }
        for (CreativeEventModel model : items) {
            if (model.getCouponNo().equals(couponNo)) {
                items.remove(model);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        //为空显示无数据界面
        if (items.isEmpty()) {
            showEmptyView(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.idea_event_order_list_null),
                    R.mipmap.icon_no_order);
        }
    }
}
