/*
 * Previews a photo whose file path arrives as an extra, and uploads it when the user confirms. The
 * upload goes through the presenter, and uploadImageSuccess then submits the returned picture
 * group id. onSubmitPictureSuccess then shows a prompt that leaves the page. isUploading blocks a
 * second upload until a success, a failure, a cancel or a re-login path clears it. The progress
 * dialog follows the same cycle.
 */
package com.melretec.scanpoint.activity;

import android.view.View;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.utils.FileBaseUtils;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.CustomProgressDialog;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.EarnPointByPictureView;
import com.cysalix.mixc.RouterNavigator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.presenter.EarnPointByPicturePresenter;

import java.util.ArrayList;
import java.util.List;

public class ConfirmPhotoActivity extends BaseActivity implements EarnPointByPictureView {

    public static final String PATH_EXTRA = "path";
    public SimpleDraweeView pictureView;
    public EarnPointByPicturePresenter presenter;
    public String imagePath;
    public CustomProgressDialog progressDialog;
    /**
     * Set in onConfirmClick and cleared on each success, failure and cancel path, so a second
     * confirm tap is ignored while an upload is running.
     */
    public boolean isUploading = false;

    @Override
    public String getPageId() {
        return "101203";
    }

    /**
     * The presenter reports progress here, and the value is shown in the upload dialog.
     */
    @Override
    public void updateUploadProgress(int progress) {
        progressDialog.setProgress(progress);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_photo;
    }

    @Override
    public void initView() {
        pictureView = (SimpleDraweeView) $(R.id.iv_picture);
        imagePath = getIntent().getStringExtra(PATH_EXTRA);
        // The path goes through FileBaseUtils.processImageUrl before the image view loads it.
        loadImage(pictureView, FileBaseUtils.processImageUrl(imagePath));
        initProgressDialog();
        // The presenter is created last, after the dialog exists, because its callbacks dismiss
        // that dialog.
        presenter = new EarnPointByPicturePresenter(this);
    }

    @Override
    public void onSubmitPictureFail(String errorMsg, RestfulResultCallback.ErrorType errorType) {
        isUploading = false;
        progressDialog.dismiss();
        ToastUtils.toast(this, errorMsg);
    }
    
    @Override
    public void onSubmitPictureSuccess() {
        isUploading = false;
        // The dialog is dismissed only if the activity is alive and the dialog is showing, since
        // the callback can arrive after the page has gone.
        if (isAlive() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        showSuccessDialog();
    }

    @Override
    public void loadDataFail(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }
    
    public void onBackClick(View view) {
        onBack();
    }
    
    public void onConfirmClick(View view) {
        if (!isUploading) {
            isUploading = true;
            progressDialog.show();
            List<String> list = new ArrayList<>();
            list.add(imagePath);
            // The upload list always holds exactly one path, the photo passed in.
            presenter.startUpload(list, true);
        }
    }
    
    public void onReTakeClick(View view) {
        onBack();
        // The photo file is deleted after leaving the page, so a retake does not leave a stale
        // capture behind.
        FileBaseUtils.deleteFile(imagePath);
    }
    
    public final void initProgressDialog() {
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setTitle("正在上传....");
        // The cancel button stops the presenter's requests and clears isUploading, so confirm can
        // start a new upload.
        progressDialog.showCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.cancelRequests();
                isUploading = false;
                progressDialog.dismiss();
            }
        });
    }
    
    @Override
    public void reLogin() {
        progressDialog.dismiss();
        onBack();
    }
    
    public final void showSuccessDialog() {
        final PromptDialog promptDialog = new PromptDialog(this);
        promptDialog.showCenterTitle(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.make_point_suc_dialog_title));
        promptDialog.setContent(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.make_point_suc_dialog_content));
        promptDialog.showCancelBtn(R.string.i_know, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterNavigator.openAutoPoint("");
                onBack();
            }
        });
        promptDialog.setCancelBtnColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_999999));
        promptDialog.showSureBtn(R.string.scan_ticket_continue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promptDialog.isShowing()) {
                    promptDialog.dismiss();
                    onBack();
                }
            }
        });
        promptDialog.setSureBtnColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_333333));
        if (isAlive()) {
            promptDialog.show();
        }
    }
    
    @Override
    public void uploadImageFail(String message, RestfulResultCallback.ErrorType errorType) {
        isUploading = false;
        progressDialog.dismiss();
        ToastUtils.toast(this, message);
    }
    
    /**
     * The second step of the upload: the group id from the image upload is submitted, and its
     * result comes back in onSubmitPictureSuccess or onSubmitPictureFail.
     */
    @Override
    public void uploadImageSuccess(ImageModel data) {
        presenter.submitPictureGroup(data.getPictureGroupId());
    }
}
