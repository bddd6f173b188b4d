/*
 * Adapts a list of GalleryFollowModel items to RecyclerView holders, choosing the holder from each
 * model's getType. Type 1 gets the empty-feed holder, type 3 the local gallery holder, and type 2
 * or any other value the gallery follow holder. Type 3 items bind their nested UGC detail model;
 * every other type binds the model itself. On each bind, showAction is pushed into gallery follow
 * holders as their load-more setting.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.view.gallery.listener.OnRefreshListener;
import com.cysalix.mixc.ugc.activity.follow.model.GalleryFollowModel;

import java.util.List;

public class GalleryFollowAdapter extends BaseRecyclerViewAdapter<GalleryFollowModel> {

    public final OnRefreshListener refreshListener;
    public final FollowActionListener itemListener;
    /**
     * Read at bind time, so rows already on screen keep their old setting until they are rebound.
     */
    public boolean showAction;

    public GalleryFollowAdapter(Context context, List<GalleryFollowModel> list, OnRefreshListener refreshListener, final FollowActionListener itemListener) {
        super(context, list);
        this.refreshListener = refreshListener;
        this.itemListener = itemListener;
    }

    public void setShowAction(boolean showAction) {
        this.showAction = showAction;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof GalleryFollowHolder) {
            ((GalleryFollowHolder) holder).setLoadMoreEnabled(showAction);
        }
        // A null list, an out-of-range position or a null item skips binding and leaves the
        // holder's previous content.
        if (mList != null && position < mList.size() && mList.get(position) != null) {
            // Tags the item view with its position, for example "holder4" for position 4.
            holder.itemView.setTag("holder" + position);
            GalleryFollowModel followModel = mList.get(position);
            if (followModel.getType() == 3) {
                holder.setData(mList.get(position).getUgcDetailModel());
            } else {
                holder.setData(mList.get(position));
            }
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new EmptyFeedsHolder(parent, com.cysalix.mixc.ugc.R.layout.item_feeds_empty);
            case 2:
                return new GalleryFollowHolder(parent, com.cysalix.mixc.ugc.R.layout.view_gallery_follow, refreshListener, itemListener);
            case 3:
                return new LocalGalleryFollowHolder(parent, com.cysalix.mixc.ugc.R.layout.item_follow_gallery_local, itemListener);
            default:
                return new GalleryFollowHolder(parent, com.cysalix.mixc.ugc.R.layout.view_gallery_follow, refreshListener, itemListener);
        }
    }
}
