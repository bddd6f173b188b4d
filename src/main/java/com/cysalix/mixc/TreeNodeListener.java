/*
 * Callback pair reporting a node added or removed at a position.
 */
package com.cysalix.mixc;

public interface TreeNodeListener {

    public void onNodeAdded(org.jsoup.nodes.g node, int position);

    public void onNodeRemoved(org.jsoup.nodes.g node, int position);
}
