/*
 * String constants for a Flutter platform view that plays video: its view type, two method names
 * and the argument keys. Each one must equal the string used on the other end of the channel.
 */
package com.cysalix.mixc;

/**
 * Flutter 视频原生视图：视图类型、方法名与参数名
 */
public final class VideoChannelKeys {
    public static final String VIEW_TYPE = "com.melretec.video/video";
    public static final String PLATFORM_VIEW_METHOD_PLAY_VIDEO = "playVideo";
    public static final String PLATFORM_VIEW_METHOD_STOP_VIDEO = "stopVideo";
    public static final String PARAM_KEY_VIDEO_URL = "videoUrl";
    public static final String PARAM_KEY_VIDEO_COVER = "videoCover";
    public static final String PARAM_KEY_VIDEO_WIDTH = "videoWidth";
    public static final String PARAM_KEY_VIDEO_HEIGHT = "videoHeight";
}
