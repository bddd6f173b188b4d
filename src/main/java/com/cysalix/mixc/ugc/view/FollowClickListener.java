/*
 * Handles a tap on a gallery card's follow button. It gets the FollowActionListener from the
 * GalleryFollowView that built the card and passes it the creator id and a FollowRequestCallback.
 * That callback reaches back through this listener's public fields to update the button and the
 * model.
 */
package com.cysalix.mixc.ugc.view;

import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.FollowActionListener;
import com.cysalix.mixc.ugc.model.UGCUserPersonalModel;

public class FollowClickListener implements View.OnClickListener {
    public final TextView followView;
    public final UGCUserPersonalModel model;
    public final GalleryFollowView galleryFollowView;

    public FollowClickListener(GalleryFollowView galleryFollowView,UGCUserPersonalModel model, TextView followView) {
        this.galleryFollowView=galleryFollowView;
        this.model = model;
        this.followView = followView;
    }

    @Override
    public void onClick(View v) {
        // A card built without creator info gets this listener with a null model, so tapping its
        // button does nothing.
        if (model == null) return;
        FollowActionListener followActionListener = GalleryFollowView.getFollowActionListener(this.galleryFollowView);
        followActionListener.onFollowChanged(model.getCreatorId(),new FollowRequestCallback(this));
    }
}
