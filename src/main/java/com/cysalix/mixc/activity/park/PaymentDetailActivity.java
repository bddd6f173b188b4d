/*
 * Loads one parking payment by the id passed in its launch intent and fills a detail screen with
 * the amounts, duration, location, payment method and trade number. The detail presenter reports
 * back through getPaymentDetailSuc or getPaymentDetailFailed, and renderDetail keeps the result in
 * detailData. goEvaluate opens a rating dialog built from that stored order. Its commit goes
 * through the evaluate presenter, and on success the stored order is changed in place and rendered
 * again without a refetch. Receipt photos shown in the horizontal list come from the shared
 * parkingImages list, which the adapter, its click handler and renderDetail all read.
 */
package com.cysalix.mixc.activity.park;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.GalleryActivity;
import com.cysalix.mixc.activity.park.dialog.ParkEvaluateDialog;
import com.cysalix.mixc.activity.park.parkView.EvaluateView;
import com.cysalix.mixc.EvaluatePresenter;
import com.cysalix.mixc.PaymentDetailPresenter;
import com.cysalix.mixc.ParkActionView;
import com.cysalix.mixc.EvaluateCommitView;
import com.cysalix.mixc.LoginResultEvent;
import com.cysalix.mixc.ScreenUtils;
import com.cysalix.mixc.restful.resultdata.PaymentDetailResultData;
import com.cysalix.mixc.utils.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 支付详情
 */
public class PaymentDetailActivity extends BaseActivity implements ParkEvaluateDialog.EvaluateCommitListener, ParkActionView, EvaluateCommitView {
    /**
     * Intent extra key shared by startPaymentDetail and initView.
     */
    private static final String PAYMENT_ID = "paymentId";

    //================UI================
    private TextView payFee; //支付金额
    private TextView parkDuration; //停车时长
    private TextView parkFee; //停车费用
    private TextView serviceFee; //服务费用
    private TextView benefit; //优惠
    private TextView pointDiscount; //积分抵扣
    private TextView payWay; //支付方式
    private TextView payNo; //支付单号
    private TextView parkLocation; //停车位置
    private RecyclerView imageRecycler; //停车凭证照片
    private EvaluateView driverEvaluate; //代驾人员评分
    private EvaluateView parkerEvaluate; //停车人员评分
    private TextView serviceEvaluate; //服务评价

    private LinearLayout unEvaluateLayout; //未评价布局
    private LinearLayout evaluatedLayout; //已评价布局

    private TextView pointDiscountTip; //积分抵扣标题
    private TextView serviceFeeTip; //停车服务费
    private TextView payNoTip; //支付单号
    private LinearLayout serviceInfo;; //停车服务信息
    //====================================

    private PaymentDetailPresenter paymentDetailPresenter;
    private EvaluatePresenter evaluatePresenter;

    /**
     * Backs the photo adapter and is passed whole to the gallery, so it must only be changed on
     * the main thread before notifyDataSetChanged.
     */
    private ArrayList<String> parkingImages = new ArrayList<>(10); //代驾停车附图
    private PaymentDetailAdapter imageAdapter;

    private String paymentId; //支付单号
    /**
     * Last rendered result; goEvaluate and commitEvaluateSuc need it to be non-null.
     */
    private PaymentDetailResultData detailData; //支付详情数据

    private ParkEvaluateDialog evaluateDialog; //评价弹窗

    /**
     * Entry point used by the record list; paymentId may be null if the caller passes none, and it
     * is forwarded unchanged to the presenter.
     */
    public static void startPaymentDetail(Context context, String paymentId) {
        Intent intent = new Intent(context, PaymentDetailActivity.class);
        intent.putExtra(PAYMENT_ID, paymentId);
        context.startActivity(intent);
    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_detail;
    }

