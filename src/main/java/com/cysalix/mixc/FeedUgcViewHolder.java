/*
 * Binds a user-generated post model to a feed card: text, avatar, cover image, tags, review
 * status, and either a like counter or an exposure counter. bindData is the entry point and calls
 * the per-part bind methods; initView must already have filled the view fields. activate and
 * deactivate animate the bottom gradient cover and the tags in or out through coverAnimator.
 * During that animation they blend the three text colors between the default palette and white.
 * The bound model is kept in a field so that isActive and the like click can read it later.
 */
package com.cysalix.mixc;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.ColorUtils;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.FeedsUgcModel;
import com.melretec.commonview.R;
import com.melretec.commonview.autoNextLineLayout.AutoNextLineLayout;
import com.melretec.commonview.feeds.view.FeedInfoTagView;
import com.melretec.commonview.likeView.AnimationLikeView;
import com.melretec.commonview.view.AvatarWithAuthView;
import com.melretec.commonview.view.ColorGradientView;

public class FeedUgcViewHolder extends FeedsTagViewHolder<FeedsUgcModel> implements ActivatableView {
    public ConstraintLayout rootLayout;
    public AnimationLikeView likeView;
    public ColorGradientView bottomCover;
    public ConstraintLayout bottomLayout;
    public AutoNextLineLayout tagsLayout;

    public TextView readText;
    public ConstraintLayout likeLayout;
    public TextView titleText;
    public TextView locationText;
    public SimpleDraweeView picView;
    public AvatarWithAuthView avatarView;
    public TextView userNameText;
    public TextView likeNumText;
    public TextView statusText;
    public FeedInfoTagView tagView;
    public String postId;
    public long exposureCount;
    public int likeNum;
    public boolean isLiked = false;
    public FeedsUgcModel model;

    /**
     * One animator per holder, shared by activate and deactivate.
     */
    public GradientViewAnimator coverAnimator = new GradientViewAnimator();

    public FeedUgcViewHolder(ViewGroup parent, @LayoutRes int resId, FeedActionDelegate feedsConfig) {
        super(parent, resId, feedsConfig);
    }

