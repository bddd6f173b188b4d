/*
 * Binds one row of a follow/fans list. initView looks up the avatar, name and intro views, and
 * setData fills them from a FollowFansModel. The intro is set twice, and the second call, with
 * buildIntroText's result, is the one that stays. That text shows post and fan counts when either
 * is nonzero, and otherwise falls back to tags, then profile, then an empty string.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.myfollow.model.FollowFansModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;

public class FollowFansViewHolder extends BaseRecyclerViewHolder<FollowFansModel> {

    public SimpleDraweeView avatarView;

    public TextView nameView;

    public TextView introView;

    public FollowFansViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    @Override
    public void initView() {
        avatarView = (SimpleDraweeView) $(R.id.iv_follow_avatar);
        nameView = (TextView) $(R.id.tv_follow_user_name);
        introView = (TextView) $(R.id.tv_follow_user_intro);
    }

    @Override
    public void setData(FollowFansModel item) {
        // A null or empty name shows as blank.
        nameView.setText(TextUtils.isEmpty(item.getName())?"":item.getName());

        //用户简介
        introView.setText(!TextUtils.isEmpty(item.getProfile())? item.getProfile() : "");
        loadImage(item.getAvatar(), avatarView, R.mipmap.user_center_default_icon);
        // Replaces the profile text set above with the built intro.
        introView.setText(buildIntroText(item));
    }

    /**
     * 构建用户简介文字
     *
     * @param item FollowFansModel
     * @return 用户简介
     */
    public final String buildIntroText(FollowFansModel item) {
        // Both counts zero: the result is the tags if there are any, else the profile, else an
        // empty string.
        if (item.getFansCount() == 0 && item.getPostCount() == 0) {
            if (item.getTags() == null || item.getTags().size() <= 0) {
                if (!TextUtils.isEmpty(item.getProfile())) {
                    return item.getProfile();
                } else {
                    return "";
                }
            } else {
                // Each tag is followed by a space, so tags "a" and "b" give "a b " with a trailing
                // space.
                String s = "";
                for (String tag : item.getTags()) {
                    s = s.concat(tag).concat(" ");
                }
                return s;
            }
        }else {
            StringBuilder stringBuilder = new StringBuilder();
            // Posts 3 and fans 5 give the post text, " | ", then the fans text. Posts 3 and fans 0
            // give only the post text, and posts 0 and fans 5 only the fans text.
            if (item.getPostCount() != 0){
                stringBuilder.append(BaseCommonLibApplication.getInstance().getString(R.string.ugc_my_follow_post_count,item.getPostCount()));
                if (item.getFansCount() != 0){
                    stringBuilder.append(" | ");
                    stringBuilder.append(BaseCommonLibApplication.getInstance().getString(R.string.ugc_my_follow_fans_count,item.getFansCount()));
                }
            } else if (item.getFansCount() != 0) {
                stringBuilder.append(BaseCommonLibApplication.getInstance().getString(R.string.ugc_my_follow_fans_count,item.getFansCount()));
            }

            return stringBuilder.toString();
        }
    }
}
