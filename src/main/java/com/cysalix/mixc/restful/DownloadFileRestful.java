/*
 * Downloads a file from a URL into UrlConstants.DOWNLOAD_DIR and reports its state and byte
 * progress to a callback. downloadFile takes the file name from the URL's last path segment and
 * enqueues a GET through FileRestful. When a response arrives, the body goes to a three-thread
 * pool that copies it to disk in 4096-byte chunks. Each report carries the id of whichever model
 * is current when the posted runnable runs.
 */
package com.cysalix.mixc.restful;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.mixc.UrlConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one current model, file name and callback. A new downloadFile call replaces the model and
 * callback for any download still being written. State and progress are posted through myHandler.
 */
public class DownloadFileRestful {

    /**
     * The no-argument Handler binds to the Looper of the thread that initialises the class, and
     * every callback is delivered on that thread.
     */
    private static Handler myHandler = new Handler();
    private static DownloadFileRestful mDownloadFileRestful = null;
    private ExecutorService mExecutorService;
    private Context mContext;
    /**
     * Reported in this order: INIT when the call is created, DOWNLOADING once a body arrives, then
     * SUCCESS or FAIL.
     */
    public static final int STATE_DOWNLOAD_INIT = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_DOWNLOAD_FAIL = 2;
    public static final int STATE_DOWNLOAD_SUCCESS = 3;
    private DownloadFileCallback mCallback;

    private FileRestful mFileRestful = null;
    private String mFileName;
    private DownloadFileModel mDownloadFileModel;

    private DownloadFileRestful(Context context) {
        mFileRestful = RestApiInterfaceFactory.newInstance().createRetrofitInterface(FileRestful.class);
        mExecutorService = Executors.newFixedThreadPool(3);
        this.mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance; the context
     * passed to any later call is ignored.
     */
    public static synchronized DownloadFileRestful newInstance(Context context) {
        if (null == mDownloadFileRestful) {
            mDownloadFileRestful = new DownloadFileRestful(context);
        }
        return mDownloadFileRestful;
    }

    /**
     * Replaces the listener for any reports still queued; downloadFile also replaces it on every
     * call.
     */
    public void setCallback(DownloadFileCallback callback) {
        this.mCallback = callback;
    }


    public void downloadFile(DownloadFileModel downloadFileModel, DownloadFileCallback callBack) {
        mDownloadFileModel = downloadFileModel;
        mCallback = callBack;
        // Nothing is requested and no state is reported for a null model, an empty URL, or a URL
        // ending in '/', whose last segment is empty. The model and callback are replaced even in
        // those cases.
        if (mDownloadFileModel != null && !TextUtils.isEmpty(mDownloadFileModel.getUrl())) {
            String url = mDownloadFileModel.getUrl();
            mFileName = getFileName(url);
            // A final copy is captured by the callback so that this response uses the name this
            // request computed, even if a later downloadFile call has overwritten mFileName.
            final String fileName = mFileName;
            if (!TextUtils.isEmpty(mFileName)) {
                Call<ResponseBody> call = mFileRestful.downloadFile(url);
                sendState(STATE_DOWNLOAD_INIT);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LogUtil.e("DownloadFileRestfulTAG", "server contacted and has file");
                        // Retrofit leaves body() null for unsuccessful responses. In that case the
                        // download is reported as failed.
                        if (response.body() != null) {
                            sendState(STATE_DOWNLOADING);
                            // writeResponseBodyToDisk reads mFileName, so it is set back to this
                            // request's name just before that call.
                            mFileName = fileName;
                            writeResponseBodyToDisk(response.body());
                        } else {
                            sendState(STATE_DOWNLOAD_FAIL);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LogUtil.e("DownloadFileRestfulTAG", "error");
                        sendState(STATE_DOWNLOAD_FAIL);
                    }
                });
            }
        }
    }


    /**
     * For 'files/v2/app.apk', lastIndexOf finds the '/' before app.apk, so the name is app.apk. A
     * URL with no '/' gives -1 + 1 = 0 and returns the whole string.
     */
    private String getFileName(String url) {
        String fileName = "";
        try {
            fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        } catch (Exception e) {
            fileName = "";
        }
        return fileName;
    }

    private void writeResponseBodyToDisk(final ResponseBody body) {
        // Copied before the task is queued, because the worker thread may run after another
        // download has changed mFileName.
        final String fileName = mFileName;
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                // failures while closing the streams are reported as a failed download too
                try {
                    InputStream is = null;
                    FileOutputStream os = null;
                    // FileOutputStream truncates an existing file of the same name. A missing
                    // directory makes it throw FileNotFoundException, an IOException that is
                    // reported as FAIL.
                    File saveFile = new File(UrlConstants.DOWNLOAD_DIR + File.separator + fileName);
                    try {
                        byte[] fileReader = new byte[4096];
                        // contentLength is -1 when the server sends no length; the fileSize > 0
                        // check below then keeps the reported percent at 0.
                        long fileSize = body.contentLength();
                        long fileSizeDownloaded = 0;
                        is = body.byteStream();
                        os = new FileOutputStream(saveFile);
                        while (true) {
                            int read = is.read(fileReader);
                            if (read == -1) {
                                sendState(STATE_DOWNLOAD_SUCCESS);
                                myHandler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                                os.flush();
                                break;
                            }
                            os.write(fileReader, 0, read);
                            fileSizeDownloaded += read;
                            // Computed in long with the multiplication first. For example, 4096 of
                            // 10000 bytes gives 409600 / 10000 = 40 after integer division.
                            sendProgress(fileSize > 0 ? (int) (100 * fileSizeDownloaded / fileSize) : 0, fileSizeDownloaded);
                            LogUtil.e("DownloadFileRestfulTAG", "file download: " + fileSizeDownloaded + " of " + fileSize);
                        }
                    } catch (IOException e) {
                        // A read or write error reports FAIL, and the loop then stops without
                        // reporting SUCCESS.
                        sendState(STATE_DOWNLOAD_FAIL);
                    } finally {
                        if (is != null) {
                            is.close();
                        }
                        if (os != null) {
                            os.close();
                        }
                    }
                } catch (IOException e) {
                    sendState(STATE_DOWNLOAD_FAIL);
                }
            }
        });
    }

    /**
     * Also called from the pool's worker thread. The model and callback are read when the posted
     * runnable runs, and nothing is delivered while either is null.
     */
    private void sendState(final int state) {
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null && mDownloadFileModel != null) {
                    mCallback.onDownloadStateChange(mDownloadFileModel.getId(), state);
                }
            }
        });
    }

    private void sendProgress(final int progress, final long curSize) {
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null && mDownloadFileModel != null) {
                    mCallback.dlProgressCallback(mDownloadFileModel.getId(), progress, curSize);
                }
            }
        });
    }


    /**
     * id echoes the model's id. state is one of the STATE_ constants. The progress value is a
     * percent from 0 to 100 (0 while the size is unknown), and curSize is the number of bytes
     * written so far.
     */
    public interface DownloadFileCallback {
        void onDownloadStateChange(int id, int state);

        void dlProgressCallback(int id, int dlProgressCallback, long curSize);
    }

    /**
     * Input to downloadFile: the id echoed back in every report, and the URL whose last path
     * segment becomes the saved file's name.
     */
    public static class DownloadFileModel {
        private int id;
        private String Url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }
    }
}
