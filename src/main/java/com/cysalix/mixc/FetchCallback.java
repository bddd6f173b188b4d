package com.cysalix.mixc;

public interface FetchCallback {
    void onFinish();

    void onResult(ResultData2 result);
}
