// Stand-in for the request library (an EasyHttp-style client on OkHttp) that no registry serves:
// the members the metro part calls.
package com.zenvono.library.http.lib;

import android.util.Log;

import com.zenvono.library.http.lib.request.HttpRequest;

public final class EasyLog {
    public static void printJson(HttpRequest<?> request, String json) {
        Log.d("EasyHttp", request.getUrl() + " <- " + json);
    }
}
