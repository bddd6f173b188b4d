package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.model.IdeaClassModel;

import java.util.List;

/**
 * 创意课列表: one IdeaClassViewHolder a class; a null entry placed before the first expired class
 * shows the expired header (the fragment ignores clicks on it).
 */
public class IdeaClassAdapter extends BaseRecyclerViewAdapter<IdeaClassModel> {

    public static final int TYPE_CLASS = 0;
    public static final int TYPE_EXPIRED_HEAD = 1;

    public IdeaClassAdapter(Context context, List<IdeaClassModel> list) {
        super(context, list);
    }

    /**
     * Appends a page (the fragment clears the list before page 1); the expired header is placed once.
     */
    public void addData(List<IdeaClassModel> data, int pageNum) {
        boolean hasHead = mList.contains(null);
        for (IdeaClassModel model : data) {
            if (!hasHead && model.getEventStatus() == IdeaClassModel.TYPE_EXPIRED_EVENT) {
                mList.add(null);
                hasHead = true;
            }
            mList.add(model);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? TYPE_EXPIRED_HEAD : TYPE_CLASS;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EXPIRED_HEAD) {
            return new IdeaClassExpiredHeaderHolder(new TextView(parent.getContext()));
        }
        return new IdeaClassViewHolder(parent, R.layout.item_idea_class);
    }
}
