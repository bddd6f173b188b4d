/*
 * Callback for a download: failure result, file path with bytes, or success.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.ResultData2;

public interface DownloadCallback2 {
    void onFailure(ResultData2 result);

    void onFileReady(String path, byte[] bytes);

    void onSuccess();
}
