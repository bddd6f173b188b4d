package com.cysalix.mixc;

import com.melretec.basecommonlib.model.MallModel;

/**
 * Told which mall was tapped in the mall pickers of the post pages.
 */
public interface MallSelectListener {
    void onMallSelected(MallModel mall);
}
