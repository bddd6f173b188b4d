package com.jalbemex.net.ifs;

import com.jalbemex.core.model.RMPOIs;

/** Gets the service's answer. */
public interface OnSearchPoiListener {
    void onSearchPoi(RMPOIs result);
}
