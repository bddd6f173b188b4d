package com.cysalix.mixc;

import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Runs a script from the app's assets in the page (the JS side of the bridge).
 */
public class ScriptInjector {

    public static void injectScript(WebView view, String assetName) {
        try (InputStream in = view.getContext().getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            view.loadUrl("javascript:" + out.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
