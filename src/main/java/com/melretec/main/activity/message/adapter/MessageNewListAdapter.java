/*
 * Binds each message-box row from a MessageNewListModel. The adapter only supplies a Holder for
 * each row, while the base adapter keeps the list given at construction. Each Holder inflates
 * item_box_message_list and looks its views up once in initView. setData then fills the views on
 * every bind: text fields fall back to an empty string, and the unread dot shows only while isRead
 * is false.
 */
package com.melretec.main.activity.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.R;
import com.melretec.main.model.MessageNewListModel;

import java.util.List;

/**
 * Rows of the message box: the sender's icon and name, the message's title and text, its time,
 * and a red dot while it is unread.
 */
public class MessageNewListAdapter extends BaseRecyclerViewAdapter<MessageNewListModel> {

    /**
     * The list is passed to the base adapter as is; the message fragment changes its items in
     * place and then calls notifyDataSetChanged to redraw them.
     */
    public MessageNewListAdapter(Context context, List<MessageNewListModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same Holder, so the list has one row layout.
        return new Holder(parent);
    }

    static class Holder extends BaseRecyclerViewHolder<MessageNewListModel> {
        private SimpleDraweeView icon;
        private TextView title;
        private TextView subtitle;
        private TextView content;
        private TextView time;
        private TextView redPoint;

        Holder(ViewGroup parent) {
            super(parent, R.layout.item_box_message_list);
        }

        @Override
        public void initView() {
            icon = $(R.id.sdv_message_img);
            title = $(R.id.tv_message_title);
            subtitle = $(R.id.tv_message_subtitle);
            content = $(R.id.tv_message_content);
            time = $(R.id.tv_message_time);
            redPoint = $(R.id.tv_red_point);
        }

        @Override
        public void setData(MessageNewListModel data) {
            loadImage(data.getMsgIconURL(), icon);
            // Each text is set on every bind, with null or empty mapped to "", so a recycled row
            // never keeps an earlier message's text.
            title.setText(TextUtils.isEmpty(data.getMsgTypeName()) ? "" : data.getMsgTypeName());
            subtitle.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
            content.setText(TextUtils.isEmpty(data.getContent()) ? "" : data.getContent());
            time.setText(TextUtils.isEmpty(data.getCreateTime()) ? "" : data.getCreateTime());
            // GONE rather than INVISIBLE, so a read row also gives up the dot's space; it is set
            // both ways because holders are reused.
            redPoint.setVisibility(data.isRead() ? View.GONE : View.VISIBLE);
        }
    }
}
