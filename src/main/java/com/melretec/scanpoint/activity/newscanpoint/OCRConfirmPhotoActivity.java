/*
 * Screen that shows the photos the user picked or took and walks them through OCR recognition,
 * confirming the recognized ticket for points, or uploading the photos for manual checking. The
 * main button's action is chosen by the mainType string. initView sets it to recognition,
 * showOcrResult switches it to submit, and showErrorInfo copies it from an error model. Three
 * presenters report back through the view callbacks. A static Handler runs delayed UI steps, and
 * each new delayed step cancels any pending one. A score request drives the Lottie view: success
 * expands it and leads to the gift dialog, while failure stores the error model and collapses it.
 */
package com.melretec.scanpoint.activity.newscanpoint;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.utils.FileBaseUtils;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ClickGuard;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.EarnPointByPictureView;
import com.cysalix.mixc.LoadingDialog2;
import com.cysalix.mixc.PhotoPagerAdapter;
import com.cysalix.mixc.PointSuccessDialog;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ScanPointDataStatistics;
import com.cysalix.mixc.ScanPointOcrContract;
import com.cysalix.mixc.ScanPointScoreContract;
import com.cysalix.mixc.ScanPointSuccessDialog;
import com.selsaria.pictureselector.view.CustomViewPager;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.activity.newscanpoint.model.OcrDataModel;
import com.melretec.scanpoint.activity.newscanpoint.presenter.ScanPointOcrPresenter;
import com.melretec.scanpoint.activity.newscanpoint.presenter.ScanPointScorePresenter;
import com.melretec.scanpoint.activity.newscanpoint.view.LoadingView;
import com.melretec.scanpoint.activity.newscanpoint.view.LottieAnimView;
import com.melretec.scanpoint.activity.newscanpoint.view.OcrTicketDetailView;
import com.melretec.scanpoint.model.OcrPointErrorModel;
import com.melretec.scanpoint.model.PointTicketModel;
import com.melretec.coupon.model.PointsResultData;
import com.melretec.scanpoint.presenter.EarnPointByPicturePresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The route passes pointType and isFromTakePhoto as string query values, which initView parses;
 * picPathList arrives separately as a serializable extra.
 */
@Router(path = "/ocrConfirmPhoto?pointType=%1$s&isFromTakePhoto=%2$s")
public class OCRConfirmPhotoActivity extends BaseActivity implements ScanPointOcrContract.OcrView, ScanPointScoreContract.ScoreView, EarnPointByPictureView {
    private ScanPointOcrPresenter ocrPresenter;
    private ScanPointScorePresenter scorePresenter;
    private EarnPointByPicturePresenter photoPresenter;
    private CustomViewPager imagePager;
    private ImageView backImageView;
    private ConstraintLayout errorInfoLayout;
    private OcrTicketDetailView ticketDetailView;
    private LoadingView loadingView;
    private TextView loadingHintView;
    private ConstraintLayout bottomLayout;
    private TextView mainOperateView;
    private TextView secondaryOperateView;
    private TextView errorTitleView;
    private TextView errorSubtitleView;
    private LottieAnimView lottieView;
    private PhotoPagerAdapter pagerAdapter;
    private LinearLayout indicatorLayout;
    /**
     * Stays null for a single picture; with more pictures it holds one indicator per picture, in
     * pager order.
     */
    private ImageView[] indicatorViews;
    /**
     * Pixel sizes from dp computed in initView: the selected indicator is 16x2 dp and the others
     * are 8x2 dp.
     */
    private int normalWidth;
    private int normalHeight;
    private int selectedWidth;
    private int selectedHeight;
    /**
     * Created on the first showExitDialog call and reused afterwards, so its listeners are
     * attached only once.
     */
    private PointSuccessDialog exitDialog;
    /**
     * Created on the first score success; the handler shows it when MSG_SHOW_GIFT_DIALOG fires.
     */
    private ScanPointSuccessDialog giftDialog;
    private ArrayList<String> picPathList;
    /**
     * Filled by showOcrResult and sent with the picture URL when the user confirms the points.
     */
    private PointTicketModel ocrResult;
    /**
     * Holds a score error from showScoreError until the Lottie expand-end callback renders it.
     */
    private OcrPointErrorModel errorModel;
    /**
     * Passed to the pager adapter, changes the label for error action "2", and makes onDestroy
     * delete the first photo file.
     */
    private boolean isFromTakePhoto;

