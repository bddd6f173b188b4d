package com.cysalix.mixc;

import com.melretec.basecommonlib.model.AdModel;
import com.melretec.main.fragment.homeview.HomeRefreshHeader;

// TEMP placeholder so the launch chain compiles; the home-page part writes the real binder.
public class AdHeaderBinder {

    public void bind(HomeRefreshHeader header, AdModel ad) {
    }
}
