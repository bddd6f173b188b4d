/*
 * Shows the result page of the activity popup: today's date, and either the prize won or a
 * no-prize panel. initViews binds the views, wires the share and close buttons, and fills the
 * date. bindModel then reads an OpenPswActivityModel. It stores the business string and QR code
 * URL that the share click reads later, loads the background, and switches between the prize and
 * no-prize layouts. Closing goes through the popup controller given to the constructor. The share
 * listener callbacks take no action.
 */
package com.melretec.main.activity.pswactivity.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.BaseDropFlipPopup;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.StatisticsUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.R;
import com.melretec.main.activity.pswactivity.model.BasePswActivityModel;
import com.melretec.main.activity.pswactivity.model.OpenPswActivityModel;
import com.umeng.so.model.ShareContentModel;
import com.umeng.so.model.SharePosterRawMaterialModel;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Calendar;
import java.util.Locale;

/**
 * 活动结果页面
 */
public class PswResultView extends BasePswActivityView implements UMShareListener {
    /**
     * Shown in place of prizeLayout when the bound model carries no lottery result.
     */
    public ConstraintLayout noPrizeLayout;
    // 获奖显示
    public FrameLayout prizeLayout;
    public SimpleDraweeView prizeImage;
    public TextView prizeNameView;
    // 关闭按钮
    public ImageView closeButton;
    // 分享按钮
    public ImageView shareButton;
    // 作为页面背景
    public SimpleDraweeView backgroundImage;
    /**
     * Both start empty and are filled by bindModel only for an OpenPswActivityModel; the share
     * click reads them when tapped, so sharing before a bind passes empty strings to
     * PswResultShareView.
     */
    public String searchBusiness = "";
    public String qrCodeUrl = "";

    public PswResultView(Context context,
                         BaseDropFlipPopup.PopupController dialogController) {
        super(context, dialogController);
    }

    @Override
    public int getResourceId() {
        return R.layout.view_psw_result;
    }

    @Override
    public void initViews() {
        // bindViews must run first, because updateDate and bindModel use rootView lookups and the
        // fields it assigns.
        bindViews();
        updateDate();
    }

    public final void bindViews() {
        shareButton = rootView.findViewById(R.id.iv_share);
        prizeLayout = rootView.findViewById(R.id.layout_prize);
        noPrizeLayout = rootView.findViewById(R.id.layout_no_prize);
        prizeImage = rootView.findViewById(R.id.iv_pswactivity_prize);
        prizeNameView = rootView.findViewById(R.id.tv_prize_name);


        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The share view and its layout go into the poster material, so the share output
                // is built from PswResultShareView with the stored QR code URL and business
                // string.
                SharePosterRawMaterialModel materialModel = new SharePosterRawMaterialModel();
                materialModel.setGenerateType(4);
                materialModel.setShareView(new PswResultShareView(getContext(), qrCodeUrl,searchBusiness));
                materialModel.setShareResourceId(R.layout.view_psw_result_share);

                ShareContentModel contentModel = new ShareContentModel();
                contentModel.setSharePosterRawMaterialModel(materialModel);
                // The helper is built on whatever activity the application reports as current,
                // with this view as the share listener.
                ShareHelper mShareHelper = new ShareHelper(BaseCommonLibApplication.getApp().getCurrentActivity(), PswResultView.this);
                mShareHelper.share(PswResultView.this, contentModel);
                // Tracked as soon as sharing is started, whatever the share's outcome.
                StatisticsUtil.trackShare(searchBusiness);
            }
        });
        closeButton = (ImageView) rootView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissal is left to the popup controller passed into the constructor.
                dialogController.onDismiss();
            }
        });
        backgroundImage = rootView.findViewById(R.id.iv_bg);
    }


    /**
     * Fills the date labels from the device's current time in the default locale: year, weekday
     * name, two-digit day, two-digit month with a trailing slash, and month name.
     */
    public final void updateDate() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        TextView yearTextView = rootView.findViewById(R.id.tv_year);
        TextView weekTextView = rootView.findViewById(R.id.tv_week);
        TextView dayTextView = rootView.findViewById(R.id.tv_day);
        TextView monthTextView = rootView.findViewById(R.id.tv_month);
        TextView monthEnTextView = rootView.findViewById(R.id.tv_month_eh);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so the number shown adds one, while getMonthName receives
        // the raw zero-based value; DAY_OF_WEEK runs from 1 for Sunday to 7.
        int month = calendar.get(Calendar.MONTH);
        int week = calendar.get(Calendar.DAY_OF_WEEK);

        yearTextView.setText(String.valueOf(year));
        weekTextView.setText(DateFormats.getWeekdayName(week));
        // Pads to two digits: day 7 gives "07", day 15 stays "15".
        if (day < 10) {
            dayTextView.setText("0".concat(String.valueOf(day)));
        } else {
            dayTextView.setText(String.valueOf(day));
        }
        // Example: March has MONTH 2 and is shown as "03/"; December has MONTH 11 and is shown as
        // "12/".
        if ((month + 1) < 10) {
            monthTextView.setText("0".concat(String.valueOf((month + 1))).concat("/"));
        } else {
            monthTextView.setText(String.valueOf((month + 1)).concat("/"));
        }
        monthEnTextView.setText(DateFormats.getMonthName(month));
    }


    @Override
    public void bindModel(BasePswActivityModel pswActivityModel) {
        // The page view is tracked on every bind, even when the model is not an
        // OpenPswActivityModel and nothing else changes.
        StatisticsUtil.trackPageView(R.string.psw_datastatistics_psw_calender);
        if (pswActivityModel instanceof OpenPswActivityModel) {
            OpenPswActivityModel model = (OpenPswActivityModel) pswActivityModel;
            searchBusiness = model.getSearchBusiness();
            qrCodeUrl = model.getQrCodeUrl();
            ImageLoader.newInstance(getContext()).setImage(backgroundImage, model.getSearchBusiness());
            // A non-null lottery model means a prize was won: the prize layout replaces the
            // no-prize layout and receives the name, the picture and a click target.
            if (model.getLotteryModel() != null) {
                prizeLayout.setVisibility(View.VISIBLE);
                noPrizeLayout.setVisibility(View.GONE);
                // A null or empty prize name is shown as an empty string.
                prizeNameView.setText(TextUtils.isEmpty(model.getLotteryModel().getPrizeName()) ? "" : model.getLotteryModel().getPrizeName());
                // Passes the default prize icon resource along with the prize picture URL.
                ImageLoader.newInstance(getContext()).setImage(prizeImage, model.getLotteryModel().getPrizePic(), R.mipmap.icon_default_psw_prize);
                // Each bind sets a fresh listener that replaces any earlier one; a tap opens the
                // lottery record list link and tracks a click with that same link.
                prizeLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        PublicMethod.onCustomClick(getContext(), "mixc://app/lottery/record/list");
                        StatisticsUtil.trackClick(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.psw_datastatistics_calender_banner), "mixc://app/lottery/record/list");
                    }
                });
            } else {

                prizeLayout.setVisibility(View.GONE);
                noPrizeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * These share callbacks are required by the listener interface but do nothing.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }
}
