/*
 * Lists the tickets of one event, identified by the routed eventId, which the user can select and
 * claim together. The presenter loads the list; onGetFullListData passes the full result to
 * bindTicketData, which sets the background, header image, title and amount texts, and sizes the
 * list. Selection callbacks total the chosen count and amount and check them against the event's
 * available amount kept in resultData. onGetNow asks the presenter to claim the selection. The
 * result comes back through onReceiveSuccess or onReceiveFail, and a success dialog either reloads
 * or leaves for the user's tickets. A ReceiveEvent posted on EventBus with needRefresh set also
 * reloads the list.
 */
package com.melretec.ticket.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.AppResources;
import com.cysalix.mixc.CouponNavigator;
import com.cysalix.mixc.PageNavigator;
import com.cysalix.mixc.ReceiveContract;
import com.cysalix.mixc.ReceiveEvent;
import com.cysalix.mixc.ReceiveListAdapter;
import com.cysalix.mixc.ReceivePresenter;
import com.cysalix.mixc.TicketUrls;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.BaseResources;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.basecommonlib.baserv.RvActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.utils.ScreenUtils;
import com.melretec.basecommonlib.utils.SharePrefUtils;
import com.melretec.basecommonlib.utils.ShareUtil;
import com.melretec.basecommonlib.view.ParseScrollView;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.ticket.model.MallTicketReceiveModel;
import com.melretec.ticket.restful.resultdata.MallTicketReceiveListResultData;
import com.melretec.ticket.view.SelectionListener;
import com.umeng.so.model.ShareContentModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Router(path = "/selfGetCoupon?eventId=%1$s")
public class MallTicketReceiveListActivity extends RvActivity implements ReceiveContract.ReceiveCallback, SelectionListener {

    protected TextView titleText;
    private ConstraintLayout bottomLayout;
    private SimpleDraweeView headImage;
    private ParseScrollView scrollView;
    protected ImageView backIcon;
    protected LinearLayout titleLayout;
    protected ImageView heartIcon;
    protected ImageView shareIcon;
    private ImageView backgroundImage;
    private TextView availableAmountText;
    private int sectionHeight;
    private TextView ticketCountText;
    private TextView curAmountText;
    private TextView lastAmountText;
    private String eventId;
    /**
     * Last bound result. It is cleared on reload, and while it is null no amount can be added.
     */
    private MallTicketReceiveListResultData resultData;

    private PromptDialog promptDialog;

    /**
     * Starts empty and is set by bindTicketData; onShareClick does nothing until it is non-empty.
     */
    private String eventTitle = "";

    @Override
    protected void onRvItemClick(int position, Object data) {
        // A tapped ticket opens a page showing its usage instructions, with its subtitle.
        openUseIntroduce(position, (MallTicketReceiveModel) data);
    }

    @Override
    protected BaseRvPresenter createPresenter() {
        return createTicketPresenter();
    }

    @Override
    protected BaseRecyclerViewAdapter createAdapter() {
        return createTicketAdapter();
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData data) {
        bindTicketData((MallTicketReceiveListResultData) data);
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.activity_mall_ticket_receive_list;
    }

    @Override
    protected void initContentView() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        eventId = getIntent().getStringExtra("eventId");
        bindViews();
        backgroundImage = $(AppResources.IdRes.img_bg);
        sectionHeight = ScreenUtils.dp2px(110.0F);

        bottomLayout = $(AppResources.IdRes.cl_bottom);
        headImage = $(AppResources.IdRes.img_head);
        scrollView = $(AppResources.IdRes.sv_content);

        availableAmountText = $(AppResources.IdRes.tv_available_amount);
        ticketCountText = $(AppResources.IdRes.tv_ticket_count);
        curAmountText = $(AppResources.IdRes.tv_cur_amount);
        lastAmountText = $(AppResources.IdRes.tv_last_amount);

