package com.jalbemex.frm.nmap.ifs;

/** Told when the map switches between its modes (browse, follow, guide). */
public interface OnMapModeChangedCallBack {
    void onMapModeChanged();
}
