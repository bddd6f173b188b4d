/*
 * Mutable holder that pairs a string identifier with a lock operation, both set by the
 * constructor, plus a key bean that stays null until setKeyBean is called. Each field has a plain
 * getter and setter, and no value is checked.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.webview.extension.ttlock.TTLockOperation;
import com.zalvania.sdk.webview.extension.ttlock.network.KeyBean;

public class TTLockSession {

    public TTLockSession(String identifier, TTLockOperation operation) {
        this.identifier = identifier;
        this.operation = operation;
    }

    public String identifier;
    public TTLockOperation operation;
    public KeyBean keyBean;

    public KeyBean getKeyBean() {
        return keyBean;
    }

    public String getIdentifier() {
        return identifier;
    }

    public TTLockOperation getOperation() {
        return operation;
    }


    public void setKeyBean(KeyBean keyBean) {
        this.keyBean = keyBean;
    }


    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setOperation(TTLockOperation operation) {
        this.operation = operation;
    }
}
