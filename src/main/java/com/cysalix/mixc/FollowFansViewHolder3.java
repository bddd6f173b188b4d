/*
 * Recycler view holder for one entry in a follow or fan list. initView looks up the avatar, name
 * and intro views. setData then fills them with the name, an intro built from tags or profile, and
 * the avatar, falling back to a default icon.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.activity.myfollow.model.FollowFansModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * description : 关注和粉丝列表ViewHolder
 *
 */
public class FollowFansViewHolder3 extends BaseRecyclerViewHolder<FollowFansModel> {

    /**
     * 头像
     */
    public SimpleDraweeView avatarView;
    /**
     * 用户名
     */
    public TextView nameView;
    /**
     * 用户介绍
     */
    public TextView introView;

    public FollowFansViewHolder3(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    @Override
    public void initView() {
        avatarView = (SimpleDraweeView) $(com.cysalix.mixc.ugc.R.id.iv_follow_avatar);
        nameView = (TextView) $(com.cysalix.mixc.ugc.R.id.tv_follow_user_name);
        introView = (TextView) $(com.cysalix.mixc.ugc.R.id.tv_follow_user_intro);
    }


    /**
     * Tags take priority over the profile. For example, tags ["a","b"] give "a b " with a trailing
     * space. A null or empty tag list falls back to the profile, and when that is empty too the
     * result is "".
     */
    public final String buildIntro(FollowFansModel data) {
        String intro = "";
        if (data.getTags() != null && data.getTags().size() > 0) {
            for (String item : data.getTags()) {
                intro = intro.concat(item).concat(" ");
            }
        } else if (!TextUtils.isEmpty(data.getProfile())) {
            intro = data.getProfile();
        }
        return intro;
    }

    @Override
    public void setData(FollowFansModel data) {
        // A null or empty name is shown as an empty string.
        nameView.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
        introView.setText(buildIntro(data));
        // The default mipmap icon is passed along with the avatar URL to loadImage.
        loadImage(data.getAvatar(), avatarView, com.cysalix.mixc.ugc.R.mipmap.user_center_default_icon);
    }
}
