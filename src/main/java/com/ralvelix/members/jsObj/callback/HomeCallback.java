/*
 * Declares one no-argument callback, goHomeCallback, for an implementer to receive.
 */
package com.ralvelix.members.jsObj.callback;

public interface HomeCallback {
    void goHomeCallback();
}
