/*
 * Shows a captured photo whose path comes in the intent and lets the user upload it or discard it.
 * Confirming shows a progress dialog and passes the one path to ImageUploadPresenter, which is
 * given this activity as its view. The PointPictureView overrides below then update or close that
 * dialog. On success they leave the page, open the scan-ticket record screen and delete the local
 * photo file.
 */
package com.cysalix.mixc.qrcode.activity;

import android.view.View;

import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.CustomProgressDialog;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.scanpoint.ScanTicketRecordActivity;
import com.cysalix.mixc.ImageUploadPresenter;
import com.cysalix.mixc.PointPictureView;
import com.cysalix.mixc.utils.CacheUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ConfirmPhotoActivity extends BaseActivity implements PointPictureView {
    public static final String PATH = "path";

    private String imagePath;
    private SimpleDraweeView photoView;
    private ImageUploadPresenter uploadPresenter;
    private CustomProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_photo;
    }

    @Override
    protected void initView() {
        photoView = $(R.id.iv_picture);
        // Kept in a field because the same path is displayed here, uploaded on confirm and deleted
        // after a success or a retake.
        imagePath = getIntent().getStringExtra(PATH);
        loadImage(photoView, getResources().getString(R.string.sd_image_url, imagePath));
        // The dialog is only built here, not shown. Its cancel listener reads uploadPresenter at
        // click time, so assigning the presenter on the next line is early enough.
        showProgressDialog();
        uploadPresenter = new ImageUploadPresenter(ConfirmPhotoActivity.this);
    }

    private void showProgressDialog() {
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setTitle("正在上传....");
        progressDialog.showCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadPresenter.cancelUpload();
                progressDialog.dismiss();
            }
        });
    }

    public void onConfirmClick(View view) {
        progressDialog.show();
        // The presenter takes a list, so the single photo is wrapped in a one-element list.
        List<String> uploadList = new ArrayList<>();
        uploadList.add(imagePath);
        uploadPresenter.uploadImages(uploadList);
    }

    @Override
    public void updateUploadImageProgress(int currentProgress) {
        progressDialog.setProgress(currentProgress);
    }

    @Override
    public void earnPointsByPictureSuccess() {
        progressDialog.dismiss();
        onBack();
        ScanTicketRecordActivity.gotoScanTicketRecordActivity(this);
        // The file is deleted only on success, so after a failed upload it stays on disk and can
        // be confirmed again.
        CacheUtils.deleteFile(imagePath);
    }

    @Override
    public void earnPointByPictureFail(String errorMessage) {
        progressDialog.dismiss();
        ToastUtils.toast(ConfirmPhotoActivity.this, errorMessage);
    }

    @Override
    public void uploadImageFail(String error) {
        progressDialog.dismiss();
        ToastUtils.toast(ConfirmPhotoActivity.this, error);
    }

    /**
     * Retake leaves the page and deletes the photo file, whereas onBackClick and reLogin leave the
     * file in place.
     */
    public void onReTakeClick(View view) {
        this.onBack();
        CacheUtils.deleteFile(imagePath);
    }

    @Override
    public void reLogin() {
        progressDialog.dismiss();
        this.onBack();
    }

    public void onBackClick(View view) {
        this.onBack();
    }

    @Override
    protected String getPageId() {
        return "101203";
    }
}
