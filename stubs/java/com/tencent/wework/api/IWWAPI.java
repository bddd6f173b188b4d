// Stand-in for the WeChat Work (WeWork) open SDK, which no registry serves: called members only.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {

    boolean isWWAppInstalled();

    boolean registerApp(String schema);

    boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler);
}
