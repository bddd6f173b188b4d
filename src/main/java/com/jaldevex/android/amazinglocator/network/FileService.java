/*
 * Retrofit declaration that POSTs a single multipart part to "post" and sends a parameterless GET
 * to "upload-query", decoding both replies as Response.
 */
package com.jaldevex.android.amazinglocator.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import okhttp3.MultipartBody;

public interface FileService {

    @POST("post")
    @Multipart
    Call<Response> uploadFile(@Part MultipartBody.Part file);

    @GET("upload-query")
    Call<Response> uploadQuery();

}
