/*
 * Holds typed references to the views of the item_feeds_ugc_content layout so callers reach them
 * through fields instead of repeated id lookups. inflate creates the layout and passes its root to
 * bind, which looks up fourteen required children one by one and builds the binding, or throws a
 * NullPointerException naming the first id it could not find. The root itself must be a
 * ConstraintLayout and is stored twice, as rootView and layoutContent.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
 * Every field is final and set once in the constructor, so one binding describes one fixed view
 * tree; a newly inflated tree needs its own bind call.
 */
public final class FeedsUgcContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FeedInfoTagView tagView;

  @NonNull
  public final TextView likeNumText;

  @NonNull
  public final SimpleDraweeView picImage;

  @NonNull
  public final AvatarWithAuthView userAvatar;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutLike;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView readText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final AutoNextLineLayout tagsDiscount;

  @NonNull
  public final ColorGradientView bottomCover;

  @NonNull
  public final AnimationLikeView likeView;

  /**
   * Only assigns the given views; bind is the path that checks each of them is non-null before
   * calling this.
   */
  public FeedsUgcContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeedInfoTagView tagView, @NonNull TextView likeNumText,
      @NonNull SimpleDraweeView picImage, @NonNull AvatarWithAuthView userAvatar,
      @NonNull ConstraintLayout layoutBottom, @NonNull ConstraintLayout layoutLike,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView locationText,
      @NonNull TextView readText, @NonNull TextView statusText, @NonNull TextView titleText,
      @NonNull TextView userNameText, @NonNull AutoNextLineLayout tagsDiscount,
      @NonNull ColorGradientView bottomCover, @NonNull AnimationLikeView likeView) {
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

  /**
   * Returns rootView, the top of the tree that every other field lives under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout parameters.
   */
  @NonNull
  public static FeedsUgcContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedsUgcContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it build layout parameters from the layout's attributes,
    // while adding the view stays under this method's control.
    View root = inflater.inflate(com.melretec.commonview.R.layout.item_feeds_ugc_content, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedsUgcContentBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the missing view; e.g. if
    // tv_read is absent the message names tv_read, and later ids such as tv_ugc_title are never
    // checked.
    int id;
    // Each failed lookup breaks out of this block; only a full pass reaches the return inside it.
    missingId: {
      id = com.melretec.commonview.R.id.iv_feeds_ugc_left_tag;
      // findChildViewById searches only beneath the root and returns null when nothing matches;
      // the cast assumes the found view has the declared class and throws ClassCastException
      // otherwise.
      FeedInfoTagView tagView = (FeedInfoTagView) ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.iv_feeds_ugc_likenum;
      TextView likeNumText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (likeNumText == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.iv_feeds_ugc_pic;
      SimpleDraweeView picImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (picImage == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.iv_user_icon;
      AvatarWithAuthView userAvatar = (AvatarWithAuthView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.layout_bottom;
      ConstraintLayout layoutBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.layout_like;
      ConstraintLayout layoutLike = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because findChildViewById does not match the
      // root's own id; the cast needs the layout root to be a ConstraintLayout.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = com.melretec.commonview.R.id.tv_feed_location;
      TextView locationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.tv_read;
      TextView readText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readText == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.tv_ugc_status;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.tv_ugc_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.tv_user_name;
      TextView userNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.ugc_feed_card_tags_discount;
      AutoNextLineLayout tagsDiscount = (AutoNextLineLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsDiscount == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.view_bottom_cover;
      ColorGradientView bottomCover = (ColorGradientView) ViewBindings.findChildViewById(rootView, id);
      if (bottomCover == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.view_like;
      AnimationLikeView likeView = (AnimationLikeView) ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so no field of the new binding is null.
      return new FeedsUgcContentBinding((ConstraintLayout) rootView, tagView, likeNumText,
          picImage, userAvatar, layoutBottom, layoutLike, layoutContent, locationText, readText,
          statusText, titleText, userNameText, tagsDiscount, bottomCover, likeView);
    }
    // getResourceName turns the numeric id into its full package:type/name form so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
