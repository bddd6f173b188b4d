/*
 * Binds one group-buying member row: avatar, nickname and formatted creation time, using views
 * that initView caches once.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.GroupBuyingNumberListModel;

public class GroupBuyingMemberViewHolder extends BaseRecyclerViewHolder<GroupBuyingNumberListModel> {

    private SimpleDraweeView avatarView;
    private TextView nickNameView;
    private TextView createTimeView;

    public GroupBuyingMemberViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(GroupBuyingNumberListModel data) {
        // A null model returns early and leaves the previous row's values in the views.
        if(null == data){
            return;
        }
        // The avatar is decoded at 34dp square and falls back to the default user icon.
        loadImage(data.getAvatar(),avatarView,R.mipmap.mixc_user_default_icon,
                new ResizeOptions(ScreenUtils.dp2px(34),ScreenUtils.dp2px(34)));
        // isEmpty also covers null, so a missing nickname shows as blank text.
        nickNameView.setText(TextUtils.isEmpty(data.getNickName()) ? "" : data.getNickName());
        // The formatted creation time is substituted into the localized group_buying_create_time
        // template via String.format.
        createTimeView.setText(String.format(ResourceUtils.getString(getContext(),R.string.group_buying_create_time),DateFormats.formatDotDateTimeFromDateTime(data.getCreateTime())));

    }

    @Override
    public void initView() {
        avatarView = $(R.id.sdv_avatar);
        createTimeView = $(R.id.tv_create_time);
        nickNameView = $(R.id.tv_nick_name);
    }
}
