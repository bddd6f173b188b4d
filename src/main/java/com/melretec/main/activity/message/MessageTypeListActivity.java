package com.melretec.main.activity.message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.MainResources;
import com.cysalix.mixc.MessageReceivedEvent;
import com.cysalix.mixc.MessageTypeAdapter;
import com.cysalix.mixc.MessageTypePresenter;
import com.cysalix.mixc.MessageTypeView;
import com.melretec.basecommonlib.model.MessageModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.main.model.MessageTypeModel;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Router(path = "/msg/home")
public class MessageTypeListActivity extends BaseActivity implements CustomRecyclerView.LoadingListener
        , CustomRecyclerView.OnItemClickListener, MessageTypeView {

    private CustomRecyclerView recyclerView;
    private MessageTypeAdapter adapter;
    private List<MessageTypeModel> messageTypes = new ArrayList<>();
    private MessageTypePresenter presenter;

    @Override
    protected int getLayoutId() {
        return MainResources.Layouts.activity_message_type_list;
    }

    @Override
    protected void initView() {
        // Must stay paired with unregister in onDestroy, or the bus keeps delivering to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        presenter = new MessageTypePresenter(this);
        setTitleDividerVisible(true);
        initTitleView(ResourceUtils.getString(this, MainResources.Strings.msg_type_list_title), true, false);
        initRecyclerView();
        showLoadingView();
        loadData();
    }

    private void loadData() {
        presenter.loadMessageTypes();
    }

    private void initRecyclerView() {
        recyclerView = (CustomRecyclerView) findViewById(MainResources.Ids.lv_msg_type_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageTypeAdapter(this, messageTypes);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        // Paging is off, so onLoadMore and onRefresh both reload the whole list.
        recyclerView.setLoadingMoreEnabled(false, false);
        recyclerView.addItemDecoration(HorizontalDividerFactory.newInstance(this).createDividerColorResId(MainResources.Colors.color_dedede, 1, ResourceUtils.getDimension(this, MainResources.Dimens.fab_margin),
                ResourceUtils.getDimension(this, MainResources.Dimens.fab_margin), false));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageTypeListActivity.class));
    }

    @Override
    protected String getPageId() {
        return "104602";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onReload() {
        loadData();
    }

    @Override
    protected void onBack() {
        super.onBack();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onItemClick(int position) {
        MessageTypeModel messageTypeModel = messageTypes.get(position);
        // The row's count is passed before being reset to "0" below; swapping these lines would
        // subtract nothing.
        presenter.reduceUnreadCount(messageTypeModel.getUnreadNumb());
        messageTypeModel.setUnreadNumb("0");
        adapter.notifyDataSetChanged();
        MessageListActvitiy.start(this, messageTypeModel.getMsgTypeEnum());
    }

    @Override
    public void onMessageTypesLoaded(List<MessageTypeModel> list) {
        recyclerView.refreshComplete();
        hideLoadingView();
        // The adapter holds this same list instance, so it is cleared and refilled rather than
        // reassigned.
        messageTypes.clear();
        messageTypes.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        showErrorView(msg, -1);
    }

    @Override
    public void onEmpty() {
        showEmptyView(ResourceUtils.getString(this, MainResources.Strings.message_list_nodata), MainResources.Mipmaps.message);
    }



    @Subscribe
    public void onEventMainThread(MessageReceivedEvent event) {
        if (event != null) {
            MessageModel message = event.getMessage();
            // messageTypes is created at construction and never reassigned, so only the empty case
            // occurs here.
            if (messageTypes == null || messageTypes.size() == 0) {//消息列表为空时，直接添加新的消息类型
                hideLoadingView();
                addNewMessageType(message);
            } else {
                int index = 0 ;
                for (MessageTypeModel messageType : messageTypes) {
                    if (messageType.getNotifyType() == message.getNotifyType()) {
                        messageType.setContent(message.getContent());
                        messageType.setCreateTime(message.getCreateTime());
                        // The count must be a decimal integer string, or parseInt throws
                        // NumberFormatException; "3" becomes "4".
                        messageType.setUnreadNumb(String.valueOf(Integer.parseInt(messageType.getUnreadNumb()) + 1));
                        break;
                    }
                    // index counts the rows checked without a match. With 3 rows and no match it
                    // reaches 3 after the last row, so exactly one new type is appended.
                    index ++ ;
                    if(index == messageTypes.size()){
                        addNewMessageType(message);
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A new type starts with one unread message and is added at the end of the list.
     */
    private void addNewMessageType(MessageModel message){
        MessageTypeModel newMsgType = new MessageTypeModel();
        newMsgType.setUnreadNumb("1");
        newMsgType.setCreateTime(message.getCreateTime());
        newMsgType.setNotifyType(message.getNotifyType());
        newMsgType.setContent(message.getContent());
        messageTypes.add(newMsgType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
