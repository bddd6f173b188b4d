package com.jalbemex.net.ifs;

import com.jalbemex.core.model.RMStoreDetail;

/** Gets the service's answer. */
public interface OnStoreDetailsFetchedListener {
    void onFetched(RMStoreDetail result);
}
