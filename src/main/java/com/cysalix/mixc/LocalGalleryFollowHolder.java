/*
 * Holder that finds its three views once in initView and fills them in setData on each bind; a tap
 * on the like count reports the post id and the holder's current adapter position to the follow
 * listener.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

/**
 * The member's own new post above the follow gallery: first picture, title and like count; a tap
 * on the count likes it through the gallery page.
 */
public class LocalGalleryFollowHolder extends BaseRecyclerViewHolder<UGCDetailModel> {
    public final FollowActionListener listener;
    public SimpleDraweeView pictureView;
    public TextView titleView;
    public TextView likeView;

    public LocalGalleryFollowHolder(ViewGroup parent, int layoutRes, FollowActionListener listener) {
        super(parent, layoutRes);
        this.listener = listener;
    }

    @Override
    public void initView() {
        pictureView = $(R.id.iv_follow_local_pic);
        titleView = $(R.id.tv_follow_local_title);
        likeView = $(R.id.tv_follow_local_like);
    }

    @Override
    public void setData(final UGCDetailModel data) {
        titleView.setText(data.getTitle());
        likeView.setText(String.valueOf(data.getLikeCount()));
        // With a null or empty image list, no picture load is started.
        if (data.getImages() != null && !data.getImages().isEmpty()) {
            loadImage(data.getImages().get(0), pictureView);
        }
        // A new listener is set on every bind, so the click captures the post bound now and not
        // one bound before the holder was recycled.
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows items moved since binding;
                // RecyclerView gives -1 if the holder no longer has a position.
                listener.onLikeClick(data.getId(), getAdapterPosition());
            }
        });
    }
}
