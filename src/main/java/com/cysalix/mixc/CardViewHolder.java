/*
 * Binds a card entry that shows its number, its level name and a background image sized to the
 * screen. initView looks up the views and computes the card size once per holder. setData reads
 * imageResizeOptions, so it must run after initView.
 */
package com.cysalix.mixc;

import androidx.annotation.LayoutRes;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.user.R;

public class CardViewHolder extends BaseRecyclerViewHolder<CardInfo> {
    public TextView cardNumberView;
    public TextView cardTypeView;
    public SimpleDraweeView cardImageView;
    public FrameLayout cardContainer;


    public StringBuffer levelNameBuffer = new StringBuffer();
    public ResizeOptions imageResizeOptions;

    public CardViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(CardInfo item) {
        this.cardNumberView.setText(item.getCardNumber());
        // Cleared before appending because the holder is reused across items; otherwise the buffer
        // would keep the previous level name.
        this.levelNameBuffer.setLength(0); // 清空
        this.levelNameBuffer.append(item.getCardLevelName());
        this.cardTypeView.setText(levelNameBuffer.toString());
        ImageLoader.newInstance(getContext()).setImage(this.cardImageView, item.getCardImageUrl(), imageResizeOptions);
    }

    @Override
    public void initView() {
        this.cardNumberView = (TextView) $(R.id.tv_card_no);
        this.cardTypeView = (TextView) $( R.id.tv_card_type_name);
        this.cardImageView = $( R.id.img_bg);
        this.cardContainer = $(R.id.fl_out);
        // Width is the screen width less 36dp, and height is a fixed fraction of that width. With
        // a 1080px screen and dp2px(36) returning 108, width is 972 and height truncates 533.03 to
        // 533.
        int width = ScreenUtils.getScreenW(getContext()) - ScreenUtils.dp2px(getContext(), 36);
        int height = (int)(width * 0.5483871f);
        // The container is 18dp taller than the image; in the example above that is 533 plus
        // dp2px(18).
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height + ScreenUtils.dp2px(getContext(), 18));
        cardContainer.setLayoutParams(params);
        // Passed to the image loader in setData so the image is requested at the card's computed
        // size.
        imageResizeOptions = new ResizeOptions(width, height);
    }
}
