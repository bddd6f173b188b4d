/*
 * Static helpers for decoding, reshaping and encoding bitmaps. On the main path, compressToFile
 * calls loadBitmap, which sends content URIs and plain paths to decoders. These read only the
 * bounds first, pick a sample size through SampleSizeUtils for 1080x1920, decode, and apply the
 * EXIF rotation. saveCompressedJpeg then shrinks the image by calculateInSampleSize, re-encodes it
 * as JPEG until it is at most 1024 KB, and writes it under CacheManager.getImageDir(). Other
 * helpers pad onto a 5:4 canvas and encode WebP, scale, rotate, or save to the album through
 * ImageUtils.
 */
package com.cysalix.mixc;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.blankj.utilcode.util.ImageUtils;
import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.FileBaseUtils;
import com.cysalix.lib.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressLint("NewApi")
public class ImageCompressUtils {
    /**
     * The width limit applied by scaleDownToMaxWidth; the height is scaled by the same ratio.
     */
    public static final int MAX_WIDTH = 1000;

    /**
     * 压缩图片
     *
     * @param compressFileName 压缩后保存的文件名
     * @param oriFile          源文件
     * @return 压缩后的文件
     */
    public static File compressToFile(String compressFileName, String oriFile) {
        LogUtil.i("Bitmap", "compressBitmap oriFile=" + oriFile);
        Bitmap bitmap = loadBitmap(oriFile);
        File result = null;

        if (bitmap != null) {
            saveCompressedJpeg(bitmap, compressFileName);
            // The File is built from the same directory and name that saveCompressedJpeg writes
            // to. It is returned even if that write failed, since write errors there are only
            // printed.
            result = new File(CacheManager.getImageDir(), compressFileName);
        }

        // 释放原始图片的内存
        if (bitmap != null) {
            // The decoded bitmap never leaves this method, so it is recycled here;
            // saveCompressedJpeg recycles only its own scaled copy.
            bitmap.recycle();
            System.gc();
        }
        return result;
    }

    /***
     * 这里保存图片的大小不能大于1M
     *
     * @param image：bitmap对象
     * @param compressFileName：要保存的文件名
     */
    public static void saveCompressedJpeg(Bitmap image, String compressFileName) {
        Bitmap scaledBitmap;
        // Example: a 4000x3000 image gives 4000 / 1080 = 3, so the copy below is 1333x1000.
        int inSampleSize = calculateInSampleSize(image.getWidth(), image.getHeight());

        scaledBitmap = Bitmap.createBitmap(image.getWidth() / inSampleSize, image.getHeight() / inSampleSize, Bitmap.Config.ARGB_8888);
        // 实例化一个画布对象Canvas，并将Bitmap对象作为参数传入;
        Canvas canvas = new Canvas(scaledBitmap);
        Paint paint = null;
        // 把bitmap画到画布上面（其实是把bitmap画到画布的矩形上）
        canvas.drawBitmap(image, null, new Rect(0, 0, image.getWidth() / inSampleSize, image.getHeight() / inSampleSize), paint);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 把原始的图像数据压缩100%，存入到流对象baos中
        int quality = 100;
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // 需要把图片开始写入文件的大小控制在1M之内
        // 需要进过压缩
        while (baos.toByteArray().length / 1024 > 1024) {
            // compress appends to the stream, so it is emptied first; without this, the measured
            // size would include every earlier attempt.
            baos.reset();
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality = quality - 10, baos);
        }

