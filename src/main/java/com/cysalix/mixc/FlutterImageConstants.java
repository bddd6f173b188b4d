/*
 * Holds the channel name, method names and argument keys for a Flutter image bridge; the channel
 * name is final, while the other strings are plain static fields that can be reassigned.
 */
package com.cysalix.mixc;

/**
 * 桥接内容
 */
public class FlutterImageConstants {
    public static final String FLUTTER_IMAGE_CHANNEL = "mixc_flutter_image";

    public static String METHOD_LOAD_IMAGE = "loadImage";
    public static String METHOD_SET_ASPECT_RATIO = "setAspectRatio";

    //参数key
    public static String KEY_IMAGE_WIDTH = "imageWidth";
    public static String KEY_IMAGE_HEIGHT = "imageHeight";
    public static String KEY_TEXTURE_ID = "textureId";
    public static String KEY_IMAGE_TEXTURE_CACHE_KEY = "imageTextureCacheKey";
    public static String KEY_IMAGE_URL = "imageUrl";
}
