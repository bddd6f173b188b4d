/*
 * A response callback base class that turns an OkHttp response into a Bitmap by delegating
 * decoding to a BitmapResponseConverter set up by one of three constructors; subclasses supply the
 * result handling.
 */
package com.cysalix.mixc;

import android.graphics.Bitmap;
import android.widget.ImageView;

import okhttp3.Response;

public abstract class BitmapRequest extends BaseResponseCallback<Bitmap> {

    public BitmapResponseConverter imageRequestHelper;

    public BitmapRequest() {
        imageRequestHelper = new BitmapResponseConverter();
    }

    public BitmapRequest(int maxWidth, int maxHeight) {
        imageRequestHelper = new BitmapResponseConverter(maxWidth, maxHeight);
    }

    /**
     * Size limits, decode config and scale type all go straight to the converter.
     */
    public BitmapRequest(int maxWidth, int maxHeight, Bitmap.Config decodeConfig, ImageView.ScaleType scaleType) {
        imageRequestHelper = new BitmapResponseConverter(maxWidth, maxHeight, decodeConfig, scaleType);
    }

    @Override
    public Bitmap convertResponse(Response response) throws Throwable {
        Bitmap result = imageRequestHelper.convertResponse(response);
        // Closes the response once the bitmap has been decoded, before returning it.
        response.close();
        return result;
    }
}
