/*
 * Shows one parking payment's details, loaded by payment id through PaymentDetailPresenter and
 * drawn by fillData, and lets the user rate the parking service. start passes the id in the
 * Intent, initView reads it and calls onReload, and the presenter answers through
 * showPaymentDetail or showErrorPage. The last result is kept in paymentDetailResult, which
 * goEvaluate and showLocationDetail reuse. That means both need a loaded result with a parking
 * order. The evaluation dialog calls back onSubmitEvaluation, which hands off to
 * ParkEvaluatePresenter; its success path patches the cached result and redraws.
 */
package com.melretec.park.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.DateUtil;
import com.cysalix.mixc.EventListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.LocationView;
import com.cysalix.mixc.ParkEvaluateDialog;
import com.cysalix.mixc.PaymentDetailView;
import com.cysalix.mixc.RouterNavigator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.park.R;
import com.melretec.park.model.PaymentDetailResultData;
import com.melretec.park.parkView.EvaluateView;
import com.melretec.park.presenter.ParkEvaluatePresenter;
import com.melretec.park.presenter.PaymentDetailPresenter;

import java.util.ArrayList;

/**
 * @description 订单支付详情页
 */
public class PaymentDetailActivity extends BaseActivity implements PaymentDetailView, ParkEvaluateDialog.OnEvaluateListener ,LocationView{
    /**
     * Intent extra key under which start stores the payment id and initView reads it back.
     */
    public static final String EXTRA_PAYMENT_ID = "paymentId";
    public String paymentId;
    public TextView payFeeText;
    public TextView parkDurationText;
    public TextView parkFeeText;
    public TextView parkServiceFeeText;
    public TextView benefitText;
    public TextView pointDiscountText;
    public TextView payWayText;
    public TextView payNoText;
    public TextView parkLocText;

    public PaymentDetailPresenter paymentDetailPresenter;
    //车位信息
    public LinearLayout parkServiceInfoLayout ;
    //评价view
    public LinearLayout evaluatedLayout ;
    //未评价
    public LinearLayout unEvaluateLayout ;
    // 司机去评价
    public EvaluateView driverEvaluateView ;
    //车主去评价
    public EvaluateView parkerEvaluateView ;
    //评价服务
    public TextView serviceEvaluateText ;
    //停车照片列表
    public RecyclerView parkPicList ;
    public PhotoAdapter photoAdapter ;
    //评价dialog
    public ParkEvaluateDialog evaluateDialog;
    //停车服务评价的presenter
    public ParkEvaluatePresenter parkEvaluatePresenter ;

    //停车照片列表的url集合
    public ArrayList<String> imageUrls = new ArrayList<>(10) ;

    //积分抵扣
    public TextView pointDiscountTipText ;
    //停车服务费
    public TextView parkServiceFeeTipText ;
    //交易号
    public TextView payNoTipText ;
    /**
     * Last data passed to fillData; null until the first successful load.
     */
    public PaymentDetailResultData paymentDetailResult ;
    /**
     *@desc 进入当前页面
     */
    public static void start(Context context, String paymentId) {
        // The target activity reads the id in initView and loads the payment with it.
        Intent intent = new Intent(context, PaymentDetailActivity.class);
        intent.putExtra(EXTRA_PAYMENT_ID, paymentId);
        context.startActivity(intent);
    }
    @Override
    public void showErrorPage(String error) {
        showErrorView(error,-1);
    }

    @Override
    public void showLocationDetail(String orderNo, int parkerScore,
            String parkerEvaluation, String parkerTag, int driverScore,
            String driverEvaluation) {
        hideProgressDialog();
        showToast("评价成功");
        if(evaluateDialog != null)
            evaluateDialog.dismiss();
        // Patches the cached result in place rather than reloading: with status 88, which is above
        // 87, fillData hides both evaluation layouts. It needs paymentDetailResult and its parking
        // order to be non-null, so it must follow a successful fillData.
        paymentDetailResult.getParkingOrder().setStatus(88);
        paymentDetailResult.getParkingOrder().getParkingDriver().setScore(driverScore);
        paymentDetailResult.getParkingOrder().getGetBackDriver().setScore(parkerScore);
        paymentDetailResult.getParkingOrder().setServiceEvaluation(driverEvaluation);
        fillData(paymentDetailResult);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_detail;
    }

