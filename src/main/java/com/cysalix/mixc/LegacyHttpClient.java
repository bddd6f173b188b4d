/*
 * An HTTP client that runs each request synchronously on the calling thread. executeRequest adds
 * the optional Content-Type header, switches the response handler to synchronous mode, builds the
 * request runnable and runs it before returning.
 */
package com.cysalix.mixc;

import android.content.Context;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * HttpClient
 */
public class LegacyHttpClient extends BaseHttpClient {

    /**
     * The default ports are 80 for HTTP and 443 for HTTPS, with tryWrap false.
     */
    public LegacyHttpClient() {
        super(false, 80, 443);
    }

    public LegacyHttpClient(int port) {
        super(false, port, 443);
    }

    public LegacyHttpClient(int port, int httpsPort) {
        super(false, port, httpsPort);
    }

    public LegacyHttpClient(boolean tryWrap, int port, int httpsPort) {
        super(tryWrap, port, httpsPort);
    }

    public LegacyHttpClient(SchemeRegistry schReg) {
        super(schReg);
    }

    @Override
    public HttpRequestHandle executeRequest(
            DefaultHttpClient client,
            HttpContext httpContext,
            HttpUriRequest uriRequest,
            String contentType,
            HttpResponseHandler response,
            Context context
    ) {
        if (contentType != null) {
            uriRequest.addHeader("Content-Type", contentType);
        }
        // Synchronous mode is set before the runnable is built and run, so the handler is in that
        // mode for the whole request.
        response.setSynchronousMode(true);
        Runnable request = newHttpRequest(
                client,
                httpContext,
                uriRequest,
                contentType,
                response,
                context);
        request.run();
        // The request has already run by this point, so the returned handle wraps null rather than
        // a request.
        return new HttpRequestHandle(null);
    }
}
