/*
 * Callback contract for web page events. Every method has an empty default body, so a host
 * overrides only the events it cares about. Existing implementers keep compiling when a new
 * default method is added here.
 */
package com.cysalix.mixc;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Page events that CustomWebView passes on to its host; every event is optional.
 */
public interface WebViewListener {

    default void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    default void onPageFinished(WebView view, String url) {
    }

    default void onProgressChanged(WebView view, int newProgress) {
    }

    default void onReceivedTitle(WebView view, String title) {
    }

    default void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /** 页面给出的分享图片及其宽高比 */
    default void setShareImageUrl(String shareImageUrl, float shareImgRatio) {
    }

    /** 打开相册选图 */
    default void enterPhotoSelectPage(int maxNum, int flagCheck) {
    }

    /** 页面跳转后重置分享按钮 */
    default void reSetShareTag() {
    }
}
