/*
 * Binds the fragment_eco_flash_main_good layout, exposing twelve required children of a
 * ConstraintLayout root: two Guidelines, four SimpleDraweeViews, a LoadingView, an
 * McSimpleVideoView, three TextViews and a ViewPager2. The inflate overloads create the layout
 * detached, attach it to a parent only on request, and then pass the root to bind. bind resolves
 * the children one at a time, in the alphabetical order of their IDs, and stops at the first ID
 * that does not resolve. On that stop it throws a NullPointerException whose message names the
 * resource, so a returned binding never holds a null field.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.cysalix.lib.view.loadingview.LoadingView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.view.mcplayer.McSimpleVideoView;
import com.melretec.eco.R;

public final class FragmentEcoFlashMainGoodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLookDetail;

  @NonNull
  public final Guideline guidelineSubtitle;

  @NonNull
  public final SimpleDraweeView imageArrowLeft;

  @NonNull
  public final SimpleDraweeView imageArrowRight;

  @NonNull
  public final SimpleDraweeView imageLookDetail;

  @NonNull
  public final SimpleDraweeView ivBgPic;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final McSimpleVideoView topVideo;

  @NonNull
  public final TextView tvLookDetail;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpGoodPic;

  /**
   * Assigns the thirteen views without checking them; the non-null guarantee comes from bind,
   * which only calls this after all twelve lookups succeed.
   */
  public FragmentEcoFlashMainGoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLookDetail, @NonNull Guideline guidelineSubtitle,
      @NonNull SimpleDraweeView imageArrowLeft, @NonNull SimpleDraweeView imageArrowRight,
      @NonNull SimpleDraweeView imageLookDetail, @NonNull SimpleDraweeView ivBgPic,
      @NonNull LoadingView loadingView, @NonNull McSimpleVideoView topVideo,
      @NonNull TextView tvLookDetail, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vpGoodPic) {
    this.rootView = rootView;
    this.guidelineLookDetail = guidelineLookDetail;
    this.guidelineSubtitle = guidelineSubtitle;
    this.imageArrowLeft = imageArrowLeft;
    this.imageArrowRight = imageArrowRight;
    this.imageLookDetail = imageLookDetail;
    this.ivBgPic = ivBgPic;
    this.loadingView = loadingView;
    this.topVideo = topVideo;
    this.tvLookDetail = tvLookDetail;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vpGoodPic = vpGoodPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is the same object bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentEcoFlashMainGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment, so the caller attaches the root itself if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcoFlashMainGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the returned view is the layout root, which bind needs; attaching to
    // parent happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_eco_flash_main_good, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEcoFlashMainGoodBinding bind(@NonNull View rootView) {
    // Written before each lookup and read only after a break, where it identifies the missing
    // child.
    int id;
    missingId: {
      // The lookups run in alphabetical order of their IDs; reordering them only changes which ID
      // is reported when several views are missing.
      id = R.id.guideline_look_detail;
      Guideline guidelineLookDetail = ViewFinder.findChildView(rootView, id);
      if (guidelineLookDetail == null) {
        break missingId;
      }

      id = R.id.guideline_subtitle;
      Guideline guidelineSubtitle = ViewFinder.findChildView(rootView, id);
      if (guidelineSubtitle == null) {
        break missingId;
      }

      id = R.id.image_arrow_left;
      SimpleDraweeView imageArrowLeft = ViewFinder.findChildView(rootView, id);
      if (imageArrowLeft == null) {
        break missingId;
      }

      id = R.id.image_arrow_right;
      SimpleDraweeView imageArrowRight = ViewFinder.findChildView(rootView, id);
      if (imageArrowRight == null) {
        break missingId;
      }

      id = R.id.image_look_detail;
      SimpleDraweeView imageLookDetail = ViewFinder.findChildView(rootView, id);
      if (imageLookDetail == null) {
        break missingId;
      }

      id = R.id.iv_bg_pic;
      SimpleDraweeView ivBgPic = ViewFinder.findChildView(rootView, id);
      if (ivBgPic == null) {
        break missingId;
      }

      // If loading_view is absent, the block is left here with id equal to R.id.loading_view; the
      // six views already found are dropped and the last five lookups are never attempted.
      id = R.id.loading_view;
      LoadingView loadingView = ViewFinder.findChildView(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.top_video;
      McSimpleVideoView topVideo = ViewFinder.findChildView(rootView, id);
      if (topVideo == null) {
        break missingId;
      }

      id = R.id.tv_look_detail;
      TextView tvLookDetail = ViewFinder.findChildView(rootView, id);
      if (tvLookDetail == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewFinder.findChildView(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_good_pic;
      ViewPager2 vpGoodPic = ViewFinder.findChildView(rootView, id);
      if (vpGoodPic == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new FragmentEcoFlashMainGoodBinding((ConstraintLayout) rootView, guidelineLookDetail,
          guidelineSubtitle, imageArrowLeft, imageArrowRight, imageLookDetail, ivBgPic, loadingView,
          topVideo, tvLookDetail, tvSubtitle, tvTitle, vpGoodPic);
    }
    // getResourceName returns the full package:type/entry form, which becomes the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
