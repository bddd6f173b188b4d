package com.cysalix.mixc.activity.message.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.message.adapter.holder.MessageTypeListHolder;
import com.cysalix.mixc.model.MessageTypeModel;

import java.util.List;

/**
 * Every row uses item_msg_type_list with MessageTypeListHolder. View types are not distinguished,
 * and binding is left to the base adapter.
 */
public class MessageTypeListRecyclerAdapter extends BaseRecyclerViewAdapter<MessageTypeModel> {

    public MessageTypeListRecyclerAdapter(Context context, List<MessageTypeModel> objects) {
        super(context, objects);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageTypeListHolder(parent, R.layout.item_msg_type_list);
    }
}
