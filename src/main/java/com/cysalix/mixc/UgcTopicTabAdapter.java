package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UgcTopicTabModel;

import java.util.List;

/**
 * The topic page's list below its header: one row of tabs (honours, posts, shops) over their
 * lists, filling the list's height below the title bar.
 */
public class UgcTopicTabAdapter extends BaseRecyclerViewAdapter<UgcTopicTabModel> implements ComponentProvider {

    public UgcTopicParams topicParams;
    public TopicDetailPagerAdapter tabView;
    /** the title bar's height and the list's top padding */
    public int topOffset;

    public UgcTopicTabAdapter(Context context, List<UgcTopicTabModel> list, UgcTopicParams topicParams) {
        super(context, list);
        this.topicParams = topicParams;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        tabView = new TopicDetailPagerAdapter(parent, topicParams);
        if (parent.getHeight() > topOffset) {
            tabView.itemView.getLayoutParams().height = parent.getHeight() - topOffset;
        }
        return tabView;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public PlaybackController getComponent() {
        return tabView;
    }
}
