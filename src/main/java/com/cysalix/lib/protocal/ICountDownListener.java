/*
 * Callback interface with one method, called when a countdown finishes.
 */
package com.cysalix.lib.protocal;

public interface ICountDownListener {

    void onCountDownEnd();

}
