/*
 * Callback interface that receives the UGC tag model chosen by a selection.
 */
package com.cysalix.mixc;

import com.melretec.commonview.multiPicFeeds.model.UGCTagItemModel;

public interface OnUgcTagSelectedListener {
    void onTagSelected(UGCTagItemModel model);
}