    @Override
    protected void initView() {
        paymentId = getIntent().getStringExtra(PAYMENT_ID);

        initTitleView(getString(R.string.payment_detail_title), true, false);
        mTitleBarLayout.setBottomDriverVisible(true);

        payFee = $(R.id.tv_pay_fee);
        parkDuration = $(R.id.tv_park_duration);
        parkFee = $(R.id.tv_park_fee);
        serviceFee = $(R.id.tv_park_service_fee);
        benefit = $(R.id.tv_benefit);
        pointDiscount = $(R.id.tv_point_discount);
        payWay = $(R.id.tv_pay_way);
        payNo = $(R.id.tv_pay_no);
        parkLocation = $(R.id.tv_park_loc);
        imageRecycler = $(R.id.rv_park_pic);
        driverEvaluate = $(R.id.ev_driver);
        parkerEvaluate = $(R.id.ev_parker);
        serviceEvaluate = $(R.id.tv_service_evaluate);
        unEvaluateLayout = $(R.id.ll_un_evaluate);
        evaluatedLayout = $(R.id.ll_evaluated);
        pointDiscountTip = $(R.id.tv_point_discount_tip);
        serviceFeeTip = $(R.id.tv_park_service_fee_tip);
        payNoTip = $(R.id.tv_pay_no_tip);
        serviceInfo = $(R.id.ll_park_service_info);

        driverEvaluate.setStarClickable(false);
        parkerEvaluate.setStarClickable(false);

        imageAdapter = new PaymentDetailAdapter();
        imageRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageRecycler.setAdapter(imageAdapter);

        // Both presenters get this activity's toString() as their tag, which is what
        // onEventMainThread matches login results against.
        paymentDetailPresenter = new PaymentDetailPresenter(this, toString());
        evaluatePresenter = new EvaluatePresenter(this, toString());

        // Starts the first fetch as soon as the views are bound.
        onReload();
    }

    @Subscribe
    public void onEventMainThread(LoginResultEvent resultEvent) {
        // Handles only login results carrying this instance's tag, so logins started by other
        // screens do not trigger a reload here.
        if (resultEvent.tag.equals(toString())) {
            if (resultEvent.success) { // 登录成功
                onReload();
            } else { //登录失败
                // A -1 second argument is passed with the error text, as in
                // getPaymentDetailFailed.
                showErrorView(getString(R.string.login_failed_tip), -1);
            }
        }
    }

    /**
     * 重新加载
     */
    @Override
    public void onReload() {
        showLoadingView();
        paymentDetailPresenter.getPaymentDetail(paymentId);
    }

