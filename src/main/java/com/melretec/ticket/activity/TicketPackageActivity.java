/*
 * Shows the coupon packages of the current mall in a list that the base RvActivity fills through
 * the presenter. When the result is empty, or is a single item of type "0", it opens the coupon
 * center instead and finishes itself 300 ms later. It listens for mall changes to reload the title
 * and the list. onDestroy unregisters the listener and cancels any pending finish.
 */
package com.melretec.ticket.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import com.cysalix.mixc.CouponNavigator;
import com.cysalix.mixc.PageNavigator;
import com.cysalix.mixc.R;
import com.cysalix.mixc.TicketPackageAdapter;
import com.cysalix.mixc.TicketPackagePresenter;
import com.cysalix.mixc.TicketUrls;
import com.melretec.basecommonlib.baserv.RvActivity;
import com.melretec.basecommonlib.utils.SharePrefUtils;
import com.melretec.basecommonlib.utils.DimenUtils;
import com.melretec.basecommonlib.utils.MallChangeNotifier;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.ticket.model.TicketPackageModel;
import com.melretec.ticket.view.TicketPackageView;

import java.util.List;

/**
 * 券包
 */
@Router(path = "/couponPackage")
public class TicketPackageActivity extends RvActivity<TicketPackageAdapter, TicketPackagePresenter, TicketPackageModel> implements MallChangeNotifier.Listener, TicketPackageView{
    private Drawable arrowDrawable;
    /**
     * Set to null in onDestroy; loadDataComplete then finishes at once instead of posting.
     */
    private Handler handler = new Handler();
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            // Finishes with no transition animation.
            finish();
            overridePendingTransition(0,0);
        }
    };

    @Override
    protected TicketPackageAdapter initAdapter() {
        return createAdapter();
    }

    @Override
    protected void onItemClick(int position, TicketPackageModel itemModel) {
        onPackageItemClick(position, itemModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_package;
    }

    @Override
    protected void initViews() {
        mLoadingView.setBackgroundResource(R.color.transparent);
        setDeFaultBg(R.drawable.bg_ticket_package, 0);
        arrowDrawable = ContextCompat.getDrawable(this, R.mipmap.park_car_arrow_down);
        // setCompoundDrawables needs these bounds to draw the arrow next to the title.
        arrowDrawable.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());
        mTitleBarLayout.mTitleTextTv.setCompoundDrawables(null, null, arrowDrawable, null);
        mTitleBarLayout.mTitleTextTv.setCompoundDrawablePadding(DimenUtils.dp2px(2f));
        // 注册商场切换监听
        MallChangeNotifier.getInstance().register(this);

        // The title is the stored mall name, or empty when none is stored.
        initTitleView(SharePrefUtils.getString(this, "mallName", ""), true, false);
    }

    @Override
    public void disablePullRefresh() {
        super.disablePullRefresh();
        // Turns off both pull-down refresh and load-more on the list.
        mRecyclerView.setPullDownEnable(false);
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    protected TicketPackageAdapter createAdapter() {
        return new TicketPackageAdapter(this, mDataList);
    }

    @Override
    protected TicketPackagePresenter getPresenter() {
        return new TicketPackagePresenter(this);
    }

    protected void onPackageItemClick(int position, TicketPackageModel packageModel) {
        // Types "0", "1" and "2" each open a different page; any other type does nothing.
        if ("0".equals(packageModel.getType())) {
            CouponNavigator.openCouponList(false);
        } else if ("1".equals(packageModel.getType())) {
            CouponNavigator.openPrivilegeList();
        } else if ("2".equals(packageModel.getType())) {
            PageNavigator.openUrl(TicketUrls.PACKAGE_LINK_URL);
        }
    }

    @Override
    public void loadDataComplete(List dataList) {
        // One item of type "0" counts as no data and redirects; two items, or one of another type,
        // fill the list as usual.
        if (dataList.size() != 0 && !(dataList.size() == 1 && "0".equals(((TicketPackageModel)dataList.get(0)).getType()))) {
            super.loadDataComplete(dataList);
        } else {
            CouponNavigator.openCouponCenter(false);
            // Sets the exit animation, then finishes 300 ms later through finishRunnable.
            overridePendingTransition(0, R.anim.babyroom_out);
            if (handler != null) {
                handler.postDelayed(finishRunnable, 300);
            } else {
                finish();
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MallChangeNotifier.getInstance().unregister(this);
        // The pending finish is removed before the handler is dropped.
        handler.removeCallbacks(finishRunnable);
        handler = null;
    }

    @Override
    public void onTitleClick() {
        // A tap on the title opens the mall selector, whose result comes back through
        // onMallChanged.
        CouponNavigator.openMallSelect(true);
    }

    private void refreshTitle() {
        String mallName = SharePrefUtils.getString(this, "mallName", "");
        mTitleBarLayout.setTitleText(mallName);
    }

    @Override
    public void onMallChanged(int type, String mallNo) {
        // Only type 1 refreshes the title and reloads; other types are ignored.
        if (type == 1) {
            // 刷新标题栏
            refreshTitle();
            // 刷新页面
            showLoadingView();
            onRefresh();
        }
    }
}
