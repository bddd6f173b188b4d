/*
 * Renders a poster view into a bitmap the size of the screen and saves it as a JPEG under
 * rootDir/posters. savePostersToStorage draws through createBitmapWithFixWidthAndHeightFullScreen,
 * creates the folder if needed, writes the file, asks the media scanner to index it and toasts the
 * outcome.
 */
package com.umeng.so.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.umeng.so.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 海报保存：把海报 View 画成整屏大小的图片，存到根目录的 posters 下并通知相册
 */
public class PosterViewSaveManager {

    private final String rootDir;

    public PosterViewSaveManager(String rootDir) {
        this.rootDir = rootDir;
    }

    /**
     * Lays the view out at the screen's width and height and draws it on a white bitmap.
     */
    public Bitmap createBitmapWithFixWidthAndHeightFullScreen(Context context, View view) {
        if (context == null || view == null) {
            return null;
        }
        int width = ScreenUtils.getScreenW(context);
        int height = ScreenUtils.getScreenH(context);
        // EXACTLY specs force the view to the full screen size whatever its own layout params say,
        // so the poster is laid out the same way on every save.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no alpha, so the white fill makes the transparent parts of the poster come out
        // white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the poster as a JPEG file; the toast tells whether it was saved.
     */
    public File savePostersToStorage(View view, Activity activity) {
        Bitmap bitmap = createBitmapWithFixWidthAndHeightFullScreen(activity, view);
        if (bitmap == null) {
            return null;
        }
        File dir = new File(rootDir, "posters");
        // The millisecond timestamp gives each save its own name, so earlier posters are kept.
        File file = new File(dir, "poster_" + System.currentTimeMillis() + ".jpg");
        // The folder must already exist or be creatable; otherwise nothing is written and the
        // failure toast shows.
        if ((dir.isDirectory() || dir.mkdirs())) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                ToastUtils.toast(activity, R.string.poster_saved);
                return file;
            } catch (IOException e) {
                // Removes a partly written file so a failed save does not leave a broken image
                // behind.
                file.delete();
            }
        }
        ToastUtils.toast(activity, R.string.poster_save_failed);
        return null;
    }
}
