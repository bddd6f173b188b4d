/*
 * Shows a coupon's consume code as formatted text, a QR image and a barcode, with a label for the
 * coupon state, or hands the code to a nested slide-to-consume fragment instead. initView binds
 * every view through initViews, and only after that may updateCodeData run, since it touches those
 * views. updateCodeData stores the model in codeModel and picks one of two layouts. In the direct
 * layout, applyConsumeRules then decides which of showConsumeCode, showCodes and showOneCode run.
 * Tapping the code text container copies the code held in codeModel to the clipboard.
 */
package com.melretec.coupon.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.coupon.R;
import com.melretec.coupon.model.ConsumeCodeModel;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;

public class ConsumeCodeFragment extends BaseFragment implements View.OnClickListener {


    public SimpleDraweeView oneCodeImage;
    public View codeLayout;
    public SimpleDraweeView qrCodeImage;
    public TextView codeStateText;
    public TextView consumeCodeText;
    /**
     * Set by updateCodeData and null until then, which is why copyConsumeCode checks it before
     * use.
     */
    public ConsumeCodeModel codeModel;

    public ConstraintLayout consumeCodeContainer;
    public ConstraintLayout codeConsumeLayout;
    public FrameLayout slideConsumeLayout;
    /**
     * Child fragment looked up in the layout by id; it is updated only on the slide path of
     * updateCodeData.
     */
    public SlideConsumeFragment slideConsumeFragment;

    public ConsumeCodeFragment() {
    }

