/*
 * Grid cell showing one UGC picture, sized from a third of the screen width less margins, that
 * reports taps to a PictureClickListener. setData stores the model that the click handler later
 * reports and loads its image.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.commonview.R;
import com.melretec.commonview.pictureView.model.CardPictureModel;

public class UgcPictureViewHolder extends BaseRecyclerViewHolder<CardPictureModel> {

    public SimpleDraweeView pictureView;

    public CardPictureModel pictureModel;

    public PictureClickListener listener;

    public UgcPictureViewHolder(PictureClickListener listener, ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        this.listener = listener;
    }

    //计算控件需要高度
    public void adjustItemHeight() {
        Context context = getContext();
        float margin = context.getResources().getDimension(R.dimen.activity_ugc_content_recycler_view_margin);
        // Height is a third of the screen width minus two margins, truncated to int; e.g. (1080 -
        // 2*30)/3 = 340 px.
        int w = (int)((ScreenUtils.getScreenW()-2.0f*margin)/3.0f);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.height = w;
        itemView.setLayoutParams(lp);
    }

    @Override
    public void initView() {
        adjustItemHeight();

        pictureView = (SimpleDraweeView)itemView.findViewById(R.id.ugc_item_pic_conetent_value);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // Reports whichever model the last setData stored, which can be null.
                    listener.onPictureClick(pictureModel);
                }
            }
        });
    }

    @Override
    public void setData(CardPictureModel data) {
        pictureModel = data;
        // A null model leaves the previous image in place but also clears the model sent on click.
        if(pictureModel==null){
            return;
        }
        String url = pictureModel.getImageUrlWithFilePrefix();

        loadImage(url, pictureView);
    }
}
