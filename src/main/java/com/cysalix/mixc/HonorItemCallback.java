/*
 * A callback reporting a tapped honor item with its entrance, turn type and index.
 */
package com.cysalix.mixc;

import com.cysalix.mixc.ugc.activity.topicDetail.model.UgcHonorListItemModel;

public interface HonorItemCallback {
    void onHonorItemClick(UgcHonorListItemModel honorModel, String entrance, int turnType,int honorIndex);
}
