package com.cysalix.mixc;

import com.melretec.commonview.pictureView.model.CardPictureModel;

/**
 * Clicks on the pictures of a picture picker view: a picture (or the add item) chosen, a
 * picture removed, a drag started.
 */
public interface PictureClickListener {

    void onItemSelected(CardPictureModel pictureModel);

    void onPicRemove(CardPictureModel pictureModel);

    void onDragStart();

    default void onItemClick(CardPictureModel pictureModel) {
        onItemSelected(pictureModel);
    }

    default void onDeleteClick(CardPictureModel pictureModel) {
        onPicRemove(pictureModel);
    }
}
