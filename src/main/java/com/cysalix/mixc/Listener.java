/*
 * Callback interface that is told which PoiSearchResult was selected.
 */
package com.cysalix.mixc;

public interface Listener {
    void onSelected(PoiSearchResult result);
}
