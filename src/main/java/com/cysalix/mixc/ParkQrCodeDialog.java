/*
 * Shows a park pick-up QR code in a dialog. The constructor keeps the result data and sets the
 * dialog layout; once the content is created, the image view loads the data's QR code URL at a 208
 * dp square size.
 */
package com.cysalix.mixc;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.park.R;
import com.melretec.park.model.ParkPickQrCodeResultData;

public class ParkQrCodeDialog extends BaseParkDialog{
    public ParkPickQrCodeResultData data;

    public SimpleDraweeView qrcodeImage;

    public ParkQrCodeDialog(@NonNull Context context,ParkPickQrCodeResultData data) {
        super(context);
        // Assigned before setupContent, so data is already set if the content callback runs during
        // that call.
        this.data = data;
        setupContent(context,0,R.layout.layout_park_qrcode_dialog);
    }

    @Override
    public void onContentCreated() {
        qrcodeImage = findViewById(R.id.img_qrcode);
        ImageLoader.newInstance(getContext())
                .setImage(qrcodeImage, data.getQrcodeUrl(),
                        new ResizeOptions(ScreenUtils.dp2px(208), ScreenUtils.dp2px(208)));
    }
}