    /**
     * 去评价
     */
    public void goEvaluate(View view) {
        // Dismisses any earlier dialog first, so repeated taps leave only one dialog on screen.
        if(evaluateDialog != null)
            evaluateDialog.dismiss();
        // Passes this activity as the evaluation listener, so a submit in the dialog comes back to
        // onSubmitEvaluation. It needs a loaded result that has a parking order.
        evaluateDialog = new ParkEvaluateDialog(this,this,paymentDetailResult.getParkingOrder().getEvaluateTags(),paymentDetailResult.getParkingOrder().getGetBackDriver(),paymentDetailResult.getParkingOrder().getParkingDriver(),paymentDetailResult.getParkingOrder().getOrderNo());
        evaluateDialog.show();
    }

    @Override
    public void initView() {
        // Read before onReload below, which passes paymentId to the presenter.
        paymentId = getIntent().getStringExtra(EXTRA_PAYMENT_ID);

        initTitleView(getString(R.string.payment_detail_title), true, false);
        setTitleDividerVisible(true);
        payFeeText = (TextView) $(R.id.tv_pay_fee);
        parkDurationText = (TextView) $(R.id.tv_park_duration);
        parkFeeText = (TextView) $(R.id.tv_park_fee);
        parkServiceFeeText = (TextView) $(R.id.tv_park_service_fee);
        benefitText = (TextView) $(R.id.tv_benefit);
        pointDiscountText = (TextView) $(R.id.tv_point_discount);
        payWayText = (TextView) $(R.id.tv_pay_way);
        payNoText = (TextView) $(R.id.tv_pay_no);
        parkLocText = (TextView) $(R.id.tv_park_loc);
        parkPicList  = (RecyclerView) $(R.id.rv_park_pic) ;
        driverEvaluateView  = (EvaluateView) $(R.id.ev_driver) ;
        parkerEvaluateView  = (EvaluateView) $(R.id.ev_parker) ;
        serviceEvaluateText  = (TextView) $(R.id.tv_service_evaluate) ;
        unEvaluateLayout  = (LinearLayout) $(R.id.ll_un_evaluate) ;
        evaluatedLayout  = (LinearLayout) $(R.id.ll_evaluated) ;
        pointDiscountTipText = (TextView) $(R.id.tv_point_discount_tip);
        parkServiceFeeTipText = (TextView) $(R.id.tv_park_service_fee_tip);
        payNoTipText = (TextView) $(R.id.tv_pay_no_tip);
        parkServiceInfoLayout = (LinearLayout) $(R.id.ll_park_service_info);
        // The star views here only display scores, so taps must not change them.
        driverEvaluateView.setStarClickable(false);
        parkerEvaluateView.setStarClickable(false);



        // The adapter reads the shared imageUrls list, which fillData fills later.
        photoAdapter = new PhotoAdapter() ;
        parkPicList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        parkPicList.setAdapter(photoAdapter);



        // Both presenters must exist before onReload, which calls paymentDetailPresenter at once.
        paymentDetailPresenter = new PaymentDetailPresenter(this, toString());
        parkEvaluatePresenter = new ParkEvaluatePresenter(this, toString());

        onReload();
    }
    @Override
    public boolean isEventBusEnabled() {
        // Returns true so this page can receive the EventListRefreshEvent below.
        return true;
    }
    @Override
    public void loadDataFail(String error) {
        ViewHelper.showMessage(this, error);
    }

    @Override
    public void loadDataSuccess(Object reponse) {
        ViewHelper.showData(this, reponse);
    }

    @Subscribe
    public void onEventMainThread(EventListRefreshEvent event) {
        // A successful refresh event reloads the payment. A failed one replaces the page with the
        // login-failed error view.
        if (event.success) {
            onReload();
        } else {
            showErrorView(getString(R.string.login_failed_tip), -1);
        }
    }

    @Override
    public void onReload() {
        // Shows the loading view until showPaymentDetail hides it.
        showLoadingView();
        paymentDetailPresenter.loadPaymentDetail(paymentId);
    }

