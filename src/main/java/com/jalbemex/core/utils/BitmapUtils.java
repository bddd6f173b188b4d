package com.jalbemex.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Images of the map from the app's assets. */
public class BitmapUtils {
    /** The asset's image, or null when the asset is missing. */
    public static Bitmap loadBitmapFromAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
