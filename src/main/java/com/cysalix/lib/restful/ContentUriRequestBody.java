/*
 * Streams whatever a content Uri points to as an OkHttp request body. The media type is looked up
 * through the ContentResolver, and the bytes are copied from the resolver's input stream when
 * OkHttp writes the body. Without a resolver, the body has no type and no bytes.
 */
package com.cysalix.lib.restful;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 基于内容 Uri 的请求体
 */
public class ContentUriRequestBody extends RequestBody {

    /**
     * contentResolver
     */
    private ContentResolver contentResolver;

    /**
     * contentUri
     */
    private Uri contentUri;

    /**
     * 初始化
     * @param contentResolver 内容resolver
     * @param contentUri uri
     */
    public ContentUriRequestBody(ContentResolver contentResolver, Uri contentUri) {
        this.contentResolver = contentResolver;
        this.contentUri = contentUri;
    }

    /**
     * contentType
     * @return MediaType
     */
    @Nullable
    @Override
    public MediaType contentType() {
        // With no resolver there is nothing to look the type up with, so no media type is
        // reported.
        if (contentResolver == null) {
            return null;
        }
        String type = contentResolver.getType(contentUri);
        // getType gives null for a Uri it has no type for, and MediaType.parse gives null for a
        // string it cannot parse.
        return type == null ? null : MediaType.parse(type);
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        // With no resolver nothing is written, so the request goes out with an empty body.
        if (contentResolver == null) {
            return;
        }
        // The try-with-resources closes the Source, and the stream under it, once writeAll has
        // copied every byte into the sink.
        try (Source source = Okio.source(contentResolver.openInputStream(contentUri))) {
            sink.writeAll(source);
        }
    }
}
