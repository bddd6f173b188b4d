package com.jalbemex.frm.nmap.ifs;

/** Gets what the map asked a service for. */
public interface OnInfoFetchedCallBack<T> {
    void onInfoFetch(T info);
}
