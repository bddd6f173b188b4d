/*
 * Shows a bottom pop-up for choosing a product variant. The goods detail arrives as a serializable
 * extra, and its category and item lists are shared with SkuValueAdapter and SkuSelectPresenter.
 * Taps on values go to the presenter, which then updates the views exposed by the getters,
 * refreshes the list and reports the chosen item. Confirming copies the item's stock into the
 * goods detail, opens order confirmation and closes the pop-up. Closing plays an exit animation
 * and finishes only once that animation ends.
 */
package com.melretec.groupbuy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.melretec.groupbuy.R;
import com.cysalix.mixc.SkuValueAdapter;
import com.cysalix.mixc.SkuSelectPresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.groupbuy.model.SkuCategoryModel;
import com.melretec.groupbuy.model.SkuItemModel;
import com.melretec.groupbuy.model.SkuSelectModel;
import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;
import com.melretec.groupbuy.view.FlexLayout;
import com.melretec.groupbuy.view.SkuSelectView;

import java.util.ArrayList;
import java.util.List;

public class SkuSelectActivity extends BaseActivity implements FlexLayout.OnSkuSelectListener, SkuSelectView {
    /**
     * Static, and replaced on every initView. onBack uses it to post finish after the exit
     * animation.
     */
    private static Handler mainHandler;
    private LinearLayout popupContainer;
    /**
     * 商品图片
     */
    private SimpleDraweeView goodPicView;
    /**
     * 商品标题
     */
    private TextView titleView;
    /**
     * 商品价格
     */
    private TextView priceView;
    /**
     * 选择的规格
     */
    private TextView selectSkuView;
    /**
     * 库存量
     */
    private TextView stockView;
    /**
     * 确认按钮
     */
    private Button payButton;
    /**
     * 商品详情
     */
    private GoodDetailResultData goodDetail;
    /**
     * 已选择的商品规格
     */
    private SkuItemModel selectedSku;
    /**
     * sku适配器
     */
    private SkuValueAdapter skuAdapter;
    private CustomRecyclerView skuRecyclerView;
    /**
     * Starts as an empty list but is replaced in readIntentData by the goods detail's category
     * list. The adapter and presenter are then handed that same list.
     */
    private List<SkuCategoryModel> skuCategories = new ArrayList<>();
    private List<SkuItemModel> skuItems;
    private SkuSelectPresenter skuPresenter;
    public static String EXTRA_GOOD_MODEL = "goodModel";

    public static void start(Context context, GoodDetailResultData goodDetail) {
        Intent intent = new Intent(context, SkuSelectActivity.class);
        intent.putExtra(EXTRA_GOOD_MODEL, goodDetail);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sku_select;
    }

    @Override
    protected void initView() {
        readIntentData();
        setDeFaultBg(R.color.edit_base_wheel_bg, 0);
        mainHandler = new Handler();
        setSwipeBackEnable(false);
        bindViews();
        initRecyclerView();
        // Gets the same list instances the adapter was given, so changes the presenter makes show
        // up once refreshSkuList notifies the adapter.
        skuPresenter = new SkuSelectPresenter(this, skuItems, skuCategories, goodDetail);
        skuPresenter.init();
    }

    private void readIntentData() {
        Intent intent = getIntent();
        // The extra is read without a null check, so this screen has to be started with a goods
        // model, as start does.
        goodDetail = (GoodDetailResultData) intent.getSerializableExtra(EXTRA_GOOD_MODEL);
        skuCategories = goodDetail.getSkuNameList();
        skuItems = goodDetail.getSkuList();
    }

    private void bindViews() {
        popupContainer = (LinearLayout) $(R.id.pop_ll_container);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_menu_entry);
        animation.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator));
        // Plays the pop-in animation when the pop-up opens. onBack plays the matching exit.
        popupContainer.startAnimation(animation);

        titleView = (TextView) $(R.id.tv_sku_title);
        stockView = (TextView) $(R.id.tv_good_stock);
        goodPicView = (SimpleDraweeView) $(R.id.iv_good_pic);
        priceView = (TextView) $(R.id.tv_price);
        selectSkuView = (TextView) $(R.id.tv_select_sku);
        payButton = (Button) $(R.id.btn_pay);
    }

    private void initRecyclerView() {
        skuRecyclerView = (CustomRecyclerView) $(R.id.lv_sku_value);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Auto-measure lets the list size itself to its rows inside the pop-up. Pull-to-refresh
        // and load-more are turned off because the list is fixed.
        layoutManager.setAutoMeasureEnabled(true);
        skuRecyclerView.setLayoutManager(layoutManager);
        skuRecyclerView.setPullRefreshEnabled(false);
        skuRecyclerView.setLoadingMoreEnabled(false, false);
        skuRecyclerView.setNoMore(false);
        skuAdapter = new SkuValueAdapter(this, skuCategories, this);
        skuRecyclerView.setAdapter(skuAdapter);
    }


    @Override
    protected void onBack() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_menu_exit);
        animation.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_decelerate_interpolator));
        animation.setAnimationListener(new Animation.AnimationListener() {


            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // finish is posted rather than called from inside the animation callback. The
                // container is then hidden so the pop-up does not flash back once the animation
                // ends.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SkuSelectActivity.this.finish();
                        popupContainer.setVisibility(View.GONE);
                    }
                });
            }
        });
        popupContainer.startAnimation(animation);
    }

    public void onCloseClick(View view) {
        onBack();
    }

    @Override
    public void onSkuSelected(SkuSelectModel model) {
        skuPresenter.selectSku(model);
    }

    @Override
    public void refreshSkuList() {
        skuAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSkuItemSelected(SkuItemModel item) {
        selectedSku = item;
        // The list's text form is flattened. For example, "[Red, XL]" becomes "Red  XL": the
        // brackets are dropped and the comma becomes a space next to the one already there.
        String group = item.getSkuGroup().toString();
        group = group.replace("[", "").replace("]", "").replace(",", " ");
        goodDetail.setSkuGroup(group);
    }

    @Override
    public SimpleDraweeView getGoodPicView() {
        return goodPicView;
    }

    @Override
    public TextView getPriceView() {
        return priceView;
    }

    @Override
    public TextView getSelectSkuView() {
        return selectSkuView;
    }

    @Override
    public TextView getStockView() {
        return stockView;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public Button getPayButton() {
        return payButton;
    }

    public void onConfirmClick(View view) {
        // Does nothing until an item has been selected. The item's stock is then copied into the
        // goods detail as its remaining count before order confirmation opens.
        if (selectedSku != null) {
            goodDetail.setLeftNumb(selectedSku.getStock());
            GPOrderConfirmActivity.start(view.getContext(), goodDetail, selectedSku);
            finish();
        }
    }
}