    @Override
    public void showPaymentDetail(PaymentDetailResultData resultData) {
        hideLoadingView();
         fillData(resultData);
    }

    @Override
    public void showError(String error) {
        hideProgressDialog();
        showToast(error);
    }
    /**
     * @desc 赋值
     */
    public final void fillData(PaymentDetailResultData resultData) {
        // Cached so that goEvaluate and showLocationDetail can reach the parking order later.
        paymentDetailResult = resultData ;
        payFeeText.setText(getString(R.string.payment_detail_pay_count, resultData.getPayAmount()));
        parkDurationText.setText(getString(R.string.payment_detail_park_duration, DateUtil.formatCountdown(resultData.getParkingSeconds())));
        parkFeeText.setText(getString(R.string.payment_detail_pay_fee_tip, resultData.getParkingFee()));
        benefitText.setText("-" + getString(R.string.payment_detail_pay_fee_tip, resultData.getDiscountAmount()));
        // With parking service (flag 1) the location comes from the parking order, or is empty if
        // there is none. Otherwise the space number is shown.
        parkLocText.setText(getString(R.string.payment_detail_park_loc,
                resultData.getHasParkingService() == 1 ? (resultData.getParkingOrder() == null ?"": resultData.getParkingOrder().getParkingLocation()) : resultData.getSpaceNo()));
        // Hides the service rows first so each call starts from the same state. A redraw after
        // evaluation may then show them again.
        parkServiceFeeText.setVisibility(View.GONE);
        parkServiceFeeTipText.setVisibility(View.GONE);
        parkServiceInfoLayout.setVisibility(View.GONE);
        if(resultData.getHasParkingService() == 1){//有停车服务的
            parkServiceFeeText.setVisibility(View.VISIBLE);
            parkServiceFeeTipText.setVisibility(View.VISIBLE);
            parkServiceInfoLayout.setVisibility(View.VISIBLE) ;
            parkServiceFeeText.setText(getString(R.string.payment_detail_pay_fee_tip, resultData.getServiceFee()));
            //拼照片的url集合
            imageUrls.clear();
            if(resultData.getParkingOrder() != null
                    && resultData.getParkingOrder().getParkingImgs() != null) {
                if (resultData.getParkingOrder().getParkingImgs().getCar() != null) {
                    imageUrls.addAll(resultData.getParkingOrder().getParkingImgs().getCar());
                }
                if (resultData.getParkingOrder().getParkingImgs().getKey() != null) {
                    imageUrls.addAll(resultData.getParkingOrder().getParkingImgs().getKey());
                }
                if (resultData.getParkingOrder().getParkingImgs().getMeter() != null) {
                    imageUrls.addAll(resultData.getParkingOrder().getParkingImgs().getMeter());
                }
                if (resultData.getParkingOrder().getParkingImgs().getOther() != null) {
                    imageUrls.addAll(resultData.getParkingOrder().getParkingImgs().getOther());
                }
                parkPicList.setVisibility(View.VISIBLE);
                // Needed because getItemCount reads imageUrls directly and the adapter is not told
                // of the new contents otherwise.
                photoAdapter.notifyDataSetChanged();
            }else{
                parkPicList.setVisibility(View.GONE);
            }
            // Hides the list when a parking order has all four photo groups null, since the branch
            // above would otherwise leave an empty strip visible.
            if(imageUrls.size() == 0){
                parkPicList.setVisibility(View.GONE);
            }
            // Status above 87 hides both layouts. With no order both are hidden. From 38 to 87 the
            // rate prompt shows. Below 38 the prompt is hidden.
            if(resultData.getParkingOrder() != null && resultData.getParkingOrder().getStatus() > 87){//订单评价完成
                unEvaluateLayout.setVisibility(View.GONE);
                evaluatedLayout.setVisibility(View.GONE);
            }else{
                if(resultData.getParkingOrder() == null){
                    unEvaluateLayout.setVisibility(View.GONE);
                    evaluatedLayout.setVisibility(View.GONE);
                }else if(resultData.getParkingOrder().getStatus() >= 38){
                    unEvaluateLayout.setVisibility(View.VISIBLE);
                    evaluatedLayout.setVisibility(View.GONE);

                }else{
                    unEvaluateLayout.setVisibility(View.GONE);
                }
            }
        }else{//无停车服务
            unEvaluateLayout.setVisibility(View.GONE);
            evaluatedLayout.setVisibility(View.GONE);
        }

        evaluatedLayout.setVisibility(View.GONE);
        // Point discount rows start hidden, and only pay way 11 below shows them.
        pointDiscountTipText.setVisibility(View.GONE);
        pointDiscountText.setVisibility(View.GONE);
        // 匹配支付方式

        int payWayRes = R.string.payment_detail_park_pay_way_zhifubao;

        // Codes not listed here, such as 1 or 5, keep the default string set above.
        switch (resultData.getPayWay()) {
            case 0:
                payWayRes = R.string.payment_detail_park_pay_way_benefit;
                break;
            case 2:
                payWayRes = R.string.payment_detail_park_pay_way_zhifubao_web;
                break;
            case 3:
                payWayRes = R.string.payment_detail_park_pay_way_zhifubao;
                break;
            case 4:
                payWayRes = R.string.payment_detail_park_pay_way_wx;
                break;
            case 11:
                payWayRes = R.string.payment_detail_park_pay_way_point;
                pointDiscountTipText.setVisibility(View.VISIBLE);
                pointDiscountText.setVisibility(View.VISIBLE);
                // Under this pay way the whole pay amount is shown as a negative point discount.
                pointDiscountText.setText("-" + getString(R.string.payment_detail_pay_fee_tip, resultData.getPayAmount()));
                break;
            default:
                break;
        }
        payWayText.setText(payWayRes);
        // A null trade number hides both its label and its value, and the text is set to empty.
        payNoTipText.setVisibility(resultData.getTradeNo() == null ? View.GONE : View.VISIBLE);
        payNoText.setVisibility(resultData.getTradeNo() == null ? View.GONE : View.VISIBLE);
        payNoText.setText(resultData.getTradeNo() == null ? "" : resultData.getTradeNo());
    }


