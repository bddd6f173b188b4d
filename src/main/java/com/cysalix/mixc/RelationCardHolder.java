/*
 * Binds one CardInfo to a card row. A binding flag of 1 shows both the check mark and the
 * selection background. The number is shown with a "NO." prefix, and the trimmed card level picks
 * the logo and the background image. setData relies on the views that initView looks up.
 */
package com.cysalix.mixc;

import androidx.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.model.CardInfo;
import com.facebook.drawee.view.SimpleDraweeView;

public class RelationCardHolder extends BaseRecyclerViewHolder<CardInfo> {
    private SimpleDraweeView mImageRelationCard;
    private ImageView mCheckIv;
    private TextView mTvCardNo;
    private ImageView mIconLogo;
    private SimpleDraweeView mSelectBackground;

    public RelationCardHolder(ViewGroup container, @LayoutRes int layoutRes) {
        super(container, layoutRes);
    }

    @Override
    public void initView() {
        mImageRelationCard = $(R.id.image_relation_card);
        mCheckIv = $(R.id.iv_check);
        mTvCardNo = $(R.id.tv_card_no);
        mIconLogo = $(R.id.tv_card_type_name);
        mSelectBackground = $(R.id.iv_select_bg);
    }

    @Override
    public void setData(CardInfo data) {
        if (data.getIsBingding() == 1) {
            mSelectBackground.setVisibility(View.VISIBLE);
            // The local image is loaded through a URL string built by formatting the mipmap id
            // into the local_image_url resource.
            loadImage(getContext().getString(R.string.local_image_url, R.mipmap.bg_cip_card_select), mSelectBackground);
        } else {
            // INVISIBLE rather than GONE keeps the background's space, so the row layout does not
            // shift between bound and unbound cards.
            mSelectBackground.setVisibility(View.INVISIBLE);
        }
        mCheckIv.setVisibility(data.getIsBingding() == 1 ? View.VISIBLE : View.INVISIBLE);
        mTvCardNo.setText("NO." + data.getCardNumber());
        // The level is trimmed first, so surrounding spaces in the value do not change which type
        // matches.
        CardType cardType = CardType.getGenderTypeByType(data.getCardLevel().trim());
        mIconLogo.setImageResource(cardType.getNameResourceId());
        if (cardType == CardType.VIP) {
            loadImage(getContext().getString(R.string.local_image_url, R.mipmap.vip_card_vip_bg), mImageRelationCard);
        } else if (cardType == CardType.POINT) {
            loadImage(getContext().getString(R.string.local_image_url, R.mipmap.vip_card_jf_bg), mImageRelationCard);
        } else if (cardType == CardType.FUN) {
            loadImage(getContext().getString(R.string.local_image_url, R.mipmap.vip_card_bf_bg), mImageRelationCard);
        } else {
            // Levels other than VIP, POINT and FUN clear the card image with a null URI, so a
            // recycled row does not keep an old background.
            mImageRelationCard.setImageURI((String) null);
        }

    }
}
