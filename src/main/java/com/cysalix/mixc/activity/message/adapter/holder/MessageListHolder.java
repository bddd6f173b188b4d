package com.cysalix.mixc.activity.message.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.model.MessageModel;
import com.cysalix.mixc.utils.DateUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class MessageListHolder extends BaseRecyclerViewHolder<MessageModel> {


    private TextView date;
    private TextView msgTitle;
    private TextView msgContent;
    private RelativeLayout actionLayout;
    private SimpleDraweeView mMsgImage;
    private TextView mEventTime;

    public MessageListHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void initView() {

        date = $(R.id.tv_date);
        msgTitle = $(R.id.tv_msg_title);
        msgContent = $(R.id.tv_msg_content);
        actionLayout = $(R.id.layout_action);

        mMsgImage = $(R.id.iv_msg_image);
        mEventTime = $(R.id.tv_event_time);

        // Both views start hidden. setData shows them only when there is an event time or an image
        // URL.
        mEventTime.setVisibility(View.GONE);
        mMsgImage.setVisibility(View.GONE);
    }

    @Override
    public void setData(MessageModel data) {

        // The action row shows only for activity and H5 messages. A null or other content type
        // hides it.
        if(data.getContentType()!=null && (data.getContentType().intValue()==MessageModel.TYPE_MESSAGE_ACTIVITY ||
                data.getContentType().intValue()==MessageModel.TYPE_MESSAGE_H5)){
            actionLayout.setVisibility(View.VISIBLE);
        }else{
            actionLayout.setVisibility(View.GONE);
        }

        // Date, title and content are written only when present. A null or empty field leaves the
        // view's current text untouched.
        if (data.getCreateTime() != null) {
            date.setText(DateUtil.formatDateTime(data.getCreateTime()));
        }

        if (!TextUtils.isEmpty(data.getTitle())) {
            msgTitle.setText(data.getTitle());
        }

        if (!TextUtils.isEmpty(data.getContent())) {
            msgContent.setText(data.getContent());
        }

        MessageModel.MsgExtraParams extraParams = data.getMsgExtraParams();

        // Event time shows only when extra params exist and carry a non-empty time. Every other
        // case hides it, so a recycled row never shows an old time.
        if(extraParams != null) {
            if (!TextUtils.isEmpty(extraParams.getEventTime())) {
                mEventTime.setVisibility(View.VISIBLE);
                mEventTime.setText(extraParams.getEventTime());
            } else {
                mEventTime.setVisibility(View.GONE);
            }
        }else{
            mEventTime.setVisibility(View.GONE);
        }

        // With no image URL the image is hidden and no load is started.
        if(!TextUtils.isEmpty(data.getImgUrl())){
            mMsgImage.setVisibility(View.VISIBLE);
            loadImage(data.getImgUrl(),mMsgImage);
        }else{
            mMsgImage.setVisibility(View.GONE);
        }
    }

}
