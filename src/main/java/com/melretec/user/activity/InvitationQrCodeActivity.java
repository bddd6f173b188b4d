/*
 * Displays an invitation QR code taken from an intent extra. It sizes and positions the code's
 * container by comparing the usable screen aspect ratio against two fixed ratios. start packs the
 * code string into the intent.
 */
package com.melretec.user.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.user.R;

public class InvitationQrCodeActivity extends BaseActivity {
    public static String EXTRA_QR_CODE = "qrcode";
    public SimpleDraweeView qrImage;
    public FrameLayout codeContainer;

    /**
     * Width-to-height ratio the layout is fitted to. It is compared with the usable screen ratio
     * to pick a branch below.
     */
    public final float qrWidthRatio = 0.6217617F;
    public final float qrTopRatio = 0.34542313F;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_qrcode;
    }

    @Override
    public void initView() {
        String url = getIntent().getStringExtra(EXTRA_QR_CODE);
        initTitleView(getString(R.string.invitation_qrcode_title), true, false);
        qrImage = (SimpleDraweeView) $(R.id.img_qrcode);
        codeContainer = (FrameLayout) $(R.id.fl_code_out);
        loadImage(qrImage, getString(R.string.image_base64, url));
        // Usable height is the screen height minus 73dp.
        int height = ScreenUtils.getScreenH(this) - ScreenUtils.dp2px(73);
        int width = ScreenUtils.getScreenW(this);
        float defaultRatio = (float) width / (float) height;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) codeContainer.getLayoutParams();
        int qrSize;
        // Example: width 1080 and height 1600 give a ratio of 0.675, which takes this branch.
        // qrSize is then 994, topMargin is 552, and the container side is 331.
        if (defaultRatio >= qrWidthRatio) {
            qrSize = (int) (height * qrWidthRatio);
            layoutParams.topMargin = (int) (height * qrTopRatio);
        } else {
            // modifiedHeight is the height the fixed ratio gives for the full width, and it is
            // smaller than height here. Subtracting half of the negative difference moves the
            // margin down by half the spare height.
            int modifiedHeight = (int) (width / qrWidthRatio);
            layoutParams.topMargin = (int) (modifiedHeight * qrTopRatio - (modifiedHeight - height) / 2.0F);
            qrSize = width;
        }

        // The container is square, with a side of one third of qrSize.
        layoutParams.width = layoutParams.height = (int) (qrSize / 3.0F);
        codeContainer.setLayoutParams(layoutParams);
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, InvitationQrCodeActivity.class);
        intent.putExtra(EXTRA_QR_CODE, url);
        context.startActivity(intent);
    }
}
