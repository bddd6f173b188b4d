package com.cysalix.lib.utils;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.blankj.utilcode.util.FileUtils;
import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.ContentUriRequestBody;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class McHttpUtil {

    @SuppressLint("Range")
    public static Pair<RequestBody, String> getFileRequestBody(String mediaType, String strUri) {
        // Returns the upload body and its file name. For content URIs the name is the provider's
        // display name (or the URI's last path segment if the provider returns no row) and
        // mediaType is not used. For paths, the body is read from the file.
        String fileName;
        RequestBody requestBody;
        if (FileBaseUtils.isContentUri(strUri)) {
            Uri uri = Uri.parse(strUri);
            try (Cursor returnCursor =
                         BaseLibApplication.getInstance().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                // The cursor is closed by try-with-resources. Column 0 is DISPLAY_NAME, the only
                // column requested.
                fileName = returnCursor.moveToFirst() ? returnCursor.getString(0) : uri.getLastPathSegment();
            }
            requestBody = new ContentUriRequestBody(BaseLibApplication.getInstance().getContentResolver(),
                    uri);
        } else {
            fileName = FileUtils.getFileName(new File(strUri));
            requestBody = RequestBody.create(MediaType.parse(mediaType), new File(strUri));
        }
        return new Pair<>(requestBody, fileName);
    }

    public static String getHtmlData(String bodyHTML) {
        if (TextUtils.isEmpty(bodyHTML)) {
            return "";
        }

        // Only the exact lowercase prefix "<html>" counts as a full document. Other fragments get
        // a viewport and images scaled to full width.
        if (bodyHTML.startsWith("<html>")) {
            return bodyHTML;
        }

        String head = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " + "user-scalable=no\"> "
                + "<style>" + "img{max-width: 100%; width:100%; height:auto;}" + "*{margin:0px;}" + "</style>" + "</head>"
                + "<body>";
        String tail = "<div class='bottom'></div></body></html>";
        return head + bodyHTML + tail;
    }

}
