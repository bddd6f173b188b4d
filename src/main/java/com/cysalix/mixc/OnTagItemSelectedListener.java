/*
 * A single-method callback that receives a chosen UGCTagItemModel.
 */
package com.cysalix.mixc;

import com.melretec.commonview.multiPicFeeds.model.UGCTagItemModel;

public interface OnTagItemSelectedListener {
    void onTagSelected(UGCTagItemModel item);
}
