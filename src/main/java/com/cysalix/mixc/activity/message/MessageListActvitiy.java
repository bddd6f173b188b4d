/*
 * Shows one type of notification message as a paged list with pull-to-refresh and load-more. The
 * type comes from an intent extra, and the activity finishes if the extra is missing. pageNum is
 * shared by the load, refresh and callback methods. Each successful load takes the page number
 * from the presenter: page 1 replaces the list, later pages are appended, and pageNum then moves
 * to the next page. New messages posted on EventBus are put at the top when their type matches.
 * Back returns to the message type list.
 */
package com.cysalix.mixc.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.CouponStatusEvent;
import com.cysalix.mixc.MessageListAdapter;
import com.cysalix.mixc.MessageListPresenter;
import com.cysalix.mixc.PagedListView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.model.MessageModel;
import com.cysalix.mixc.model.NotifyMsgTypeEnum;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息列表
 */
public class MessageListActvitiy extends BaseActivity implements CustomRecyclerView.LoadingListener, CustomRecyclerView.OnItemClickListener, PagedListView<MessageModel> {
    /**
     * Intent extra key holding a serialized NotifyMsgTypeEnum.
     */
    public static String MSG_TYPE = "msgType";
    private MessageListAdapter msgAdapter;
    private LinkedList<MessageModel> messageList = new LinkedList<>();
    private CustomRecyclerView recyclerView;
    private NotifyMsgTypeEnum msgType;
    private MessageListPresenter msgPresenter;
    /**
     * Next page to request. The value 1 also tells loadDataFail and loadDataEmpty that no page is
     * shown yet.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_list;
    }

    @Override
    protected void initView() {
        // Registration here is matched by unregister in onDestroy.
        EventBus.getDefault().register(this);
        msgPresenter = new MessageListPresenter(this);
        msgType = (NotifyMsgTypeEnum) getIntent().getSerializableExtra(MSG_TYPE);
        if (msgType != null) {
            initTitleView(msgType.gettypeName(), true, false);
        } else {
            finish();
            // Returning skips the recycler setup and loading, which all need msgType.
            return;
        }
        initRecyclerView();
        showLoadingView();
        loadMessages();
    }

    private void loadMessages() {
        msgPresenter.loadMessageList(msgType.getTypeId(), pageNum);
    }

    private void initRecyclerView() {
        recyclerView = (CustomRecyclerView) findViewById(R.id.lv_msg_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new MessageListAdapter(this, messageList);
        recyclerView.setAdapter(msgAdapter);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
    }

    public static void gotoMessageListActivity(Activity mActivity, NotifyMsgTypeEnum msgType) {
        Intent intent = new Intent(mActivity, MessageListActvitiy.class);
        intent.putExtra(MSG_TYPE, msgType);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onBack() {
        Intent intent = new Intent(this, MessageTypeListActivity.class);
        // REORDER_TO_FRONT brings an existing type list activity forward instead of stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    @Override
    public void onItemClick(int position) {
        handlerBannerOrMsgClick(messageList.get(position).getUrl());
    }

    @Override
    public void onReload() {
        showLoadingView();
        loadMessages();
    }

    @Override
    public void loadDataComplete(List<MessageModel> mList) {
        hideLoadingView();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        // Example: the presenter reports page 1, so the list is cleared and refilled and pageNum
        // becomes 2. The next onLoadMore then requests page 2.
        pageNum = msgPresenter.getPageNum();
        if (pageNum == 1) {
            messageList.clear();
        }
        messageList.addAll(mList);
        msgAdapter.notifyDataSetChanged();
        pageNum++;
    }

    @Override
    public void loadDataFail(String msg) {
        // A first-page failure replaces the screen with an error view. Later failures keep the
        // loaded rows, stop the load-more footer and show a toast.
        if (pageNum == 1) {
            showErrorView(msg, -1);
        } else {
            recyclerView.loadMoreComplete();
            ToastUtils.toast(MessageListActvitiy.this, msg);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        recyclerView.setLoadingMoreEnabled(enable);
    }

    @Override
    public void loadDataEmpty() {
        // An empty later page leaves the existing rows unchanged. Only an empty first page shows
        // the empty view.
        if (pageNum == 1) {
            showEmptyView(ResourceUtils.getString(this, R.string.message_list_nodata), R.mipmap.message);
        }
    }

    /**
     * 消息通知
     *
     * @param messageEvent
     */
    @Subscribe
    public void onEventMainThread(CouponStatusEvent messageEvent) {
        if ((messageEvent != null) && msgType != null) {
            MessageModel model = messageEvent.getMessage();
            // Messages of other types are ignored. A match is added at the head, so the newest
            // message appears first.
            if (msgType.getTypeId() == model.getNotifyType()) {
                messageList.addFirst(model);
                msgAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Asks for page 1. The list is only replaced when loadDataComplete sees the presenter
        // report page 1.
        pageNum = 1;
        loadMessages();
    }

    @Override
    public void onLoadMore() {
        // Requests pageNum, which the previous loadDataComplete already advanced.
        loadMessages();
    }

    @Override
    protected String getPageId() {
        return "104601";
    }
}
