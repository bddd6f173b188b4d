/*
 * Row holder for a share-target list: it shows a platform's name and icon and reports a tap on the
 * whole row to a listener, passing the model bound last.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.so.model.ShareShowItemModel;

public class ShareItemViewHolder extends BaseRecyclerViewHolder<ShareShowItemModel> {
    public SimpleDraweeView shareImage;
    public TextView shareText;
    public ShareShowListener listener;
    public ShareShowItemModel model;

    public ShareItemViewHolder(ViewGroup viewGroup, ShareShowListener shareShowListener) {
        super(viewGroup, com.umeng.so.R.layout.layout_item_share);
        this.listener = shareShowListener;
    }

    @Override
    public void setData(ShareShowItemModel shareShowItemModel) {
        this.model = shareShowItemModel;
        this.shareText.setText(shareShowItemModel.getPlatformName());
        this.shareImage.setBackgroundResource(shareShowItemModel.getPlatformIcon());
    }

    @Override
    public void initView() {
        this.shareImage = (SimpleDraweeView) this.itemView.findViewById(com.umeng.so.R.id.share_item_image);
        this.shareText = (TextView) this.itemView.findViewById(com.umeng.so.R.id.share_item_text_view);
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time and may be null, in which case taps are
                // ignored; a tap before any setData passes a null model.
                if (ShareItemViewHolder.this.listener != null) {
                    ShareItemViewHolder.this.listener.onShareItemSelected(ShareItemViewHolder.this.model);
                }
            }
        });
    }
}
