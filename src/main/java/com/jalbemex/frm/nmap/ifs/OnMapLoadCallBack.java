package com.jalbemex.frm.nmap.ifs;

/** Follows a floor map's loading. */
public interface OnMapLoadCallBack {
    void onMapLoadBegin();

    void onMapLoaded(float percent);

    void onMapLoadOver();

    void onMapLoadError(String msg);
}
