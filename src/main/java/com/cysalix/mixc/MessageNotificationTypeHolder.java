/*
 * Holder for one notification type row. initView looks up its five views once, and setData fills
 * them from the model on every bind, turning null texts into "" and showing the unread badge only
 * for a positive count.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.R;
import com.melretec.main.model.MessageNotificationTypeModel;

/**
 * Row of a kind of notification: icon, name, latest message and its time, and the unread count
 * (hidden at zero).
 */
public class MessageNotificationTypeHolder extends BaseRecyclerViewHolder<MessageNotificationTypeModel> {
    private SimpleDraweeView icon;
    private TextView name;
    private TextView content;
    private TextView time;
    private TextView unread;

    /**
     * The layout is passed in by the caller, so any layout that contains the five ids below will
     * work.
     */
    public MessageNotificationTypeHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void initView() {
        // These ids must exist in the given layout, since setData uses every view without a null
        // check.
        icon = $(R.id.iv_msg_type_icon);
        name = $(R.id.tv_msg_type_name);
        content = $(R.id.tv_msg_type_content);
        time = $(R.id.tv_msg_type_time);
        unread = $(R.id.tv_msg_type_unread);
    }

    @Override
    public void setData(MessageNotificationTypeModel data) {
        loadImage(data.getIconUrl(), icon);
        name.setText(TextUtils.isEmpty(data.getMsgTypeName()) ? "" : data.getMsgTypeName());
        content.setText(TextUtils.isEmpty(data.getLastMessage()) ? "" : data.getLastMessage());
        time.setText(TextUtils.isEmpty(data.getLastTime()) ? "" : data.getLastTime());
        // Example: count 3 shows the badge with "3". A count of 0 or less hides it, but its text
        // is still set, for example to "0".
        unread.setVisibility(data.getUnReadCount() > 0 ? View.VISIBLE : View.GONE);
        unread.setText(String.valueOf(data.getUnReadCount()));
    }
}
