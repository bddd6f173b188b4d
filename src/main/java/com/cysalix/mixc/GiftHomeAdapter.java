/*
 * RecyclerView adapter for the gift home page that shows either an empty-state row or a tab view,
 * chosen per item by the model's type. Each new tab view gets the current list style, is stretched
 * to fill the list below its top padding, and becomes the PlaybackController returned by
 * getComponent. setListStyle and setParentPaddingTop only affect tab views created after they are
 * called.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.mixcmarket.R;
import com.melretec.mixcmarket.model.GiftHomeModel;

import java.util.List;

public class GiftHomeAdapter extends BaseRecyclerViewAdapter<GiftHomeModel> implements ComponentProvider {

    public GiftHomeTabView mTabView;

    public ItemClickListener mClickListener;

    public int mListStyle;

    /** The list's top padding: the tab row fills the list's height below it. */
    public int parentPaddingTop;

    public GiftHomeAdapter(Context context, List<GiftHomeModel> list, ItemClickListener clickListener) {
        super(context, list);
        mClickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Model type 1 maps to view type 1 (empty state); every other type maps to 2 (tab view).
        int type = 1;
        if (mList.get(position).getType() == type) {
            return type;
        } else {
            return 2;
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new EmptyStateHolder(parent, R.layout.item_feeds_empty);
        } else {
            GiftHomeTabView giftHomeTabView = new GiftHomeTabView(parent, mClickListener);
            // Example: list height 1200 and padding 200 give the tab row 1200 − 200 = 1000. A list
            // that is not laid out yet (height 0) keeps the layout's own height.
            if (parent.getHeight() > parentPaddingTop) {
                giftHomeTabView.itemView.getLayoutParams().height = parent.getHeight() - parentPaddingTop;
            }
            attachPresenter(giftHomeTabView);
            return giftHomeTabView;
        }
    }
    /**
     * Only the most recent holder is kept, so getComponent returns the last tab view created; a
     * null holder leaves mTabView unchanged.
     */
    public final void attachPresenter(GiftHomeTabView holder) {
        if (holder == null) {
            return;
        }
        holder.setListStyle(mListStyle);
        mTabView = holder;
    }

    public void setParentPaddingTop(int paddingTop) {
        parentPaddingTop = paddingTop;
    }

    public void setListStyle(int style) {
        mListStyle = style;
    }

    @Override
    public PlaybackController getComponent() {
        return mTabView;
    }



}
