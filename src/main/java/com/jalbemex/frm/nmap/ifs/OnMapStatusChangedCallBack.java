package com.jalbemex.frm.nmap.ifs;

/** Told when the map's scale, rotation or pitch changes. */
public interface OnMapStatusChangedCallBack {
    void onMapStatusChanged(float scale, float roll, float pitch);
}
