/*
 * Picture view holder for cards. On init it adjusts the item height and makes the whole item
 * clickable, forwarding taps to the listener; setData only stores the model.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;

import com.melretec.commonview.pictureView.model.CardPictureModel;

public class CardPictureHolder extends UgcPictureViewHolder {
    public CardPictureHolder(PictureClickListener listener, ViewGroup parent, int type) {
        super(listener, parent, type);
    }

    @Override
    public void initView() {
        adjustItemHeight();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, not captured at init. When it is null, the
                // tap does nothing.
                PictureClickListener listener = CardPictureHolder.this.listener;
                if(listener!=null){
                    listener.onPictureClick();
                }
            }
        });
    }

    @Override
    public void setData(CardPictureModel data) {
        this.pictureModel = data;
    }
}
