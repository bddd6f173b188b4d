/*
 * Adapter that builds one picture holder per row from item_list_picture for whatever view type is
 * asked, handing each the click listener that is set at that moment.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.commonview.R;
import com.melretec.commonview.pictureView.model.CardPictureModel;

import java.util.List;

/**
 * Pictures of a list picture picker, the add item included; clicks go to the picture listener.
 */
public class ListPictureAdapter extends BaseRecyclerViewAdapter<CardPictureModel> {

    public PictureClickListener pictureClickListener;

    public ListPictureAdapter(Context context, List<CardPictureModel> list) {
        super(context, list);
    }

    public void setPictureClickListener(PictureClickListener pictureClickListener) {
        this.pictureClickListener = pictureClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is read when the holder is created, so set it before the list is shown;
        // holders created earlier keep the one they got.
        return new CardPictureViewHolder(pictureClickListener, parent, R.layout.item_list_picture);
    }
}
