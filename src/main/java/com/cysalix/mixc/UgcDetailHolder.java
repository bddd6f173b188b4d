/*
 * Binds one UGC post to a shop-page row: title, update time, up to three pictures, creator avatar
 * and name, and a like button with its count. initView looks up the views and attaches the click
 * listeners once; the listeners read the detail field at click time, so they act on whatever
 * setData bound last. Likes are sent through a lazily built presenter, and the model and view
 * change only when onLikeEvent receives a matching event.
 */
package com.cysalix.mixc;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StringUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.CustomClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.api.launcher.ARouter;
import com.melretec.commonview.feeds.presenter.UGCLikeBizPresenter;
import com.melretec.commonview.likeView.AnimationLikeView;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailCreatorInfoModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

public class UgcDetailHolder extends BaseRecyclerViewHolder<UGCDetailModel> {
    /**
     * Resource name attached to the post-click event and the exposure event.
     */
    public final String                        noteLabel = "官方笔记";

    public SimpleDraweeView                avatarView;
    public TextView                        nameView;
    public ViewGroup                   postContainer;
    public TextView                        titleView;
    public TextView                        timeView;
    public SimpleDraweeView                imageView1;
    public SimpleDraweeView                imageView2;
    public SimpleDraweeView                imageView3;
    /**
     * Starts at the three-picture size; loadAttachments replaces it on each bind according to the
     * picture count.
     */
    public ResizeOptions imageOptions;
    public UGCDetailModel detail;
    /**
     * Avatar edge length, converted from 20 dp to pixels once per holder.
     */
    public int avatarSize = ScreenUtils.dp2px(20.0F);
    public AnimationLikeView likeView;
    /**
     * Created on first use by getLikePresenter and then kept.
     */
    public UGCLikeBizPresenter likePresenter;
    public TextView likeCountView;

