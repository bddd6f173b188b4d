/*
 * Fills a block of the home view from the flash sale model, which getModel reads from the home
 * view's data. The block shows a cover image, a price label whose text size shrinks as the
 * formatted text grows, and a countdown. When the countdown ends, onEnd asks the home view to
 * finish its refresh. The countdown follows the holder's pause, resume, destroy and recycle calls.
 * A click opens the /scheme/filter route with a flash sale list path, then reports two click
 * events.
 */
package com.cysalix.mixc;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.main.R;
import com.melretec.main.model.FlashSaleInfoModel;

import java.util.HashMap;

public class FlashSaleHolder extends BaseHomeHolder<FlashSaleInfoModel> implements CountdownView.OnCountdownEndListener {

    public LinearLayout itemLayout;

    public SimpleDraweeView picView;
    public TextView priceView;
    public CountdownView countdownView;

    public int itemWidth;

    public int itemHeight;

    public int edgeMargin;

    public int itemSpacing;

    public FlashSaleHolder(View view, HomeView homeData) {
        super(view, homeData);
    }

    @Override
    public void initView() {
        super.initView();

        itemLayout = (LinearLayout) itemView;

        // itemWidth and itemSpacing later give the height passed to setItemSize in
        // updateLayoutHeight.
        itemWidth = ScreenUtils.dp2px(124);
        itemHeight = ScreenUtils.dp2px(42);
        edgeMargin = ScreenUtils.dp2px(24);
        itemSpacing = ScreenUtils.dp2px(10);
        picView = (SimpleDraweeView) itemLayout.findViewById(R.id.img_pic);
        priceView = (TextView) itemLayout.findViewById(R.id.tv_money);
        countdownView = (CountdownView) itemLayout.findViewById(R.id.tv_countdown);
    }

    @Override
    public void bindData() {
        ImageLoader.newInstance(getContext()).setImage(picView, data.getPicCoverUrl(), R.color.transparent);

        // The cast truncates the price, and the difference tests for a fractional part. A price of
        // 25.0 is shown as "25", while 25.5 keeps its decimal and is shown as "25.5".
        int tipPrice = (int) data.getPrice();

        String price = "";

        if ((data.getPrice() - tipPrice) == 0) {

            price = String.valueOf(tipPrice);
        } else {

            price = String.valueOf(data.getPrice());
        }

        priceView.setText(getContext().getString(R.string.home_fee_money, price));

        // The length counts the whole string built from home_fee_money, not just the number, so
        // any text the resource adds counts too. A length of 2 gives 20dp, 3 gives 17dp and 4
        // gives 14dp. Anything else, including 1 or 5 and up, gives 12dp.
        int length = priceView.getText().toString().length();
        if (length == 2) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else if (length == 3) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        } else if (length == 4) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }

        // The seconds value is multiplied by 1000 before start, so 90 becomes 90000. This holder
        // is the end listener, so onEnd runs homeView.onRefreshFinished.
        countdownView.start(data.getCountDownSec() * 1000);
        countdownView.setOnCountdownEndListener(this);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The format pattern has no specifier, so the argument 1 is ignored and the path
                // stays /flashsalelist.
                ARouter.newInstance()
                        .build("/scheme/filter")
                        .withString("path", String.format("/flashsalelist", 1))
                        .navigation();

                // Two reports go out per click: the numeric click code here, then the
                // resource_click map from trackClick.
                EventTracker.onClickEvent(getContext(), "100011");
                trackClick();
            }
        });
    }

    @Override
    public boolean isEmptyAllowed() {
        return false;
    }

    @Override
    public FlashSaleInfoModel getModel() {
        // Returns null when the home view has no data yet; otherwise it returns that data's flash
        // sale info.
        return homeView.getData() == null ? null : homeView.getData().getFlashsaleInfo();
    }

    @Override
    public void onDestroy() {
        // These lifecycle callbacks check countdownView for null, so they do nothing if initView
        // has not set it.
        if (null != countdownView) {
            countdownView.stop();
        }
    }

    @Override
    public void onPause() {
        if (null != countdownView) {
            countdownView.pause();
        }
    }

    @Override
    public void onResume() {
        if (null != countdownView) {
            countdownView.resume();
        }
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        countdownView.stop();
    }

    @Override
    public void onEnd(CountdownView cv) {
        homeView.onRefreshFinished();
    }

    @Override
    public void updateLayoutHeight(boolean isShow) {
        // The second size is dp2px(124) + dp2px(10). isShow is ignored.
        setItemSize(-1,itemWidth + itemSpacing);
    }

    /**
     * resource_ID and resource_location both take the same flash sale string. All five values are
     * read from the application's resources on every click.
     */
    public void trackClick() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resource_ID",
                BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_flash_sale));

        map.put("resource_location",
                BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_flash_sale));

        map.put("$title",
                BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_page_name_home));

        map.put("resource_content_name",
                BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_flash_sale_content));

        map.put("resource_type",
                BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_resource));

        EventTracker.trackEventMap("resource_click", map);
    }
}