    @Override
    public void onSubmitEvaluation(String orderId, int type, String loc, String tagId, int score,
            String evaluation) {
        // Progress dialog stays up until showLocationDetail or showError hides it.
        showProgressDialog(getString(R.string.park_service_send_evaluate_loading_tip));
        parkEvaluatePresenter.submitEvaluation(orderId,type,loc,tagId,score,evaluation);
    }

    /**
     * @desc 停车照片的适配器
     */
    public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
        /**
         * Decode size for each photo, 125×86 dp converted to pixels, which keeps loaded bitmaps
         * near the cell size.
         */
        public ResizeOptions resizeOptions = new ResizeOptions(ScreenUtils.dp2px(125.0F),ScreenUtils.dp2px(86.0F)) ;
        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is a plain SimpleDraweeView created in code; the view holder sets its size
            // and margin.
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(PaymentDetailActivity.this);
            return new PhotoViewHolder(simpleDraweeView);
        }

        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            ImageLoader.newInstance(PaymentDetailActivity.this).setImage(holder.imageView,imageUrls.get(position),resizeOptions);
        }

        @Override
        public int getItemCount() {
            // Tied to the shared list, so the adapter needs notifyDataSetChanged after fillData
            // changes it.
            return imageUrls.size();
        }

        public class PhotoViewHolder extends RecyclerView.ViewHolder {
            public SimpleDraweeView imageView ;
            public PhotoViewHolder(View itemView) {
                super(itemView);
                imageView = (SimpleDraweeView) itemView ;
                // Cell is 125 dp wide, and -1 (MATCH_PARENT) makes it fill the list's height; the
                // 14 dp left margin spaces the cells apart.
                ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(ScreenUtils.dp2px(PaymentDetailActivity.this,125.0F),
                        -1);
                layoutParams.leftMargin = ScreenUtils.dp2px(PaymentDetailActivity.this,14.0F) ;
                imageView.setLayoutParams(layoutParams);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the tapped cell's current adapter position together with the
                        // whole url list.
                        RouterNavigator.openImageSelect(getAdapterPosition(),RouterNavigator.modeDefault, imageUrls) ;
                    }
                });
            }
        }
    }
}
