/*
 * Each setting goes straight to the wrapped system android.webkit.WebSettings, unlike the X5
 * settings class, which can drive the X5 core instead when that core is loaded.
 */
package com.tencent.smtt.sdk;

/** Stand-in for the X5 WebView's settings (see WebView): hands each setting on to the system WebView's. */
public class WebSettings {
    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setAllowFileAccess(boolean allow) { settings.setAllowFileAccess(allow); }
    public void setAllowContentAccess(boolean allow) { settings.setAllowContentAccess(allow); }
    public void setAllowFileAccessFromFileURLs(boolean allow) { settings.setAllowFileAccessFromFileURLs(allow); }
    public void setAllowUniversalAccessFromFileURLs(boolean allow) { settings.setAllowUniversalAccessFromFileURLs(allow); }
    public void setDomStorageEnabled(boolean enabled) { settings.setDomStorageEnabled(enabled); }
    public String getUserAgentString() { return settings.getUserAgentString(); }
    public void setJavaScriptEnabled(boolean enabled) { settings.setJavaScriptEnabled(enabled); }
    public void setLoadWithOverviewMode(boolean overview) { settings.setLoadWithOverviewMode(overview); }
    public void setUseWideViewPort(boolean wide) { settings.setUseWideViewPort(wide); }
    public void setSupportZoom(boolean zoom) { settings.setSupportZoom(zoom); }
    public void setBuiltInZoomControls(boolean enabled) { settings.setBuiltInZoomControls(enabled); }
    public void setMixedContentMode(int mode) { settings.setMixedContentMode(mode); }
    public void setCacheMode(int mode) { settings.setCacheMode(mode); }
    public void setGeolocationEnabled(boolean enabled) { settings.setGeolocationEnabled(enabled); }
    public void setMediaPlaybackRequiresUserGesture(boolean required) { settings.setMediaPlaybackRequiresUserGesture(required); }
}