        // 再把baos的内容写到文件里面
        FileOutputStream fos = null;
        File file = null;
        try {
            // An existing file with this name is overwritten, and any failure is printed while the
            // method returns normally.
            file = new File(CacheManager.getImageDir(), compressFileName);
            fos = new FileOutputStream(file);
            baos.writeTo(fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 释放资源bitmap这个对象
        if (!scaledBitmap.isRecycled()) {
            scaledBitmap.recycle();
        }
    }


    /**
     * Returns the bitmap that was written to stream, either the padded canvas or its 300x240
     * scale; the input bitmap is not recycled.
     */
    public static Bitmap compressToStream(Bitmap bitmap, OutputStream stream) {
        // 画布宽高比为5:4，原图居中
        int width = bitmap.getHeight() * 5 / 4;
        int height = bitmap.getHeight();
        int jpegQuality = 80;
        Bitmap resizedBitmap = centerOnCanvas(bitmap, width, height);

        // 编码后超过128KB时缩放到300x240
        if (exceedsSize(resizedBitmap, 131072L,
                Bitmap.CompressFormat.WEBP, jpegQuality)) {

            // The padded canvas keeps its 5:4 ratio when scaled to 300x240, so nothing is
            // stretched.
            resizedBitmap = scaleBitmap(resizedBitmap, 300, 240);
        }
        resizedBitmap.compress(Bitmap.CompressFormat.WEBP, jpegQuality, stream);
        return resizedBitmap;
    }

    /**
     * Example: 2000x1500 gives a ratio of 2.0 and a 1000x750 result, while widths up to 1000
     * return bm unchanged. When a new bitmap is created the input is recycled, so callers must use
     * only the returned one.
     */
    public static Bitmap scaleDownToMaxWidth(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        if (width > MAX_WIDTH) {
            float ratio = width / (float) MAX_WIDTH;
            width = MAX_WIDTH;
            height = (int) (height / ratio);
            Bitmap result = Bitmap.createScaledBitmap(bm, width, height, false);
            if (bm != result) {
                bm.recycle();
            }
            bm = result;
        }
        return bm;
    }

    /**
     * 特殊处理content://com.huawei.hidisk.fileprovider/root/storage/emulated/0/xxxx.jpg种类型的解码
     */
    public static Bitmap decodeBitmapWithOptions(String imgPath, BitmapFactory.Options options) {
        // When options has inJustDecodeBounds set, the result is null and only the size fields in
        // options are filled. A missing content resource is printed and also gives null.
        Bitmap bitmap = null;
        if (FileBaseUtils.isContentUri(imgPath)) {
            final Uri uri = Uri.parse(imgPath);
            ContentResolver cr = BaseLibApplication.getInstance().getContentResolver();
            InputStream is = null;
            try {
                is = cr.openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(is, null, options);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (null != is) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            bitmap = BitmapFactory.decodeFile(imgPath, options);
        }
        return bitmap;
    }

    /**
     * 将传入的bitmap居中显示到自定义宽高的canvas上 传入的bitmap可能宽度 大于或小于自定义宽度， 传入的bitmap可能高度
     * 大于或小于自定义高度。
     */
    public static Bitmap centerOnCanvas(Bitmap bm, int bmWidth, int bmHeight) {
        // The new canvas bitmap starts fully transparent, so any area that bm does not cover stays
        // transparent.
        Bitmap map = Bitmap.createBitmap(bmWidth,
                bmHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(map);
        Paint paint = new Paint();
        canvas.drawBitmap(map, 0f, 0f, paint);
        // The offsets go negative when bm is larger, which crops it equally on both sides: a
        // 1200x800 bitmap on a 1000x800 canvas gets left -100 and top 0.
        int top = (bmHeight - bm.getHeight()) / 2;
        int left = (bmWidth - bm.getWidth()) / 2;
        canvas.drawBitmap(bm, left, top, paint);
        canvas.save();
        canvas.restore();

        return map;
    }

    /**
     * A missing tag reads as 1 and returns 0. Mirrored orientations such as 2, 4, 5 and 7 also
     * return 0, so only pure rotations are undone, and read errors are printed and count as no
     * rotation.
     */
    public static int getExifRotation(FileDescriptor imgDescriptor) {
        try {
            ExifInterface exif = new ExifInterface(imgDescriptor);
            // We only recognize a subset of orientation tag values
            switch (exif.getAttributeInt("Orientation", 1)) {
                case 6:
                    return 90;
                case 3:
                    return 180;
                case 8:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }
    /**
     * Uses the same mapping as the descriptor overload, but reads the EXIF data from a file path.
     */
    public static int getExifRotation(String imgPath) {
        try {
            ExifInterface exif = new ExifInterface(imgPath);
            // We only recognize a subset of orientation tag values
            switch (exif.getAttributeInt("Orientation", 1)) {
                case 6:
                    return 90;
                case 3:
                    return 180;
                case 8:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Only the longer side is checked: a landscape image against 1080 wide, a portrait image
     * against 1920 high, and a square image matches neither branch. Integer division rounds down,
     * so 3000x2000 gives 2 while 2000x1000 gives 1.
     */
    public static int calculateInSampleSize(int width, int height) {
        int inSampleSize = 1;
        int maxWidth = 1080;
        int maxHeight = 1920;

        if (width > height && width > maxWidth) {
            // 按照宽度来进行缩放的
            inSampleSize = width / maxWidth;
        } else if (width < height && height > maxHeight) {
            inSampleSize = height / maxHeight;
        }
        if (inSampleSize <= 0)
            inSampleSize = 1;
        return inSampleSize;
    }

    public static boolean exceedsSize(Bitmap bitmap, long target,
                                      Bitmap.CompressFormat format, int quality) {
        // A null bitmap counts as within the limit. Otherwise the bitmap is encoded in memory, and
        // its size must be strictly greater than target to exceed it.
        if (bitmap == null) return false;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.size() > target;
    }

    /**
     * x and y are scaled separately, so the aspect ratio changes unless the target keeps it;
     * 1000x800 to 300x240 uses 0.3 for both. The source is not recycled.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float sx = ((float) newWidth) / width;
        float sy = ((float) newHeight) / height;
        Matrix matrix = new Matrix();

        matrix.postScale(sx, sy);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

    }


    /**
     * 加载图片，兼容系统文件和Content文件资源
     */
    public static Bitmap loadBitmap(String imgPath) {

        // A null or empty path returns null without reaching either decoder.
        if (TextUtils.isEmpty(imgPath)) {
            return null;
        }

        if (FileBaseUtils.isContentUri(imgPath)) {
            // 处理以content开头的图片
            return loadBitmapFromUri(imgPath);
        } else {
            // 处理以/开头的系统文件图片
            return loadBitmapFromFile(imgPath);
        }

    }

    /**
     * The descriptor is opened first to check that the URI is readable. The bounds are read from a
     * separate stream, which that pass uses up, and the full decode reads from the descriptor. An
     * exception is logged and returns whatever bitmap was assigned by then; this includes the
     * NullPointerException that rotateBitmap throws when the decode gave null. Both handles are
     * closed in finally.
     */
    public static Bitmap loadBitmapFromUri(String imgUriStr) {
        Bitmap bitmap = null;

        final Uri uri = Uri.parse(imgUriStr);
        ContentResolver cr = BaseLibApplication.getInstance().getContentResolver();
        ParcelFileDescriptor parcelFileDescriptor = null;

        InputStream inputStream = null;
        try {

            parcelFileDescriptor = cr.openFileDescriptor(uri, "r");
            if (parcelFileDescriptor != null && parcelFileDescriptor.getFileDescriptor() != null) {
                inputStream = cr.openInputStream(uri);
                BitmapFactory.Options options = new BitmapFactory.Options();// 申明这个对象
                options.inJustDecodeBounds = true;// 设置为true，则解码器尝试不会解码，而是获取输出图片的大小
                BitmapFactory.decodeStream(inputStream, null, options);
                options.inSampleSize = SampleSizeUtils.calculateInSampleSize(options, 1080, 1920);
                Log.e("options", "options.inSampleSize:" + options.inSampleSize);
                options.inJustDecodeBounds = false;
                options.inTempStorage = new byte[16 * 1024];
                options.inPurgeable = true;
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                if (fileDescriptor != null) {
                    bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                    int degree = getExifRotation(fileDescriptor);

                    bitmap = rotateBitmap(bitmap, degree);
                }
            }

        } catch (Exception e) {
            LogUtil.i("Bitmap", "ex=" + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            try {
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
            } catch (IOException e) {
            }
        }

        return bitmap;
    }

    /**
     * A path that does not exist returns null. The bounds come from decodeFile, the pixels from a
     * FileInputStream's descriptor, and the rotation from the EXIF data at the same path; an
     * exception is logged and returns the bitmap assigned so far.
     */
    public static Bitmap loadBitmapFromFile(String imgPathStr) {
        Bitmap bitmap = null;

        FileInputStream fs = null;
        try {
            File photoFile = new File(imgPathStr);
            if (photoFile.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();// 申明这个对象
                options.inJustDecodeBounds = true;// 设置为true，则解码器尝试不会解码，而是获取输出图片的大小
                BitmapFactory.decodeFile(imgPathStr, options);
                options.inSampleSize = SampleSizeUtils.calculateInSampleSize(options, 1080, 1920);
                Log.e("options", "options.inSampleSize:" + options.inSampleSize);
                options.inJustDecodeBounds = false;
                options.inTempStorage = new byte[16 * 1024];
                options.inPurgeable = true;
                fs = new FileInputStream(photoFile);
                bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
                int degree = getExifRotation(imgPathStr);

                bitmap = rotateBitmap(bitmap, degree);
            }
        } catch (Exception e) {
            LogUtil.i("Bitmap", "ex=" + e.getMessage());
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    public static void logImageSize(final String imageUrl, final ImageView imageView) {
        if (LogUtil.DEBUG) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one. After 2 seconds, only a BitmapDrawable is logged, with its size in
            // kilobytes and its dimensions.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (imageView.getDrawable() instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                        Log.e("size", "imageUrl:" + imageUrl + "     " + (bitmap.getByteCount() / 1024) + "  w:" + bitmap.getWidth() + "  h:" + bitmap.getHeight());
                    }
                }
            }, 2000L);
        }
    }


    public static boolean saveImage(final Bitmap src, final Bitmap.CompressFormat format, final int quality) {
        // Success means save2Album returned non-null, and images go to an album directory named
        // mixcImage.
        return ImageUtils.save2Album(src, "mixcImage", format, quality, false) != null;
    }

    public static boolean saveImageToDir(final Bitmap src, final String dirName, final Bitmap.CompressFormat format, final int quality) {
        return ImageUtils.save2Album(src, dirName, format, quality, false) != null;
    }


    /**
     * A null bm throws NullPointerException, and on OutOfMemoryError the original, unrotated bm is
     * returned. createBitmap can return bm itself, for example at 0 degrees, so bm is recycled
     * only when a new bitmap was made.
     */
    public static Bitmap rotateBitmap(Bitmap bm, int degree) {
        Matrix mtx = new Matrix();
        mtx.postRotate(degree);
        Bitmap temp = null;
        try {
            temp = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                    bm.getHeight(), mtx, true);
        } catch (OutOfMemoryError error) {
        }
        if (null == temp)
            return bm;
        if (bm != temp) {
            bm.recycle();
        }
        return temp;
    }
}
