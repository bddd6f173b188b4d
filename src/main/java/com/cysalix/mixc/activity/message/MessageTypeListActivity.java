package com.cysalix.mixc.activity.message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.CouponStatusEvent;
import com.cysalix.mixc.MessageTypeAdapter;
import com.cysalix.mixc.MessageTypePresenter;
import com.cysalix.mixc.MessageTypeView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.model.MessageModel;
import com.cysalix.mixc.model.MessageTypeModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageTypeListActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, CustomRecyclerView.OnItemClickListener, MessageTypeView {

    private MessageTypeAdapter typeAdapter;
    private CustomRecyclerView recyclerView;
    private MessageTypePresenter typePresenter;
    private List<MessageTypeModel> typeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_type_list;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        typePresenter = new MessageTypePresenter(this);
        initTitleView(ResourceUtils.getString(this, R.string.msg_type_list_title), true, false);
        initRecyclerView();
        showLoadingView();
        loadTypes();
    }

    private void loadTypes() {
        typePresenter.loadMessageTypes();
    }

    private void initRecyclerView() {
        recyclerView = (CustomRecyclerView) findViewById(R.id.lv_msg_type_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new MessageTypeAdapter(this, typeList);
        recyclerView.setAdapter(typeAdapter);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        // Load-more is switched off, so onLoadMore is not expected to fire. Types only reload on
        // refresh or on reload.
        recyclerView.setLoadingMoreEnabled(false, false);
        recyclerView.addItemDecoration(HorizontalDividerFactory.newInstance(this).createDividerColorResId(
                R.color.backgroud_color, 1,
                ResourceUtils.getDimension(this, R.dimen.fab_margin),
                ResourceUtils.getDimension(this, R.dimen.fab_margin), false));
    }

    public static void gotoMesageTypeListActivity(Context mContext) {
        Intent intent = new Intent(mContext, MessageTypeListActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onReload() {
        loadTypes();
    }

    @Override
    protected void onBack() {
        super.onBack();
    }

    @Override
    public void onItemClick(int position) {
        MessageTypeModel typeModel = typeList.get(position);
        // The current unread count goes to the presenter to mark those messages read. The local
        // count is set to "0" before the message list opens.
        typePresenter.markRead(typeModel.getUnreadNumb());
        typeModel.setUnreadNumb("0");
        typeAdapter.notifyDataSetChanged();
        MessageListActvitiy.gotoMessageListActivity(this, typeModel.getMsgTypeEnum());
    }

    @Override
    public void getMsgTypeListSuccessful(List<MessageTypeModel> mList) {
        recyclerView.refreshComplete();
        hideLoadingView();
        typeList.clear();
        typeList.addAll(mList);
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMsgTypeListFail(String msg) {
        showErrorView(msg, -1);
    }

    @Override
    public void getMsgTypeListEmpty() {
        showEmptyView(ResourceUtils.getString(this, R.string.message_list_nodata), R.mipmap.message);
    }

    @Override
    public void onRefresh() {
        loadTypes();
    }

    @Override
    public void onLoadMore() {
        loadTypes();
    }

    /**
     * 收到新消息时更新对应分类，没有该分类时新增一项
     */
    @Subscribe
    public void onEventMainThread(CouponStatusEvent messageEvent) {
        if ((messageEvent != null)) {
            MessageModel model = messageEvent.getMessage();
            int index = 0;
            // A message that arrives before any types are loaded creates the first entry and
            // clears the loading view.
            if ((typeList == null) || (typeList.size() == 0)) {
                hideLoadingView();
                addMessageType(model);
            } else {
                // Matching is by notify type. A match gets the latest content and time, and its
                // unread count goes up by one (for example "3" becomes "4"), so getUnreadNumb must
                // hold a number.
                for (MessageTypeModel typeModel : typeList) {
                    if (typeModel.getNotifyType() == model.getNotifyType()) {
                        typeModel.setContent(model.getContent());
                        typeModel.setCreateTime(model.getCreateTime());
                        typeModel.setUnreadNumb(String.valueOf(Integer.parseInt(typeModel.getUnreadNumb()) + 1));
                        break;
                    }
                    index++;
                    // index reaches the list size only after the last entry has failed to match,
                    // so an unknown type is appended as a new entry.
                    if (index == typeList.size()) {
                        addMessageType(model);
                    }
                }
            }
            typeAdapter.notifyDataSetChanged();
        }
    }

    private void addMessageType(MessageModel model) {
        MessageTypeModel typeModel = new MessageTypeModel();
        // A type created from a single pushed message starts with one unread message.
        typeModel.setUnreadNumb("1");
        typeModel.setCreateTime(model.getCreateTime());
        typeModel.setNotifyType(model.getNotifyType());
        typeModel.setContent(model.getContent());
        typeList.add(typeModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getPageId() {
        return "104602";
    }
}
