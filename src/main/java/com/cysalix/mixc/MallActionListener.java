package com.cysalix.mixc;

/**
 * The mall picker's list actions: closing "my nearby", asking for the location and opening search.
 */
public interface MallActionListener {
    void onCloseNearby();

    void onRequestLocation();

    void onSearch();
}
