package com.cysalix.lib.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.blankj.utilcode.util.ImageUtils;
import com.cysalix.lib.BaseLibApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class McImageUtil {

    /**
     * This method is to decode bitmap from the specified named file or content uri
     */
    public static Bitmap decodeFile(String path,
                                    BitmapFactory.Options opt) {
        Bitmap bitmap = null;
        // Content URIs can't be read by path, so they are opened through the application's
        // ContentResolver. Any other string is decoded as a file path.
        if (FileBaseUtils.isContentUri(path)) {
            Uri uri = Uri.parse(path);
            ContentResolver cr = BaseLibApplication.getInstance().getContentResolver();
            InputStream input = null;
            try {
                input = cr.openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(input, null, opt);
            } catch (FileNotFoundException ex) {
                // An unopenable URI is only logged, so the method returns null, just as for
                // undecodable data.
                ex.printStackTrace();
            } finally {
                // Closing in finally releases the stream even if decoding throws. A close failure
                // is only logged and keeps the decoded bitmap.
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            bitmap = BitmapFactory.decodeFile(path, opt);
        }
        return bitmap;
    }

    /**
     * 保存图片到相册
     *
     * @param imgBitmap 图片
     * @param format png or jpg 格式
     * @param quality 质量
     */
    public static boolean save2Album(Bitmap imgBitmap, Bitmap.CompressFormat format, int quality) {
        boolean isSucc = false;
        File file = ImageUtils.save2Album(imgBitmap, "mixcImage", format, quality, false);
        // Success means only that a non-null File came back; the File itself is discarded.
        if (file != null) {
            isSucc = true;
        }

        return isSucc;
    }

    /**
     * 保存图片到相册
     *
     * @param imgBitmap 图片
     * @param dirName 相册指定目录
     * @param format png or jpg 格式
     * @param quality 质量
     */
    public static boolean save2Album(Bitmap imgBitmap, String dirName, Bitmap.CompressFormat format, int quality) {
        boolean isSucc = false;
        File file = ImageUtils.save2Album(imgBitmap, dirName, format, quality, false);
        if (file != null) {
            isSucc = true;
        }

        return isSucc;
    }
}