    /**
     * Callers may pass the same object again after changing it, as commitEvaluateSuc does, so each
     * visibility is reset here rather than assumed from an earlier render.
     */
    private void renderDetail(PaymentDetailResultData data) {
        detailData = data;

        payFee.setText(getString(R.string.payment_detail_pay_count, data.getPayAmount()));
        parkDuration.setText(getString(R.string.payment_detail_park_duration, DateUtils.formatDuration(data.getParkingSeconds())));
        parkFee.setText(getString(R.string.payment_detail_pay_fee_tip, data.getParkingFee()));
        benefit.setText("-" + getString(R.string.payment_detail_pay_fee_tip, data.getDiscountAmount()));
        // With parking service (flag 1) the order's location is shown, or an empty string when
        // there is no order; otherwise the plain space number is used.
        parkLocation.setText(getString(R.string.payment_detail_park_loc, data.getHasParkingService() == 1 ? ( data.getParkingOrder() == null ? "" : data.getParkingOrder().getParkingLocation() ) : data.getSpaceNo()));

        // Hidden first and shown only in the service branch, so a later render of a record without
        // service does not leave them visible.
        serviceFee.setVisibility(View.GONE);
        serviceFeeTip.setVisibility(View.GONE);
        serviceInfo.setVisibility(View.GONE);

        if (data.getHasParkingService() == 1) { //有停车服务
            serviceFee.setVisibility(View.VISIBLE);
            serviceFeeTip.setVisibility(View.VISIBLE);
            serviceInfo.setVisibility(View.VISIBLE);
            serviceFee.setText(getString(R.string.payment_detail_pay_fee_tip, data.getServiceFee()));

            // Cleared before refilling so a second render does not duplicate photos.
            parkingImages.clear();
            // Photos are appended in a fixed order: car, key, meter, then other; any null group is
            // skipped.
            if (data.getParkingOrder() != null && data.getParkingOrder().getParkingImgs() != null) {
                if (data.getParkingOrder().getParkingImgs().getCar() != null) {
                    parkingImages.addAll(data.getParkingOrder().getParkingImgs().getCar());
                }

                if (data.getParkingOrder().getParkingImgs().getKey() != null) {
                    parkingImages.addAll(data.getParkingOrder().getParkingImgs().getKey());
                }

                if (data.getParkingOrder().getParkingImgs().getMeter() != null) {
                    parkingImages.addAll(data.getParkingOrder().getParkingImgs().getMeter());
                }

                if (data.getParkingOrder().getParkingImgs().getOther() != null) {
                    parkingImages.addAll(data.getParkingOrder().getParkingImgs().getOther());
                }

                imageRecycler.setVisibility(View.VISIBLE);
                imageAdapter.notifyDataSetChanged();
            } else {
                imageRecycler.setVisibility(View.GONE);
            }

            // An image object whose groups are all null or empty still yields zero photos, so the
            // list is hidden here as well.
            if (parkingImages.size() == 0) {
                imageRecycler.setVisibility(View.GONE);
            }
            // Status above 87 hides both rating layouts; after a successful rating the status is
            // set to 88, which lands here.
            if (data.getParkingOrder() != null && data.getParkingOrder().getStatus() > 87) {
                unEvaluateLayout.setVisibility(View.GONE);
                evaluatedLayout.setVisibility(View.GONE);
            } else {
                if (data.getParkingOrder() == null) {
                    unEvaluateLayout.setVisibility(View.GONE);
                    evaluatedLayout.setVisibility(View.GONE);
                } else if (data.getParkingOrder().getStatus() >= 38) {
                    unEvaluateLayout.setVisibility(View.VISIBLE);
                    evaluatedLayout.setVisibility(View.GONE);
                } else {
                    unEvaluateLayout.setVisibility(View.GONE);
                }
            }
        } else {
            unEvaluateLayout.setVisibility(View.GONE);
            evaluatedLayout.setVisibility(View.GONE);
        }

        // Whatever the branches above chose, the rated layout ends up hidden on every render.
        evaluatedLayout.setVisibility(View.GONE);
        pointDiscountTip.setVisibility(View.GONE);
        pointDiscount.setVisibility(View.GONE);
        // Any pay-way code not listed below keeps this default label.
        int payWayId = R.string.payment_detail_park_pay_way_zhifubao;
        switch (data.getPayWay()) {
            case 2:
                payWayId = R.string.payment_detail_park_pay_way_zhifubao_web;
                break;
            case 3:
                payWayId = R.string.payment_detail_park_pay_way_zhifubao;
                break;
            case 4:
                payWayId = R.string.payment_detail_park_pay_way_wx;
                break;
            case 11:
                payWayId = R.string.payment_detail_park_pay_way_point;
                pointDiscountTip.setVisibility(View.VISIBLE);
                pointDiscount.setVisibility(View.VISIBLE);

                // For points payment the points row shows the full paid amount as a negative
                // value.
                pointDiscount.setText("-" + getString(R.string.payment_detail_pay_fee_tip, data.getPayAmount()));
                break;
        }

        payWay.setText(payWayId);
        // A null trade number hides both the label and the value.
        payNoTip.setVisibility(data.getTradeNo() == null ? View.GONE : View.VISIBLE);
        payNo.setVisibility(data.getTradeNo() == null ? View.GONE : View.VISIBLE);
        payNo.setText(data.getTradeNo() == null ? "" : data.getTradeNo());
    }

    /**
     * 去评价
     */
    public void goEvaluate(View view) {
        // Dismisses an earlier dialog first so that only one is open and the field always points
        // at the visible one.
        if (evaluateDialog != null)
            evaluateDialog.dismiss();

        // Reads the order, both drivers and the order number from detailData, so it must only run
        // after a render with a non-null parking order.
        evaluateDialog = new ParkEvaluateDialog(this, this, detailData.getParkingOrder().getEvaluateTags(),
                detailData.getParkingOrder().getGetBackDriver(), detailData.getParkingOrder().getParkingDriver(), detailData.getParkingOrder().getOrderNo());
        evaluateDialog.show();
    }

