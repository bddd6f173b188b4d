/*
 * Shows the invitation QR code over a fixed background. The base64 QR string arrives as an intent
 * extra set by startInvitationQrCode, is wrapped by the image_base64 format string and is loaded.
 * initView then sizes and places the square QR container against the screen so it lands at the
 * same spot of a background with a fixed width-to-height ratio. It fits the background to the
 * height when the screen is relatively wide, and to the width otherwise.
 */
package com.cysalix.mixc.activity.invitation;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.cysalix.mixc.R;
import com.cysalix.mixc.ScreenUtils;
import com.cysalix.mixc.activity.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class InvitationQrCodeActivity extends BaseActivity {

    //在33分的图片上自定义的图片比例
    private final float qrCodeWidthRatio = 0.6217617F;
    /**
     * Fraction of the background's height at which the top of the QR container sits.
     */
    private final float qrCodeTopRatio = 0.34542313F;
    private SimpleDraweeView qrCodeImage;
    private static String qrCodeExtraKey = "qrcode";
    private FrameLayout qrCodeContainer;


    public static void startInvitationQrCode(Context context, String qrcode){
        Intent intent = new Intent(context, InvitationQrCodeActivity.class);
        intent.putExtra(qrCodeExtraKey, qrcode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_qrcode;
    }

    @Override
    protected void initView() {
        String qrcode = getIntent().getStringExtra(qrCodeExtraKey);

        initTitleView(getString(R.string.invitation_qrcode_title), true, false);
        qrCodeImage = (SimpleDraweeView) $(R.id.img_qrcode);
        qrCodeContainer = (FrameLayout) $(R.id.fl_code_out);

        loadImage(qrCodeImage, getString(R.string.image_base64, qrcode));
        //图片高宽，需要和screen作对比，以保证图片不错位。
        //33分背景图
        int imageHeight = ScreenUtils.getScreenHeight(this) - ScreenUtils.dp2px
                (30 + 43);

        //二维码图片的矩阵
        int imageWidth = ScreenUtils.getScreenWidth(this);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) qrCodeContainer.getLayoutParams();
        // Wide-screen case: 1080 px wide and 1701 px tall (1920 minus 73 dp at 219 px) gives 0.635
        // ≥ ratio, so width = 0.6217617 × 1701 ≈ 1057, topMargin = 0.34542313 × 1701 ≈ 587, and
        // the side is 1057 / 3 ≈ 352.
        if(imageWidth / (float)imageHeight >= qrCodeWidthRatio){
            //用imageHeight设置二维码的宽度
            imageWidth =(int)(qrCodeWidthRatio * imageHeight);
            layoutParams.topMargin = (int)(qrCodeTopRatio * imageHeight);
        }else {
            //重新计算二维码的背景图，容器总高度
            int realHeight = (int) (imageWidth / qrCodeWidthRatio);
            //重新计算二维码图片在矩阵中的位置
            layoutParams.topMargin = (int) (qrCodeTopRatio * realHeight - (realHeight - imageHeight) / 2f);

        }
        //二维码图片的大小是矩阵大小的1/3
        layoutParams.width = (int)( imageWidth / 3f);
        // Height is copied from width to keep the container square.
        layoutParams.height = layoutParams.width;
        qrCodeContainer.setLayoutParams(layoutParams);



    }
}
