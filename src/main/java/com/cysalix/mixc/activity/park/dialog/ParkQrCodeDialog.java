/*
 * A dialog built on BaseParkDialog that shows a parking pick-up QR code image loaded from the URL
 * in the result data. The data is stored before init(...) runs, so it is in place when initView
 * binds the image.
 */
package com.cysalix.mixc.activity.park.dialog;

import android.content.Context;
import android.support.annotation.x;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ScreenUtils;
import com.cysalix.mixc.restful.resultdata.ParkPickQrCodeResultData;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

/**
 * 停车二维码弹窗
 */
public class ParkQrCodeDialog extends BaseParkDialog {

    private ParkPickQrCodeResultData qrCodeResultData;
    private SimpleDraweeView qrCodeImage;

    public ParkQrCodeDialog(@x Context context,  ParkPickQrCodeResultData qrCodeResultData) {
        super(context);
        this.qrCodeResultData = qrCodeResultData;
        init(context, 0, R.layout.layout_park_qrcode_dialog);
    }

    @Override
    protected void initView() {
        qrCodeImage = (SimpleDraweeView) findViewById(R.id.img_qrcode);
        // Loads the URL resized to a 208dp square; qrCodeResultData must be non-null.
        ImageLoader.newInstance(getContext()).setImage(qrCodeImage, qrCodeResultData.getQrcodeUrl(), new ResizeOptions(ScreenUtils.dp2px(208), ScreenUtils.dp2px(208)));
    }
}
