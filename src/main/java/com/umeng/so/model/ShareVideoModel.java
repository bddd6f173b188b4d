/*
 * Holds one public, mutable static thumbnail url string for video content.
 */
package com.umeng.so.model;

public class ShareVideoModel {
    public static String thumb = "http://www.adiumxtras.com/images/thumbs/dango_menu_bar_icon_set_11_19047_6240_thumb.png";

}
