/*
 * Shows a spec picker for one SkuModel passed in the intent, and returns that model through
 * setResult filled with the chosen item, its stock and the buy count. initView reads the model,
 * binds the views, builds the category list with SkuCategoryAdapter and hands selection to
 * SkuSelectPresenter. FlexLayout selections reach the presenter through onItemSelected, and
 * bindSkuItem records the chosen SkuItemModel. The count buyNumber is kept by the plus and minus
 * buttons and the text field, and is checked against stock, per-user and per-order limits. For
 * TYPE_GIFT models the pay button is enabled only while the user's points cover amount times
 * count.
 */
package com.melretec.commonview.sku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ISkuItemView;
import com.cysalix.mixc.SkuCategoryAdapter;
import com.cysalix.mixc.ViewHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.commonview.R;
import com.melretec.commonview.sku.model.SkuCategoryModel;
import com.melretec.commonview.sku.model.SkuItemModel;
import com.melretec.commonview.sku.model.SkuModel;
import com.melretec.commonview.sku.model.SkuSelectModel;
import com.melretec.commonview.sku.presener.SkuSelectPresenter;
import com.melretec.commonview.sku.view.FlexLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品SKU选择界面
 */
public class SkuSelectActivity extends BaseActivity implements FlexLayout.OnItemSelectListener, ISkuItemView, View.OnClickListener {
    /**
     * Extra key used both for the incoming SkuModel and for the model returned in the result
     * intent.
     */
    public static String skuModelExtraKey = "skuModel";
    /**
     * Created anew in each initView; being static, it is shared by all instances.
     */
    public static Handler handler;
    public CustomRecyclerView skuRecyclerView;
    public SkuCategoryAdapter skuAdapter;
    public SkuModel skuModel;
    public List<SkuCategoryModel> skuCategories = new ArrayList<>();
    public Button payButton;      //支付按钮
    public TextView stockView;     //库存量
    public SkuItemModel selectedItem;
    public TextView titleView;      //sku标题信息
    public TextView priceView;     //sku商品价格
    public TextView selectSkuView;  //sku选择信息
    public SkuSelectPresenter presenter;
    public SimpleDraweeView goodsImageView;  //商品图片
    public TextView exchangeNumView;     // 兑换数量文字
    public TextView limitNumView;     //限购数量
    public RelativeLayout decreaseLayout;   //减少按钮
    public RelativeLayout increaseLayout;   //增加按钮
    public EditText totalNumberEdit;      //兑换数量
    /**
     * Starts at 1; the text watcher sets it to 0 when the field does not parse as an int, such as
     * when it is empty.
     */
    public int buyNumber = 1;      //商品兑换个数
    public IUserInfoService userInfoService;

