/*
 * Runs the content-publishing screen. It binds the layout views to a UgcPubController and a
 * UGCPubPresenter, keeps the presenter's publish request in step with the typed body text, and
 * sends results from child screens back into that controller and presenter. initView must run
 * before anything else, because it creates the presenter and controller that every callback and
 * the text watcher use. Restored requests, init data and publish errors are shown in the views
 * through the controller. Back presses and taps outside the two inputs are also handled here.
 */
package com.cysalix.mixc.ugc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.GalleryLauncher;
import com.cysalix.mixc.KeyboardUtils;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import com.cysalix.mixc.PublishConstants;
import androidx.annotation.RequiresApi;
import com.cysalix.mixc.TextHelper;
import com.cysalix.mixc.UGCPublishView;
import com.cysalix.mixc.UgcPubController;
import com.cysalix.mixc.UgcPublishErrorCallback;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCBasePubRequestModel;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;
import com.cysalix.mixc.ugc.model.UGCPubInitModel;
import com.cysalix.mixc.ugc.model.UGCPubRequestModel;
import com.cysalix.mixc.ugc.presenter.UGCPubPresenter;
import com.cysalix.mixc.ugc.view.UGCPubActivityTagView;
import com.cysalix.mixc.ugc.view.UGCPubLocationView;
import com.cysalix.mixc.ugc.view.UGCPubTitleBar;
import com.cysalix.mixc.ugc.view.UgcPubBottomTagsContainerView;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.commonview.countNumEditText.CountNumEditTextView;
import com.melretec.commonview.itemEditView.ItemEditView;
import com.melretec.commonview.multiPicFeeds.model.UGCActivityItemModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.multiPicFeeds.model.UGCTopicItemModel;
import com.melretec.commonview.pictureView.ListPictureSelectView;
import com.melretec.router.annotation.annotation.Router;

import java.io.Serializable;

@Router(path = "/ugc/publish")
public class UGCPubContentsActivity extends BaseActivity implements UGCPublishView,UgcPublishErrorCallback
{
    /**
     * Upper bound on the body text, measured with TextHelper.getEditableLength. The watcher
     * truncates text above it, and checkContentLength shows a tip.
     */
    private final int maxContentLength = 800;//最大内容长度
    /**
     * Sent to the controller together with the title view; this class never checks the title
     * length itself.
     */
    private final int maxTitleLength = 30;
    private CountNumEditTextView titleInput;
    private EditText contentInput;

    /**
     * Created in initView, so it is null before that; the callbacks below reach the bound views
     * through it.
     */
    private UgcPubController pubViewHelper;

    /**
     * Owns the publish request model that the text watcher, the activity-result handler and
     * showInitData write into.
     */
    private UGCPubPresenter presenter;

    /**
     * 检查内容是否超出
     * @param editable
     */
    private void checkContentLength(Editable editable)
    {
        int len = TextHelper.getEditableLength(editable);
        // The tip appears only when the length is strictly above 800. For example, a length of 801
        // gives 800 - 801 = -1, which is below 0; a length of exactly 800 shows nothing.
        if(maxContentLength - len < 0)
        {
            ToastUtils.toast(R.string.ugc_pub_content_max_tips);
        }
    }

