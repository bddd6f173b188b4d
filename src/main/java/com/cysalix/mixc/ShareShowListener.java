/*
 * Single-method callback that is passed a ShareShowItemModel when invoked.
 */
package com.cysalix.mixc;

import com.umeng.so.model.ShareShowItemModel;

public interface ShareShowListener {
    void onShareItemSelected(ShareShowItemModel itemModel);
}
