/*
 * Shows a tappable exchange panel and a copied-code notice for coupon consumption, and is marked
 * deprecated. The layout is inflated once during construction, and its two child views are cached
 * in public fields. A tap on the panel hands the stored link config to the listener.
 * showCopiedState reveals the notice, copies the code to the clipboard and shows a toast. setData
 * and setListener only store references, so they can be called at any point before a tap.
 */
package com.melretec.coupon.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ToastUtils;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.melretec.basecommonlib.model.CouponConsumeLinkConfigModel;
import com.melretec.coupon.R;

@Deprecated
public class CouponConsumeExchangeView extends FrameLayout {

    public LinearLayoutCompat detailContainer;
    public TextView copiedTipView;

    public CouponConsumeLinkConfigModel linkConfig;

    public ConsumeLinkListener listener;

    public CouponConsumeExchangeView(@NonNull Context context) {
        this(context, null);
    }

    public CouponConsumeExchangeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CouponConsumeExchangeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflated without a parent, so the layout's root gets this FrameLayout's default layout
        // params when it is added.
        View view = View.inflate(context, R.layout.layout_coupon_consume_exchange_view, null);
        addView(view);

        detailContainer = findViewById(R.id.consume_detail_container_exchange);
        copiedTipView = findViewById(R.id.tv_coupon_consume_copied);
        detailContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setData, or with a null config, do nothing, and a missing
                // listener also drops the tap.
                if (linkConfig == null) {
                    return;
                }
                if (listener != null) {
                    listener.onLinkClick(linkConfig);
                }
            }
        });
    }

    public void showCopiedState(String code) {
        // Nothing in this class hides the notice again, so it stays visible after the first copy.
        copiedTipView.setVisibility(VISIBLE);

        copyToClipboard(code);
    }

    public void copyToClipboard(String code) {
        // Uses the application's clipboard service rather than this view's context, and the clip
        // label is fixed to couponCode.
        ClipboardManager cm = (ClipboardManager) BaseLibApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("couponCode", code);
        //noinspection ConstantConditions
        cm.setPrimaryClip(mClipData);

        ToastUtils.toast(R.string.coupon_consume_code_to_exchange);
    }

    public ConsumeLinkListener getListener() {
        return listener;
    }

    public void setData(CouponConsumeLinkConfigModel linkConfig) {
        this.linkConfig = linkConfig;
    }

    public void setListener(ConsumeLinkListener listener) {
        this.listener = listener;
    }

    public interface ConsumeLinkListener {
        void onLinkClick(CouponConsumeLinkConfigModel linkConfig);
    }
}
