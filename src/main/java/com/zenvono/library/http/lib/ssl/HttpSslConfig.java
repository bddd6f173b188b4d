/*
 * Immutable holder that pairs an SSLSocketFactory with the X509TrustManager meant to go with it,
 * so both can be handed over as one value; null arguments are stored without any check.
 */
package com.zenvono.library.http.lib.ssl;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpSslConfig {
    private final SSLSocketFactory mSSLSocketFactory;
    private final X509TrustManager mTrustManager;

    public HttpSslConfig(SSLSocketFactory mSSLSocketFactory, X509TrustManager mTrustManager) {
        this.mSSLSocketFactory = mSSLSocketFactory;
        this.mTrustManager = mTrustManager;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return mSSLSocketFactory;
    }

    public X509TrustManager getTrustManager() {
        return mTrustManager;
    }
}
