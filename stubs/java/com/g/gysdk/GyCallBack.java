// Stand-in for the Getui one-click login SDK's callback (no registry serves the SDK).
package com.g.gysdk;

public interface GyCallBack {
    void onSuccess(GYResponse response);

    void onFailed(GYResponse response);
}
