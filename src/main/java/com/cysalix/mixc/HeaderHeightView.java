/*
 * Contract for a header whose visible height can be set and which reports its minimum height.
 */
package com.cysalix.mixc;

public interface HeaderHeightView {

    /**
     * @param visibleHeight 显示高度
     */
    void justSetVisibleHeightOnly(int visibleHeight);


    int minHeaderHeight();
}