    /**
     * Empty until recognition or submission starts; reportStatistics sends nothing while it is
     * empty.
     */
    private String statisticsType = "";
    // "10000": recognize the photo, "10001": submit the recognized ticket; other codes come from the error model
    private String mainType = "10000";
    private String mallNo = "";
    /**
     * "1" makes the secondary button upload for manual checking; any other value reports and goes
     * back.
     */
    private String secondType = "1";
    /**
     * Keeps 3 when the pointType extra is missing or not a number; used as the gift dialog level.
     */
    private int pointType = 3;

    /**
     * What-codes for PhotoHandler; only one is ever pending because sendDelayedMessage clears the
     * queue first.
     */
    public static final int MSG_LOADING_HINT = 1;
    public static final int MSG_SHOW_HINT_VIEW = 2;
    public static final int MSG_SHOW_GIFT_DIALOG = 3;
    /**
     * Delay before the gift dialog appears after the check animation ends.
     */
    public static final int ANIM_DELAY_MS = 200;
    /**
     * Delay before the loading hint or the hint view appears.
     */
    public static final int MSG_DELAY_MS = 3000;


    /**
     * Set to null in onDestroy, so code that runs late reads it into a local and checks it first.
     */
    private PhotoHandler handler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ocr_confirm_photo;
    }

    @Override
    public int contentMode() {
        return 2;
    }

    @Override
    public String getPageId() {
        return "101203";
    }

    @Override
    public void initView() {
        // A missing extra makes getStringExtra return null and equals throw, and the catch
        // swallows it. Fields parsed before the failure keep their values, and later ones keep
        // their defaults: if isFromTakePhoto fails, pointType stays 3.
        try {
            picPathList = (ArrayList<String>) getIntent().getSerializableExtra("picPathList");
            isFromTakePhoto = (getIntent().getStringExtra("isFromTakePhoto").equals("1"));
            pointType = Integer.parseInt(getIntent().getStringExtra("pointType"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no pictures the page finishes before the handler, views and presenters exist, which
        // onDestroy has to tolerate.
        if (picPathList == null || picPathList.size() <= 0) {
            ToastUtils.toast(this, R.string.select_picture_hint);
            finish();
            return;
        }
        // Must exist before any showLoading or animation callback posts a delayed message.
        handler = new PhotoHandler(this);
        selectedWidth = ScreenUtils.dp2px(16.0F);
        selectedHeight = ScreenUtils.dp2px(2.0F);
        normalHeight = ScreenUtils.dp2px(2.0F);
        normalWidth = ScreenUtils.dp2px(8.0F);
        backImageView = (ImageView) $(R.id.capture_imageview_back);
        loadingHintView = (TextView) $(R.id.tv_loading_hint);
        errorInfoLayout = (ConstraintLayout) $(R.id.cl_error_info);
        errorTitleView = (TextView) $(R.id.error_title);
        errorSubtitleView = (TextView) $(R.id.error_subtitle);
        loadingView = (LoadingView) $(R.id.star_loading_view);
        // Stopping the loader cancels work in all three presenters and returns to the content. It
        // relies on initPresenters, which runs last in initView.
        loadingView.setListener(new LoadingDialog2.LoadingDialogListener() {
            @Override
            public void onStopClick() {
                ocrPresenter.release();
                scorePresenter.release();
                photoPresenter.cancelRequests();
                hideLoadingShowContent();
            }

            @Override
            public void onBackClick() {
            }
        });
        ticketDetailView = (OcrTicketDetailView) $(R.id.view_ocr_ticket);
        lottieView = (LottieAnimView) $(R.id.lottie_view);
        bottomLayout = (ConstraintLayout) $(R.id.layout_bottom_view);
        mainOperateView = (TextView) $(R.id.tv_main_operate);
        secondaryOperateView = (TextView) $(R.id.tv_sencondary_operate);
        indicatorLayout = (LinearLayout) $(R.id.group_layout);
        mainOperateView.setText(getString(R.string.identify_photo));
        // Sets the initial state so the first main-button tap starts recognition.
        mainType = "10000";
        imagePager = (CustomViewPager) findViewById(R.id.gallery_layout_pager);
        pagerAdapter = new PhotoPagerAdapter(this, picPathList, null, null, isFromTakePhoto);
        imagePager.setAdapter(pagerAdapter);
        imagePager.setCurrentItem(0);
        // Needs the indicator sizes computed above, because createIndicatorView and
        // updateIndicatorSize use them.
        initIndicators();
        initListener();
        mallNo = PublicMethod.getMallNo();
        initPresenters();
    }

    /**
     * For three pictures this builds three indicators: the first is enabled at 16x2 dp and the
     * other two are disabled at 8x2 dp, each added to indicatorLayout in order.
     */
    private void initIndicators() {
        if (picPathList != null && picPathList.size() > 1) {
            indicatorViews = new ImageView[picPathList.size()];
            for (int i = 0; i < indicatorViews.length; i++) {
                indicatorViews[i] = createIndicatorView();
                if (i == 0) {
                    indicatorViews[i].setEnabled(true);
                    updateIndicatorSize(indicatorViews[i], true);
                } else {
                    indicatorViews[i].setEnabled(false);
                    updateIndicatorSize(indicatorViews[i], false);
                }
                indicatorLayout.addView(indicatorViews[i]);
            }
        }
    }

    /**
     * Expects the view to already have layout params, which createIndicatorView sets before this
     * is called.
     */
    private void updateIndicatorSize(View view, boolean isSelected) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = isSelected ? selectedWidth : normalWidth;
        params.height = isSelected ? selectedHeight : normalHeight;
        view.setLayoutParams(params);
    }

    private ImageView createIndicatorView() {
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(normalWidth, normalHeight);
        params.gravity = Gravity.CENTER_VERTICAL;
        // A 4 dp right margin spaces the indicators inside the horizontal layout.
        params.rightMargin = ScreenUtils.dp2px(this, 4.0F);
        imageView.setLayoutParams(params);
        imageView.setBackgroundResource(R.drawable.feed_radio_btn_selector);
        return imageView;
    }

    /**
     * Static, and holding the activity only through a WeakReference, so queued messages do not
     * keep a destroyed activity in memory. A message whose activity was collected does nothing.
     */
    public static class PhotoHandler extends Handler {
        WeakReference<OCRConfirmPhotoActivity> mActivity;

        public PhotoHandler(OCRConfirmPhotoActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OCRConfirmPhotoActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_LOADING_HINT:

                        if (activity.loadingView != null) {
                            activity.loadingView.setHintTextViewVisibilty(View.VISIBLE);
                        }
                        break;
                    case MSG_SHOW_HINT_VIEW:

                        if (activity.loadingHintView != null) {
                            activity.loadingHintView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MSG_SHOW_GIFT_DIALOG:

                        if (activity.giftDialog != null) {
                            activity.giftDialog.show();
                        }
                        break;
                }
            }
        }
    }


    /**
     * Clears every pending message and callback first. Scheduling MSG_SHOW_GIFT_DIALOG, for
     * example, cancels a pending MSG_SHOW_HINT_VIEW.
     */
    private void sendDelayedMessage(int what, int delay) {
        handler.removeCallbacksAndMessages(null);
        Message msg = new Message();
        msg.what = what;
        handler.sendMessageDelayed(msg, delay);
    }

    /**
     * Each presenter gets this activity as its view, so its results arrive through the overridden
     * callbacks.
     */
    private void initPresenters() {
        ocrPresenter = new ScanPointOcrPresenter(this);
        scorePresenter = new ScanPointScorePresenter(this);
        photoPresenter = new EarnPointByPicturePresenter(this);
    }

    private void initListener() {
        imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // The first loop updates indicatorViews, and the second updates the layout's children
            // in size and enabled state. For position 1 of 3, child 1 becomes enabled at 16x2 dp,
            // and children 0 and 2 become disabled at 8x2 dp.
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicatorViews.length; i++) {
                    indicatorViews[position].setEnabled(true);
                    if (position != i) {
                        indicatorViews[i].setEnabled(false);
                    }
                }
                for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                    indicatorLayout.getChildAt(i).setEnabled((i == position));
                    updateIndicatorSize(indicatorLayout.getChildAt(i), (i == position));
                }
            }
        });
        // The animation events form a sequence. Loading start schedules the hint view after 3000
        // ms. Check start cancels it and hides the hint. Check end schedules the gift dialog 200
        // ms later.
        lottieView.setLottieAnimViewListener(new LottieAnimView.LottieAnimViewListener() {
            @Override
            public void onCheckAnimEnd() {
                sendDelayedMessage(MSG_SHOW_GIFT_DIALOG, ANIM_DELAY_MS);
            }

            @Override
            public void onExpandAnimStart() {
            }

            @Override
            public void onCheckAnimStart() {
                handler.removeCallbacksAndMessages(null);
                loadingHintView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingStart() {
                sendDelayedMessage(MSG_SHOW_HINT_VIEW, MSG_DELAY_MS);
            }

            @Override
            public void onExpandAnimEnd() {
                // errorModel was stored by showScoreError before the collapse animation ran.
                // This also restores the main button that showSubmittingState faded out and
                // disabled.
                showErrorInfo(errorModel);
                fadeView(mainOperateView, 0f, 1f);
                mainOperateView.setEnabled(true);
            }
        });
    }

    public void onBackClick(View v) {
        // ClickGuard throttles rapid repeat taps so the back action runs only once.
        if (ClickGuard.isFastClick()) {
            return;
        }
        onBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so it is not left attached to a destroyed window.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        // When initView finished early, loadingView and the presenters are null, and the resulting
        // exception is caught here along with any others.
        try {
            loadingView.setVisibility(View.GONE);
            ocrPresenter.release();
            scorePresenter.release();
            photoPresenter.cancelRequests();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            // Only the first path is deleted, and only when the photo came from the camera;
            // gallery files are left alone.
            if (isFromTakePhoto && picPathList != null && picPathList.size() > 0) {
                FileBaseUtils.deleteFile(picPathList.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onMainOperateClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Dispatches on mainType. "10000" recognizes, "10001" submits, "1" uploads for manual
        // checking, "4" opens the ticket record and leaves, and "2" and "3" go back. Any other
        // value does nothing.
        switch (mainType) {

            case "10000":
                startOcrRecognition();
                break;
            case "10001":

                submitOcrResult();
                break;
            case "1":
                uploadForManualCheck();
                reportStatistics(ResourceUtils.getString(R.string.datastatistics_goto_hand));
                break;
            case "4":
                reportAndExit();
                break;
            // Has no break, so after reporting it also runs onBack through case "3".
            case "2":
                reportStatistics(ResourceUtils.getString(R.string.datastatistics_picture_again));
            case "3":

                onBack();
                break;
        }
    }

    private void uploadForManualCheck() {
        // Passing false skips the delayed loading hint that OCR recognition schedules.
        showLoading(false);
        // A successful upload reaches uploadImageSuccess, which submits the picture group;
        // onSubmitPictureSuccess then opens the exit dialog.
        photoPresenter.startUpload(picPathList, false);
    }

    /**
     * Does nothing when there are no picture paths. Otherwise it shows the loader with the hint
     * scheduled 3000 ms later, and the outcome arrives through showOcrResult or showOcrError.
     */
    private void startOcrRecognition() {
        if (picPathList != null && picPathList.size() > 0) {
            statisticsType = getString(R.string.datastatistics_type_ocr_result);
            showLoading(true);
            ocrPresenter.uploadImages(picPathList, false);
        }
    }

    private void submitOcrResult() {
        showSubmittingState();
        statisticsType = getString(R.string.datastatistics_type_point_result);
        // Needs the picture URL from the OCR upload and the ticket from showOcrResult, so it is
        // only reachable after mainType became "10001".
        scorePresenter.requestScore(ocrPresenter.getPictureUrl(), mallNo, ocrResult);
    }

    /**
     * Hides the ticket, the error and the secondary button, then starts the reduce animation. The
     * main button is disabled and faded out so the ticket cannot be submitted twice while the
     * score request runs.
     */
    private void showSubmittingState() {
        ticketDetailView.hide();
        secondaryOperateView.setVisibility(View.INVISIBLE);
        errorInfoLayout.setVisibility(View.GONE);
        lottieView.setVisibility(View.VISIBLE);
        lottieView.playReduceAnim();
        mainOperateView.setEnabled(false);
        mainOperateView.setBackgroundResource(R.color.transparent);
        fadeView(mainOperateView, 1f, 0f);
    }

    public void onSecondaryOperateClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The secondary button's action comes from secondType, which showOcrResult and
        // showErrorInfo set.
        if (secondType.equals("1")) {

            uploadForManualCheck();
            reportStatistics(ResourceUtils.getString(R.string.datastatistics_goto_hand));
        } else {

            reportStatistics(ResourceUtils.getString(R.string.datastatistics_picture_again));
            onBack();
        }
    }

    /**
     * Reports the button name under the current statisticsType, and skips the report while no flow
     * has set a type yet.
     */
    private void reportStatistics(String buttonName) {
        if (!TextUtils.isEmpty(statisticsType)) {
            ScanPointDataStatistics.reportButtonClick(mallNo, buttonName, statisticsType);
        }
    }

    /**
     * Switches to the confirmation state. The ticket details are shown, the main button now
     * submits ("10001"), and the secondary button offers manual checking ("1").
     */
    @Override
    public void showOcrResult(OcrDataModel result) {
        hideLoadingShowContent();
        ocrResult = result.getOcrResult();
        ticketDetailView.setVisibility(View.VISIBLE);
        ticketDetailView.setData(ocrResult);
        ticketDetailView.show();
        mainOperateView.setText(getString(R.string.confirm_point));
        fadeView(bottomLayout, 0f, 1f);
        mainOperateView.setVisibility(View.VISIBLE);
        mainType = "10001";
        secondaryOperateView.setVisibility(View.VISIBLE);
        secondaryOperateView.setText(getString(R.string.hand_check));
        secondType = "1";
    }

    /**
     * Hides the loader and the bottom buttons, and lets the exit dialog take over.
     */
    @Override
    public void switchToManualInput() {
        hideLoadingShowContent();
        bottomLayout.setVisibility(View.GONE);
        showExitDialog();
    }

    /**
     * On the back key, the dialog dismisses itself and finishes the activity, consuming the event.
     * It is shown only while isAlive() returns true.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new PointSuccessDialog(this, new PointSuccessDialog.OnPointDialogListener() {
                @Override
                public void onContinueMakePoint() {
                    if (exitDialog.isShowing()) {
                        exitDialog.dismiss();
                        openMakePointPage();
                    }
                }

                @Override
                public void onViewHistory() {
                    if (exitDialog.isShowing()) {
                        exitDialog.dismiss();
                    }
                    reportAndExit();
                }
            });
            exitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        finish();

                        return true;
                    }
                    return false;
                }
            });
        }
        if (isAlive()) {
            exitDialog.show();
        }
    }

    /**
     * Throttles fast taps before opening the make-point page; the gift dialog's confirm button
     * uses this.
     */
    public void openMakePointIfAllowed() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        openMakePointPage();
    }

    public void openMakePointPage() {
        Intent intent = new Intent(OCRConfirmPhotoActivity.this,
                NewMakePointActivity.class);

        // REORDER_TO_FRONT brings an existing NewMakePointActivity in the task to the front
        // instead of stacking a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        startActivity(intent);
    }

    /**
     * Opens the ticket record route with "1" and then leaves this page.
     */
    private void reportAndExit() {
        RouterNavigator.openNewTicketRecord("1");
        onBack();
    }

    @Override
    public void onSubmitPictureSuccess() {
        // Upload and group submission succeeded, so the loader is removed and the exit dialog is
        // offered.
        hideLoadingShowContent();
        showExitDialog();
    }

    @Override
    public void onSubmitPictureFail(String message, RestfulResultCallback.ErrorType errorType) {
        hideLoadingShowContent();
        showRequestError(message, errorType);
    }

    /**
     * A network error uses fixed network strings. Any other error uses the service-error title
     * with the server message as the subtitle. Both build an error model with "1" and the
     * manual-check label and render it.
     */
    private void showRequestError(String message, RestfulResultCallback.ErrorType errorType) {
        String title;
        String subtitle;
        if (errorType == RestfulResultCallback.ErrorType.ERROR_NETWORK) {
            title = getString(R.string.net_error);
            subtitle = getString(R.string.net_error_hint);
        } else {
            title = getString(R.string.service_error);
            subtitle = message;
        }
        OcrPointErrorModel errorModel = new OcrPointErrorModel(title, subtitle, "1", ResourceUtils.getString(R.string.hand_check));

        showErrorInfo(errorModel);
    }

    /**
     * Reads the handler into a local because onDestroy sets the field to null; pending hint
     * messages are cancelled before the loader is hidden.
     */
    private void hideLoadingShowContent() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        loadingView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides error, buttons and ticket so only the loading view remains visible.
     */
    private void hideResultViews() {
        errorInfoLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        ticketDetailView.setVisibility(View.GONE);
    }

    /**
     * Resets the loader's hint to hidden. Only OCR loading schedules it to appear after 3000 ms.
     */
    private void showLoading(boolean isOcrProgress) {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setHintTextViewVisibilty(View.GONE);
        hideResultViews();
        if (isOcrProgress) {
            sendDelayedMessage(MSG_LOADING_HINT, MSG_DELAY_MS);
        }
    }

    /**
     * Cancels pending hints, then expands the Lottie view on success or collapses it on a score
     * error.
     */
    private void showLoadingAnim(boolean showGift) {
        handler.removeCallbacksAndMessages(null);
        loadingHintView.setVisibility(View.GONE);
        lottieView.setVisibility(View.VISIBLE);
        if (showGift) {
            lottieView.expand();
        } else {
            lottieView.collapse();
        }
    }

    /**
     * When the model has no main-button text, the main button and the Lottie view are hidden and
     * mainType is left unchanged. Otherwise mainType is copied from the model. For gallery photos,
     * type "2" gets the select-again label in place of the model's text.
     */
    private void showErrorInfo(OcrPointErrorModel model) {
        errorInfoLayout.setVisibility(View.VISIBLE);
        errorTitleView.setText(model.getErrorTitle());
        errorSubtitleView.setText(model.getErrorContent());
        if (TextUtils.isEmpty(model.getMainTypeContent())) {
            mainOperateView.setText("");
            mainOperateView.setVisibility(View.INVISIBLE);
            lottieView.setVisibility(View.INVISIBLE);
        } else {
            mainType = model.getMainType();
            mainOperateView.setVisibility(View.VISIBLE);
            if (!isFromTakePhoto && model.getMainType().equals("2")) {

                mainOperateView.setText(getString(R.string.selete_again));
            } else {
                mainOperateView.setText(model.getMainTypeContent());
            }
        }
        // secondType is copied even when the secondary button ends up hidden.
        secondType = model.getSecondType();
        if (TextUtils.isEmpty(model.getSecondTypeContent())) {
            secondaryOperateView.setText("");
            secondaryOperateView.setVisibility(View.INVISIBLE);
        } else {
            secondaryOperateView.setVisibility(View.VISIBLE);
            secondaryOperateView.setText(model.getSecondTypeContent());
        }
    }

    /**
     * Animates alpha over 200 ms; fading to 0 leaves the view visible to layout but transparent.
     */
    private void fadeView(View view, float startAlpha, float stopAlpha) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, stopAlpha);
        animator.setDuration(200L);
        animator.start();
    }

    @Override
    public void loadDataFail(String message) {
        // Failures that fit no specific callback are passed to ViewHelper to show.
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void loadDataSuccess(Object object) {
        ViewHelper.showData(this, object);
    }

    /**
     * Ignored when tapped repeatedly within the guard window; otherwise the loader is dropped and
     * the page is left.
     */
    @Override
    public void reLogin() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        hideLoadingShowContent();

        onBack();
    }

    @Override
    public void uploadImageFail(String message, RestfulResultCallback.ErrorType errorType) {
        // An upload failure ends the loader and shows an error whose main action is "1".
        hideLoadingShowContent();
        showRequestError(message, errorType);
    }

    @Override
    public void uploadImageSuccess(ImageModel imageModel) {
        // The upload returns a picture group id, which is submitted as the second step of the
        // manual-check flow.
        photoPresenter.submitPictureGroup(imageModel.getPictureGroupId());
    }

    @Override
    public void showOcrError(OcrPointErrorModel model) {
        hideLoadingShowContent();
        showErrorInfo(model);
    }

    /**
     * Stores the model instead of showing it at once; it is rendered when the Lottie expand-end
     * callback fires.
     */
    @Override
    public void showScoreError(OcrPointErrorModel model) {
        this.errorModel = model;
        showLoadingAnim(false);
    }

    @Override
    public void showScoreResult(PointsResultData pointsData) {
        // Starts the success animation before the dialog is prepared. The dialog itself appears
        // later, when MSG_SHOW_GIFT_DIALOG fires after the check animation.
        showLoadingAnim(true);
        if (giftDialog == null) {
            giftDialog = new ScanPointSuccessDialog(this, this.getResources().getString(R.string.gift_page_name), this.getLocalClassName());
            giftDialog.setLevel(pointType);
            giftDialog.setListener(new ScanPointSuccessDialog.ScanSuccessListener() {
                @Override
                public void onConfirm() {
                    giftDialog.dismiss();
                    openMakePointIfAllowed();
                }

                @Override
                public void onFinish() {
                    giftDialog.dismiss();
                    onBack();
                }
            });
        }
        // Hands this result's points data to the dialog, which may have been created for an
        // earlier result.
        giftDialog.showResult(pointsData);
    }

    @Override
    public void updateUploadProgress(int result) {
        // Upload progress values are passed straight to ViewHelper.
        ViewHelper.showData(this, result);
    }
}
