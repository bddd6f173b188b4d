package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * Upload callbacks. Progress, success and error each name the picture by its path.
 */
public interface IPictureUploadView extends IBaseView {
    /**
     * 开始上传图片
     */
    void showUploadStart();

    /**
     * 上传图片进度
     * @param path
     * @param percent
     */
    void showUploadProgress(String path, int percent);

    /**
     * 上传图片成功
     * @param path
     */
    void showUploadSuccess(String path);

    /**
     * 上传图片失败
     * @param path
     * @param errorCode
     * @param errorMsg
     */
    void showUploadError(String path, int errorCode, String errorMsg);
}
