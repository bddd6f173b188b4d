/*
 * Shows the first message of the home data's message list: its icon, type name and content.
 * getModel gives the base holder that list, or null without home data. The click listener is set
 * once in initView and reads the holder's data when tapped, so it follows whichever list was bound
 * last.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.R;
import com.melretec.main.model.HomeMessageModel;

import java.util.List;

/**
 * Home row with the newest message of the signed-in member; a tap opens the message's link.
 */
public class HomeMessageHolder extends BaseHomeHolder<List<HomeMessageModel>> {

    public View messageLayout;
    public SimpleDraweeView iconView;
    public TextView typeView;
    public TextView contentView;

    public HomeMessageHolder(View itemView, HomeView homeView) {
        super(itemView, homeView);
    }

    @Override
    public void initView() {
        super.initView();
        messageLayout = $(R.id.ll_home_message);
        iconView = $(R.id.iv_home_message_icon);
        typeView = $(R.id.tv_home_message_type);
        contentView = $(R.id.tv_home_message_content);
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click checks for null or empty data itself, because a tap can come while no
                // message is held. The tap then does nothing, as it also does for a message with
                // no native URL.
                HomeMessageModel message = data == null || data.isEmpty() ? null : data.get(0);
                if (message != null && !TextUtils.isEmpty(message.getNativeURL())) {
                    PublicMethod.onCustomClick(getContext(), message.getNativeURL());
                }
            }
        });
    }

    @Override
    public List<HomeMessageModel> getModel() {
        return homeView.getData() == null ? null : homeView.getData().getMessageList();
    }

    @Override
    public void bindData() {
        // Element 0 is read with no check, so bindData must only run with a non-empty list.
        HomeMessageModel message = data.get(0);
        loadImage(message.getMsgIconURL(), iconView);
        typeView.setText(message.getMsgTypeName());
        contentView.setText(message.getContent());
    }
}
