/*
 * Shows the content of one honor-list post. initView finds the multi-picture view and gives it a
 * delegate that reports detail mode, zero headers and a new ShareTracker on each request. setData
 * stores the item and hands it to that view. Item taps go to the listener with the stored model,
 * the post id, the picture position and this holder's adapter position.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UgcHonorListItemModel;
import com.cysalix.mixc.ugc.activity.topicDetail.view.UgcHonorListMultiPicDetailView;

public class UgcHonorPostContentViewHolder extends BaseRecyclerViewHolder<UgcHonorListItemModel> implements View.OnClickListener {

    public UgcHonorListMultiPicDetailView multiPicView;
    public HonorItemCallback listener;
    public UgcHonorListItemModel model;
    public UgcHonorPostContentViewHolder(ViewGroup parent, HonorItemCallback listener) {
        super(parent, R.layout.item_ugc_topic_honor_list_post_content);
        // The delegate reads listener only when a tap happens, so assigning it after the
        // superclass constructor still takes effect.
        this.listener=listener;
    }

    @Override
    public void setData(UgcHonorListItemModel data) {
        this.model=data;
        multiPicView.setData(data);
    }

    @Override
    public void initView() {
        multiPicView=(UgcHonorListMultiPicDetailView) $(R.id.multi_pic_view_honor_list);
        multiPicView.setMuitiPicFeedViewDelegate(new MuitiPicFeedViewDelegate() {
            @Override
            public EventTrackAdapter getEventTrackAdapter() {
                return new ShareTracker();
            }

            @Override
            public boolean isDetailMode() {
                return true;
            }

            @Override
            public int getHeadersCount() {
                return 0;
            }

            @Override
            public void onItemClick(String postId, int itemPosition) {
                if(listener != null) {
                    // model is whatever setData stored last and is null if a tap comes before any
                    // data is set; getAdapterPosition can be -1 while the holder is not bound.
                    listener.onHonorItemClick(model,postId,itemPosition,getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        }
    }
}
