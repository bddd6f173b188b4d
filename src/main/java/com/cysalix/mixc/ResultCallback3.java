/*
 * Callback reporting success with no data, or failure with a message.
 */
package com.cysalix.mixc;

public interface ResultCallback3 {
    void onSuccess();

    void onFailure(String errorMsg);
}
