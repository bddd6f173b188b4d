/*
 * Shows one discount package's details, identified by the "discountPackageId" intent extra.
 * initView reads that id, binds the views, sets a blank title, creates the presenter and then
 * calls getData, which shows the loading view and asks the presenter for the detail. The result
 * comes back through loadDataSuccess or loadDataFail, and onReload simply repeats getData. The
 * getters hand the bound views out through the DiscountPackageDetailView interface. Once data has
 * loaded, a share icon may be added to the title bar, and onClick routes taps by view id to
 * dialogs or to a group-buy detail page.
 */
package com.melretec.groupbuy.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.DiscountPackageDetailView;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.MemberPriceDialog;
import com.cysalix.mixc.MemberPriceRefundDialog;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.VipLevelLimitDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.FlexCardLevelLayout;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.presenter.GPGoodDiscountPackageDetailPresenter;
import com.melretec.groupbuy.restful.resultdata.DiscountPackageInfo;
import com.melretec.router.annotation.annotation.Router;
import com.umeng.so.model.ShareContentModel;

import java.util.HashMap;
import java.util.List;

/**
 * 套餐详情
 */
@Router(path = "/goods/discountPackage/detail?discountPackageId=%1$s")
public class GPGoodDiscountPackageDetailActivity extends BaseActivity implements DiscountPackageDetailView<DiscountPackageInfo>, View.OnClickListener {
    /**
     * View fields are null until bindViews runs from initView, so none of these getters return a
     * usable view before then.
     */
    public SimpleDraweeView packageImage;
    public TextView buyView, savePriceView, newMemberView, cardView;
    public LinearLayout contentLayout;
    public FlexCardLevelLayout introduceLayout;
    public View dividerView;
    /**
     * title starts empty, so the first initTitle call shows a blank title until loadDataSuccess
     * replaces it with the package name.
     */
    public String discountPackageId, title = "";
    public ImageView newMemberTipImage;
    public ConstraintLayout newMemberTipLayout, cardTipLayout;
    public GPGoodDiscountPackageDetailPresenter presenter;

    /**
     * Stays null until the first successful load; onActionPerformed checks for that before
     * sharing.
     */
    public DiscountPackageInfo packageInfo;



    @Override
    public LinearLayout getGoodsContainer() {
        return contentLayout;
    }

    @Override
    public ConstraintLayout getSpecialUserLayout() {
        return cardTipLayout;
    }

    @Override
    public ConstraintLayout getNewMemberTipLayout() {
        return newMemberTipLayout;
    }

    @Override
    public TextView getNewMemberTipText() {
        return newMemberView;
    }