        scrollView.setOnPullUpChangeListenter(new ParseScrollView.OnPullUpChangeListener() {

            @Override
            public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt) {
                if (MallTicketReceiveListActivity.this.scrollView.getScrollY() == 0) {
                }
            }
        });

        // Replaces the inherited loading view with the one in this layout, wires its reload
        // delegate, and shows it until the list arrives.
        hideLoadingView();
        mLoadingView = $(AppResources.IdRes.lv);
        mLoadingView.setReloadDataDelegate(this);
        showLoadingView();
    }

    private void bindViews() {
        titleText = $(BaseResources.IdRes.tv_title);
        titleLayout = $(AppResources.IdRes.layout_title2);
        backIcon = $(BaseResources.IdRes.icon_left_back);
        heartIcon = $(BaseResources.IdRes.icon_heart);
        heartIcon.setVisibility(View.GONE);
        shareIcon = $(BaseResources.IdRes.icon_share);
        shareIcon.setImageResource(BaseResources.IconRes.icon_share_black);
    }

    protected void shareEvent(String shareUrl, String msgTitle, String msgText, String shareImagePath) {
        ShareContentModel shareContentModel = new ShareContentModel();
        shareContentModel.a(shareUrl);
        shareContentModel.b(msgTitle);
        shareContentModel.d(msgText);
        shareContentModel.c(shareImagePath);
        ShareUtil shareUtil = new ShareUtil(this);
        shareUtil.share(shareContentModel);
    }

    public void onShareClick(View v) {
        if (!TextUtils.isEmpty(eventTitle)) {
            String mallName = SharePrefUtils.getString(MallTicketReceiveListActivity.this, "mallName", "");
            // The share title is the stored mall name followed by the event title, so "A" and "B"
            // give "AB".
            StringBuffer title = new StringBuffer(mallName).append(eventTitle);
            // The share URL is formatted with the eventId and the stored mall number.
            shareEvent(String.format(TicketUrls.RECEIVE_TICKET_SHARE_URL, eventId, SharePrefUtils.getString(BaseCommonLibApplication.getInstance(), "mallNo", "")),
                    title.toString(), "", "领取享优惠");
        }
    }

    public void onBackClick(View v) {
        onBack();
    }

    public void onIntro(View v) {
        PageNavigator.openUrl(String.format(TicketUrls.RECEIVE_TICKET_INTRO_URL, eventId));
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // The list sits inside a scroll view, so its own pull-refresh, paging and nested scrolling
        // are turned off. Auto-measure lets it size to its items.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.getLayoutManager().setAutoMeasureEnabled(true);
    }

    protected ReceiveListAdapter createTicketAdapter() {
        return new ReceiveListAdapter(this, dataList, this);
    }

    protected ReceivePresenter createTicketPresenter() {
        return new ReceivePresenter(this);
    }

    @Override
    protected void loadData(int page) {
        ((ReceivePresenter) presenter).loadReceiveList(page, eventId);
    }

    @Override
    public void loadDataComplete(List items) {
        super.loadDataComplete(items);
        // Each completed load returns the outer scroll view to the top.
        scrollView.setScrollY(0);
    }

    public void bindTicketData(final MallTicketReceiveListResultData resultData) {
        // Saved for onSelectChanged and canAddAmount, which compare selections against its
        // available amount.
        MallTicketReceiveListActivity.this.resultData = resultData;
        //设置背景图片
        if (resultData.getBgImgUrl() != null) {
            ImageLoader.downloadImg(MallTicketReceiveListActivity.this, resultData.getBgImgUrl(), new ImageLoader.IResultListener() {
                @Override
                public void result(final Bitmap image) {
                    // The download finishes asynchronously, so the result is dropped if the page
                    // is gone and is otherwise posted to the UI thread.
                    if (isPageAlive())
                        MallTicketReceiveListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (image != null) {
                                    // Scales to screen width and keeps the aspect ratio in integer
                                    // pixels: on a 1080-wide screen, a 540x300 image becomes
                                    // 1080x600.
                                    Bitmap bitmap = ImageLoader.resizeImage(image, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * image.getHeight() / image.getWidth());
                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                                    // Filling horizontally while repeating vertically lets the
                                    // image cover content taller than itself.
                                    bitmapDrawable.setGravity(Gravity.FILL_HORIZONTAL);
                                    bitmapDrawable.setTileModeXY(Shader.TileMode.CLAMP, Shader.TileMode.REPEAT);
                                    backgroundImage.setBackground(bitmapDrawable);
                                } else {
                                    backgroundImage.setBackgroundResource(AppResources.ColorRes.divider_dfdfdf);
                                }
                            }
                        });
                }
            });
        } else {
            backgroundImage.setBackgroundResource(AppResources.ColorRes.divider_dfdfdf);
        }

        eventTitle = resultData.getEventTitle();
        titleText.setText(MallTicketReceiveListActivity.this.resultData.getEventTitle());
        availableAmountText.setText(getString(AppResources.StringRes.mall_ticket_receive_list_available_amount_tip, PublicMethod.getFloatString(MallTicketReceiveListActivity.this.resultData.getAvailableAmount())));
        // Nothing is selected after a fresh bind, so the count and current amount restart at 0 and
        // the remaining amount equals the full available amount.
        curAmountText.setText("0");
        ticketCountText.setText("0");
        lastAmountText.setText(getString(AppResources.StringRes.mall_ticket_receive_list_last_amount_tip, PublicMethod.getFloatString(MallTicketReceiveListActivity.this.resultData.getAvailableAmount())));

        //设置顶部图片
        ConstraintLayout.LayoutParams headParams;
        int height = PublicMethod.getImageHeight(MallTicketReceiveListActivity.this, resultData.getHeadImgUrl(), ScreenUtils.getScreenWidth());
        headParams = (ConstraintLayout.LayoutParams) headImage.getLayoutParams();
        // A computed height of -2 or 0 falls back to 200dp.
        headParams.height = height == -2 || height == 0 ? ScreenUtils.dp2px(200.0F) : height;
        headImage.setLayoutParams(headParams);
        loadImage(headImage, resultData.getHeadImgUrl(), new ResizeOptions(ScreenUtils.getScreenWidth(), headParams.height));
        ConstraintLayout.LayoutParams recyclerParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        // Reserves 110dp per ticket plus 75dp, so four tickets need 515dp.
        recyclerParams.height = ((List) resultData.getList()).size() * ScreenUtils.dp2px(110.0F) + ScreenUtils.dp2px(75.0F);
        // A short list is stretched to fill the screen below the header, status bar and a 48dp
        // bar. For example, with a 1920px screen, a 600px header, a 72px status bar and 48dp =
        // 144px, the floor is 1104px, so two tickets at 3x density (885px) are raised to 1104px.
        if (recyclerParams.height < ScreenUtils.getScreenHeight() - headParams.height - StatusBarHeightUtil.getStatusBarHeight(MallTicketReceiveListActivity.this) - ScreenUtils.dp2px(48.0F)) {
            recyclerParams.height = ScreenUtils.getScreenHeight() - headParams.height - StatusBarHeightUtil.getStatusBarHeight(MallTicketReceiveListActivity.this) - ScreenUtils.dp2px(48.0F);
        }
        recyclerView.setLayoutParams(recyclerParams);
    }

    @Override
    public void onReload() {
        // Dropping the old result keeps canAddAmount from approving selections against stale
        // amounts until new data is bound.
        resultData = null;
        super.onReload();
    }

    public void onRefresh(View v) {
        onReload();
    }

    public void onGetNow(View v) {
        // The progress dialog is hidden again in onReceiveSuccess or onReceiveFail.
        showProgressDialog("");
        ((ReceivePresenter) presenter).receiveTickets(dataList, eventId);
    }

    protected void openUseIntroduce(int position, MallTicketReceiveModel data) {
        TicketUseIntroduceActivity.gotoUseIntroduce(this, data.getUseInstructions(), data.getSubTitle());
    }

    @Override
    public void onSelectChanged() {
        int curSelectCount = 0;
        float curSelectAmount = 0;
        // Sums the selected quantities and unitAmount × quantity over every model. Two of 5.0 plus
        // one of 10.0 give a count of 3 and an amount of 20.0, which leaves 30.0 of an available
        // 50.0.
        for (int i = 0; i < dataList.size(); i++) {
            MallTicketReceiveModel receiveModel = (MallTicketReceiveModel) dataList.get(i);
            curSelectCount += receiveModel.curSelect;
            if (receiveModel.curSelect != 0)
                curSelectAmount += receiveModel.getUnitAmount() * (float) receiveModel.curSelect;
        }
        ticketCountText.setText(String.valueOf(curSelectCount));
        curAmountText.setText(PublicMethod.getFloatString(curSelectAmount));
        if (resultData != null)
            lastAmountText.setText(getString(AppResources.StringRes.mall_ticket_receive_list_last_amount_tip, PublicMethod.getFloatString(resultData.getAvailableAmount() - curSelectAmount)));
    }

    @Override
    public boolean canAddAmount(float curSelectAmount) {
        // Recomputes the current selected total the same way as onSelectChanged, then tests
        // whether adding curSelectAmount stays within the available amount. With 50 available, 45
        // selected and 10 more requested, the result is -5, which is refused with a toast.
        float totalAmount = 0;
        for (int i = 0; i < dataList.size(); i++) {
            MallTicketReceiveModel receiveModel = (MallTicketReceiveModel) dataList.get(i);
            if (receiveModel.curSelect != 0)
                totalAmount += receiveModel.getUnitAmount() * (float) receiveModel.curSelect;
        }
        // Without bound data the answer is false and no toast is shown.
        boolean result = false;
        if (resultData != null) {
            result = resultData.getAvailableAmount() - totalAmount - curSelectAmount >= 0.0F;
            if (!result)
                showToast(AppResources.StringRes.mall_ticket_receive_list_last_amount_not_enough_tip);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus so events are no longer delivered to this destroyed page; an
        // open success dialog is also dismissed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
    }

    @Subscribe
    public void onEventMainThread(ReceiveEvent event) {
        // Reloads only when the event asks for it.
        if (event.needRefresh) onReload();
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        // Keeps the content layout visible while the loading view is shown.
        mContentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView(String tips, int code) {
        // Forwards to the three-argument overload with true.
        super.showEmptyView(tips, code, true);
    }

    @Override
    public void showErrorView(String msg, int code) {
        super.showErrorView(msg, code, true);
    }

    @Override
    public void onReceiveSuccess() {
        hideProgressDialog();
        // The dialog is built once and reused on later successes. One button dismisses it and
        // reloads; the other closes this page and opens the user's tickets; cancelling it also
        // reloads.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(MallTicketReceiveListActivity.this);
            promptDialog.setContent(AppResources.StringRes.mall_ticket_receive_suc_tip);
            promptDialog.setIcon(AppResources.IconRes.iv_sign_success);
            promptDialog.setCancelBtnColor(ContextCompat.getColor(MallTicketReceiveListActivity.this, AppResources.ColorRes.color_333333));
            promptDialog.setSureBtnColor(ContextCompat.getColor(MallTicketReceiveListActivity.this, AppResources.ColorRes.color_fd6759));
            promptDialog.showCancelBtn(AppResources.StringRes.mall_ticket_receive_confirm_tip, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    promptDialog.dismiss();
                    onReload();
                }
            });
            promptDialog.showSureBtn(AppResources.StringRes.mall_ticket_receive_go_myticket_tip, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    promptDialog.dismiss();
                    CouponNavigator.openMyTicket();
                }
            });
            promptDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onReload();
                }
            });
        }
        promptDialog.show();
    }

    @Override
    public void onReceiveFail(String errorMsg) {
        hideProgressDialog();
        // A null error message falls back to a fixed string resource.
        showToast(errorMsg == null ? getString(AppResources.StringRes.mall_ticket_receive_no_select_tip) : errorMsg);
    }
}
