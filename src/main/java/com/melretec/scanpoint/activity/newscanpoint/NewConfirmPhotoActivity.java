/*
 * Shows the pictures passed in through the intent in a pager with dot indicators, and turns the
 * confirm button into a points request. With exactly one picture it first tries the inherited QR
 * decode. With several pictures, or when the decode ends in showErrorDialog, it uploads the
 * pictures as a group through picturePresenter. A successful upload gives a picture group id,
 * which is then submitted; success shows a dialog that leads to the make-point screen or the
 * ticket record. requestInFlight ties the two paths together, and showLoading/dismissLoading hide
 * and restore the confirm and retake buttons.
 */
package com.melretec.scanpoint.activity.newscanpoint;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.FileBaseUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ClickGuard;
import com.cysalix.mixc.EarnPointByPictureView;
import com.cysalix.mixc.PhotoPagerAdapter;
import com.cysalix.mixc.PointSuccessDialog;
import com.cysalix.mixc.RouterNavigator;
import com.selsaria.pictureselector.view.CustomViewPager;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.presenter.EarnPointByPicturePresenter;

import java.util.ArrayList;

/**
 * 确认照片
 */
@Router(path = "/confirmPhoto?pointType=%1$s&isFromTakePhoto=%2$s")
public class NewConfirmPhotoActivity extends BaseParseCodeActivity implements EarnPointByPictureView {
    /**
     * Set from the "picPathList" extra; a null or empty list finishes the screen in initView.
     */
    public ArrayList<String> picPaths;//图片路径
    public CustomViewPager viewPager;//viewpager
    public LinearLayout dotLayout;//点
    public TextView confirmButton, retakeButton;
    public ImageView[] dotViews;
    /**
     * Dot sizes in pixels, set in initView: the selected dot is 16×2 dp and the others are 8×2 dp.
     */
    public int normalWidth, normalHeight, selectedWidth, selectedHeight;
    public PhotoPagerAdapter pagerAdapter;//adapter
    public boolean fromTakePhoto;//是否是从拍照跳转来
    public PointSuccessDialog pointSuccessDialog;
    public EarnPointByPicturePresenter picturePresenter;
    public int pointType;
    /**
     * True while a group upload or submit is pending. showErrorDialog reads it to choose between
     * starting an upload and just closing loading.
     */
    public boolean requestInFlight = false;
    /**
     * Read from prefs in initView and passed to startScan as isNormalEnable, which chooses the
     * analyser variant.
     */
    public boolean scankitEnabled = false;

    @Override
    public void updateUploadProgress(int position) {

    }

    /**
     * The buttons are hidden while loading so they cannot be pressed again; dismissLoading and
     * stopLoading make them visible again.
     */
    @Override
    public void showLoading(boolean isShowBottom) {
        super.showLoading(isShowBottom);
        confirmButton.setVisibility(View.GONE);
        retakeButton.setVisibility(View.GONE);
    }

    @Override
    public int getPointType() {
        return pointType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_confirm_photo;
    }

