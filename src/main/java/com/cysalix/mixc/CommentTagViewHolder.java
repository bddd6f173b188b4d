/*
 * Row holder that shows one common comment tag as text and, when the tag is tapped, sends that tag
 * string to the listener set through setListener.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;

/**
 * 常用的评论标签
 *
 */

public class CommentTagViewHolder extends BaseRecyclerViewHolder<String> {
    public TextView tagView;
    /**
     * May be null, and taps are ignored until a listener is set.
     */
    public CommentActionListener3 listener;

    public CommentTagViewHolder(ViewGroup vg, int res) {
        super(vg, res);
    }

    @Override
    public void initView() {
        tagView = (TextView) itemView.findViewById(com.cysalix.mixc.ugc.R.id.comment_tag);
    }

    @Override
    public void setData(final String tag) {
        tagView.setText(tag);
        // Each bind replaces the click listener, so a recycled holder sends the tag it currently
        // shows.
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentSent(tag);
                }
            }
        });
    }

    public void setListener(CommentActionListener3 listener) {
        this.listener = listener;
    }
}
