/*
 * A four-tab message box: a ViewPager of four fragments (new messages, notification types, and two
 * "/myComment/list" pages with mineCommentType 1 and 2) under four tab labels and a sliding
 * underline. initView runs a fixed order: views are bound, the presenter asks for the red-point
 * state, the fragments are built, the pager is wired, the starting tab comes from the "pageTag"
 * extra, and the red point is shown or hidden from the user service's count. Tab index i matches
 * fragments index i, tabViews index i and the index used in onClick. A ReceivedMsgReadModel event
 * marked as read asks the presenter to clear the red point.
 */
package com.melretec.main.activity.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.CollectionPagerAdapter;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.MineCommentHomeView;
import com.cysalix.mixc.ViewHelper;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.basecommonlib.view.SmoothLineView;
import com.melretec.comment.model.ReceivedMsgReadModel;
import com.melretec.comment.presenter.MineCommentHomePresenter;
import com.melretec.main.R;
import com.melretec.main.activity.message.fragment.MessageNewListFragment;
import com.melretec.main.activity.message.fragment.MessageNotificationTypeListFragment;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

@Router(path = "/msg/home")
public class MessageBoxActivity extends BaseActivity implements View.OnClickListener, MineCommentHomeView {

    private static final int DEFAULT_PAGE_TAG = 1;
    /**
     * Order is fixed: index 0 new messages, 1 notification types, 2 comment type 1, 3 comment type
     * 2; onClick and tabViews use the same indices.
     */
    public List<BaseFragment> fragments = new ArrayList<>(4);
    public SmoothLineView smoothBottomLine;
    public TextView tvTypeMessage;
    public TextView tvTypeNotification;
    public TextView tvMyPublic;
    public TextView tvMyReceiver;
    public RelativeLayout myReceiverLayout;
    public ConstraintLayout notificationDelegateLayout;
    public ViewPager viewPager;
    public List<TextView> tabViews = new ArrayList<>();
    public TextView redPointView;

    public TextView newMsgView;
    public MineCommentHomePresenter presenter;

    @Override
    public String getPageId() {
        return "104602";
    }

    @Override
    public TextView getNewMsgView() {
        return newMsgView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_box_vp;
    }

    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.msg_box_title), true, false);
        bindViews();
        initPresenter();
        initFragments();
        setupViewPager();
        selectInitialPage();
        updateRedPoint();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void loadDataFail(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void loadDataSuccess(Object result) {
        ViewHelper.showData(this, result);
    }

    @Override
    public void onClick(View v) {
        // The notification and receiver tabs are clicked through their wrapping layouts, not the
        // TextViews held in tabViews.
        if (v.getId() == R.id.tv_type_message) {
            viewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.tv_type_notification_delegate) {
            viewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.tv_my_public) {
            viewPager.setCurrentItem(2);
        } else if (v.getId() == R.id.layout_my_receiver) {
            viewPager.setCurrentItem(3);
        }

    }

    /**
     * No threadMode is given, so EventBus calls this on the posting thread; runOnUiThread moves
     * the presenter call onto the UI thread.
     */
    @Subscribe
    public void onEventMainThread(ReceivedMsgReadModel readModel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (readModel.isMsgRead()) {
                    presenter.clearRedPoint();
                }
            }
        });

    }

    /**
     * Falls back to 1 when the extra is missing or empty; a string that is not a number makes
     * Integer.valueOf throw NumberFormatException.
     */
    public final int getPageTag() {
        int tag = DEFAULT_PAGE_TAG;
        Intent intent = getIntent();
        if (intent.hasExtra("pageTag")
                && !TextUtils.isEmpty(intent.getStringExtra("pageTag"))) {
            tag = Integer.valueOf(intent.getStringExtra("pageTag"));
        }
        return tag;
    }

    public final void bindViews() {
        tvTypeMessage = (TextView) $(R.id.tv_type_message);
        redPointView = (TextView) $(R.id.tv_red_point);
        tvTypeNotification = (TextView) $(R.id.tv_type_notification);
        notificationDelegateLayout = (ConstraintLayout) $(R.id.tv_type_notification_delegate);
        tvMyPublic = (TextView) $(R.id.tv_my_public);
        tvMyReceiver = (TextView) $(R.id.tv_my_receiver);
        myReceiverLayout = (RelativeLayout) $(R.id.layout_my_receiver);
        newMsgView = (TextView) $(R.id.iv_new_msg);
        smoothBottomLine = (SmoothLineView) $(R.id.smooth_bottom_line);
        viewPager = (ViewPager) $(R.id.vp_message_box);

        smoothBottomLine.setColor(R.color.color_fd6759);
        // Four segments, one per tab, so setProgressPosition can move the line across them.
        smoothBottomLine.setCounts(4);

        tvTypeMessage.setOnClickListener(this);
        notificationDelegateLayout.setOnClickListener(this);
        myReceiverLayout.setOnClickListener(this);
        tvMyPublic.setOnClickListener(this);
        // Only the first tab starts selected; later selection states are set by onPageSelected.
        tvTypeMessage.setSelected(true);
        // Cleared first so the list holds exactly the four tabs, in pager order, if this method
        // runs again.
        tabViews.clear();
        tabViews.add(tvTypeMessage);
        tabViews.add(tvTypeNotification);
        tabViews.add(tvMyPublic);
        tabViews.add(tvMyReceiver);

    }

    public final void initFragments() {
        fragments.add(new MessageNewListFragment());
        fragments.add(new MessageNotificationTypeListFragment());
        fragments.add( (BaseFragment) ARouter.newInstance().build("/myComment/list")
                .withInt("mineCommentType", 1).navigation());
        fragments.add( (BaseFragment) ARouter.newInstance().build("/myComment/list")
                .withInt("mineCommentType", 2).navigation());
    }

    public final void updateRedPoint() {
        // A count of 0 hides the red point and any other value, including a negative one, shows
        // it.
        if (((IUserInfoService) ARouter.newInstance().findServiceByName("userInfo")).getMessageBoxRedPointCount() == 0) {
            redPointView.setVisibility(View.GONE);
        } else {
            redPointView.setVisibility(View.VISIBLE);
        }

    }

    public final void initPresenter() {
        presenter = new MineCommentHomePresenter(this);
        presenter.refreshRedPoint();
    }

    public final void selectInitialPage() {
        int pageTag = getPageTag();
        // the page tag is 1-based, the pager index is 0-based
        if (pageTag >= 1) {
            pageTag -= 1;
        }
        viewPager.setCurrentItem(pageTag);
    }

    public final void setupViewPager() {
        // A limit of 4 is more than the three neighbours four pages can have, so every fragment
        // stays alive once it has been created.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new CollectionPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Reads the fragments list when asked, so the list must be filled before the
                // adapter is set, as initView does.
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset runs from 0 to 1 while dragging, so the underline follows the
                // finger between two tabs.
                smoothBottomLine.setProgressPosition(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Selects only the tab at the new position and clears the others, for example
                // position 2 selects tvMyPublic alone.
                for (int i = 0; i < tabViews.size(); i++) {
                    if (i == position) {
                        tabViews.get(i).setSelected(true);
                    } else {
                        tabViews.get(i).setSelected(false);
                    }
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    public void clearRedPoint(){
        // Stores 0 under the red-point preference key and hides the dot right away.
        BasePrefs.saveInteger(BaseCommonLibApplication.getApp(), "messageBoxNotificationsRedPoint",0) ;
        redPointView.setVisibility(View.GONE);
    }
}
