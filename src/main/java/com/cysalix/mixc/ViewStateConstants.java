/*
 * Defines three integer codes for normal, loading and error view states.
 */
package com.cysalix.mixc;

public class ViewStateConstants {

    public static final int STATE_NORMAL = 0;

    public static final int STATE_LOADING = 1;

    public static final int STATE_ERROR = 2;
}
