package com.cysalix.mixc;

/**
 * One dot of a page indicator.
 */
public class IndicatorItem {

    public boolean selected;
}
