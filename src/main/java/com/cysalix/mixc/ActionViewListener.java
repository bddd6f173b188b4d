/*
 * Deprecated interface declaring two no-argument void callbacks for implementers to fill in.
 */
package com.cysalix.mixc;

@Deprecated
public interface ActionViewListener {
    void onActionViewExpanded();

    void onActionViewCollapsed();
}