    @Override
    public void initView() {
        // super.initView creates qrPresenter before any intent data is read.
        super.initView();
        try {

            // All extras are parsed in one try block. If "isFromTakePhoto" is missing, the NPE
            // skips the later lines, so picPaths stays set but fromTakePhoto stays false and
            // pointType stays 0.
            picPaths = (ArrayList<String>) getIntent().getSerializableExtra("picPathList");
            fromTakePhoto = getIntent().getStringExtra("isFromTakePhoto").equals("1");
            pointType = Integer.parseInt(getIntent().getStringExtra("pointType"));
            scankitEnabled = BasePrefs.getBoolean(BaseLibApplication.getInstance(), "scankitEnabled", false);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Nothing to show or upload, so the screen toasts a hint and closes before any view is
        // bound.
        if (picPaths == null || picPaths.size() <= 0) {
            ToastUtils.toast(this, R.string.select_picture_hint);
            finish();
            return;
        }

        selectedWidth = ScreenUtils.dp2px(16.0F);
        selectedHeight = ScreenUtils.dp2px(2.0F);
        normalHeight = ScreenUtils.dp2px(2.0F);
        normalWidth = ScreenUtils.dp2px(8.0F);
        confirmButton = (TextView) $(R.id.tv_confirm);
        retakeButton = (TextView) $(R.id.tv_take_picture_again);
        dotLayout = (LinearLayout) $(R.id.group_layout);

        if (fromTakePhoto) {
            retakeButton.setText(getString(R.string.new_take_picture_again));
        } else {
            retakeButton.setText(getString(R.string.selete_again));
        }

        // The confirm label is formatted with the picture count, e.g. 3 for three paths.
        confirmButton.setText(getString(R.string.upload_photo_point, picPaths.size()));
        viewPager = (CustomViewPager) findViewById(R.id.gallery_layout_pager);

        pagerAdapter = new PhotoPagerAdapter(this, picPaths, null, null, fromTakePhoto);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // setupDots needs the sizes computed above and dotLayout bound; initListener then keeps
        // the dots in step with the pager.
        setupDots();
        initListener();
        picturePresenter = new EarnPointByPicturePresenter(this);
    }

    /**
     * Only builds dots for two or more pictures; with one picture dotViews stays null and
     * dotLayout stays empty.
     */
    public final void setupDots() {
        if (picPaths != null && picPaths.size() > 1) {
            dotViews = new ImageView[picPaths.size()];
            for (int i = 0; i < dotViews.length; i++) {
                dotViews[i] = createDotView();

                // Page 0 is shown first, so only the first dot starts enabled and wide.
                if (i == 0) {
                    dotViews[i].setEnabled(true);
                    applyDotSize(dotViews[i], true);
                } else {
                    dotViews[i].setEnabled(false);
                    applyDotSize(dotViews[i], false);
                }

                dotLayout.addView(dotViews[i]);
            }
        }
    }

    /**
     * Each dot starts at the normal size with a 4 dp right margin; its selector background is
     * driven by setEnabled.
     */
    public final ImageView createDotView() {
        ImageView dotView = new ImageView(this);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(normalWidth, normalHeight);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.rightMargin = ScreenUtils.dp2px(this, 4.0F);
        dotView.setLayoutParams(lp);
        dotView.setBackgroundResource(R.drawable.feed_radio_btn_selector);

        return dotView;
    }

    /**
     * Changes the existing layout params in place and sets them again, so the new size is laid
     * out.
     */
    public final void applyDotSize(View dotView, boolean selected) {
        ViewGroup.LayoutParams params = dotView.getLayoutParams();
        params.width = selected ? selectedWidth : normalWidth;
        params.height = selected ? selectedHeight : normalHeight;
        dotView.setLayoutParams(params);
    }

    public final void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Leaves only the dot at position enabled in dotViews.
                for (int i = 0; i < dotViews.length; i++) {
                    dotViews[position].setEnabled(true);
                    if (position != i) {
                        dotViews[i].setEnabled(false);
                    }
                }

                // Walks the dots through dotLayout's children: for position 2 of 4, child 2
                // becomes enabled and 16×2 dp, and children 0, 1 and 3 become 8×2 dp.
                for (int i = 0; i < dotLayout.getChildCount(); i++) {
                    boolean selected = i == position;
                    dotLayout.getChildAt(i).setEnabled(selected);
                    applyDotSize(dotLayout.getChildAt(i), selected);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }



    /**
     * 重新拍照或重新选择
     */
    public void onReTakeClick(View v) {
        if (!ClickGuard.isFastClick()) {
            onBack();
            // Only for a picture just taken is the file at the first path deleted; chosen pictures
            // are left on disk.
            if (fromTakePhoto) {
                if (picPaths != null && picPaths.size() > 0) {
                    FileBaseUtils.deleteFile(picPaths.get(0));
                }
            }
        }

    }

    public void onConfirmClick(View v) {
        if (picPaths == null || picPaths.size() <= 0) {
            return;
        }
        // A single picture goes through the QR decode first; the fast-click guard stops a double
        // tap from starting two scans.
        if (picPaths.size() == 1) {
            if (!ClickGuard.isFastClick()) {
                startScan(picPaths.get(0), scankitEnabled);
            }
        } else {
            // Several pictures skip decoding and go straight to a group upload, e.g. three paths
            // give one startUpload call with all three.
            showLoading(true);
            requestInFlight = true;
            picturePresenter.startUpload(this.picPaths, fromTakePhoto);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pointSuccessDialog != null && pointSuccessDialog.isShowing()) {
            pointSuccessDialog.dismiss();
        }
    }

    @Override
    public String getPageId() {
        return "101203";
    }

    public void gotoMakePoint() {
        Intent intent = new Intent(this, NewMakePointActivity.class);
        // REORDER_TO_FRONT brings an existing instance of the make-point screen to the front of
        // the task, if there is one, rather than stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void onSubmitPictureSuccess() {
        // The flag is cleared first, so a later showErrorDialog can start a new upload.
        requestInFlight = false;
        if (isAlive()) {
            dismissLoading();
        }
        showSuccessDialog();
    }

    @Override
    public void showErrorDialog(int errorCode, String errorTitle, String msg) {
        // Code, title and message are ignored here. After a failed decode or earn attempt on one
        // picture, requestInFlight is false, so the same pictures are uploaded instead; if an
        // upload is already pending, only loading is closed.
        if (!requestInFlight) {
            requestInFlight = true;
            picturePresenter.startUpload(this.picPaths, fromTakePhoto);
        } else {
            dismissLoading();
        }
    }

    @Override
    public void uploadImageFail(String error, RestfulResultCallback.ErrorType errorType) {
        // Clearing the flag lets the next confirm or scan error start a new upload.
        requestInFlight = false;
        dismissLoading();
        ToastUtils.toast(this, error);
    }

    @Override
    public void uploadImageSuccess(ImageModel model) {
        // Second step of the picture flow: the group id from the upload is submitted, and the
        // result arrives in onSubmitPictureSuccess or onSubmitPictureFail.
        picturePresenter.submitPictureGroup(model.getPictureGroupId());
    }

    @Override
    public void onSubmitPictureFail(String error, RestfulResultCallback.ErrorType errorType) {
        requestInFlight = false;
        dismissLoading();
        ToastUtils.toast(this, error);
    }

    @Override
    public void onScanConfirmed() {
        // Reached from the base result dialog's confirm button.
        if(!ClickGuard.isFastClick()){
            gotoMakePoint();
        }
    }

    public void onBackClick(View view) {
        if(!ClickGuard.isFastClick()){
            onBack();
        }
    }

    @Override
    public void reLogin() {
        // Loading is closed before leaving, so it is not left open over the previous screen.
        if(!ClickGuard.isFastClick()){
            dismissLoading();
            onBack();
        }
    }

    /**
     * Created once and reused. The dialog is shown only while the activity is alive, so a success
     * that arrives after the screen closed shows nothing.
     */
    public final void showSuccessDialog() {
        if (pointSuccessDialog == null) {
            pointSuccessDialog = new PointSuccessDialog(this, new PointSuccessDialog.OnPointDialogListener() {

                @Override
                public void onContinueMakePoint() {
                    // Navigation happens only if the dialog was still showing, so a repeated tap
                    // after dismissal does nothing.
                    if (pointSuccessDialog.isShowing()) {
                        pointSuccessDialog.dismiss();
                        gotoMakePoint();
                    }
                }

                @Override
                public void onViewHistory() {
                    if (pointSuccessDialog.isShowing()) {
                        pointSuccessDialog.dismiss();
                    }
                    // Opens the ticket record with "1", then leaves this screen.
                    RouterNavigator.openNewTicketRecord("1");
                    onBack();
                }
            });
        }

        if (isAlive()) {
            pointSuccessDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Runs after any base-class dismiss as well, including the one inside the base
        // stopLoading.
        confirmButton.setVisibility(View.VISIBLE);
        retakeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        confirmButton.setVisibility(View.VISIBLE);
        retakeButton.setVisibility(View.VISIBLE);
        // Besides the QR requests cancelled by super.stopLoading, this clears the upload flag and
        // cancels the picture requests, so a stopped upload can be started again.
        requestInFlight = false;
        if (picturePresenter != null){
            picturePresenter.cancelRequests();
        }

    }

}
