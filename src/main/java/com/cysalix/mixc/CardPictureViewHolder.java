/*
 * Binds one picture item in a picture grid. It shows the model's image and shows the main-index
 * marker only when the model reports isMainIndex. Item clicks and delete clicks go to the
 * PictureClickListener. initView wires the click handlers once. setData stores the model that
 * those handlers pass on, so every click reports the most recently bound model.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.commonview.pictureView.model.CardPictureModel;

public class CardPictureViewHolder extends BaseRecyclerViewHolder<CardPictureModel> {
    public SimpleDraweeView picture;
    public PictureClickListener listener;
    public CardPictureModel model;
    public TextView mainIndexView;

    public CardPictureViewHolder(PictureClickListener listener, ViewGroup viewGroup, int res) {
        super(viewGroup, res);
        this.listener = listener;
    }

    /**
     * The height is one third of the screen width after subtracting the margin dimension on both
     * sides. For example, a 1080 px screen with a 30 px margin gives (1080 − 60) / 3 = 340 px.
     */
    public void updateItemHeight() {
        // 三列等分屏幕宽度（去掉两侧边距）
        int imageSize = (int) ((ScreenUtils.getScreenW() - getContext().getResources()
                .getDimension(com.melretec.commonview.R.dimen.activity_ugc_content_recycler_view_margin) * 2.0f) / 3.0f);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = imageSize;
        itemView.setLayoutParams(params);
    }

    @Override
    public void initView() {
        picture = (SimpleDraweeView) itemView.findViewById(com.melretec.commonview.R.id.ugc_item_pic_conetent_value);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, clicks are ignored. The model passed on can be null if setData
                // last received null.
                if (listener != null) {
                    listener.onItemClick(model);
                }
            }
        });

        mainIndexView = (TextView) itemView.findViewById(com.melretec.commonview.R.id.ugc_item_pic_content_value_main_index);

        ConstraintLayout delView = (ConstraintLayout) itemView.findViewById(com.melretec.commonview.R.id.ugc_item_pic_content_value_main_delete);
        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(model);
                }
            }
        });
    }

    @Override
    public void setData(CardPictureModel cardPictureModel) {
        // The model is stored before the null check. A null item therefore clears the previous
        // model, and the click handlers then pass null rather than a stale item.
        this.model = cardPictureModel;
        if (cardPictureModel == null) {
            return;
        }

        // 设置图片
        String imgUrl = cardPictureModel.getImageUrlWithFilePrefix();
        loadImage(imgUrl, picture);

        // 是否设置为封面
        mainIndexView.setVisibility(cardPictureModel.isMainIndex() ? View.VISIBLE : View.GONE);
    }

}
