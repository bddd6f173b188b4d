/*
 * Adapter for a list of messages. Every row is a Holder built from item_msg_list, whose views are
 * looked up once in initView and filled in setData.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.model.MessageModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.R;

import java.util.List;

/**
 * Rows of the messages of one notification type: date, picture, title and text.
 */
public class MessageListAdapter extends BaseRecyclerViewAdapter<MessageModel> {

    public MessageListAdapter(Context context, List<MessageModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; all rows share one holder class.
        return new Holder(parent);
    }

    /**
     * Static nested class, so it holds no reference to the adapter and needs only the parent to
     * build its view.
     */
    static class Holder extends BaseRecyclerViewHolder<MessageModel> {
        private TextView date;
        private SimpleDraweeView image;
        private TextView title;
        private TextView content;

        Holder(ViewGroup parent) {
            super(parent, R.layout.item_msg_list);
        }

        @Override
        public void initView() {
            // $ looks up each view by id once, when the holder is created, and the views are
            // reused on every bind.
            date = $(R.id.tv_date);
            image = $(R.id.iv_msg_image);
            title = $(R.id.tv_msg_title);
            content = $(R.id.tv_msg_content);
        }

        @Override
        public void setData(MessageModel data) {
            // Null and empty texts both become "", so a recycled row never keeps the previous
            // message's text.
            date.setText(TextUtils.isEmpty(data.getCreateTime()) ? "" : data.getCreateTime());
            // Loads the image URL into the picture view through the base holder's loader, with no
            // empty check here.
            loadImage(data.getImgUrl(), image);
            title.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
            content.setText(TextUtils.isEmpty(data.getContent()) ? "" : data.getContent());
        }
    }
}
