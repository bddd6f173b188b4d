package com.cysalix.mixc.activity.message.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.message.adapter.holder.MessageListHolder;
import com.cysalix.mixc.model.MessageModel;

import java.util.List;

public class MessageListRecyclerAdapter extends BaseRecyclerViewAdapter<MessageModel> {

    public MessageListRecyclerAdapter(Context context, List<MessageModel> objects) {
        super(context, objects);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageListHolder(parent, R.layout.item_msg_list);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates MessageListHolder.
        MessageListHolder messageListHolder = (MessageListHolder)holder;
        MessageModel messageModel = mList.get(position);
        // Plain text messages have nothing to open, so their rows are not clickable. A null
        // content type leaves the row clickable.
        if(messageModel.getContentType()!=null && messageModel.getContentType().intValue()==MessageModel.TYPE_MESSAGE_TEXT){
            messageListHolder.itemView.setClickable(false);
        }else{
            // Holders are recycled, so clickability is set on every bind. Otherwise a reused row
            // would keep the previous item's state.
            messageListHolder.itemView.setClickable(true);
        }

        super.onBindViewHolder(holder, position);
    }
}
