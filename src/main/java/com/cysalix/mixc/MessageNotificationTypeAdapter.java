/*
 * Recycler adapter for message notification type models; every view type gets the same holder
 * built from the message type list item layout.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.main.model.MessageNotificationTypeModel;

import java.util.List;

/**
 * 消息分类
 */

public class MessageNotificationTypeAdapter extends BaseRecyclerViewAdapter<MessageNotificationTypeModel> {

    public MessageNotificationTypeAdapter(Context context, List<MessageNotificationTypeModel> beans) {
        super(context, beans);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so the list shows a single kind of row.
        return new MessageNotificationTypeHolder(parent, com.melretec.main.R.layout.item_msg_type_list);
    }
}