    /**
     * The result goes to the given activity's onActivityResult with requestCode.
     */
    public static void startForResult(Activity activity, SkuModel skuModel, int requestCode) {
        Intent intent = new Intent(activity, SkuSelectActivity.class);
        intent.putExtra(skuModelExtraKey, skuModel);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Works like startForResult, but the result is delivered to the fragment's onActivityResult.
     */
    public static void startFromFragment(Fragment fragment, SkuModel skuModel, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SkuSelectActivity.class);
        intent.putExtra(skuModelExtraKey, skuModel);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public Button getSubmitButton() {
        return payButton;
    }

    @Override
    public void refreshView() {
        skuAdapter.notifyDataSetChanged();

    }

    @Override
    public TextView getPriceView() {
        // The interface's price slot is served by stockView; getTitleView and getCountView
        // likewise return priceView and titleView.
        return stockView;
    }

    @Override
    public TextView getTitleView() {
        return priceView;
    }

    @Override
    public SimpleDraweeView getImageView() {
        return goodsImageView;
    }

    @Override
    public TextView getSpecView() {
        return selectSkuView;
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the exit uses the slide animation pair.
        overridePendingTransition(R.anim.anim_from_bottom_slide_to_top, R.anim.anim_form_top_slide_to_bottom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sku_select;
    }

    @Override
    public TextView getCountView() {
        return titleView;
    }

    @Override
    public void loadDataFail(String msg) {
        // Both load callbacks delegate to ViewHelper with this activity.
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void initView() {
        userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // initData must run first because initViews and initSkuList read skuModel and
        // skuCategories; the presenter is built only after the views are bound.
        initData();
        mStatusBar.setBackgroundResource(R.color.transparent);
        setDeFaultBg(R.color.edit_base_wheel_bg, 0);
        handler = new Handler();
        setSwipeBackEnable(false);
        initViews();
        initSkuList();
        presenter = new SkuSelectPresenter(this, skuModel);
        presenter.refreshSelectionView();

        // TYPE_GIFT pays with points: the button is enabled only if the user's points cover the
        // price. The text is set after updatePayButton(false) so it replaces that method's
        // not-enough-points text.
        if (skuModel.getType() == SkuModel.TYPE_GIFT) {
            updatePayButton(presenter.isWithinAmount(userInfoService.getUserPoint()));
        } else {
            updatePayButton(false);
            payButton.setText(R.string.sku_confirm);
        }
    }


    public final void initData() {
        // Without this extra, skuModel is null and the next line throws a NullPointerException.
        skuModel = (SkuModel) getIntent().getSerializableExtra(skuModelExtraKey);
        skuCategories = skuModel.getSkuCategoryList();
    }

    public final void initViews() {
        titleView = (TextView) $(R.id.tv_sku_title);
        stockView = (TextView) $(R.id.tv_good_stock);
        goodsImageView = (SimpleDraweeView) $(R.id.iv_good_pic);
        priceView = (TextView) $(R.id.tv_price);
        selectSkuView = (TextView) $(R.id.tv_select_sku);
        payButton = (Button) $(R.id.btn_pay);
        exchangeNumView = (TextView) $(R.id.tv_exchange_num);
        limitNumView = (TextView) $(R.id.tv_limit_num);

        decreaseLayout = (RelativeLayout) $(R.id.del_layout);
        increaseLayout = (RelativeLayout) $(R.id.add_layout);
        totalNumberEdit = (EditText) $(R.id.edit_total_number);

        // The button stays disabled until initView's updatePayButton call, or a later points
        // check, enables it.
        payButton.setClickable(false);
        payButton.setEnabled(false);

        decreaseLayout.setOnClickListener(this);
        increaseLayout.setOnClickListener(this);
        totalNumberEdit.setOnClickListener(this);
        // The cursor stays hidden until the field is clicked while an item is selected; see
        // onClick.
        totalNumberEdit.setCursorVisible(false);

        totalNumberEdit.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Any non-int text, including an empty field, gives 0, which validateBuyNumber
                    // reports as an empty count. Points are rechecked only for TYPE_GIFT.
                    buyNumber = Integer.parseInt(totalNumberEdit.getText().toString());
                } catch (Exception e) {
                    buyNumber = 0;
                }
                validateBuyNumber();
                if (skuModel.getType() == SkuModel.TYPE_GIFT) {
                    checkUserPoints();
                }
            }
        });

        exchangeNumView.setText(skuModel.getBuyNumbTitle());
        limitNumView.setText(skuModel.getBuyNumbSubtitle());

