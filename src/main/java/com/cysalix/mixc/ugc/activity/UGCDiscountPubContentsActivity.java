/*
 * Shows the screen for publishing a discount post. The title input, discount item list, pictures,
 * goods, location, tags, topic and submit button are all bound to a UgcPubController, while a
 * UGCDiscountPubPresenter holds the publish request. The presenter is built first and handed to
 * the controller. Every view is bound next, then the discount-change listener is attached, and
 * only after that are the cached request and the source path loaded. The presenter calls back
 * through DiscountPubView methods such as fillDraftData, addEmptyDiscount and collectPubData,
 * which read the bound fields, and results from picker screens return through onActivityResult,
 * routed to the controller by request code.
 */
package com.cysalix.mixc.ugc.activity;

import androidx.annotation.Nullable;
import androidx.annotation.CallSuper;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.mixc.DiscountPubView;
import com.cysalix.mixc.KeyboardUtils;
import com.cysalix.mixc.UgcPublishErrorCallback;
import com.cysalix.mixc.UgcPubController;
import com.cysalix.mixc.ViewHelper;
import androidx.annotation.RequiresApi;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCBasePubRequestModel;
import com.cysalix.mixc.ugc.model.UGCDiscountPubRequestModel;
import com.cysalix.mixc.ugc.model.UGCPubInitModel;
import com.cysalix.mixc.ugc.presenter.UGCDiscountPubPresenter;
import com.cysalix.mixc.ugc.view.UGCPubActivityTagView;
import com.cysalix.mixc.ugc.view.UGCPubDiscountView;
import com.cysalix.mixc.ugc.view.UGCPubLocationView;
import com.cysalix.mixc.ugc.view.UGCPubTitleBar;
import com.cysalix.mixc.ugc.view.UgcPubBottomTagsContainerView;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.commonview.countNumEditText.CountNumEditTextView;
import com.melretec.commonview.itemEditView.ItemEditView;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDiscountItemModel;
import com.melretec.commonview.pictureView.ListPictureSelectView;
import com.melretec.router.annotation.annotation.Router;

import java.util.List;

@Router(path = "/ugc/DiscountPublish")
public class UGCDiscountPubContentsActivity extends BaseActivity implements DiscountPubView, UgcPublishErrorCallback {
    /**
     * Title input; it is bound with maxTitleLength and loses focus when a touch lands outside it.
     */
    public CountNumEditTextView titleInputView; // 标题
    /**
     * Discount item list; collectPubData reads its cached items, and fillDraftData seeds it with
     * one blank item when a draft has none.
     */
    public UGCPubDiscountView discountView;// 优惠内容

    public UgcPubController pubViewHelper;
    public UGCDiscountPubPresenter presenter;

