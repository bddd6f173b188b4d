/*
 * Single-method callback that receives the tapped mall's model.
 */
package com.cysalix.mixc;

import com.melretec.basecommonlib.model.MallModel;

/**
 * 商场列表中点击某个商场
 */
public interface MallClickListener {
    void onMallClick(MallModel mall);
}
