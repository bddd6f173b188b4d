package com.cysalix.mixc;

import android.content.Intent;

/**
 * A bridge handler that waits for a result of an activity it started; the web page's host hands
 * each result to its handlers.
 */
public interface ActivityResultHandler {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
