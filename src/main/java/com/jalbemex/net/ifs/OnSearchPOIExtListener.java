package com.jalbemex.net.ifs;

import com.jalbemex.core.model.RMPOIExts;

/** Gets the service's answer. */
public interface OnSearchPOIExtListener {
    void onSearchPOI(RMPOIExts result);
}
