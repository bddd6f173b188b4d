/*
 * Fixed, mutable static music metadata; UmengShareAction reads thumb and description for its music
 * and video shares.
 */
package com.umeng.so.model;

public class ShareMusicModel {

    public static String title = "This is music title";

    public static String thumb = "http://www.umeng.com/images/pic/social/chart_1.png";

    public static String description = "my description";

}
