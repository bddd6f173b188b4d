package com.cysalix.mixc;

/**
 * The answer path of one bridge call: a handler hands its reply (a string, mostly a JSON Result) to
 * the page's callback.
 */
public interface MessageData {
    void onCallBack(String data);
}
