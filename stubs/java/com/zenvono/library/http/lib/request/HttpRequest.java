// Stand-in for the request library (an EasyHttp-style client on OkHttp) that no registry serves:
// the members the metro part calls.
package com.zenvono.library.http.lib.request;

import com.google.gson.Gson;
import com.zenvono.library.http.lib.config.IRequestApi;
import com.zenvono.library.http.lib.config.IRequestHandler;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest<T> {
    private final OkHttpClient client;
    private final String host;
    private final IRequestApi api;
    private final IRequestHandler handler;

    public HttpRequest(OkHttpClient client, String host, IRequestApi api, IRequestHandler handler) {
        this.client = client;
        this.host = host;
        this.api = api;
        this.handler = handler;
    }

    public String getUrl() {
        return host + api.getApi();
    }

    /**
     * Posts the request API's fields as a JSON body and hands the response to the handler; a failure
     * comes back through handler.requestFail.
     */
    public Object execute(Type type) throws Throwable {
        Request request = new Request.Builder().url(getUrl())
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(api))).build();
        try (Response response = client.newCall(request).execute()) {
            return handler.requestSuccess(this, response, type);
        } catch (Throwable t) {
            throw handler.requestFail(this, t);
        }
    }
}
