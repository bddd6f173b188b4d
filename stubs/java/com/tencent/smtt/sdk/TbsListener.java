// Stand-in for the X5 web core SDK's download/install listener (com.tencent.tbs:tbssdk is served by no registry).
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int percent);
}
