/*
 * Callback that delivers three strings together: return0, message and return02.
 */
package com.cysalix.mixc;

public interface ResultTextCallback {

    void onResult(String return0,String message,String return02);

}
