/*
 * Drives a full-screen image preview with selection toggling, capped at nine chosen images. The
 * constructor runs initData, which reads the album type, start position and selected-URL map from
 * the launching intent. It then builds the image list and pushes the confirm text, selection
 * state, page indicator and images to the view. The images list and the selectedUrls map are
 * shared state. toggleSelect and setPosition keep them, currentImage and the view in step as the
 * user pages and selects.
 */
package com.selsaria.pictureselector.presenter;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.cysalix.lib.activity.presenter.BaseLibPresenter;
import com.cysalix.mixc.MediaUtils;
import com.cysalix.mixc.PhotoPreviewView;
import com.selsaria.pictureselector.activity.PhotoWallPreviewActivity;
import com.selsaria.pictureselector.model.ImageSelectModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoPreviewPresenter extends BaseLibPresenter<PhotoPreviewView> {

    public ArrayList<ImageSelectModel> images;
    public int position = 0;
    public ImageSelectModel currentImage;
    /**
     * Keyed by image URL, with the URL also stored as the value. It is replaced in initData by the
     * map passed in the intent.
     */
    public HashMap<String, String> selectedUrls = new HashMap<>();


    public PhotoPreviewPresenter(PhotoPreviewView view) {
        super(view);
        initData();
    }

    public final void initData() {
        Intent intent = getBaseView().getIntent();

        // A missing album type falls back to 200. A folder path is read only for type 100.
        int albumType = intent.getIntExtra("albumType", 200);
        String folderPath = null;
        if (albumType == 100) {
            folderPath = intent.getStringExtra("folderPath");
        }

        position = intent.getIntExtra(PhotoWallPreviewActivity.EXTRA_POSITION, 0);

        selectedUrls = (HashMap<String, String>) intent.getSerializableExtra(PhotoWallPreviewActivity.EXTRA_SELECTED_URLS);

        // With nothing selected the label shows the 0/9 limit. Otherwise it shows the current
        // count.
        String strConfirm = "确定(0/9)";
        if (selectedUrls.size() > 0) {
            strConfirm = "确定(" + selectedUrls.size() + ")";
        }

        loadImages(albumType, folderPath);

        if (images != null && images.size() > 0) {
            currentImage = images.get(position);
        }

        getBaseView().setConfirmText(strConfirm);
        getBaseView().setSelected(currentImage != null && currentImage.select);
        getBaseView().setPageIndicator(position + 1, images.size());
        getBaseView().setImages(images);
        getBaseView().setCurrentPosition(position);
    }

    public void loadImages(int albumType, String folderPath) {
        // A fresh list is made on every call, so images is never null afterwards. An unknown album
        // type leaves it empty.
        images = new ArrayList<>();

        if (albumType == 100) {
            List<String> urls = MediaUtils.getImageUrisInFolder(folderPath);

            if (urls != null && urls.size() > 0) {
                for (String path : urls) {
                    // Each image starts selected if its URL is already a key in selectedUrls.
                    ImageSelectModel model = new ImageSelectModel(path, selectedUrls.containsKey(path));
                    images.add(model);
                }
            }

        } else if (albumType == 200) {
            List<String> urls = queryRecentImageUrls(100);

            if (urls != null && urls.size() > 0) {
                for (String path : urls) {
                    ImageSelectModel model = new ImageSelectModel(path, selectedUrls.containsKey(path));
                    images.add(model);
                }
            }
        } else if (albumType == 300) {
            // Type 300 previews only the selected URLs, all marked selected, in the map's
            // iteration order.
            for (String path : selectedUrls.keySet()) {
                ImageSelectModel model = new ImageSelectModel(path, true);
                images.add(model);
            }
        }
    }

    public final ArrayList<String> queryRecentImageUrls(int count) {
        Uri uri = MediaUtils.getImageContentUri();
        // Only _ID is needed, since each row is turned into a content URI under the external
        // images table.
        Cursor cursor = getBaseView().getContentResolver().query(uri, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.MIME_TYPE + " IN (?,?,?)", new String[]{"image/jpg", "image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED);

        ArrayList<String> urls = null;

        if (cursor != null) {
            // Rows are read from the end of an ascending DATE_MODIFIED sort, so the list runs
            // newest first. Null is returned for a missing cursor or an empty result.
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

    public int getPosition() {
        return position;
    }

    public HashMap<String, String> getSelectedUrls() {
        return selectedUrls;
    }

    public void toggleSelect() {
        currentImage.select = !currentImage.select;

        if (currentImage.select) {
            // Selecting a tenth image is undone: the flag flipped above is reset and a tip is
            // shown. Nine entries is the cap.
            if (selectedUrls.size() >= 9) {
                getBaseView().showMaxSelectTip();
                // 已达上限, 不选中
                currentImage.select = false;
            } else {
                selectedUrls.put(currentImage.url, currentImage.url);
            }
        } else {
            selectedUrls.remove(currentImage.url);
        }

        // Copies the new flag back into the list entry at the current position, so paging away and
        // back shows the same state.
        images.get(position).select = currentImage.select;
        getBaseView().setConfirmText("确定(" + selectedUrls.size() + ")");
        getBaseView().setSelected(currentImage.select);
    }

    public void setPosition(int position) {
        this.position = position;
        // Pages are shown 1-based, so position 0 of 12 images displays as 1 of 12.
        currentImage = images.get(position);
        getBaseView().setSelected(currentImage.select);
        getBaseView().setPageIndicator(this.position + 1, images.size());
    }
}
