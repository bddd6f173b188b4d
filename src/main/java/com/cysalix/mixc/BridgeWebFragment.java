/*
 * Hosts a BridgeWebView in a fragment and wires it for page file uploads, downloads, back
 * navigation and refresh. On every start, createWebView supplies the view and, when it is
 * non-null, initWebView installs a chrome client. That client's file-chooser hooks store the
 * page's callback in uploadMessage or uploadMessageAboveL and call openImageChooser. The chooser
 * offers camera apps that write to cameraImageUri alongside a gallery picker. onActivityResult
 * then sends the outcome to whichever callback is pending and clears it. Downloads are handed to
 * an ACTION_VIEW intent, and each resume after the first asks the web view to refresh its data.
 */
package com.cysalix.mixc;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cysalix.lib.utils.McUriUtil;
import com.ralvelix.webview.view.BridgeChromeClient;
import com.ralvelix.webview.view.BridgeWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BridgeWebFragment extends Fragment implements DownloadListener, BridgeWebView.BridgeWebViewCallback {

    /**
     * The request code shared by openImageChooser and both result handlers; results with any other
     * code are ignored.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 1;
    public BridgeWebView webView;

    /**
     * Pending callback from the legacy single-URI chooser hooks; it is set before the chooser
     * opens and nulled once answered.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser; when both callbacks are pending, this one takes
     * precedence in onActivityResult.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Target file URI given to camera apps through EXTRA_OUTPUT; it is reported back when a
     * successful result carries no URI of its own.
     */
    public Uri cameraImageUri;

    /**
     * 是否第一次返回前台
     */
    public boolean isFirstResume = true;

    /**
     * Called on every onStart; returning null skips all web view setup for that start.
     */
    public abstract BridgeWebView createWebView();

    /**
     * Steps back through the web view's history first and finishes the host activity only when
     * there is no history or no web view. The fragment must be attached, since getActivity is
     * dereferenced.
     */
    public void handleBackPress() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Requires webView to be non-null; onStart only calls this after that check.
     */
    public void initWebView(){
        webView.setDownloadListener(this);

        webView.setInnerWebViewCallback(this);

        // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images, while
        // still blocking others.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebChromeClient(new BridgeChromeClient(webView) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            // Legacy single-file chooser callbacks
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                openImageChooser();
            }

            // The accept type and capture hint are ignored. Every variant stores the callback and
            // opens the same image chooser.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                openImageChooser();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooser();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that this fragment will answer
                // filePathCallback. handleFileChooserResult always answers it, with null on
                // cancel, so that another chooser can be opened later.
                uploadMessageAboveL = filePathCallback;
                openImageChooser();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger3.log("onReceivedTitle=" + title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });

    }

    /**
     * Builds the URI array for the pending array callback. For example, a gallery pick returning
     * one data string yields a one-element array. A multi-select returning three clip items and no
     * data string yields three URIs. A camera capture with no data yields just cameraImageUri.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data) {

        // Also guards against direct calls when no array callback is pending.
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || uploadMessageAboveL == null) {
            return;
        }
        // Stays null for any result code other than RESULT_OK, which reaches the page as a
        // cancellation.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            // With no result intent, or one carrying no URI, the camera wrote to cameraImageUri
            // through EXTRA_OUTPUT, so that URI is reported.
            if (data == null || (data.getDataString() == null && data.getClipData() == null)) {
                results = new Uri[]{cameraImageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // This assignment comes after the clip-data loop, so when both are present the
                // single data string replaces the clip items.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        // Both branches answer and clear the callback, so a later chooser request starts with no
        // pending callback.
        if (results != null) {

            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        } else {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    /**
     * Must run while attached, because getActivity is dereferenced. Each call creates a fresh
     * timestamped file name, "IMG_" plus the current milliseconds plus ".jpg", under a folder in
     * the public Pictures directory.
     */
    public final void openImageChooser() {
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        // The URI returned here is passed to each camera intent and later reported as the capture
        // result.
        cameraImageUri = McUriUtil.getExportFileUri(getActivity(), file.getAbsolutePath());
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getActivity().getPackageManager();
        // Builds one explicit intent per camera activity so that each writes to cameraImageUri. If
        // no camera app is found, the chooser offers only the gallery picker.
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            cameraIntents.add(intent);
        }
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");

        Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            Uri result = null;
            // Returns early for this request code when no page callback is waiting, for example
            // after one has already been answered.
            if (uploadMessage == null && uploadMessageAboveL == null) {
                return;
            }
            // A URI is read only from a successful result; it stays null on cancel or when no
            // intent came back.
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }
            if (uploadMessageAboveL != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                Logger3.log("result", "" + result);
                // A null result falls back to cameraImageUri, unless the user cancelled.
                if (result == null) {
                    uploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK ? cameraImageUri : null);
                    uploadMessage = null;
                    Logger3.log("imageUri", "" + cameraImageUri);
                } else {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        }
    }

    /**
     * Only the URL is used; the headers, MIME type and length are ignored. If no app handles
     * ACTION_VIEW for the URL, startActivity throws ActivityNotFoundException.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is left untouched while there is no web view, so the first resume that has one
        // is still treated as the first.
        if (webView == null) {
            return;
        }
        // The first resume follows the initial page load and is skipped; every later resume
        // reloads the page's data through refreshData.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            webView.refreshData();
            Logger3.log("mWebView.refreshData()");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // webView is reassigned on every start to whatever createWebView returns, and the chrome
        // client and listeners are installed again on it.
        webView = createWebView();
        if (webView != null) {
            initWebView();
        }
    }
}