    public UgcDetailHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
    }

    @Override
    public void initView() {
        postContainer = $(com.melretec.shop.R.id.vg_post);
        titleView = $(com.melretec.shop.R.id.tv_post_title);
        timeView = $(com.melretec.shop.R.id.tv_post_time);
        imageView1 = $(com.melretec.shop.R.id.iv_pic_1);
        imageView2 = $(com.melretec.shop.R.id.iv_pic_2);
        imageView3 = $(com.melretec.shop.R.id.iv_pic_3);
        avatarView = $(com.melretec.shop.R.id.iv_user_avatar);
        nameView = $(com.melretec.shop.R.id.tv_user_name);
        likeCountView = $(com.melretec.shop.R.id.ugc_detail_like_num);
        likeView = $(com.melretec.shop.R.id.ugc_like_view);
        imageOptions = new ResizeOptions(ScreenUtils.getByW375(101), ScreenUtils.getByW375(101));

        // A click before any bind does nothing, since detail is still null; otherwise the click
        // opens the post by id and logs the event with mBasePosition.
        postContainer.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (detail != null) {
                    // The %1$s placeholder receives the post id, so an id of 42 opens
                    // /ugc/detail?bizId=42.
                    ARouter.newInstance().build(String.format("/ugc/detail?bizId=%1$s", detail.getId())).navigation();

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("item_ID", detail.getId());
                    params.put("item_name", detail.getTitle());
                    EventTracker.trackResourceClick(noteLabel, null, null, mBasePosition, null, "店铺页面", params);
                }
            }
        });

        avatarView.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (detail != null) {
                    ARouter.newInstance().build(String.format("/ugc/author/detail?authorId=%1$s", detail.getCreatorId())).navigation();
                }
            }
        });

        likeView.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The login check runs before the detail check, so a tap while logged out always
                // routes to login, whether or not a post is bound.
                if (!UserInfoModel.isLogin(BaseLibApplication.getInstance())) {
                    ARouter.newInstance().build("/user/login").navigation();
                    return;
                }

                if (detail != null) {
                    // 1 when the post is already liked, 2 otherwise; 3 is the UGC object type
                    int status = detail.getIsLiked() == 1 ? 1 : 2;
                    // The model is not changed here; the like state and count change only when
                    // onLikeEvent receives the result.
                    getLikePresenter().sendLikeAction(detail.getId(), 3, status);
                }
            }
        });
    }

    public final UGCLikeBizPresenter getLikePresenter() {
        if (likePresenter == null) {
            // The presenter's result callback is empty; the presenter's messages are shown as
            // toasts.
            likePresenter = new UGCLikeBizPresenter(new CommentActionListener2() {
                @Override
                public void showMessage(String message) {
                    ToastUtils.toast(message);
                }

                @Override
                public void onLikeResult(LikeEvent event) {
                }
            });
        }
        return likePresenter;
    }

    /**
     * Applies a like result to the bound post. Events for other ids are ignored; action 2 marks
     * the post liked and adds one, action 1 marks it unliked and subtracts one, and any other
     * action changes nothing. For example, a post with 5 likes and isLiked 0 that receives action
     * 2 ends with isLiked 1 and 6 likes, and the animation plays.
     */
    public void onLikeEvent(LikeEvent event) {
        if (detail == null) {
            return;
        }

        if (!ObjectUtils.equalsSafe(detail.getId(), event.getBizId())) {
            return;
        }

        if (event.getAction() == 2) {
            detail.setIsLiked(1);
            detail.setLikeCount(detail.getLikeCount() + 1);
            updateLikeView(detail, true);
        } else if (event.getAction() == 1) {
            detail.setIsLiked(0);
            detail.setLikeCount(detail.getLikeCount() - 1);
            updateLikeView(detail, true);
        }
    }

    @Override
    public void setData(UGCDetailModel data) {
        // data must be non-null, because it is stored and read without a check. Each call rewrites
        // every view, so no text or picture from a previous post survives recycling.
        detail = data;
        titleView.setText(StringUtil.null2Length0(detail.getTitle()));
        bindTime(detail.getCreateTime());
        loadAttachments(detail);
        loadAvatar(detail.getCreatorInfo());
        bindCreatorName(detail.getCreatorInfo());
        // false sets the like state without animation, so rebinding a recycled row does not replay
        // it.
        updateLikeView(detail, false);

        EventTracker.trackExposureDetailed(noteLabel, null, null, mBasePosition, null, "店铺页面", null);
    }

    @SuppressLint("StringFormatMatches")
    public final void loadAvatar(UGCDetailCreatorInfoModel model){
        // A missing model or an empty avatar URL falls back to the default icon, which is loaded
        // through a URL built from the local_image_url string with the icon's resource id as its
        // format argument.
        if (model != null && !TextUtils.isEmpty(model.getAvatar())) {
            avatarView.setVisibility(View.VISIBLE);
            ImageLoader.newInstance(getContext())
                    .setImage(avatarView, model.getAvatar(), com.melretec.shop.R.mipmap.user_center_default_icon, new ResizeOptions(avatarSize, avatarSize));
        } else {
            String localImageUrl = BaseLibApplication.getInstance().getString(com.melretec.shop.R.string.local_image_url, com.melretec.shop.R.mipmap.user_center_default_icon);
            ImageLoader.newInstance(getContext()).setImage(avatarView, localImageUrl, new ResizeOptions(avatarSize, avatarSize));
        }
    }

    /**
     * Shows createTime as a Chinese month-day followed by " 更新". On empty input or a parse
     * failure, timeView is cleared.
     */
    public final void bindTime(String createTime) {
        // Cleared first so that a failed parse or an empty input never leaves the previous post's
        // time on screen.
        timeView.setText("");
        if (!TextUtils.isEmpty(createTime)) {
            try {
                Date date = DateUtil.formatDateTime.parse(createTime);

                timeView.setText(DateUtil.formatChineseMonthDay.format(date) + " 更新");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public void updateLikeView(UGCDetailModel detail, boolean isPlayLikeAnim) {
        // Returns without changes when either like view was not found.
        if (likeCountView == null || likeView == null) {
            return;
        }

        int likeCount = detail.getLikeCount();
        boolean isLiked = detail.getIsLiked() == 1;

        // A count of zero or below hides the label; a positive count is shown as formatted by
        // NumberFormatUtils.
        if (likeCount > 0) {
            likeCountView.setVisibility(View.VISIBLE);
            String likeCountTag = NumberFormatUtils.formatCount(likeCount);
            likeCountView.setText(likeCountTag);
        } else {
            likeCountView.setVisibility(View.GONE);
        }

        // true plays the like animation toward the new state; false sets the state directly.
        if (isPlayLikeAnim) {
            likeView.setLikeAction(isLiked);
        } else {
            likeView.setLikeStatus(isLiked);
        }
    }

    public final void loadAttachments(UGCDetailModel detailData) {
        int count = CollectionUtils2.size(detailData.getAttachments());

        // All three views are hidden first, so a recycled row never keeps pictures from its last
        // post, and zero attachments leaves all three hidden.
        imageView1.setVisibility(View.GONE);
        imageView2.setVisibility(View.GONE);
        imageView3.setVisibility(View.GONE);

        if (count < 1) {
            return;
        }

        if (count == 1) {
            imageOptions = new ResizeOptions(ScreenUtils.getByW375(319), ScreenUtils.getByW375(319));
            BadgeViewUtils.setWidthRatio(imageView1, 0.941f);
            imageView1.setVisibility(View.VISIBLE);
            loadImage(detailData.getAttachments().get(0).getUrl(), imageView1, imageOptions);
        } else if (count == 2) {
            imageOptions = new ResizeOptions(ScreenUtils.getByW375(155), ScreenUtils.getByW375(155));
            BadgeViewUtils.setWidthRatio(imageView1, 0.4572f);
            BadgeViewUtils.setWidthRatio(imageView3, 0.4572f);
            imageView1.setVisibility(View.VISIBLE);
            imageView3.setVisibility(View.VISIBLE);
            loadImage(detailData.getAttachments().get(0).getUrl(), imageView1, imageOptions);
            loadImage(detailData.getAttachments().get(1).getUrl(), imageView3, imageOptions);
        } else if (count >= 3) {
            imageOptions = new ResizeOptions(ScreenUtils.getByW375(101), ScreenUtils.getByW375(101));
            BadgeViewUtils.setWidthRatio(imageView1, 0.2979f);
            BadgeViewUtils.setWidthRatio(imageView2, 0.2979f);
            BadgeViewUtils.setWidthRatio(imageView3, 0.2979f);
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.VISIBLE);
            imageView3.setVisibility(View.VISIBLE);
            loadImage(detailData.getAttachments().get(0).getUrl(), imageView1, imageOptions);
            loadImage(detailData.getAttachments().get(1).getUrl(), imageView2, imageOptions);
            loadImage(detailData.getAttachments().get(2).getUrl(), imageView3, imageOptions);
        }
    }

    public final void bindCreatorName(UGCDetailCreatorInfoModel model) {
        // A missing creator clears the name.
        if (model != null) {
            nameView.setText(StringUtil.null2Length0(model.getName()));
        } else {
            nameView.setText("");
        }
    }
}
