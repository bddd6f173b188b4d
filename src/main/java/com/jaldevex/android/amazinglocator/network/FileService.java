package com.jaldevex.android.amazinglocator.network;

import com.cysalix.mixc.Call;
import com.cysalix.mixc.GET;
import com.cysalix.mixc.Multipart;
import com.cysalix.mixc.POST;
import com.cysalix.mixc.Part;

import okhttp3.MultipartBody;

public interface FileService {

    @POST("post")
    @Multipart
    Call<Response> uploadFile(@Part MultipartBody.Part file);

    @GET("upload-query")
    Call<Response> uploadQuery();

}
