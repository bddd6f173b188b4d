/*
 * Holds the store detail service's answer: the error code and message inherited from RMResult,
 * plus the one store returned.
 */
package com.jalbemex.core.model;

import com.jalbemex.common.model.Store;

/**
 * The store detail service's answer.
 */
public class RMStoreDetail extends RMResult {
    private Store store;

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }
}
