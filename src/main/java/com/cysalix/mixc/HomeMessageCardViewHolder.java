/*
 * Binds one home-feed message card. It shows the message text as HTML; tapping the card opens its
 * link and marks the message read, and the delete icon marks it read and asks the delegate to
 * remove the card. initView finds the two views, which setData then fills and wires for each bound
 * model.
 */
package com.cysalix.mixc;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.HomeCardModel;
import com.melretec.main.model.HomeMessageModel;
import com.melretec.main.restful.ReadMessageRestful;

/**
 * 类描述：消息模块view holder
 */
public class HomeMessageCardViewHolder extends HomeCardViewHolder {

    public TextView contentView;
    public ImageView deleteButton;

    public HomeMessageCardViewHolder(ViewGroup parent, int itemLayout,
            HomeCardActionDelegate actionDelegate) {
        super(parent, itemLayout, actionDelegate);
    }

    @Override
    public void setData(HomeCardModel rawData) {
        HomeMessageModel message = rawData.getMessage();
        // Delete does nothing without an actionDelegate; with one, it sends the read call only
        // when a message exists and then always passes the card to onDeleteMessage.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionDelegate != null) {
                    if (message != null) {
                        ReadMessageRestful.newInstance().readMsg(ReadMessageRestful.R_NEW_HOME,
                                message.getMsgId(), message.getNotifyType());
                    }
                    actionDelegate.onDeleteMessage(rawData, rawData.getMessage());
                }
            }
        });
        if (rawData.getMessage()!=null){
            String content = rawData.getMessage().getContent();
            if (!TextUtils.isEmpty(content)) {
                // The content is inserted into the string_html format resource and parsed as HTML;
                // empty content leaves the text view as it was.
                contentView.setText(Html.fromHtml(
                        BaseCommonLibApplication.getInstance().getResources().getString(R.string.string_html, content)));
            }
        }
        //点击跳转
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A card with no message ignores taps; otherwise the read call below runs whether
                // or not a link is present.
                if (message == null) {
                    return;
                }
                if (!TextUtils.isEmpty(message.getNativeURL())) {
                    String nativeUrl = message.getNativeURL();
                    //订单页签参数映射
                    if (!TextUtils.isEmpty(nativeUrl)){
                        // Two order-page links are remapped before opening: pageTag 4 becomes 3
                        // and pageTag 2 becomes 4. Any other URL passes through unchanged and is
                        // used for both opening and click tracking.
                        if (nativeUrl.equals("mixc://app/myOrder?pageTag=4")){
                            nativeUrl="mixc://app/myOrder?pageTag=3";
                        }else if (nativeUrl.equals("mixc://app/myOrder?pageTag=2")){
                            nativeUrl="mixc://app/myOrder?pageTag=4";
                        }
                    }

                    PublicMethod.onCustomClick(getContext(), nativeUrl);
                    ResourceStatistics.trackMemberMessageClick(message.getMsgId(), message.getContent(), nativeUrl);
                }
                //点了跳转就自动把他消耗掉
                ReadMessageRestful.newInstance().readMsg(ReadMessageRestful.R_NEW_HOME, message.getMsgId(), message.getNotifyType());
            }
        });
    }

    @Override
    public void initView() {
        contentView = (TextView) $(R.id.tv_message_content);
        deleteButton = (ImageView) $(R.id.iv_message_delete);
    }

}
