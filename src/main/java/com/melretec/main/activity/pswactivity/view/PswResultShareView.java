/*
 * Builds a shareable result poster showing a background image, a QR code for the given link and
 * today's date. The base constructor inflates the layout and fills in the date through
 * initViews(); only after it returns is qrCodeUrl stored, which is why the QR code is drawn from
 * this constructor rather than from initViews().
 */
package com.melretec.main.activity.pswactivity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.DateFormats;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.main.R;
import com.melretec.main.activity.pswactivity.model.BasePswActivityModel;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.Calendar;
import java.util.Locale;

public class PswResultShareView extends BasePswActivityView {

    public String qrCodeUrl;

    public PswResultShareView(Context context, String qrCodeUrl, String bgUrl) {
        super(context);
        this.qrCodeUrl = qrCodeUrl;
        SimpleDraweeView bgView = rootView.findViewById(R.id.iv_bg);
        ImageLoader.newInstance(getContext()).setImage(bgView, bgUrl);
        loadQrCode();
    }

    @Override
    public void initViews() {
        bindDate();
    }

    @Override
    public int getResourceId() {
        return R.layout.view_psw_result_share;
    }

    @Override
    public void bindModel(BasePswActivityModel model) {

    }

    public final void loadQrCode() {
        SimpleDraweeView qrCodeImageView = rootView.findViewById(R.id.poster_view_qr_code);
        try {
            // Renders a square bitmap of d_56 on each side; a null result or any exception shows
            // the qrcode_fail toast and leaves the image view empty.
            Bitmap image = CodeUtils.createImage(
                    qrCodeUrl, ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), R.dimen.d_56),
                    ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), R.dimen.d_56), null);
            if(image == null) {
                ToastUtils.toast(BaseLibApplication.getInstance(), R.string.qrcode_fail);
                return;
            }
            qrCodeImageView.setImageBitmap(image);
        } catch (Exception e) {
            ToastUtils.toast(BaseLibApplication.getInstance(), R.string.qrcode_fail);
        }
    }

    public final void bindDate() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        TextView yearText = rootView.findViewById(R.id.tv_year);
        TextView weekText = rootView.findViewById(R.id.tv_week);
        TextView dayText = rootView.findViewById(R.id.tv_day);
        TextView monthText = rootView.findViewById(R.id.tv_month);
        TextView monthTextEN = rootView.findViewById(R.id.tv_month_eh);
        yearText.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        // DAY_OF_WEEK is passed unchanged, running from 1 for Sunday to 7 for Saturday.
        weekText.setText(DateFormats.getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK)));
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Pads single-digit days, so the 5th shows as 05.
        if (day < 10) {
            dayText.setText("0".concat(String.valueOf(day)));
        } else {
            dayText.setText(String.valueOf(day));
        }
        // Calendar.MONTH starts at 0, so March (2) shows as 03/, while the English name below
        // receives the unadjusted value.
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month<10){
            monthText.setText("0".concat(String.valueOf(month)).concat("/"));
        }else {
            monthText.setText(String.valueOf(month).concat("/"));
        }
        monthTextEN.setText(DateFormats.getMonthName(calendar.get(Calendar.MONTH)));
    }
}
