package com.melretec.main.activity.message.fragment;

import com.cysalix.mixc.MessageNotificationTypeAdapter;
import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.main.activity.message.MessageListActvitiy;
import com.melretec.main.activity.message.presenter.MessageNotificationTypePresenter;
import com.melretec.main.model.MessageNotificationTypeModel;

/**
 * Second tab of the message box: the kinds of notification with their unread counts. Opening one
 * lists its messages.
 */
public class MessageNotificationTypeListFragment extends BaseRvFragment<MessageNotificationTypeModel, MessageNotificationTypeAdapter, MessageNotificationTypePresenter> {

    @Override
    public MessageNotificationTypeAdapter createAdapter() {
        return new MessageNotificationTypeAdapter(getContext(), items);
    }

    @Override
    public MessageNotificationTypePresenter createPresenter() {
        return new MessageNotificationTypePresenter(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onItemSelected(int position, MessageNotificationTypeModel item) {
        // the list opened shows these messages, so the count no longer stands
        item.setUnReadCount(0);
        adapter.notifyDataSetChanged();
        MessageListActvitiy.start(getActivity(), item.getNotifyType(), item.getMsgTypeName());
    }
}
