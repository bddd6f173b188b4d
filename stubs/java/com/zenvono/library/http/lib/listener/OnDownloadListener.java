// Stand-in for the request library (an EasyHttp-style client on OkHttp) that no registry serves:
// the members the metro part calls.
package com.zenvono.library.http.lib.listener;

import java.io.File;

public interface OnDownloadListener {
    void onDownloadSuccess(File file);
}
