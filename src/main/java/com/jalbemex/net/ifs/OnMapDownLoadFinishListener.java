package com.jalbemex.net.ifs;

/** Told how a floor map download ended. */
public interface OnMapDownLoadFinishListener {
    void OnMapDownLoadFinish();

    void OnMapDownLoadError(String error);
}
