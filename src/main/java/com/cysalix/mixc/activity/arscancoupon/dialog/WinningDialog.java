/*
 * Shows a won award as a dialog. initViews looks up the name and logo views in the constructor.
 * setAwardInfo then stores the award and writes into those views at once, so it must come after
 * construction and before show. Closing and sharing both call the listener's scanAgain and
 * dismiss. Sharing fills a share model with a fixed link, a message holding the award name and a
 * title, and hands it to ShareHelper with the hosting activity.
 */
package com.cysalix.mixc.activity.arscancoupon.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.mixc.ARScanCouponListener;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.restful.resultdata.AwardInfoResultData;
import com.cysalix.mixc.utils.StatisticsUtils2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.so.model.ShareContentModel;

import java.net.URLEncoder;

/**
 * <p>
 * 中奖弹出框
 * </p>
 */

public class WinningDialog extends Dialog implements View.OnClickListener {


    private SimpleDraweeView logoImage;

    private TextView nameText;

    private ARScanCouponListener  listener;

    private AwardInfoResultData.AwardInfo awardInfo;

    /**
     * Kept apart from the dialog's context because ShareHelper is built from an Activity.
     */
    private Activity activity;

    public WinningDialog(Activity activity, Context context,ARScanCouponListener listener) {
        super(context, R.style.new_gift_dialog_theme);
        this.activity = activity;
        this.listener = listener;
        initViews();
    }

    public void setAwardInfo(AwardInfoResultData.AwardInfo info){
        this.awardInfo = info;
        bindAwardInfo();
    }

    private void bindAwardInfo(){
        // awardInfo must be non-null here; the share branch of onClick reads its name as well.
        nameText.setText(awardInfo.getName());
        ImageLoader.newInstance(getContext()).setImage(logoImage,awardInfo.getLogo());
    }

    private void initViews() {
        setContentView(R.layout.dialog_winning);

        findViewById(R.id.img_delete).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);

        logoImage = (SimpleDraweeView)findViewById(R.id.iv_coupon_icon);
        nameText = (TextView)findViewById(R.id.tv_lottery_name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_delete:
                listener.scanAgain();
                dismiss();
                break;
            case R.id.iv_share:
                StatisticsUtils2.onEvent(getContext(),"szMixcArShare");
                ShareContentModel shareContentModel = new ShareContentModel();
                shareContentModel.a("http://www.shop.example/ar/share.html");
                // The award name goes into the share text as it is, since the text is read by people.
                shareContentModel.b("我中了一张"+ awardInfo.getName()+"券,点击领取你的\"红包\"吧");
                shareContentModel.c("一点万象Pro APP\"发红包\"啦");
                new ShareHelper(activity).share(shareContentModel);
                // Scanning restarts as soon as the share is handed off, without waiting for its
                // outcome.
                listener.scanAgain();
                dismiss();
                break;
        }
    }
}
