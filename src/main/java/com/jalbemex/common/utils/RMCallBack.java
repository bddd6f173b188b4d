package com.jalbemex.common.utils;

/** Work for RMAsyncTask: the start runs on a worker thread, the finish on the main thread. */
public interface RMCallBack {
    Object onCallBackStart(Object... args);

    void onCallBackFinish(Object result);
}
