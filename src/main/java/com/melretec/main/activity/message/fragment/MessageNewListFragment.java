/*
 * Shows the message box's own list through the base list fragment: the adapter wraps the base
 * class's items list and the presenter loads pages into it. Selecting a row marks it read first
 * and then opens its link.
 */
package com.melretec.main.activity.message.fragment;

import android.text.TextUtils;

import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.activity.message.adapter.MessageNewListAdapter;
import com.melretec.main.activity.message.presenter.MessageNewListPresenter;
import com.melretec.main.model.MessageNewListModel;

/**
 * First tab of the message box: the member's messages, newest first. Opening one marks it read
 * and follows its link.
 */
public class MessageNewListFragment extends BaseRvFragment<MessageNewListModel, MessageNewListAdapter, MessageNewListPresenter> {

    @Override
    public MessageNewListAdapter createAdapter() {
        return new MessageNewListAdapter(getContext(), items);
    }

    @Override
    public MessageNewListPresenter createPresenter() {
        return new MessageNewListPresenter(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onItemSelected(int position, MessageNewListModel item) {
        // Only unread items send the read request, so reopening a message makes no call; the local
        // flag is set at once, without waiting for the server's reply.
        if (!item.isRead()) {
            presenter.readMessage(item);
            item.setRead(true);
            adapter.notifyDataSetChanged();
        }
        // nativeURL is used when it is non-empty, otherwise url; when both are empty nothing
        // opens.
        String url = TextUtils.isEmpty(item.getNativeURL()) ? item.getUrl() : item.getNativeURL();
        if (!TextUtils.isEmpty(url)) {
            PublicMethod.onCustomClick(getContext(), url);
        }
    }
}
