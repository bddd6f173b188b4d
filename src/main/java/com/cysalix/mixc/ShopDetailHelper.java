package com.cysalix.mixc;

import android.app.Activity;

/** Helper of the map's shop detail page (the page makes it and calls nothing on it). */
public class ShopDetailHelper {
    private final Activity activity;

    public ShopDetailHelper(Activity activity) {
        this.activity = activity;
    }
}
