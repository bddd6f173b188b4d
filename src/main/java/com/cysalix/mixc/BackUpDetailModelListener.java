package com.cysalix.mixc;

import com.melretec.special.model.SpecialDetailModel;

/**
 * Told of each special detail a page has loaded.
 */
public interface BackUpDetailModelListener {

    void onBackUpDetailModel(SpecialDetailModel detail);
}
