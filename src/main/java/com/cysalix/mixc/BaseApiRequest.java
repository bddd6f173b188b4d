package com.cysalix.mixc;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * A prepared HTTP call with its parameters and callback; execute() sends it.
 */
public class BaseApiRequest<P> {
    public final P params;
    public final Call call;
    public final Callback callback;

    public BaseApiRequest(P params, Call call, Callback callback) {
        this.params = params;
        this.call = call;
        this.callback = callback;
    }

    public void execute() {
        call.enqueue(callback);
    }
}
