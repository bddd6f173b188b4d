// Stand-in for the WeWork (enterprise WeChat) open SDK interface com.tencent.wework.api.IWWAPI.
package com.tencent.wework.api;

public interface IWWAPI {

    boolean isWWAppInstalled();
}