    /**
     * A tap before any data arrives does nothing; otherwise the code goes to the system clipboard
     * as plain text labelled "couponCode", followed by a success toast.
     */
    public final void copyConsumeCode() {
        if(codeModel == null){
            return;
        }
        ClipboardManager cmb = (ClipboardManager) BaseLibApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("couponCode", codeModel.getConsumeCode()));
        ToastUtils.toast(R.string.coupon_copy_success);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consume_code;
    }

    /**
     * Maps a numeric state to its label resource, or to 0 for any value not listed; states 30 and
     * 60 share the frozen label. For example, 50 gives coupon_consumed and 10 gives 0.
     */
    @StringRes
    public final int getStateTextRes(int state) {
        int stateText = 0;
        switch (state) {
            case 45:
                // 已领取
                stateText = R.string.coupon_received;
                break;
            case 50:
                // 已使用
                stateText = R.string.coupon_consumed;
                break;
            case 20:
                // 已过期
                stateText = R.string.coupon_expired;
                break;
            case 30:
            case 60:
                // 已冻结
                stateText = R.string.coupon_forzen;
                break;
            case 70:
                // 已退回
                stateText = R.string.coupon_returned;
                break;
            case 40:
                // 已退款
                stateText = R.string.coupon_refunded;
                break;

        }
        return stateText;
    }

    /**
     * Must run before any show method, since every field below starts null; it also makes this
     * fragment the click listener of the code text container.
     */
    public final void initViews() {
        oneCodeImage = (SimpleDraweeView) $(R.id.iv_one_code_image);
        codeLayout = $(R.id.cody_layout);
        qrCodeImage = (SimpleDraweeView) $(R.id.iv_qrcode_image);
        codeStateText = (TextView) $(R.id.code_state);
        consumeCodeText = (TextView) $(R.id.tv_consume_code);
        consumeCodeContainer = (ConstraintLayout) $(R.id.tv_consume_code_container);
        consumeCodeContainer.setOnClickListener(this);
        codeConsumeLayout = (ConstraintLayout) $(R.id.layout_code_consume);
        slideConsumeLayout = (FrameLayout) $(R.id.layout_slide_consume);
        slideConsumeFragment = (SlideConsumeFragment) getChildFragmentManager().findFragmentById(R.id.fragment_slide_consume);
    }

    public final void showConsumeCode(String consumeCode) {
        consumeCodeContainer.setVisibility(View.VISIBLE);
        // The code is substituted into the coupon_consume_code format string.
        consumeCodeText.setText(BaseCommonLibApplication.getApp().getResources().getString(R.string.coupon_consume_code, consumeCode));
    }

    public final void showCodeState(int state) {
        codeLayout.setVisibility(View.VISIBLE);
        int stateTextRes = getStateTextRes(state);
        // With 0 from getStateTextRes the label is left as it was, so an unlisted state adds no
        // text while codeLayout still becomes visible.
        if (stateTextRes != 0) {
            codeStateText.setVisibility(View.VISIBLE);
            codeStateText.setText(stateTextRes);
        }
    }

    @Override
    public void initView() {
        initViews();
    }

    public final void showOneCode(String consumeCode) {
        // The view is made visible before the bitmap is built, so on failure it stays visible
        // without an image.
        oneCodeImage.setVisibility(View.VISIBLE);
        try {
            // Width and height come from the one_code_w and one_code_h dimensions; a null result
            // and a thrown exception both end in the same failure toast.
            Bitmap bitmap = CodeUtils.createBarCode(consumeCode,
                    ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), R.dimen.one_code_w),
                    ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), R.dimen.one_code_h));
            if (bitmap == null) {
                ToastUtils.toast(BaseLibApplication.getInstance(), R.string.onecode_fail);
                return;
            }
            oneCodeImage.setVisibility(View.VISIBLE);
            oneCodeImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            ToastUtils.toast(BaseLibApplication.getInstance(), R.string.onecode_fail);
        }

    }

    public final void showQrCode(String consumeCode) {
        qrCodeImage.setVisibility(View.VISIBLE);
        try {
            // Both sides come from the qr_code dimension, giving a square image; a null bitmap or
            // an exception shows the QR failure toast.
            Bitmap bitmap = CodeUtils.createImage(consumeCode,
                    ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), R.dimen.qr_code),
                    ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), R.dimen.qr_code), null);
            if (bitmap == null) {
                ToastUtils.toast(BaseLibApplication.getInstance(), R.string.qrcode_fail);
                return;
            }
            qrCodeImage.setImageBitmap(bitmap);
            qrCodeImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ToastUtils.toast(BaseLibApplication.getInstance(), R.string.qrcode_fail);
        }
    }

    /**
     * This is the only caller of showCodeState, so the state label appears only when the "2" rule
     * applies.
     */
    public final void showCodes(String consumeCode, int couponStatus) {
        showQrCode(consumeCode);
        showCodeState(couponStatus);
    }


    /**
     * @param consumeCode 核销码信息
     */
    public void applyConsumeRules(ConsumeCodeModel consumeCode) {
        // An empty code shows nothing. Each rule string is tested on its own, so rules holding
        // "3", "2" and "1" show the text, the QR code with its state and the barcode together,
        // while rules with none of them show nothing.
        if (TextUtils.isEmpty(consumeCode.getConsumeCode())) {
            return;
        }
        if (consumeCode.getConsumeCodeRules().contains("3")) {
            //数字
            showConsumeCode(consumeCode.getConsumeCode());
        }
        if (consumeCode.getConsumeCodeRules().contains("2")) {
            //二维码
            showCodes(consumeCode.getConsumeCode(), consumeCode.getCouponState());
        }
        if (consumeCode.getConsumeCodeRules().contains("1")) {
            //一维码
            showOneCode(consumeCode.getConsumeCode());
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_consume_code_container) {
            copyConsumeCode();
        }
    }

    /**
     * The given rule list is written into the model before anything reads it, replacing whatever
     * rules it held. Without slide, the code layout shows and the rules choose the code views.
     * With slide, the slide fragment gets the state, business ids and code, and only the text code
     * is shown here.
     */
    public void updateCodeData(boolean needSlide, ConsumeCodeModel consumeCodeModel, ArrayList<String> consumeCodeRules, String useBizId,
                               String useBizType, String useOrderNo, String orderType) {
        this.codeModel = consumeCodeModel;
        consumeCodeModel.setConsumeCodeRules(consumeCodeRules);
        if (!needSlide) {
            codeConsumeLayout.setVisibility(View.VISIBLE);
            slideConsumeLayout.setVisibility(View.GONE);
            applyConsumeRules(consumeCodeModel);
        } else {
            codeConsumeLayout.setVisibility(View.GONE);
            slideConsumeLayout.setVisibility(View.VISIBLE);
            slideConsumeFragment.updateSlideConsume(consumeCodeModel.getCouponState(), useBizId, useBizType,
                    codeModel.getConsumeCode(), useOrderNo, orderType);
            showConsumeCode(consumeCodeModel.getConsumeCode());
        }
    }

}
