/*
 * Builds the album list for the picture selector and opens the photo wall for a chosen album. The
 * constructor calls initAlbums straight away, so albums and latestAlbum are ready as soon as the
 * presenter exists. initAlbums puts a "latest" entry built from saved preferences at index 0, then
 * appends one entry per folder found by loadAlbums. openAlbum relies on that order: position 0
 * means the latest entry and any other position is looked up in albums. The file-based helpers
 * findLatestImagePath and countImages work on a directory directly, without the media store.
 */
package com.selsaria.pictureselector.presenter;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.cysalix.lib.activity.presenter.BaseLibPresenter;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.MediaUtils;
import com.cysalix.mixc.PhotoAlbumView;
import com.cysalix.mixc.SelectImageItem;
import com.selsaria.pictureselector.R;
import com.selsaria.pictureselector.activity.PhotoWallActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class PhotoAlbumPresenter extends BaseLibPresenter<PhotoAlbumView> {

    /**
     * Index 0 always holds latestAlbum. Any later entries are the folders from loadAlbums, in
     * HashMap iteration order.
     */
    public ArrayList<SelectImageItem> albums;
    public SelectImageItem latestAlbum;

    public PhotoAlbumPresenter(Context context, PhotoAlbumView view) {
        super(view);
        initAlbums(context);
    }

    public void openPhotoWall(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), PhotoWallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The photo wall is opened with an "isExist" extra set to true and the reorder-to-front
        // flag, so an existing instance can be brought forward.
        intent.putExtra("isExist", true);
        getBaseView().openIntent(intent);
    }

    public final String findLatestImagePath(File dir) {
        File[] files = dir.listFiles();
        if (files == null || files.length <= 0) {
            return null;
        }
        // Scans backwards, so the result is the last image in the array order returned by
        // listFiles. Null means the directory could not be listed, or it holds no image.
        for (int i = files.length - 1; i >= 0; i--) {
            File f = files[i];
            if (MediaUtils.isImageFile(f.getName())) {
                return f.getAbsolutePath();
            }
        }
        return null;
    }

    public final int countImages(File dir) {
        // A null, a non-directory and an unlistable or empty directory all count as zero images.
        if (dir == null) {
            return 0;
        }

        if (!dir.isDirectory()) {
            return 0;
        }

        int sum = 0;
        File[] files = dir.listFiles();
        if (files == null || files.length <= 0) {
            return 0;
        }
        for (File f : files) {
            if (f != null && MediaUtils.isImageFile(f.getName())) {
                sum++;
            }
        }
        return sum;
    }

    public final ArrayList<SelectImageItem> loadAlbums() {
        Uri uri = MediaUtils.getImageContentUri();
        // Selects id and file path for jpg, jpeg and png rows, sorted by DATE_MODIFIED ascending.
        // Column 0 is _ID and column 1 is DATA.
        Cursor cursor = getBaseView().getContentResolver().query(uri, new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + " IN (?,?,?)", new String[]{"image/jpg", "image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);

        HashMap<String, SelectImageItem> folders = new HashMap<>();

        if (cursor != null) {
            // Walking from the last row back to the first visits the most recently modified image
            // first. That image's content URI therefore becomes the cover of its folder.
            if (cursor.moveToLast()) {
                do {
                    long id = cursor.getLong(0);
                    String path = cursor.getString(1);
                    Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    String url = contentUri.toString();

                    File folder = new File(path).getParentFile();
                    if (folder != null) {
                        String folderPath = folder.getAbsolutePath();
                        // One entry is made per parent folder path, starting at count 0. Every
                        // row, including the first, then increments the count. For example, three
                        // images in one folder give one entry with count 3.
                        if (!folders.containsKey(folderPath)) {
                            SelectImageItem fi = new SelectImageItem(folderPath, 0, url);
                            folders.put(folderPath, fi);
                        }
                        SelectImageItem fi = folders.get(folderPath);
                        if (fi != null) {
                            fi.increaseFileCount();
                        }
                    }

                } while (cursor.moveToPrevious());
            }

            cursor.close();
        }

        // Returns an empty list when the query yields no cursor or no rows.
        return new ArrayList<>(folders.values());
    }

    public ArrayList<SelectImageItem> getAlbums() {
        return albums;
    }

    public final void initAlbums(Context context) {
        getBaseView().hideLoading();

        // The latest entry's count and first image come from preferences. They default to -1 and
        // an empty string when never saved.
        latestAlbum = new SelectImageItem(
                context.getApplicationContext().getResources().getString(R.string.latest_image),
                BasePrefs.getInteger(context, "latest_count", -1),
                BasePrefs.getString(context, "latest_first_img", "")
        );

        albums = new ArrayList<>();
        albums.add(latestAlbum);

        ArrayList<SelectImageItem> folders = loadAlbums();
        if (folders != null && folders.size() > 0) {
            albums.addAll(folders);
        }
    }

    public void openAlbum(Context context, int position) {
        Intent intent = new Intent(context.getApplicationContext(), PhotoWallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // Position 0 is the latest entry and sends albumType 200. Any other position sends
        // albumType 100 plus that folder's path.
        if (position == 0) {
            intent.putExtra("albumType", 200);
        } else {
            intent.putExtra("albumType", 100);
            intent.putExtra("folderPath", albums.get(position).getPathName());
        }

        getBaseView().openIntent(intent);
    }
}
