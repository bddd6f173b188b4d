package com.ralvelix.members.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.ralvelix.members.bean.ImageInfo;

import java.io.ByteArrayOutputStream;

/** Shrinks a photo for the member pages: sampled down to fit a size, then JPEG as Base64. */
public class CompressImageUtils {

    /** Decodes the file at the largest power-of-two sample that still covers width x height. */
    public static Bitmap compressByPixel(String path, float width, float height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** An empty ImageInfo when there is no picture. */
    public static ImageInfo convertBitmapToString(Bitmap bitmap, int quality) {
        ImageInfo info = new ImageInfo();
        if (bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            byte[] bytes = out.toByteArray();
            info.setBase64String(Base64.encodeToString(bytes, Base64.NO_WRAP));
            info.setSize(bytes.length);
        }
        return info;
    }
}