    /**
     * True only when the config's source string equals the localized home string; a null config or
     * an empty source gives false.
     */
    public final boolean isHomeSource() {

        if (feedsConfig != null && !TextUtils.isEmpty(feedsConfig.getFrom())) {

            return feedsConfig.getFrom().equals(
                    ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.home_home)
            );
        }
        return false;
    }

    public final void applyDefaultColors() {
        setTextColors(
                ResourceUtils.getColor(R.color.color_feed_title),
                ResourceUtils.getColor(R.color.color_feed_user_name),
                ResourceUtils.getColor(R.color.color_feed_exposure)
        );
    }

    public final void trackMark(FeedsUgcModel model, int action) {
        // Action 1 means the post was already liked, so the tap is reported as cancel_mark; any
        // other value is reported as mark.
        if (action == 1) {
            feedsConfig.getEventTrackAdapter().trackFeedEvent(model, "cancel_mark");
        } else {
            feedsConfig.getEventTrackAdapter().trackFeedEvent(model, "mark");
        }
    }

    // 根据底部内容高度调整遮罩高度
    public final void updateBottomHeight() {
        // Posting defers the read until after layout, so getHeight returns the measured height
        // instead of 0 on a freshly bound card.
        bottomLayout.post(new Runnable() {
            @Override
            public void run() {
                bottomCover.setBottomViewHeight(bottomLayout.getHeight());
            }
        });
    }

    /**
     * readText and likeNumText share the exposure color. bindExposure and bindLike then override
     * likeNumText with their own gray.
     */
    public final void setTextColors(int titleColor, int nameColor, int exposureColor) {
        this.titleText.setTextColor(titleColor);
        this.userNameText.setTextColor(nameColor);
        this.readText.setTextColor(exposureColor);
        this.likeNumText.setTextColor(exposureColor);
    }

    public void bindExposure(FeedsUgcModel model) {
        if (model == null) {
            return;
        }

        readText.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the like area's space in the layout while the read
        // label is shown.
        likeLayout.setVisibility(View.INVISIBLE);
        exposureCount = model.getExposureCount();
        // A count of zero is still displayed here, unlike bindLike, which hides a zero like count;
        // only negative values hide the number.
        if (exposureCount >= 0) {
            likeNumText.setVisibility(View.VISIBLE);
            likeNumText.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            likeNumText.setText(NumberFormatUtils.formatCount(exposureCount));
        } else {
            likeNumText.setVisibility(View.GONE);
        }
    }

    public final void loadCover(String imgUrl) {
        // An empty URL returns without touching picView, so whatever image it already held stays.
        if (TextUtils.isEmpty(imgUrl)) return;

        // The aspect ratio is set before loading. When computeResizeOptions returns null, the
        // image loads without resize options.
        picView.setAspectRatio(getRatio());
        ResizeOptions resizeOptions = computeResizeOptions(imgUrl);
        if (resizeOptions == null) {
            loadImage(imgUrl, picView);
        } else {
            loadImage(imgUrl, picView, resizeOptions);
        }
    }

    public final void setTopVisible(boolean isVisible) {
        tagView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    public void bindLike(FeedsUgcModel model, boolean hasAimator) {
        // Display type 2 uses the exposure layout, so like binding is skipped for it.
        if (model == null || model.getDisplayType() == 2) {
            return;
        }

        likeLayout.setVisibility(View.VISIBLE);
        readText.setVisibility(View.GONE);
        likeNum = model.getLikeNum();
        // Only isLike == 1 counts as liked; every other value is treated as not liked.
        isLiked = model.getIsLike() == 1;
        if (likeNum > 0) {
            likeNumText.setVisibility(View.VISIBLE);
            likeNumText.setTextColor(getContext().getResources().getColor(R.color.color_666666));
            likeNumText.setText(NumberFormatUtils.formatCount(likeNum));
        } else {
            likeNumText.setVisibility(View.GONE);
        }
        // The animated like plays once: clearing the model flag makes a later rebind of the same
        // model show the static state.
        if (hasAimator) {
            likeView.setLikeAction(isLiked);
            model.setNeedActionAnimator(false);
        } else {
            likeView.setLikeStatus(isLiked);
        }
    }

    public final void bindStatus(int status) {

        // Status 0 or 1 shows the awaiting-review label, 2 shows rejected and 4 shows removed.
        // Status 3 and all other values fall to default and hide the label.
        switch (status) {
            case 0:
            case 1:
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(R.string.ugc_feed_status_to_audit);
                break;
            case 2:
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(R.string.ugc_feed_status_reject);
                break;
            default:
                statusText.setVisibility(View.GONE);
                break;
            case 4:
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(R.string.ugc_feed_status_removed);
                break;
        }
    }

    @Override
    public void bindData(FeedsUgcModel model) {
        // The model is stored first because isActive and the like click listener read this field.
        this.model = model;
        postId = model.getPostId();
        applyDefaultColors();
        titleText.setText(TextUtils.isEmpty(model.getContent()) ? "" : model.getContent());
        userNameText.setText(TextUtils.isEmpty(model.getAuthorName()) ? "" : model.getAuthorName());
        avatarView.loadAvatarWithOptions(model.getAvatarUrl(), new ResizeOptions(
                ScreenUtils.dp2px(16.0F), ScreenUtils.dp2px(16.0F)
        ));
        // The certification badge appears only on home-source cards whose creator has
        // certification status 1; every other case hides the icon.
        if (isHomeSource() && model.getCreatorInfo() != null && model.getCreatorInfo().getCertificationStatus() == 1) {
            avatarView.setIconImage(R.mipmap.icon_ava_auth_small);
        } else {
            avatarView.setIconImageVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(model.getMallName())) {
            locationText.setVisibility(View.GONE);
        } else {
            locationText.setVisibility(View.VISIBLE);
            locationText.setText(TextUtils.isEmpty(model.getMallName()) ? "" : model.getMallName());
        }

        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is computed at click time from the model's current isLike value, so
                // changes made to the model after binding are reflected.
                int action = model.getIsLike() == 1 ? 1 : 2;
                trackMark(model, action);
                feedsConfig.onLikeClick(model.getPostId(), action);
            }
        });

        bindStatus(model.getStatus());

        // The name text's right edge is constrained to whichever element is shown, readText for
        // exposure cards and likeLayout otherwise, so the name ends before it.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) userNameText.getLayoutParams();

        if (model.getDisplayType() == 2) {
            layoutParams.rightToLeft = readText.getId();
            bindExposure(model);
        } else {
            layoutParams.rightToLeft = likeLayout.getId();
            bindLike(model, model.isNeedActionAnimator());
        }

        loadCover(model.getImageUrl());
        bindTags(model.getTags(), tagsLayout, model.getStyleInfo(), bottomCover);

        // Runs after the tags are bound so the measured bottom height includes them.
        updateBottomHeight();
        setTopVisible(model.isTopToShow());

    }

    @Override
    public View getView() {
        return rootLayout;
    }

    @Override
    public void deactivate() {
        // Text colors are blended between white and the default palette by the ratio the animator
        // reports. The arguments are in the reverse order of activate.
        ColorBlendCallback colorBlendCallback = new ColorBlendCallback() {
            @Override
            public void onBlend(float blendRatio) {
                setTextColors(
                        ColorUtils.blendColors(Color.WHITE, ResourceUtils.getColor(R.color.color_feed_title), blendRatio),
                        ColorUtils.blendColors(Color.WHITE, ResourceUtils.getColor(R.color.color_feed_user_name), blendRatio),
                        ColorUtils.blendColors(Color.WHITE, ResourceUtils.getColor(R.color.color_feed_exposure), blendRatio)
                );
            }
        };
        coverAnimator.hide(bottomCover, tagsLayout, colorBlendCallback);
    }

    @Override
    public void activate() {
        // Tags and cover are made visible before the show animation so it has visible views to
        // animate.
        tagsLayout.setVisibility(View.VISIBLE);
        bottomCover.setVisibility(View.VISIBLE);

        ColorBlendCallback colorBlendCallback = new ColorBlendCallback() {
            @Override
            public void onBlend(float blendRatio) {
                setTextColors(
                        ColorUtils.blendColors(ResourceUtils.getColor(R.color.color_feed_title), Color.WHITE, blendRatio),
                        ColorUtils.blendColors(ResourceUtils.getColor(R.color.color_feed_user_name), Color.WHITE, blendRatio),
                        ColorUtils.blendColors(ResourceUtils.getColor(R.color.color_feed_exposure), Color.WHITE, blendRatio)
                );
            }
        };

        coverAnimator.show(bottomCover, tagsLayout, colorBlendCallback);
    }

    @Override
    public boolean isActive() {
        // Active only when a model is bound, it has at least one tag and its style info passes
        // isValidCoverColor.
        return model != null
                && model.getTags() != null
                && model.getTags().size() > 0
                && isValidCoverColor(model.getStyleInfo());
    }

    @Override
    public void initView() {
        // Every view field used by the bind methods is looked up here, so this must run before
        // bindData.
        rootLayout = $(R.id.root_cl);
        likeView = $(R.id.view_like);
        bottomCover = $(R.id.view_bottom_cover);
        bottomLayout = $(R.id.layout_bottom);
        readText = $(R.id.tv_read);
        likeLayout = $(R.id.layout_like);
        titleText = $(R.id.tv_ugc_title);
        locationText = $(R.id.tv_feed_location);
        picView = $(R.id.iv_feeds_ugc_pic);
        avatarView = $(R.id.iv_user_icon);
        userNameText = $(R.id.tv_user_name);
        likeNumText = $(R.id.iv_feeds_ugc_likenum);
        statusText = $(R.id.tv_ugc_status);
        tagsLayout = $(R.id.ugc_feed_card_tags_discount);
        tagView = $(R.id.iv_feeds_ugc_left_tag);
    }

    @Override
    public FeedsUgcModel getData() {
        // Data comes from the current feed's post card, not from the model field set in bindData.
        return getFeed().getPostCard();
    }
}
