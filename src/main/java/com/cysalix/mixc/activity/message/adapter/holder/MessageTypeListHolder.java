package com.cysalix.mixc.activity.message.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.model.MessageTypeModel;

/**
 * 消息类型列表
 */
public class MessageTypeListHolder extends BaseRecyclerViewHolder<MessageTypeModel> {

    private TextView dateTextView;
    private TextView msgTypTextView;
    private TextView hasNewMsgImageView;
    private ImageView icon;
    private TextView mLastMsg;

    public MessageTypeListHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void initView() {

        icon = $(R.id.iv_icon_msg_list);
        dateTextView = $(R.id.tv_date);
        mLastMsg = $(R.id.tv_msg_content);
        msgTypTextView = $(R.id.tv_msg_type);
        hasNewMsgImageView = $(R.id.iv_new_msg);
    }

    @Override
    public void setData(MessageTypeModel data) {

        // Icon and type name both come from the enum. Without it, both keep their current values.
        if (data.getMsgTypeEnum() != null) {
            icon.setBackgroundResource(data.getMsgTypeEnum().getIconId());
            msgTypTextView.setText(data.getMsgTypeEnum().gettypeName());
        }

        if (!TextUtils.isEmpty(data.getContent())) {
            mLastMsg.setText(data.getContent());
        }

        if (data.getCreateTime() != null) {
            dateTextView.setText(data.getCreateTime());
        }

        // A null or non-numeric unread count falls back to 0, which hides the badge.
        int count = 0;
        try {
            count = Integer.parseInt(data.getUnreadNumb());
        } catch (Exception ex) {

        }

        if(count>0){
            // Counts above 99 are capped at "99" to fit the badge. Otherwise the raw string is
            // shown, e.g. 7 shows "7".
            if(count>99){
                hasNewMsgImageView.setText("99");
            }else {
                hasNewMsgImageView.setText(String.valueOf(data.getUnreadNumb()));
            }
            hasNewMsgImageView.setVisibility(View.VISIBLE);
        }else {
            hasNewMsgImageView.setVisibility(View.GONE);
        }
    }
}
