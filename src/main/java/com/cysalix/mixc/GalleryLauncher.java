/*
 * Builds intents for the picture-selector screens and starts them, keeping the extra keys, request
 * codes and option values those screens share. startGallery and startGalleryWithStyle fill in
 * defaults and delegate to startBounceGallery, so all three open BounceAmplifyGalleryActivity. The
 * two ForResult launchers cast the context to Activity and receive the answer in onActivityResult
 * under REQUEST_CODE_PHOTO_WALL or REQUEST_CODE_IMAGE_HOME. The other launchers call startActivity
 * directly.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.selsaria.pictureselector.activity.BounceAmplifyGalleryActivity;
import com.selsaria.pictureselector.activity.GalleryActivity;
import com.selsaria.pictureselector.activity.PhotoGridActivity;
import com.selsaria.pictureselector.activity.PhotoWallActivity;
import com.selsaria.pictureselector.activity.SelectImageHomeActivity;
import com.selsaria.pictureselector.model.PhotoParam;

import java.util.ArrayList;

public class GalleryLauncher {

    public static final String KEY_TYPE = "type";

    /**
     * Values for the KEY_TYPE extra.
     */
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_MULTI = 2;
    public static final String KEY_IS_CUT = "isCut";
    /**
     * Values for the KEY_IS_CUT extra.
     */
    public static final int CUT_ON = 1;
    public static final int CUT_OFF = 2;
    public static final String KEY_LIST = "list";
    /**
     * Request code under which the photo wall's result reaches onActivityResult.
     */
    public static final int REQUEST_CODE_PHOTO_WALL = 2;

    public static String KEY_IMAGES = "images";
    public static String KEY_INDEX = "index";

    public static String KEY_TARGET_CLASS = "targetClass";

    /**
     * The key string is used exactly as written, so a receiving screen must read this same value.
     */
    public static String KEY_SAVE = "sava";

    public static final int REQUEST_CODE_IMAGE_HOME = 7;

    public static String KEY_TITLE = "title";

    public static String KEY_STYLE = "style";
    public static String KEY_PHOTO_PARAM = "photoParam";

    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;

    /**
     * Values for KEY_STYLE; startGallery passes STYLE_DEFAULT.
     */
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_BOUNCE = 1;

    public static final String KEY_PHOTO_URLS = "photoUrls";

    public static void startGallery(Context context, int index, int save, ArrayList<String> images) {
        startGalleryWithStyle(context, index, save, images, STYLE_DEFAULT);
    }

    public static void startGalleryWithStyle(Context context, int index, int save,
                                             ArrayList<String> images, int style) {
        startBounceGallery(context, index, save, images, style, null);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen, and setFlags replaces
     * any flags already on the intent. photoParam is added only when it is non-null, so the
     * receiver must handle its absence.
     */
    public static void startBounceGallery(Context context, int index, int save,
                                          ArrayList<String> images, int style, PhotoParam photoParam) {
        Intent intent = new Intent(context, BounceAmplifyGalleryActivity.class);
        intent.putStringArrayListExtra(KEY_IMAGES, images);
        intent.putExtra(KEY_INDEX, index);
        intent.putExtra(KEY_SAVE, save);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_STYLE, style);
        if (photoParam != null) {
            intent.putExtra(KEY_PHOTO_PARAM, photoParam);
        }
        context.startActivity(intent);
    }

    /**
     * Same image list, index and save extras as the bounce gallery, without style or photo param,
     * but opens GalleryActivity.
     */
    public static void startGalleryActivity(Context context, int index, int save, ArrayList<String> images) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putStringArrayListExtra(KEY_IMAGES, images);
        intent.putExtra(KEY_INDEX, index);
        intent.putExtra(KEY_SAVE, save);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. A null list is
     * simply left out, so the receiver sees no KEY_LIST extra.
     */
    public static void startPhotoWallForResult(Context context, int type, int isCut, ArrayList<String> list) {
        Intent intent = new Intent(context, PhotoWallActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_IS_CUT, isCut);
        if (list != null) {
            // An ArrayList<String> is passed here through the Serializable overload of putExtra.
            intent.putExtra(KEY_LIST, list);
        }
        ActivityCompat.startActivityForResult((Activity) context, intent, REQUEST_CODE_PHOTO_WALL, null);
    }
    /**
     * Opens the photo wall without waiting for a result and without the new-task flag.
     * jumpToPageUrl is added only when the url is non-empty.
     */
    public static void startPhotoWallWithJump(Context context, int type, int isCut, ArrayList<String> list,String url) {
        Intent intent = new Intent(context, PhotoWallActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_IS_CUT, isCut);
        if (list != null) {
            intent.putExtra(KEY_LIST, list);
        }
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("jumpToPageUrl", url);
        }
        context.startActivity(intent);
    }

    /**
     * Adds a title; otherwise it passes the same image list and save value as the galleries.
     */
    public static void startPhotoGrid(Context context, String title, int save, ArrayList<String> images) {
        Intent intent = new Intent(context, PhotoGridActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putStringArrayListExtra(KEY_IMAGES, images);
        intent.putExtra(KEY_SAVE, save);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startImageHomeForResult(Context context, int type, int isCut, ArrayList<String> list) {
        Intent intent = new Intent(context, SelectImageHomeActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_IS_CUT, isCut);
        // Unlike the photo-wall launcher, a null list becomes an empty one here, so KEY_LIST is
        // always present.
        if (list == null) {
            list = new ArrayList<>();
        }
        intent.putExtra(KEY_LIST, list);
        ActivityCompat.startActivityForResult((Activity) context, intent, REQUEST_CODE_IMAGE_HOME, null);
    }
}