    @Override
    public void showMessage(String msg) {
        // Messages appear in the progress dialog rather than as a toast, and hideLoading closes
        // that dialog.
        showProgressDialog(msg);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showDetail(final UGCDetailModel detailModel) {
        // Passes the result to the presenter 500 ms later, posted on the root view. detailModel is
        // final so the Runnable can capture it.
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.onPublishSuccess(UGCPubContentsActivity.this,detailModel);
            }
        },500);

    }

    @Override
    public void showPublishRequest(UGCPubRequestModel data) {
        // A null request leaves the screen unchanged.
        if(data == null) return;

        // An empty title or content does not overwrite the field. Setting the content fires the
        // body watcher, which copies the text back into the request and refreshes.
        if(!TextUtils.isEmpty(data.getTitle()))
            titleInput.setText(data.getTitle());
        if(!TextUtils.isEmpty(data.getContent()))
            contentInput.setText(data.getContent());

        // Pictures, topic and activity are passed as they are, with no null checks here.
        pubViewHelper.getPictureSelectView().setData(data.getPictureModels());
        pubViewHelper.updateTopicTag(data.getTopicItemModel());
        pubViewHelper.updateActivityTag(data.getActivityItemModel());

        presenter.refresh();
    }

    @Override
    public void dismissLoading() {
        // Dismissing loading closes the whole screen, not just a dialog.
        finish();
    }

    @Override
    public void onInitFail(String msg) {
        // A failed init is only logged, and the screen stays open.
        LogUtil.e("pub init ",":fail  "+msg);
    }

    @Override
    @CallSuper
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so each tap is handled once and not on every move.
        if(ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            KeyboardUtils.hideKeyboardOnTouch(this,ev);
            // Each input loses focus only when the tap lands outside it, so tapping inside a field
            // keeps it editable.
            if (!KeyboardUtils.isTouchInside(titleInput, ev)) {
                titleInput.clearEditFocus();
            }
            if (!KeyboardUtils.isTouchInside(contentInput, ev)) {
                contentInput.clearFocus();
            }
        }
        // The event is always passed on, so child views still receive the touch after the keyboard
        // handling.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ugc_content_pub;
    }

    @Override
    public ListPictureSelectView getPictureSelectView()
    {
        return pubViewHelper.getPictureSelectView();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView()
    {
        // Adjust-pan keeps the layout size and shifts the window so the focused input stays
        // visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        presenter = new UGCPubPresenter(this);
        pubViewHelper = new UgcPubController(this);
        // The controller receives the presenter before any bind call runs.
        pubViewHelper.setPubPresenter(presenter);
        UGCPubTitleBar pubTitleBar = (UGCPubTitleBar) $(R.id.ugc_pub_title_bar);
        pubViewHelper.bindTitleBar(pubTitleBar);
        titleInput = (CountNumEditTextView) $(R.id.ugc_pub_content_title_input);
        titleInput.setHint(getString(R.string.ugc_pub_title_tip));
        // The title limit of 30 is enforced by the controller, not here.
        pubViewHelper.bindTitleEditView(titleInput,maxTitleLength); // 标题
        contentInput = (EditText) $(R.id.ugc_pub_conntent_content_input);

        ListPictureSelectView pictureSelectView = (ListPictureSelectView) $(R.id.ugc_content_picture_view);
        pubViewHelper.bindPictureSelectView(pictureSelectView); // 图片

        UgcPubBottomTagsContainerView tagsContainerView = (UgcPubBottomTagsContainerView) $(R.id.ugc_pub_tag_bottom_container);
        pubViewHelper.bindBottomTags(tagsContainerView);

        UGCPubActivityTagView pubActivityNameView = (UGCPubActivityTagView) $(R.id.ugc_pub_activity_name_view);
        pubViewHelper.bindActivityTagView(pubActivityNameView);

        NestedScrollView scrollView = (NestedScrollView) $(R.id.ugc_content_container);
        pubViewHelper.bindScrollView(scrollView); // 滚动控制

        ItemEditView goodsEditView = (ItemEditView) $(R.id.ugc_content_goods_view);
        pubViewHelper.bindGoodsEditView(goodsEditView);

        UGCPubLocationView pubLocationView = (UGCPubLocationView) $(R.id.ugc_hot_location_title_container);
        pubViewHelper.bindLocationView(pubLocationView);

        TextView topicNameView = (TextView) $(R.id.ugc_pub_topic_name_view);
        pubViewHelper.bindTopicTextView(topicNameView);

        TextView selectedTextView = (TextView) $(R.id.ugc_submit_to_pub);
        pubViewHelper.bindSelectedTextView(selectedTextView);

        // The watcher is attached before the intent is read, so content put into the field later
        // also passes through it.
        bindContentWatcher(); // 绑定输入监听

        initFromIntent(); // 从 intent 里面初始化相关数据
        presenter.cancelPublish();
    }

    @Override
    public void showInitData(UGCPubInitModel data) {
        // Only the contract flag is taken from the init data, and it is written onto the
        // presenter's current request.
        presenter.getPublishRequest().setShouldCheckContract(data.shouldSign());
    }

    @Override
    public UgcPublishErrorCallback getPresenter() {
        // Returns the activity itself, so publish errors arrive in the onPublishError methods
        // below.
        return this;
    }

    @Override
    public void onBackClick() {
        // The title-bar back button and the system back both ask the controller to confirm
        // closing.
        pubViewHelper.confirmClose();
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen stays open unless the controller
        // finishes it.
        pubViewHelper.confirmClose();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code selects which child screen's result to handle, and unmatched codes are
        // ignored. The location case and the activity case also write to the presenter's request;
        // the other cases only call the controller.
        switch (requestCode)
        {
            case 1002: { // 接收位置选择返回
                // The controller parses the returned data, and whatever model it gives back is set
                // on the presenter.
                UGCLocationItemModel locationModel = pubViewHelper.onLocationResult(resultCode,data);
                presenter.setLocation(locationModel);
                break;
            }
            case 1003:
            {
                pubViewHelper.onPictureResult(resultCode,data);
                break;
            }
            case 7: {
                pubViewHelper.onPhotoUrlsResult(resultCode,data);
                break;
            }
            case 1006:{
                pubViewHelper.onTopicResult(resultCode,data);
                break;
            }
            case 1005:{ // 处理活动选择
                // Activity picks are handled in this class, not in the controller.
                handleActivityResult(resultCode,data);
                break;
            }
            case 1007: {
                pubViewHelper.onGoodsSelectResult(resultCode,data);
                break;
            }
        }
    }

    public void handleActivityResult(int resultCode,@Nullable Intent data) {
        // Only RESULT_OK is read, so a cancelled pick leaves the tag and the request as they were.
        if(resultCode == RESULT_OK)
        {
            UGCActivityItemModel activityItemModel = (UGCActivityItemModel) data.getSerializableExtra(PublishConstants.selectActivityKey);
            // A missing extra changes nothing. Otherwise the tag view and the request's activity
            // are both updated so that they match.
            if(activityItemModel != null) {
                // 更新标签显示
                pubViewHelper.updateActivityTag(activityItemModel);
                presenter.getPublishRequest().setActivityItemModel(activityItemModel);
            }
        }
    }

    /**
     * 处理 intent 传过来的数据
     */
    private void initFromIntent()
    {
        Serializable serializableTopic = getIntent().getSerializableExtra(PublishConstants.selectTopicKey);
        // The topic is read from the shared key and the activity from the literal "eventModel"
        // key. Either may be absent, in which case it stays null below.
        Serializable actSerializable = getIntent().getSerializableExtra("eventModel");
        UGCTopicItemModel topicItemModel = null;
        UGCActivityItemModel activityItemModel = null;
        if(serializableTopic != null) {
            topicItemModel = (UGCTopicItemModel) serializableTopic;
        }
        if(actSerializable != null) {
            activityItemModel = (UGCActivityItemModel) actSerializable;
        }

        // Both values, null or not, go to the presenter's draft-conflict check.
        presenter.checkDraftConflict(topicItemModel,activityItemModel);

        // The path tag is applied only after the draft check has run.
        applyPathTagData();
    }

    private void applyPathTagData()
    {
        String pathTagData = getIntent().getStringExtra("pathTagData");
        // An absent or empty extra is skipped without touching the presenter.
        if(TextUtils.isEmpty(pathTagData)) return;
        presenter.setFromPath(pathTagData);
    }

    @Override
    public void onPublishSuccess(UGCPubRequestModel pubRequestModel) {
        // A successful publish opens the image home screen for a result instead of finishing this
        // screen.
        GalleryLauncher.startImageHomeForResult(this,2,2,null);
    }

    private void bindContentWatcher()
    {
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every change copies the full text into the request and refreshes the presenter.
                // This happens before the length check in afterTextChanged.
                presenter.getPublishRequest().setContent(charSequence.toString());
                presenter.refresh();
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                LogUtil.e("输入的content长度为："+TextHelper.getEditableLength(editable));
                // Example: pasting text that measures 805 gives 805 > 800, so the text is cut to
                // its first 800 code points.
                if(TextHelper.getEditableLength(editable) > maxContentLength)
                { // 超出长度时截断内容，并把光标移到末尾
                    String text = TextHelper.truncateByCodePoints(editable.toString(),maxContentLength);
                    // setText runs this watcher again with the shortened text, so onTextChanged
                    // also puts the shortened content into the request.
                    contentInput.setText(text);
                    // Moves the cursor to the end of the shortened text.
                    contentInput.setSelection(contentInput.getText().toString().length());
                }
                // Shows the over-length tip whenever the editable passed in measures above 800.
                checkContentLength(editable);
            }
        });
    }

    @Override
    public void onPublishError(UGCBasePubRequestModel.UGCPubRequestModelErrorModel errorModel) {

    }

    @Override
    public void onPublishError(UGCPubRequestModel requestModel) {
        // Each part of the failed request is restored only when it is present, so missing parts
        // leave the current views as they are. The location view shows the location's complex
        // name.
        if(requestModel.getLocationModel() != null)
            pubViewHelper.getLocationView().setChooseLocationView(requestModel.getLocationModel().getComplexName());

        if(requestModel.getTopicItemModel() != null)
            pubViewHelper.updateTopicTag(requestModel.getTopicItemModel());
        if(requestModel.getActivityItemModel() != null)
            pubViewHelper.updateActivityTag(requestModel.getActivityItemModel());
    }
}
