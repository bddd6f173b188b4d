/*
 * Callback interface with onResult, which receives a ResultData2, and onFinish, which takes no
 * arguments.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.ResultData2;

public interface FetchCallback {
    void onFinish();

    void onResult(ResultData2 result);
}
