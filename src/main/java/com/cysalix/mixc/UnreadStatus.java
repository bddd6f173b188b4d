/*
 * Mutable holder of one unread flag, set in the constructor and changed through setUnread.
 */
package com.cysalix.mixc;

public class UnreadStatus {
    public boolean hasUnread;

    public UnreadStatus(boolean hasUnread) {
        this.hasUnread = hasUnread;
    }

    public boolean isUnread() {
        return this.hasUnread;
    }

    public void setUnread(boolean hadUnread) {
        this.hasUnread = hadUnread;
    }
}