    @Override
    public void getPaymentDetailSuc(PaymentDetailResultData detailResultData) {
        hideLoadingView();

        renderDetail(detailResultData);
    }

    @Override
    public void getPaymentDetailFailed(String errMsg) {
        showErrorView(errMsg, -1);
    }

    @Override
    public void onCommitEvaluate(String getBackDriverEvaluation, int getBackDriverScore, String orderNo, String parkingDriverEvaluation, int parkingDriverScore, String serviceEvaluation) {
        // Progress dialog stays up until commitEvaluateSuc or commitEvaluateFailed hides it.
        showProgressDialog(getString(R.string.park_service_send_evaluate_loading_tip));

        evaluatePresenter.commitEvaluate(getBackDriverEvaluation, getBackDriverScore, orderNo, parkingDriverEvaluation, parkingDriverScore, serviceEvaluation);
    }

    @Override
    public void commitEvaluateSuc(String getBackDriverEvaluation, int getBackDriverScore, String orderNo,
                                  String parkingDriverEvaluation, int parkingDriverScore, String serviceEvaluation) {
        hideProgressDialog();
        showToast("评价成功");

        if (evaluateDialog != null)
            evaluateDialog.dismiss();

        // Updates the cached order instead of fetching again; the new status 88 makes renderDetail
        // hide both rating layouts.
        detailData.getParkingOrder().setStatus(88);
        detailData.getParkingOrder().getParkingDriver().setScore(parkingDriverScore);
        detailData.getParkingOrder().getGetBackDriver().setScore(getBackDriverScore);
        detailData.getParkingOrder().setServiceEvaluation(serviceEvaluation);

        // Renders the changed data so the screen reflects the rating at once.
        renderDetail(detailData);
    }

    @Override
    public void commitEvaluateFailed(String errMsg) {
        hideProgressDialog();
        showToast(errMsg);
    }

    private class PaymentDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Decode size for each thumbnail, matching the 125 dp item width set in ImageViewHolder.
         */
        private ResizeOptions imageSize = new ResizeOptions(ScreenUtils.dp2px(125.0F), ScreenUtils.dp2px(86.0F));

        public PaymentDetailAdapter() {

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createImageHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindImage((ImageViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // Reads the activity's list directly, so the count follows whatever renderDetail last
            // filled.
            return parkingImages.size();
        }

        public ImageViewHolder createImageHolder(ViewGroup parent, int viewType) {
            SimpleDraweeView imageView = new SimpleDraweeView(PaymentDetailActivity.this);

            return new ImageViewHolder(imageView);
        }

        public void bindImage(ImageViewHolder holder, int position) {
            // Creates a loader per bind and requests the URL at this position at the reduced size.
            ImageLoader.newInstance(PaymentDetailActivity.this).setImage(holder.imageView, parkingImages.get(position), imageSize);
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {
            private SimpleDraweeView imageView;

            public ImageViewHolder(View itemView) {
                super(itemView);

                imageView = (SimpleDraweeView) itemView;


                // Each item is 125 dp wide, fills the list height and sits 14 dp from the previous
                // one.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ScreenUtils.dip2px(PaymentDetailActivity.this, 125.0F), RecyclerView.LayoutParams.MATCH_PARENT);
                layoutParams.leftMargin = ScreenUtils.dip2px(PaymentDetailActivity.this, 14.0F);
                imageView.setLayoutParams(layoutParams);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PaymentDetailActivity.this, GalleryActivity.class);
                        intent.putStringArrayListExtra(GalleryActivity.IMAGES, parkingImages);
                        intent.putExtra(GalleryActivity.NEED_SAVE, GalleryActivity.SAVE);
                        // The gallery gets the full list plus the tapped index, so it opens on
                        // that photo and can page through the rest.
                        intent.putExtra(GalleryActivity.INDEX, getAdapterPosition());
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
