/*
 * Hosts a BridgeWebView page in a fragment and handles its file pickers, downloads, progress and
 * error states. initWebView registers this fragment as download, error and page callback. It also
 * installs a chrome client whose file-chooser hooks store the page's ValueCallback and open a
 * camera-or-gallery chooser. onActivityResult answers that callback with the picked URI or the
 * camera output URI, then clears it. Page events toggle hasError and add or remove errorView as an
 * extra child of contentLayout. webView must be set before initWebView runs.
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
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cysalix.lib.utils.McUriUtil;
import com.ralvelix.webview.view.BridgeChromeClient;
import com.ralvelix.webview.view.BridgeWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class WebViewFragment extends Fragment implements BridgeWebView.BridgeWebViewCallback,
        DownloadListener, BridgeWebView.BridgeWebViewErrorCallback {

    /**
     * Request code matched in onActivityResult and handleFileChooserResult.
     */
    public static final int REQUEST_FILE_CHOOSER = 1;

    public BridgeWebView webView;
    // 展示网页的布局
    public RelativeLayout contentLayout;
    public View errorView;
    public ProgressBar progressBar;
    public ValueCallback<Uri> uploadMessage;
    /**
     * Set by onShowFileChooser; when present it is answered before uploadMessage is considered.
     */
    public ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Output location handed to camera apps, returned when a capture comes back without a data
     * URI.
     */
    public Uri cameraImageUri;
    // 是否是首次加载
    public boolean firstResume = true;
    // 当前页面是否加载出错
    public boolean hasError;

    public void goBackOrFinish() {
        // Back steps through the WebView's history first; only an empty history or a missing
        // webView closes the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            getActivity().finish();
        }
    }

    public void initWebView() {
        webView.setDownloadListener(this);
        webView.setmBridgeWebViewErrorCallback(this);
        webView.setInnerWebViewCallback(this);
        // Lets an HTTPS page load some HTTP subresources instead of blocking all mixed content.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebChromeClient(new BridgeChromeClient(webView) {
            // The three openFileChooser overloads differ only in the arguments they ignore; each
            // stores the single-URI callback and opens the same chooser.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openImageChooser();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                openImageChooser();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String
                    capture) {
                uploadMessage = uploadMsg;
                openImageChooser();
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageArray = filePathCallback;
                openImageChooser();
                // Returning true tells the WebView this client will answer filePathCallback, which
                // handleFileChooserResult does, with null when nothing is picked.
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtil3.log("onReceivedTitle=" + title);
            }
        });
    }

    /**
     * 打开图片选择
     */
    public final void openImageChooser() {
        // Photos go into a "MyApp" folder under the public Pictures directory, created on first
        // use.
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        // A millisecond timestamp gives each call its own name, in the form IMG_<millis>.jpg.
        File file = new File(imageStorageDir + File.separator + "IMG_"
                + String.valueOf(System.currentTimeMillis())
                + ".jpg");
        // Stored before the intents are built, so the camera intents and the result handling use
        // the same URI.
        cameraImageUri = McUriUtil.getExportFileUri(getActivity(), file.getAbsolutePath());

        final List<Intent> cameraIntents = new ArrayList<>();
        final Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getActivity().getPackageManager();
        // Each camera app becomes its own explicit intent carrying EXTRA_OUTPUT, so the photo is
        // written to cameraImageUri.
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

        // The gallery picker is the main target, and EXTRA_INITIAL_INTENTS adds each camera intent
        // as a choice; with no camera app only the gallery is offered.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");

        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

        startActivityForResult(chooserIntent, REQUEST_FILE_CHOOSER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_FILE_CHOOSER) {
            // Drops results when the page has no pending chooser callback.
            if (null == uploadMessage && null == uploadMessageArray) return;
            // A cancel or missing intent gives null; otherwise the data URI, which a camera
            // capture may leave empty.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            if (uploadMessageArray != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else {
                if (uploadMessage != null) {
                    LogUtil3.log("result", result + "");
                    if (result == null) {
                        // RESULT_OK without a data URI means the camera wrote to cameraImageUri; a
                        // cancel sends null.
                        uploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK ? cameraImageUri : null);
                        uploadMessage = null;
                        LogUtil3.log("imageUri", cameraImageUri + "");
                    } else {
                        uploadMessage.onReceiveValue(result);
                        uploadMessage = null;
                    }
                }
            }
        }
    }

    /**
     * 处理图片选择器返回结果
     */
    @TargetApi(21)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER) {
            if (null == uploadMessageArray) return;

            // results stays null unless RESULT_OK, so a cancel answers the page with null.
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                // RESULT_OK with no data, or data carrying no URI, means the camera wrote to
                // cameraImageUri.
                if (data == null || (data.getDataString() == null && data.getClipData() == null)) {
                    results = new Uri[]{cameraImageUri};
                } else {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // Clip data carries a multi-select pick, one URI per item.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // A data string replaces any clip results: one data URI plus two clip items
                    // yields an array of one.
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }

            // Both branches clear the callback after answering, so a repeated result returns early
            // above.
            if (results != null) {
                uploadMessageArray.onReceiveValue(results);
                uploadMessageArray = null;
            } else {
                uploadMessageArray.onReceiveValue(null);
                uploadMessageArray = null;
            }
        }
    }

    // DownloadListener
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Hands the URL to whatever app handles a VIEW intent; userAgent, MIME type and length go
        // unused. startActivity throws ActivityNotFoundException if no app matches.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // The first resume follows the initial load and skips the refresh; each later resume
            // asks the page to refresh itself.
            if (firstResume) {
                firstResume = false;
            } else {
                // 触发H5刷新自己页面
                webView.refreshData();
                LogUtil3.log("mWebView.refreshData()");
            }
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        if (progressBar != null) {
            // At 100 the bar is hidden; any lower value raises it above the WebView and shows the
            // progress.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.bringToFront();
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }
    }

    @Override
    public void onError() {
        hasError = true;
        if (webView != null && errorView != null && contentLayout != null) {
            // The error view is added only at exactly two children, and onPageFinished removes it
            // only at three.
            if (contentLayout.getChildCount() == 2) {
                // 添加加载错误布局
                try {
                    // addView throws IllegalStateException if errorView already has a parent; the
                    // catch stops that from crashing.
                    contentLayout.addView(errorView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPageStarted(String url) {
        // Each load starts without an error; onError may set the flag again before onPageFinished.
        hasError = false;
    }

    @Override
    public void onPageFinished(String url) {
        // The error view stays if an error was reported during this load.
        if (!hasError && webView != null && errorView != null && contentLayout != null) {
            if (contentLayout.getChildCount() == 3) {
                // 移除加载错误布局
                contentLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            contentLayout.removeView(errorView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 500);
            }
        }
    }

    /**
     * 滚动到顶部
     */
    public void scrollToTop() {
        if (webView != null) {
            webView.scrollTo(0, 0);
        }
    }

    /**
     * 设置滚动监听
     */
    public void setScrollChangedCallback(BridgeWebView.OnScrollChangedCallback callback) {
        if (webView != null) {
            // A callback passed before webView exists is dropped, not stored.
            webView.setOnScrollChangedCallback(callback);
        }
    }
}
