package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.commonview.autoNextLineLayout.AutoNextLineLayout;
import com.melretec.commonview.feeds.view.FeedInfoTagView;
import com.melretec.commonview.likeView.AnimationLikeView;
import com.melretec.commonview.view.AvatarWithAuthView;
import com.melretec.commonview.view.ColorGradientView;

/**
 * Binding for the feed UGC content item. The root must be a ConstraintLayout. bind looks up every
 * field by ID, except layoutContent, which is the root.
 */
public final class FeedsUgcContentBinding implements e08 {
  @NonNull2
  public final ConstraintLayout rootView;

  @NonNull2
  public final FeedInfoTagView tagView;

  @NonNull2
  public final TextView likeNumText;

  @NonNull2
  public final SimpleDraweeView picImage;

  @NonNull2
  public final AvatarWithAuthView userAvatar;

  @NonNull2
  public final ConstraintLayout layoutBottom;

  @NonNull2
  public final ConstraintLayout layoutLike;

  @NonNull2
  public final ConstraintLayout layoutContent;

  @NonNull2
  public final TextView locationText;

  @NonNull2
  public final TextView readText;

  @NonNull2
  public final TextView statusText;

  @NonNull2
  public final TextView titleText;

  @NonNull2
  public final TextView userNameText;

  @NonNull2
  public final AutoNextLineLayout tagsDiscount;

  @NonNull2
  public final ColorGradientView bottomCover;

  @NonNull2
  public final AnimationLikeView likeView;

  public FeedsUgcContentBinding(@NonNull2 ConstraintLayout rootView,
      @NonNull2 FeedInfoTagView tagView, @NonNull2 TextView likeNumText,
      @NonNull2 SimpleDraweeView picImage, @NonNull2 AvatarWithAuthView userAvatar,
      @NonNull2 ConstraintLayout layoutBottom, @NonNull2 ConstraintLayout layoutLike,
      @NonNull2 ConstraintLayout layoutContent, @NonNull2 TextView locationText,
      @NonNull2 TextView readText, @NonNull2 TextView statusText, @NonNull2 TextView titleText,
      @NonNull2 TextView userNameText, @NonNull2 AutoNextLineLayout tagsDiscount,
      @NonNull2 ColorGradientView bottomCover, @NonNull2 AnimationLikeView likeView) {
    this.rootView = rootView;
    this.tagView = tagView;
    this.likeNumText = likeNumText;
    this.picImage = picImage;
    this.userAvatar = userAvatar;
    this.layoutBottom = layoutBottom;
    this.layoutLike = layoutLike;
    this.layoutContent = layoutContent;
    this.locationText = locationText;
    this.readText = readText;
    this.statusText = statusText;
    this.titleText = titleText;
    this.userNameText = userNameText;
    this.tagsDiscount = tagsDiscount;
    this.bottomCover = bottomCover;
    this.likeView = likeView;
  }

  @Override
  @NonNull2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull2
  public static FeedsUgcContentBinding inflate(@NonNull2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull2
  public static FeedsUgcContentBinding inflate(@NonNull2 LayoutInflater inflater,
      @Nullable3 ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand, so bind gets the inflated root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(com.melretec.commonview.R.layout.item_feeds_ugc_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull2
  public static FeedsUgcContentBinding bind(@NonNull2 View rootView) {
    int id;
    // A failed lookup breaks out to the shared error path. id always holds the last ID tried, so
    // the error names the first view that is missing.
    missingId: {
      id = com.melretec.commonview.R.id.iv_feeds_ugc_left_tag;
      FeedInfoTagView tagView = (FeedInfoTagView) g08.a(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.iv_feeds_ugc_likenum;
      TextView likeNumText = (TextView) g08.a(rootView, id);
      if (likeNumText == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.iv_feeds_ugc_pic;
      SimpleDraweeView picImage = (SimpleDraweeView) g08.a(rootView, id);
      if (picImage == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.iv_user_icon;
      AvatarWithAuthView userAvatar = (AvatarWithAuthView) g08.a(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.layout_bottom;
      ConstraintLayout layoutBottom = (ConstraintLayout) g08.a(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.layout_like;
      ConstraintLayout layoutLike = (ConstraintLayout) g08.a(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      // No lookup happens here and id is left as it was. A failure in a later lookup still reports
      // that later view's ID. rootView must be a ConstraintLayout, or this cast throws.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = com.melretec.commonview.R.id.tv_feed_location;
      TextView locationText = (TextView) g08.a(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.tv_read;
      TextView readText = (TextView) g08.a(rootView, id);
      if (readText == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.tv_ugc_status;
      TextView statusText = (TextView) g08.a(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.tv_ugc_title;
      TextView titleText = (TextView) g08.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.tv_user_name;
      TextView userNameText = (TextView) g08.a(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.ugc_feed_card_tags_discount;
      AutoNextLineLayout tagsDiscount = (AutoNextLineLayout) g08.a(rootView, id);
      if (tagsDiscount == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.view_bottom_cover;
      ColorGradientView bottomCover = (ColorGradientView) g08.a(rootView, id);
      if (bottomCover == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.view_like;
      AnimationLikeView likeView = (AnimationLikeView) g08.a(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      return new FeedsUgcContentBinding((ConstraintLayout) rootView, tagView, likeNumText,
          picImage, userAvatar, layoutBottom, layoutLike, layoutContent, locationText, readText,
          statusText, titleText, userNameText, tagsDiscount, bottomCover, likeView);
    }
    // Reached only when a lookup returned null. The resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
