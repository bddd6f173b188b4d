/*
 * Shows the redeem state of one coupon and lets the member consume it by sliding.
 * updateSlideConsume stores every request value in params and, when the view exists, resets the
 * slider and shows it only for an unused coupon. A completed slide calls consume, which posts
 * params to the consume service; success changes the tip, and failure toasts and resets the slider
 * for another try. The binding is cleared in onDestroyView, so each later UI step checks it for
 * null.
 */
package com.melretec.coupon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.FragmentSlideConsumeBinding;
import com.cysalix.mixc.ParamsBuilder;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.coupon.R;
import com.melretec.coupon.model.CouponConsumeDetailModel;
import com.melretec.coupon.restful.CouponRestful;

import java.util.HashMap;

/**
 * A coupon redeemed by the member in the shop: sliding the bar to the end consumes it
 * (slideConsumeCoupon) with the code ConsumeCodeFragment hands in; a used or expired one shows its state, no slide.
 */
public class SlideConsumeFragment extends Fragment {
    public FragmentSlideConsumeBinding binding;
    /**
     * Holds the last values given to updateSlideConsume, even while there is no view, and consume
     * sends them as they are; a later update overwrites each key.
     */
    public final HashMap<String, Object> params = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSlideConsumeBinding.inflate(inflater, container, false);
        // The slider calls consume once per completed slide and then ignores touches until reset,
        // so one gesture sends one request.
        binding.slideToRedeem.setOnRedeemListener(this::consume);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public void updateSlideConsume(int couponState, String useBizId, String useBizType, String consumeCode, String useOrderNo, String orderType) {
        params.put("couponState", String.valueOf(couponState));
        params.put("useBizId", useBizId);
        params.put("useBizType", useBizType);
        params.put("consumeCode", consumeCode);
        params.put("useOrderNo", useOrderNo);
        params.put("orderType", orderType);
        if (binding != null) {
            // Reset comes first so that a slider left at the end for an earlier coupon can be slid
            // again.
            binding.slideToRedeem.reset();
            // the slide only while the coupon is unused (10); else its state (已使用, 已过期...) as the code layout shows it
            binding.slideToRedeem.setVisibility(couponState == 10 ? View.VISIBLE : View.GONE);
            // Needs this fragment to sit inside a ConsumeCodeFragment; a 0 resource id means there
            // is no state text, so the tip shows coupon_consume_code formatted with consumeCode.
            int stateText = ((ConsumeCodeFragment) requireParentFragment()).getStateTextRes(couponState);
            binding.tip.setText(stateText == 0 ? getString(R.string.coupon_consume_code, consumeCode) : getString(stateText));
        }
    }

    public final void consume() {
        RestApiInterfaceFactory.newInstance().createRetrofitInterface(CouponRestful.class)
                .slideConsumeCoupon(ParamsBuilder.buildRequestParams("mixc.app.coupon.package.slideConsume", params))
                .enqueue(new MixcBaseCallback<CouponConsumeDetailModel>() {
                    @Override
                    public void onSuccess(CouponConsumeDetailModel model) {
                        // The slider is not reset here, so it stays at the end and takes no
                        // further slide.
                        if (binding != null) {
                            binding.tip.setText(R.string.coupon_consumed);
                        }
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int code, String message) {
                        if (getContext() != null) {
                            ToastUtils.toast(getContext(), message);
                        }
                        if (binding != null) {
                            binding.slideToRedeem.reset();
                        }
                    }
                });
    }
}
