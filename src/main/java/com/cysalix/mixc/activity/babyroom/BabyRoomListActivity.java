/*
 * Lists baby rooms in the recycler view from the generic list base class. A header holds an image
 * and text that getRoomInfoSuc fills. The static entry point opens the screen for a logged-in user
 * with a bound card and sends a logged-out user to login. Bottom paging is switched off at setup,
 * the list scrolls to the top after every load, and each onResume sets mFirstTimeLoad before the
 * base class resumes. Login results from the event bus lead to the QR code screen or to card
 * creation.
 */
package com.cysalix.mixc.activity.babyroom;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.mixc.BabyRoomListAdapter;
import com.cysalix.mixc.BabyRoomListPresenter;
import com.cysalix.mixc.BabyRoomListView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.LoginResultEvent;
import com.cysalix.mixc.ScreenUtils;
import com.cysalix.mixc.activity.usercenter.CreateCardActivity;
import com.cysalix.mixc.baserv.BaseRvActivity;
import com.cysalix.mixc.model.BabyRoomModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.utils.LoginHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BabyRoomListActivity extends BaseRvActivity<BabyRoomModel, BabyRoomListAdapter, BabyRoomListPresenter> implements BabyRoomListView {

    private SimpleDraweeView headImage;
    private TextView contentText;

    public static void startBabyRoomList(Context context) {
        // A logged-in user without a bound card matches neither branch, so nothing opens.
        if (!UserInfoModel.isLogin(context)) {
            LoginHelper.gotoLogin(context, false);
        } else if (UserInfoModel.isBindingCard(context)) {
            Intent intent = new Intent(context, BabyRoomListActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected boolean useEvent() {
        // Opts into event delivery, which the login result subscriber below relies on.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_room_list;
    }

    @Override
    protected void initViews() {
        initTitleView(getString(R.string.baby_room_list_title), true, false);
        mTitleBarLayout.setBottomDriverVisible(true);
    }

    @Override
    protected View getHeadView() {
        // Inflated against the recycler view for its layout params but not attached (false),
        // leaving attachment to the caller.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.layout_baby_room_list_header, mCustomRecyclerView, false);
        headImage = (SimpleDraweeView) mHeadView.findViewById(R.id.img_header);
        contentText = (TextView) mHeadView.findViewById(R.id.tv_content);
        return mHeadView;
    }

    @Override
    public void initRecycleView() {
        super.initRecycleView();
        // 禁用底部加载更多视图
        mCustomRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    protected BabyRoomListAdapter getAdapter() {
        // The adapter renders the base class's mList.
        return new BabyRoomListAdapter(this, mList);
    }

    @Override
    protected BabyRoomListPresenter getPresenter() {
        return new BabyRoomListPresenter(this);
    }

    @Override
    protected void onRvItemClick(int position, BabyRoomModel data) {

    }


    public void onUseCode(View view) {
        // false makes the QR screen use its grey, non-transparent background.
        BabyRoomQrCodeActivity.startBabyRoomQrCode(this, false);
    }

    @Override
    public void loadDataComplete(List<BabyRoomModel> list) {
        super.loadDataComplete(list);
        // Returns to the top after every load, including the ones that follow onResume.
        mCustomRecyclerView.scrollToPosition(0);
    }

    @Override
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        mCustomRecyclerView.setLoadingMoreEnabled(loadMoreEnable, false);
    }


    @Override
    protected void onResume() {
        // Set before super.onResume so the flag is already true when the base class resumes.
        mFirstTimeLoad = true;
        super.onResume();
    }

    @Override
    public void getRoomInfoSuc(String url, String content) {
        // Decodes the header at screen width by half screen width, e.g. 1080 by 540 on a screen
        // 1080 pixels wide.
        ImageLoader.newInstance(this).setImage(headImage, url, new ResizeOptions(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenWidth(this) / 2));
        contentText.setText(content);
    }

    // 登录结果
    @Subscribe
    public void onEventMainThread(LoginResultEvent loginResultEvent) {
        // Matches BabyRoomQrCodeActivity.LOGIN_RESULT_BY_BABYROOM, the tag its entry point passes
        // to login, so only logins from that flow are handled.
        if (loginResultEvent.tag.equals("login_result_by_babyroom")) {
            if (loginResultEvent.success) {
                // A user who is still without a bound card goes to card creation instead of the QR
                // screen.
                if (!UserInfoModel.isBindingCard(this)) {
                    Intent intent = new Intent(this, CreateCardActivity.class);
                    startActivity(intent);
                } else {
                    BabyRoomQrCodeActivity.startBabyRoomQrCode(this, false);
                }
            }
        }
    }


}
