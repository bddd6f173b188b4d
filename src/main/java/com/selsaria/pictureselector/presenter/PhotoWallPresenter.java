/*
 * Loads the grid of images for one album into a list shared with the view, and reports selection
 * changes back to it. loadImages clears and refills images for either a folder or the
 * recent-images album. It sets the title, notifies the view and scrolls to the top. Recent images
 * come from queryRecentImageUrls, which reads the media store newest first and stops at the
 * requested count. removeSelected edits a caller-owned selection map and sends the remaining URLs
 * to the view.
 */
package com.selsaria.pictureselector.presenter;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.cysalix.lib.activity.presenter.BaseLibPresenter;
import com.cysalix.mixc.MediaUtils;
import com.cysalix.mixc.PhotoWallView;
import com.selsaria.pictureselector.R;
import com.selsaria.pictureselector.constant.Constant;
import com.selsaria.pictureselector.model.ImageSelectModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoWallPresenter extends BaseLibPresenter<PhotoWallView> {

    /**
     * The same list instance lives for the presenter's lifetime. It is cleared and refilled rather
     * than replaced, so a view holding a reference keeps seeing current data.
     */
    public ArrayList<ImageSelectModel> images = new ArrayList<>();

    public PhotoWallPresenter(PhotoWallView view) {
        super(view);
    }

    public void loadImages(int albumType, String folderPath) {
        images.clear();

        if (albumType == Constant.TYPE_ALBUM_OTHER) {
            // The title is the last path segment, e.g. "/storage/emulated/0/DCIM/Camera" gives
            // "Camera".
            int index = folderPath.lastIndexOf(File.separator);
            String title = folderPath.substring(index + 1);
            getBaseView().setTitle(title);

            List<String> urls = MediaUtils.getImageUrisInFolder(folderPath);

            if (urls != null && urls.size() > 0) {
                for (String path : urls) {
                    ImageSelectModel model = new ImageSelectModel(path, false);
                    images.add(model);
                }
            }

        } else if (albumType == Constant.TYPE_ALBUM_LASTEST) {
            getBaseView().setTitleRes(R.string.latest_image);

            List<String> urls = queryRecentImageUrls(100);

            if (urls != null && urls.size() > 0) {
                for (String path : urls) {
                    ImageSelectModel model = new ImageSelectModel(path, false);
                    images.add(model);
                }
            }
        }

        // The view is notified even when no images were found, so an empty album clears the grid.
        getBaseView().notifyDataChanged();

        if (images.size() > 0) {
            getBaseView().smoothScrollToPosition(0);
        }
    }

    public final ArrayList<String> queryRecentImageUrls(int count) {
        Uri uri = MediaUtils.getImageContentUri();
        Cursor cursor = getBaseView().getContentResolver().query(uri, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.MIME_TYPE + " IN (?,?,?)", new String[]{"image/jpg", "image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED);

        ArrayList<String> urls = null;

        if (cursor != null) {
            // Moving to the last row of an ascending DATE_MODIFIED sort and stepping backwards
            // gives newest-first order. Null comes back when there is no cursor or no rows.
            if (cursor.moveToLast()) {
                urls = new ArrayList<>();

                do {
                    long id = cursor.getLong(0);
                    Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    String url = contentUri.toString();
                    urls.add(url);

                } while (urls.size() < count && cursor.moveToPrevious());
            }

            cursor.close();
        }

        return urls;
    }

    public ArrayList<ImageSelectModel> getImages() {
        return images;
    }

    public void loadAllRecentImages() {
        // Appends to images without clearing it first and without notifying the view.
        List<String> urls = queryRecentImageUrls(100);

        if (urls != null) {
            for (String path : urls) {
                ImageSelectModel model = new ImageSelectModel(path, false);
                images.add(model);
            }
        }
    }

    public void removeSelected(Map<String, String> selectedUrls, ArrayList<String> urls) {
        if (urls != null && urls.size() > 0) {
            for (String path : urls) {
                // Removes entries from the map the caller passed in, so the caller's selection
                // itself shrinks.
                selectedUrls.remove(path);
            }
        }

        ArrayList<String> selectUrls = new ArrayList<>();
        // The remaining values, which are URLs, are sent to the view in the map's iteration order.
        for (Map.Entry entry : selectedUrls.entrySet()) {
            selectUrls.add((String) entry.getValue());
        }

        getBaseView().updateSelectedList(selectUrls);
    }
}