    /**
     * Limit handed to bindTitleEditView for the title input.
     */
    public final int maxTitleLength = 30; // 最大标题长度

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ugc_discount_content_pub;
    }

    @RequiresApi(api = 23)
    @Override
    public void initView() {
        // 软键盘弹出时平移页面内容
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The presenter must exist before setPubPresenter hands it to the controller. Views are
        // bound before bindDiscountListener and loadInitialData because the listener and the
        // presenter callbacks read discountView and titleInputView.
        presenter = new UGCDiscountPubPresenter(this);

        pubViewHelper = new UgcPubController(this);
        pubViewHelper.setPubPresenter(presenter);

        // 标题栏
        UGCPubTitleBar titleBar = $(R.id.ugc_pub_title_bar);
        titleBar.setCenterText(getString(R.string.ugc_pub_discount_title));
        pubViewHelper.bindTitleBar(titleBar);

        // 标题
        titleInputView = $(R.id.ugc_pub_content_title_input);
        titleInputView.setHint(getString(R.string.ugc_pub_title_tip));
        pubViewHelper.bindTitleEditView(titleInputView, maxTitleLength);

        // 优惠内容
        discountView = $(R.id.ugc_pub_content_discount_input);

        // 图片
        ListPictureSelectView pictureSelectView = $(R.id.ugc_content_picture_view);
        pubViewHelper.bindPictureSelectView(pictureSelectView);

        // 关联商品
        ItemEditView relateGoodsView = $(R.id.ugc_content_goods_view);
        pubViewHelper.bindGoodsEditView(relateGoodsView);

        // 地址
        UGCPubLocationView locationView = $(R.id.ugc_hot_location_title_container);
        pubViewHelper.bindLocationView(locationView);

        // 底部标签
        UgcPubBottomTagsContainerView bottomTagsContainerView = $(R.id.ugc_pub_tag_bottom_container);
        pubViewHelper.bindBottomTagsNoActivity(bottomTagsContainerView);

        // 发布到活动
        UGCPubActivityTagView activityTagView = $(R.id.ugc_pub_activity_name_view);
        pubViewHelper.bindActivityTagView(activityTagView);

        NestedScrollView scrollView = $(R.id.ugc_content_container);
        pubViewHelper.bindScrollView(scrollView);

        // 话题标签
        TextView topicTextView = $(R.id.ugc_pub_topic_name_view);
        pubViewHelper.bindTopicTextView(topicTextView);

        // 完成按钮
        TextView submitView = $(R.id.ugc_submit_to_pub);
        pubViewHelper.bindSelectedTextView(submitView);

        // Needs discountView already assigned above, otherwise setting the listener would hit a
        // null field.
        bindDiscountListener();

        // Runs after all bindings so that the fill callbacks find their views in place.
        loadInitialData();

        presenter.cancelPublish();
    }

    @Override
    public void showInitData(UGCPubInitModel initModel) {
        // The init model's shouldSign result decides whether the publish request checks a
        // contract.
        presenter.getPublishRequest().setShouldCheckContract(initModel.shouldSign());
    }

    @Override
    public void onInitFail(String error) {
        LogUtil.e("pub init " , ":fail  " + error);
    }

    @Override
    public UgcPublishErrorCallback getPresenter() {
        return this;
    }

    @Override
    public void loadDataSuccess(Object model) {
        ViewHelper.showData(this, model);
    }

    @Override
    public void loadDataFail(String error) {
        ViewHelper.showMessage(this, error);
    }

    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture hides the keyboard and clears focus, so moves and
        // lifts in the same gesture are not handled again.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboardOnTouch(this, ev);
            // Tapping anywhere outside the discount list drops focus from all of its inputs;
            // tapping inside leaves focus alone.
            if (!KeyboardUtils.isTouchInside(discountView, ev)) {
                discountView.clearAllFocus();
            }

            if (!KeyboardUtils.isTouchInside(titleInputView, ev)) {
                titleInputView.clearFocus();
            }
        }

        // The event is always passed on, so normal touch handling continues after the focus work.
        return super.dispatchTouchEvent(ev);
    }

    public final void loadInitialData() {
        // The cached request is restored first, then the intent's path tag is applied on top of
        // it.
        presenter.restoreCachedRequest();
        applyPathTagData();
    }

    public final void applyPathTagData() {
        String pathTag = getIntent().getStringExtra("pathTagData");
        // A missing or empty "pathTagData" extra leaves the presenter's source path untouched.
        if (TextUtils.isEmpty(pathTag)) {
            return;
        }
        presenter.setSourcePath(pathTag);
    }

    @Override
    public ListPictureSelectView getPictureSelectView() {
        return pubViewHelper.getPictureSelectView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code hands the result to the controller method for that picker; other codes
        // are ignored once the base class has seen them.
        switch (requestCode) {
            case 7:
                pubViewHelper.onPhotoUrlsResult(resultCode, data);
                break;

            case 1002:
                // The controller's parsed location result is passed on to be cached in the
                // presenter.
                presenter.cacheLocation(pubViewHelper.onLocationResult(resultCode, data));
                break;

            case 1003:
                pubViewHelper.onPictureResult(resultCode, data);
                break;

            // 商品选择完成
            case 1007:
                pubViewHelper.onGoodsSelectResult(resultCode, data);
                break;

            case 1006:
                // 话题选中成功
                pubViewHelper.onTopicResult(resultCode, data);
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackClick() {
        // Title-bar back and system back both go through confirmClose.
        pubViewHelper.confirmClose();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen is left to the controller.
        pubViewHelper.confirmClose();
    }

    @Override
    public void fillDraftData(UGCDiscountPubRequestModel requestModel) {
        // A null draft leaves every view as it was.
        if (requestModel == null) {
            return;
        }

        // An empty title leaves the input's current text untouched.
        if (!TextUtils.isEmpty(requestModel.getTitle())) {
            titleInputView.setText(requestModel.getTitle());
        }

        List<UGCDiscountItemModel> discountContents = requestModel.getDiscountContents();
        // Null or empty discount contents still get one blank item so the list has an entry to
        // fill; otherwise the saved items are shown as given.
        if (discountContents == null || discountContents.isEmpty()) {
            discountView.addItem(new UGCDiscountItemModel());
        } else {
            discountView.setData(requestModel.getDiscountContents());
        }

        pubViewHelper.getPictureSelectView().setData(requestModel.getPictureModels());
        pubViewHelper.updateTopicTag(requestModel.getTopicItemModel());

        // Refresh comes after all views are filled, so the presenter sees the restored state.
        presenter.refresh();
    }

    public final void bindDiscountListener() {
        // Each onItemsChanged report from the discount view triggers presenter.refresh.
        discountView.setPubDiscountViewListener(new UGCPubDiscountView.PubDiscountViewListener() {
            @Override
            public void onItemsChanged() {
                presenter.refresh();
            }
        });
    }

    @Override
    public void addEmptyDiscount(UGCDiscountPubRequestModel requestModel) {
        discountView.addItem(new UGCDiscountItemModel());
    }

    @Override
    public void collectPubData(UGCDiscountPubRequestModel requestModel) {
        // Discount items are written into the presenter's own publish request, taken from the
        // view's cache list at the moment of collection.
        presenter.getPublishRequest().setDiscountContents(discountView.getCacheModelList());

        // Only a non-null location model updates the location view, using its complex name.
        if (requestModel.getLocationModel() != null) {
            pubViewHelper.getLocationView().setChooseLocationView(requestModel.getLocationModel().getComplexName());
        }
    }

    @Override
    public void onPublishError(UGCBasePubRequestModel.UGCPubRequestModelErrorModel errorModel) {

    }

    @Override
    public void showLoadingDialog(String message) {
        showProgressDialog(message);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showDetail(final UGCDetailModel ugcDetailModel) {
        // The presenter's success handling runs 500 ms later on the root view's queue, not right
        // away.
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.onPublishSuccess(UGCDiscountPubContentsActivity.this, ugcDetailModel);
            }
        }, 500L);
    }
}