    /**
     * The map holds a single entry; its value is null if the intent carried no "discountPackageId"
     * extra.
     */
    @Override
    public HashMap<String, String> getPageParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("discountPackageId", discountPackageId);
        return map;
    }

    @Override
    public String getPageId() {
        return "1010101";
    }

    @Override
    public ImageView getMemberPriceTipView() {
        return newMemberTipImage;
    }

    @Override
    public SimpleDraweeView getCoverView() {
        return packageImage;
    }

    @Override
    public TextView getDiscountPriceView() {
        return savePriceView;
    }


    /**
     * presenter must already exist here, since the request goes straight to it; the loading view
     * is hidden again only in loadDataSuccess.
     */
    public final void getData() {
        showLoadingView();
        presenter.requestDetail(discountPackageId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gpgood_discount_package_detail;
    }

    @Override
    public void initView() {
        // Order matters: the id is read before getData sends it, and createPresenter must run
        // before getData or the request would hit a null presenter.
        readDiscountPackageId();
        bindViews();
        initTitle();
        createPresenter();
        getData();

    }

    @Override
    public TextView getBottomButton() {
        return buyView;
    }

    @Override
    public void loadDataFail(String errorMsg) {
        // A failed load shows the error view; onReload then retries through getData.
        showErrorView(errorMsg, -1);
    }

    public final void readDiscountPackageId() {
        discountPackageId = getIntent().getStringExtra("discountPackageId");
    }

    public final void createPresenter() {
        presenter = new GPGoodDiscountPackageDetailPresenter(this);
    }

    @Override
    public TextView getSpecialUserText() {
        return cardView;
    }

    @Override
    public View getNewMemberLayout() {
        return dividerView;
    }

    public final void initTitle() {
        initTitleView(title, true, false);
    }


    @Override
    public void onActionPerformed(int actionId) {
        // actionId is not checked, so any title-bar action triggers sharing; the only action
        // registered here is the share icon with id 123. The link is the share URL template filled
        // with the "mallNo" preference (default "") and the package id, passed with the package's
        // native route to PublicMethod.addNativeUrl.
        if (packageInfo != null) {
            String shareUrl = PublicMethod.addNativeUrl(String.format(UrlConstants.DISCOUNT_PACKAGE_SHARE_URL, BasePrefs.getString(BaseCommonLibApplication.getInstance(), "mallNo", ""), packageInfo.getDiscountPackageId()), getString(R.string.native_discountPackage_detail, packageInfo.getDiscountPackageId()));
            ShareContentModel shareContentModel = new ShareContentModel();
            shareContentModel.setUrl(shareUrl);
            shareContentModel.setText(packageInfo.getShareDescribe());
            shareContentModel.setImageurl(packageInfo.getShareLogo());
            shareContentModel.setTitle(packageInfo.getShareTitle());
            new ShareHelper(this, null).share(shareContentModel);
        }

    }

    public void onBackClick(View view) {
        onBack();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cl_card_tip) {
            // The card tip's tag is expected to hold the list of VIP levels; no dialog appears
            // when it is null or empty.
            List vipLevelListForShow = (List) view.getTag();
            if (vipLevelListForShow != null && vipLevelListForShow.size() > 0) {
                new VipLevelLimitDialog(this, com.melretec.commonview.R.string.good_detail_vip_level_limit_tip, R.mipmap.card_level_tip_gray, vipLevelListForShow).show();
            }
        } else if (id != R.id.cl_good_info_item && id != R.id.tv_price && id != R.id.tv_save_price) {
            if (id == R.id.fl_refund) {
                new MemberPriceRefundDialog(this, presenter.getCanRefund(),1).show();
            } else if (id == R.id.cl_new_member_tip) {
                // This reads the package from the presenter rather than the packageInfo field.
                new MemberPriceDialog(this, presenter.getPackageInfo().getNewMemberInfo()).show();
            }
        } else {
            // For goods items and price views, the tag must be a GoodsBean; the click is tracked
            // and navigation happens only when it has a gbId.
            DiscountPackageInfo.GoodsBean goodsBean = (DiscountPackageInfo.GoodsBean) view.getTag();
            if (goodsBean != null && goodsBean.getGbId() != null) {
                EventTracker.onClickEvent(this, "1000002", "id", goodsBean.getGbId());
                RouterNavigator.openGroupBuyDetailSimple(goodsBean.getGbId());
            }
        }
    }

    @Override
    public void onReload() {
        getData();
    }

    public final void bindViews() {
        // $ results are cast to the widget types the layout is expected to contain.
        buyView = (TextView) $(R.id.tv_buy);
        contentLayout = (LinearLayout) $(R.id.ll_content);
        savePriceView = (TextView) $(R.id.tv_save_price);
        cardTipLayout = (ConstraintLayout) $(R.id.cl_card_tip);
        cardView = (TextView) $(R.id.tv_card);
        introduceLayout = (FlexCardLevelLayout) $(R.id.fl_introduce);
        newMemberTipImage = (ImageView) $(R.id.img_new_mem_tip);
        newMemberTipLayout = (ConstraintLayout) $(R.id.cl_new_member_tip);
        newMemberView = (TextView) $(R.id.tv_new_member);
        dividerView = $(R.id.divider24);
        packageImage = (SimpleDraweeView) $(R.id.iv_discount_package_image);

        // Only these four views get this activity as their click listener here.
        cardTipLayout.setOnClickListener(this);
        savePriceView.setOnClickListener(this);
        $(R.id.fl_refund).setOnClickListener(this);
        newMemberTipLayout.setOnClickListener(this);
    }


    @Override
    public void loadDataSuccess(DiscountPackageInfo result) {
        // Steps run in order: the loading view is hidden, the result is kept for sharing, the
        // title bar is rebuilt with the package name, and then the share icon is considered.
        // result is dereferenced without a null check.
        hideLoadingView();
        packageInfo = result;
        title = packageInfo.getPackageName();
        initTitle();
        initShareAction();
    }

    public final void initShareAction() {
        // The share icon is added when at least one of share title, description or logo is
        // non-empty; its action id 123 is delivered to onActionPerformed.
        if (!TextUtils.isEmpty(packageInfo.getShareTitle()) || !TextUtils.isEmpty(packageInfo.getShareDescribe()) || !TextUtils.isEmpty(packageInfo.getShareLogo())) {
            mTitleBarLayout.addIconAction(getString(R.string.local_image_url, R.mipmap.icon_share_black), 123, true);
            mTitleBarLayout.setActionListener(this);
        }
    }

    @Override
    public FlexCardLevelLayout getCardLevelView() {
        return introduceLayout;
    }
}
