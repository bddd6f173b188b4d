// Stand-in for the UnionPay payment SDK's UPQuerySEPayInfoCallback (the SDK is not served by
// Maven Central).
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onResult(String seName, String seType, int phoneType, Bundle phoneTypeInfo);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
