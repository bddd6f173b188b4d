/*
 * List screen for baby rooms built on RvActivity, with a header image and text filled from the
 * full list response. The adapter and presenter come from the factory methods here. Load-more is
 * turned off, and each completed load scrolls back to the top. An EventBus event that reports
 * success sends the user to card creation when no card is bound, or opens the QR code page
 * otherwise.
 */
package com.melretec.babyroom.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.BabyRoomListAdapter;
import com.cysalix.mixc.EventListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.api.launcher.ARouter;
import com.melretec.babyroom.R;
import com.melretec.babyroom.model.BabyRoomModel;
import com.melretec.babyroom.presenter.BabyRoomListPresenter;
import com.melretec.babyroom.restful.resultdata.BabyRoomListResultData;
import com.melretec.basecommonlib.baserv.RvActivity;
import com.melretec.router.annotation.annotation.Router;

import java.util.List;

/**
 * 宝贝房列表
 */
@Router(path = "/babyroom")
public class BabyRoomListActivity extends RvActivity<BabyRoomModel, BabyRoomListResultData, BabyRoomListAdapter, BabyRoomListPresenter> {
    public SimpleDraweeView headerImage;
    public TextView headerContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_baby_room_list;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void loadDataComplete(List<BabyRoomModel> babyRoomModels) {
        super.loadDataComplete(babyRoomModels);
        // Scrolling after super has handled the new items returns the list to its first row on
        // every load, refreshes included.
        customRecyclerView.scrollToPosition(0);
    }

    @Override
    public View createHeaderView() {
        // Inflated with the list as parent but not attached, so the header gets the list's layout
        // params while the base class decides where it goes.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_baby_room_list_header, customRecyclerView, false);
        headerImage = headerView.findViewById(R.id.img_header);
        headerContent = headerView.findViewById(R.id.tv_content);
        return headerView;
    }

    @Subscribe
    public void onEventMainThread(EventListRefreshEvent event) {
        if (event.success) {
            // This repeats the card check in BabyRoomQrCodeActivity.openQrCodePage, which would
            // otherwise show a bind-card dialog; here an unbound user goes straight to card
            // creation.
            if (!UserInfoModel.isBindingCard(this)) {
               ARouter.newInstance().build("/createCard").navigation();
            } else {
                BabyRoomQrCodeActivity.openQrCodePage(this);
            }
        }
    }

    @Override
    public void onResume() {
        // The inherited flag is set before super.onResume() on every resume, so the base class
        // sees each resume as a first resume.
        firstResume = true;
        super.onResume();
    }

    public void onUseCode(View view) {
        BabyRoomQrCodeActivity.openQrCodePage(this);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // The argument is ignored; load-more stays off whatever the base class asks for.
        customRecyclerView.setLoadingMoreEnabled(false, false);
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        customRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void loadData() {
        // Only sets up the title bar and its divider.
        initTitleView(getString(R.string.baby_room_list_title), true, false);
        setTitleDividerVisible(true);
    }

    @Override
    public BabyRoomListAdapter createAdapter() {
        return new BabyRoomListAdapter(this, list);
    }

    @Override
    public BabyRoomListPresenter createPresenter() {
        return new BabyRoomListPresenter(this);
    }

    /**
     * The header image is decoded at full screen width and half screen height; a 1080x2340 screen,
     * for example, asks for 1080x1170.
     */
    @Override
    public void onGetFullListData(BabyRoomListResultData data) {
        // 请求图片
        ImageLoader.newInstance(this).setImage(headerImage, data.getBackgroundUrl(),
                //按一半的屏幕大加载图片
                new ResizeOptions(ScreenUtils.getScreenW(this), ScreenUtils.getScreenH(this) / 2));
        headerContent.setText(data.getContent());
    }

    @Override
    public void onItemSelected(int i, BabyRoomModel babyRoomModel) {

    }
}