        // 未返回数量标题时隐藏数量区域
        ConstraintLayout layout = (ConstraintLayout) $(R.id.layout_num);
        if (TextUtils.isEmpty(skuModel.getBuyNumbTitle())) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }

    //初始化规格选择列表
    public final void initSkuList() {
        skuRecyclerView = (CustomRecyclerView) $(R.id.lv_sku_value);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        skuRecyclerView.setHasFixedSize(false);
        skuRecyclerView.setLayoutManager(layoutManager);
        //不开启下拉刷新和上拉刷新
        skuRecyclerView.setPullRefreshEnabled(false);
        skuRecyclerView.setLoadingMoreEnabled(false, false);
        skuRecyclerView.setNoMore(false);

        skuAdapter = new SkuCategoryAdapter(this, skuCategories, this);
        skuRecyclerView.setAdapter(skuAdapter);
    }

    @Override
    public void onItemSelected(SkuSelectModel skuSelectModel) {
        // For gifts, a new spec resets the count to 1. setText fires the text watcher, which
        // validates the count and rechecks points, and the explicit check that follows updates the
        // button again.
        presenter.onSkuSelected(skuSelectModel);
        if (skuModel.getType() == SkuModel.TYPE_GIFT) {
            buyNumber = 1;
            totalNumberEdit.setText(String.valueOf(1));
            totalNumberEdit.setSelection(totalNumberEdit.getText().toString().length());
            checkUserPoints();
        }
    }

    @Override
    public void bindSkuItem(SkuItemModel skuItem) {
        this.selectedItem = skuItem;
        // Strips brackets and turns commas into spaces. A group that prints as [12, 34] becomes
        // "12  34", with two spaces, because the space already there stays.
        String dnaID = skuItem.getSkuGroup().toString().replace("[", "").replace("]", "").replace(",", " ");
        skuModel.setSkuGroup(dnaID);
    }

    public void onCloseClick(View view) {
        onBack();
    }


    public void onConfirmClick(View view) {
        // Without a selected item the click does nothing; otherwise the model carries the item,
        // its stock and buyNumber back to the caller.
        if (selectedItem != null) {
            skuModel.setLeftNumb(selectedItem.getStock());
            skuModel.setSelectSkuItem(selectedItem);
            skuModel.setBuyNumb(buyNumber);
            Intent intent = new Intent();
            intent.putExtra(skuModelExtraKey, skuModel);
            //处理完成返回数据
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the enter transition uses the slide pair.
        overridePendingTransition(R.anim.anim_from_bottom_slide_to_top, R.anim.anim_form_top_slide_to_bottom);

        super.onCreate(savedInstanceState);
    }

    /**
     * Returns false when no item is selected, and for an empty field or a count of 0 it toasts and
     * returns false. Each exceeded limit adds its own toast, but only the per-order limit rewrites
     * the field. With a per-order limit of 5, typing 8 shows the tip and sets the text to 5, which
     * fires the watcher again so that 5 is validated.
     */
    public final boolean validateBuyNumber() {
        if (selectedItem == null) {
            return false;
        }
        boolean isValidate = true;
        if (!TextUtils.isEmpty(totalNumberEdit.getText().toString()) && buyNumber != 0) {
            if (buyNumber > selectedItem.getStock()) {
                isValidate = false;
                ToastUtils.toast(this, skuModel.getMaxSkuNumTip());
            }
            if (buyNumber > skuModel.getPerLimitCount()) {
                isValidate = false;
                ToastUtils.toast(this, skuModel.getMaxLimitCountTip());
            }
            if (buyNumber > skuModel.getLimitedCountPerOrder()) {
                isValidate = false;
                ToastUtils.toast(this, skuModel.getMaxPerLimitTip());
                totalNumberEdit.setText(String.valueOf(skuModel.getLimitedCountPerOrder()));
                totalNumberEdit.setSelection(totalNumberEdit.getText().toString().length());
            }
        } else {
            isValidate = false;
            showToast(R.string.gift_count_cannot_empty);
        }
        return isValidate;
    }

    @Override
    public void onClick(View v) {
        // Every click, including one on the count field, needs a selected item first.
        if (selectedItem == null) {
            ToastUtils.toast(this, R.string.sku_select_null);
            return;
        }
        if (v.getId() == R.id.del_layout) {
            // This button never takes the count below 1; at 1 it only rechecks points for gifts.
            if (buyNumber >= 2) {
                buyNumber--;
                totalNumberEdit.setText("" + buyNumber);
                totalNumberEdit.setSelection(totalNumberEdit.length());
            }
            if (skuModel.getType() == SkuModel.TYPE_GIFT) {
                checkUserPoints();
            }
        } else if (v.getId() == R.id.add_layout) {
            // The count is raised first and rolled back at the first failing check. The checks run
            // in this order: points (TYPE_GIFT), per-order, per-user, stock. For example, with stock
            // 3 and limits of 5, going from 3 to 4 fails on stock and returns to 3.
            buyNumber++;
            if (skuModel.getType() == SkuModel.TYPE_GIFT) {
                if (!checkUserPoints()) {
                    ToastUtils.toast(this, R.string.point_not_enough);
                    // Rolls the count back and reruns the check so the button reflects the
                    // restored count.
                    buyNumber--;
                    checkUserPoints();
                    return;
                }
            }

            if (buyNumber > skuModel.getLimitedCountPerOrder()) {
                ToastUtils.toast(this, skuModel.getMaxPerLimitTip());
                buyNumber--;
                return;
            }
            if (buyNumber > skuModel.getPerLimitCount()) {
                buyNumber--;
                ToastUtils.toast(this, skuModel.getMaxLimitCountTip());
                return;
            }
            if (buyNumber > selectedItem.getStock()) {
                buyNumber--;
                ToastUtils.toast(this, skuModel.getMaxSkuNumTip());
                return;
            }
            // Setting the text fires the watcher, which validates the new count and, for gifts,
            // rechecks points.
            totalNumberEdit.setText("" + buyNumber);
            totalNumberEdit.setSelection(totalNumberEdit.length());

        } else if (v.getId() == R.id.edit_total_number) {
            totalNumberEdit.setCursorVisible(true);

        }

    }

    /**
     * Requires getAmount() to parse as an int, otherwise Integer.parseInt throws. For example, an
     * amount of 200 with buyNumber 3 needs 600 points; a user with 500 gets false and a disabled
     * button showing the not-enough text.
     */
    public final boolean checkUserPoints() {
        if (selectedItem == null) {
            return false;
        }

        // 用户兑换总价格
        int pointsNeededTemp = Integer.parseInt(selectedItem.getAmount()) * buyNumber;

        if (userInfoService.getUserPoint() >= pointsNeededTemp) {
            updatePayButton(true);
            return true;
        } else {
            updatePayButton(false);
            return false;
        }
    }

    /**
     * Sets the text, enabled and clickable states together; false always shows the
     * not-enough-points text, which initView overwrites for non-gift models.
     */
    public final void updatePayButton(boolean canPay) {
        if (canPay) {
            payButton.setText(R.string.sku_confirm);
            payButton.setEnabled(true);
            payButton.setClickable(true);
        } else {
            payButton.setText(R.string.point_not_enough);
            payButton.setEnabled(false);
            payButton.setClickable(false);
        }
    }

}
