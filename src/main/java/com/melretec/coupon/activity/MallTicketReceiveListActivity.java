/*
 * Shows one mall event's coupons in a list inside a scroll view, lets the user pick quantities
 * within a spendable budget, and submits the picks. loadPage asks the presenter for a page by
 * eventId. onGetFullListData stores the response in resultData and lays out the background,
 * header, totals and list height. The adapter sends quantity edits to canChangeCount,
 * onTicketSelected and onCountChanged, which total curSelect times unit amount over list and
 * compare it with the available amount. resultData is cleared on every reload, so selections are
 * refused or reset until fresh data arrives, and the EventBus registration made in loadData is
 * undone in onDestroy.
 */
package com.melretec.coupon.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.CouponTicketViewHolder;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.IMallTicketReceiveView;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.MallTicketReceiveAdapter;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.UrlConstants;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.baserv.RvActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.ParseScrollView;
import com.melretec.coupon.model.MallTicketReceiveListResultData;
import com.melretec.coupon.model.MallTicketReceiveModel;
import com.melretec.coupon.presenter.MallTicketReceiveListPresenter;
import com.melretec.router.annotation.annotation.Router;
import com.umeng.so.model.ShareContentModel;

import java.util.List;

/**
 * The route path has one event-id placeholder; loadData reads the id from the "eventId" intent
 * extra.
 */
@Router(path = "/selfGetCoupon?eventId=%1$s")
public class MallTicketReceiveListActivity extends RvActivity<MallTicketReceiveModel, MallTicketReceiveListResultData, MallTicketReceiveAdapter, MallTicketReceiveListPresenter> implements IMallTicketReceiveView, CouponTicketViewHolder.OnTicketChangeListener {

    /**
     * Event whose coupons are listed; it scopes page requests, the submit, and the share and intro
     * URLs.
     */
    public String eventId;
    /**
     * Starts empty, so onShareClick does nothing until a loaded response has set a title.
     */
    public String eventTitle = "";
    public ImageView bgImageView; // 背景图
    public SimpleDraweeView headImageView; // 头部图片
    public ParseScrollView contentScrollView; // 内容滚动布局
    public ConstraintLayout bottomLayout;
    public TextView availableAmountView, ticketCountView, curAmountView, lastAmountView;
    /**
     * Set to 110dp in loadData, the same per-row height onGetFullListData uses when sizing the
     * list.
     */
    public int itemHeight;
    /**
     * Latest full response; null before the first load and after each onReload, and every
     * selection callback checks for that null.
     */
    public MallTicketReceiveListResultData resultData;
    /**
     * Success dialog built on first use and reused afterwards; dismissed and cleared in onDestroy.
     */
    public PromptDialog promptDialog;

    // titleLayout
    public LinearLayout titleLayout;
    public TextView titleView;
    public ImageView leftBackIcon;
    public ImageView shareIcon, heartIcon;

    @Override
    public MallTicketReceiveListPresenter createPresenter() {
        return new MallTicketReceiveListPresenter(this);
    }

    @Override
    public MallTicketReceiveAdapter createAdapter() {
        // The activity is passed twice, as context and as the ticket-change listener, which is how
        // quantity edits reach canChangeCount and onTicketSelected.
        return new MallTicketReceiveAdapter(this, list, this);
    }


    @Override
    public void loadData() {
        // Registered here and unregistered in onDestroy, so EventListRefreshEvent reaches
        // onEventMainThread while the screen exists.
        EventBus.getDefault().register(this);
        eventId = getIntent().getStringExtra("eventId");
        initTitleViews();
        bgImageView = (ImageView) $(com.melretec.coupon.R.id.img_bg);
        itemHeight = ScreenUtils.dp2px(110);
        bottomLayout = (ConstraintLayout) $(com.melretec.coupon.R.id.cl_bottom);
        headImageView = (SimpleDraweeView) $(com.melretec.coupon.R.id.img_head);
        contentScrollView = (ParseScrollView) $(com.melretec.coupon.R.id.sv_content);
        availableAmountView = (TextView) $(com.melretec.coupon.R.id.tv_available_amount);
        ticketCountView = (TextView) $(com.melretec.coupon.R.id.tv_ticket_count);
        curAmountView = (TextView) $(com.melretec.coupon.R.id.tv_cur_amount);
        lastAmountView = (TextView) $(com.melretec.coupon.R.id.tv_last_amount);
        contentScrollView.setOnPullUpChangeListenter(new ParseScrollView.PullUpChangeListener() {
            @Override
            public void onScrollPositionChanged(ScrollView scrollView, int l, int t, int oldl, int oldt) {
                contentScrollView.getScrollY();
            }
        });

        // Hides whatever loading view the base class holds, then points mLoadingView at this
        // layout's view, makes this activity its reload delegate and shows it.
        hideLoadingView();
        mLoadingView = (LoadingView) $(com.melretec.coupon.R.id.lv);
        mLoadingView.setReloadDataDelegate(this);
        showLoadingView();
    }

    /**
     * Binds the title-bar views through the common library's ids, hides the heart icon and swaps
     * in the black share icon.
     */
    public final void initTitleViews() {
        titleView = (TextView) $(R.id.tv_title);
        titleLayout = (LinearLayout) $(com.melretec.coupon.R.id.layout_title2);
        leftBackIcon = (ImageView) $(R.id.icon_left_back);
        heartIcon = (ImageView) $(R.id.icon_heart);
        heartIcon.setVisibility(View.GONE);
        shareIcon = (ImageView) $(R.id.icon_share);
        shareIcon.setImageResource(R.mipmap.icon_share_black);
    }

    @Override
    public void loadPage(int page) {
        // The page number comes from the base list class; the event id scopes the request.
        presenter.requestPage(page, eventId);
    }

    @Override
    public void onGetFullListData(MallTicketReceiveListResultData data) {
        // Stored first so the selection callbacks can check quantities against its available
        // amount.
        resultData = data;
        // 描绘背景图
        if (data.getBgImgUrl() != null) {
            // The download is asynchronous, so the callback checks isAlive and posts to the UI
            // thread before touching any view.
            ImageLoader.downloadImg(this, data.getBgImgUrl(), new ImageLoader.IResultListener() {
                @Override
                public void result(String url, final Bitmap resource) {
                    if (isAlive()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (resource != null) {
                                    // Scales to screen width and keeps the aspect ratio; for
                                    // example, a 750x1500 image on a 1080px-wide screen becomes
                                    // 1080x2160.
                                    Bitmap resultBitmap = ImageLoader.resizeImage(resource,
                                            ScreenUtils.getScreenW(), ScreenUtils.getScreenW() * resource.getHeight() / resource.getWidth());
                                    BitmapDrawable bd = new BitmapDrawable(getResources(), resultBitmap);
                                    // Fills horizontally, clamps the x axis and repeats the image
                                    // on the y axis, so the background tiles down a view taller
                                    // than the image.
                                    bd.setGravity(Gravity.FILL_HORIZONTAL);
                                    bd.setTileModeXY(Shader.TileMode.CLAMP, Shader.TileMode.REPEAT);
                                    bgImageView.setBackground(bd);
                                } else {
                                    // A failed download falls back to the same flat colour used
                                    // when the response has no background URL.
                                    bgImageView.setBackgroundResource(com.melretec.coupon.R.color.divider_dfdfdf);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            bgImageView.setBackgroundResource(com.melretec.coupon.R.color.divider_dfdfdf);
        }
        // 设置标题
        eventTitle = data.getEventTitle();
        titleView.setText(resultData.getEventTitle());
        // 设置中部数据
        availableAmountView.setText(getString(com.melretec.coupon.R.string.mall_ticket_receive_list_available_amount_tip,
                PublicMethod.getFloatString(resultData.getAvailableAmount())));
        // Selected amount and count start at zero, and the remaining amount below starts equal to
        // the full available amount.
        curAmountView.setText("0");
        ticketCountView.setText("0");
        lastAmountView.setText(getString(com.melretec.coupon.R.string.mall_ticket_receive_list_last_amount_tip,
                PublicMethod.getFloatString(resultData.getAvailableAmount())));
        // 设置图片大小
        int headHeight = PublicMethod.getImageHeight(MallTicketReceiveListActivity.this, data.getHeadImgUrl(), ScreenUtils.getScreenW());
        ConstraintLayout.LayoutParams headParams = (ConstraintLayout.LayoutParams) headImageView.getLayoutParams();
        // A computed height of -2 or 0 falls back to a fixed 200dp, and the final height is also
        // the resize target, so the decoded image matches the view.
        headParams.height = (headHeight == -2 || headHeight == 0 ? ScreenUtils.dp2px(200) : headHeight);
        headImageView.setLayoutParams(headParams);
        loadImage(headImageView, data.getHeadImgUrl(), new ResizeOptions(ScreenUtils.getScreenW(), headParams.height));
        ConstraintLayout.LayoutParams recyclerParams = (ConstraintLayout.LayoutParams) customRecyclerView.getLayoutParams();
        // The height is set by hand because nested scrolling is off and the outer scroll view
        // scrolls everything: 110dp per row plus 75dp, so 3 rows give 405dp.
        recyclerParams.height = data.getList().size() * ScreenUtils.dp2px(110) + ScreenUtils.dp2px(75);
        // If that is shorter than the screen minus the header, the status bar and 48dp, the list
        // is stretched to that height so it reaches the bottom of the screen.
        if (recyclerParams.height < ScreenUtils.getScreenH() -
                headParams.height -
                StatusBarHeightUtil.getStatusBarHeight(this) -
                ScreenUtils.dp2px(48)) {
            recyclerParams.height = ScreenUtils.getScreenH() -
                    headParams.height -
                    StatusBarHeightUtil.getStatusBarHeight(this) -
                    ScreenUtils.dp2px(48);
        }
        customRecyclerView.setLayoutParams(recyclerParams);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.coupon.R.layout.activity_mall_ticket_receive_list;
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        // Keeps the content layout visible even while the loading view is showing.
        mContentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // Pull refresh, load-more and nested scrolling are all off so the outer scroll view
        // handles scrolling, and auto-measure lets the list take its full content height.
        customRecyclerView.setPullRefreshEnabled(false);
        customRecyclerView.setLoadingMoreEnabled(false);
        customRecyclerView.setNestedScrollingEnabled(false);
        customRecyclerView.getLayoutManager().setAutoMeasureEnabled(true);
    }

    @Override
    public void loadDataComplete(List<MallTicketReceiveModel> list) {
        super.loadDataComplete(list);
        // Jumps back to the top after each load, so a reload does not keep the old scroll
        // position.
        contentScrollView.setScrollY(0);
    }

    @Override
    public void showEmptyView(String enptyContent, int errorResourcesId) {
        super.showEmptyView(enptyContent, errorResourcesId, true);
    }

    @Override
    public void showErrorView(String errorContent, int errorResourcesId) {
        super.showErrorView(errorContent, errorResourcesId, true);
    }

    @Override
    public void onItemSelected(int position, MallTicketReceiveModel data) {
        // 跳转券详情题
        TicketUseIntroduceActivity.launchIntroduce(this, data.getUseInstructions(), data.getSubTitle());
    }

    public void onShareClick(View view) {
        // Does nothing until a title has loaded. The description is the mall name followed by the
        // event title, and the link is filled with eventId and the saved mallNo preference.
        if (!TextUtils.isEmpty(eventTitle)) {
            MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
            StringBuffer description = new StringBuffer(mallService.getMallName());
            description.append(eventTitle);
            String shareImg = "";
            shareContent(String.format(UrlConstants.MALL_TICKET_SHARE_URL, eventId, BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", "")), description.toString(), shareImg, "领取享优惠");
        }
    }

    /**
     * Packs link, text, image and title into one model and hands it to a new ShareHelper bound to
     * this activity.
     */
    public void shareContent(String url, String desc, String imgUrl, String title) {
        ShareContentModel shareContentModel = new ShareContentModel();
        shareContentModel.setUrl(url);
        shareContentModel.setText(desc);
        shareContentModel.setImageurl(imgUrl);
        shareContentModel.setTitle(title);
        ShareHelper shareHelper = new ShareHelper(this, null);
        shareHelper.share(shareContentModel);
    }

    public void onIntro(View view) {
        String viewUrl = String.format(UrlConstants.MALL_TICKET_INTRO_URL, eventId);
        ToastHelper.openUrl(viewUrl, "");
    }

    /**
     * Uses the same path as the loading view's reload, so resultData is cleared here too.
     */
    public void onRefresh(View view) {
        onReload();
    }

    @Override
    public void onCountChanged() {
        int count = 0;
        float amount = 0;
        for (int i = 0; i < list.size(); ++i) {
            MallTicketReceiveModel model = list.get(i);
            count += model.curSelect;
            if (model.curSelect != 0) {
                amount += model.curSelect * model.getUnitAmount();
            }
        }
        ticketCountView.setText(String.valueOf(count));
        curAmountView.setText(PublicMethod.getFloatString(amount));
        // 数据重新加载期间 resultData 为空
        if (resultData != null) {
            lastAmountView.setText(getString(com.melretec.coupon.R.string.mall_ticket_receive_list_last_amount_tip,
                    PublicMethod.getFloatString(resultData.getAvailableAmount() - amount)));
        }
    }

    @Override
    public boolean canChangeCount(float reqAmount) {
        float amount = 0;
        for (int i = 0; i < list.size(); ++i) {
            MallTicketReceiveModel model = list.get(i);
            if (model.curSelect != 0) {
                amount += model.curSelect * model.getUnitAmount();
            }
        }
        if (resultData == null) {
            return false;
        }
        boolean ret = (resultData.getAvailableAmount() - amount - reqAmount) >= 0;
        if (!ret) {
            showToast(com.melretec.coupon.R.string.mall_ticket_receive_list_last_amount_not_enough_tip);
        }
        return ret;
    }

    @Override
    public int onTicketSelected(int curSelect, MallTicketReceiveModel model) {
        if (resultData == null) {
            model.setCurSelect(0);
            onCountChanged();
            return 0;
        }
        // 按新的选择数量计算已选总金额
        float amount = 0;
        for (int i = 0; i < list.size(); ++i) {
            MallTicketReceiveModel item = list.get(i);
            // Identity comparison finds the edited item, so its stored count is replaced by the
            // proposed one and not added to it.
            if (item == model) {
                amount += curSelect * item.getUnitAmount();
            } else if (item.curSelect != 0) {
                amount += item.curSelect * item.getUnitAmount();
            }
        }
        boolean ret = (resultData.getAvailableAmount() - amount) >= 0;
        if (!ret) {
            showToast(com.melretec.coupon.R.string.mall_ticket_receive_list_last_amount_not_enough_tip);
            return model.curSelect;
        }
        model.curSelect = curSelect;
        onCountChanged();
        return curSelect;
    }

    public void onGetNow(View view) {
        // The progress dialog is closed by showReceiveResult or showEmptyView.
        showProgressDialog("");
        // Sends the whole list, so the presenter decides which entries count; a null result makes
        // showReceiveResult show the fixed no-selection message.
        presenter.submitReceive(list, eventId);
    }

    @Override
    public void showReceiveResult(String result) {
        hideProgressDialog();
        showToast(result == null ? getString(com.melretec.coupon.R.string.mall_ticket_receive_no_select_tip) : result);
    }

    @Override
    public void showEmptyView() {
        hideProgressDialog();
        // Built only once; later successes reuse the same dialog and listeners.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
            promptDialog.setContent(com.melretec.coupon.R.string.mall_ticket_receive_suc_tip);
            promptDialog.setIcon(com.melretec.coupon.R.mipmap.iv_sign_success);
            promptDialog.setCancelBtnColor(ContextCompat.getColor(this, com.melretec.coupon.R.color.color_333333));
            promptDialog.setSureBtnColor(ContextCompat.getColor(this, com.melretec.coupon.R.color.color_fd6759));
            promptDialog.showCancelBtn(com.melretec.coupon.R.string.mall_ticket_receive_confirm_tip, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    promptDialog.dismiss();
                    onReload();
                }
            });
            promptDialog.showSureBtn(com.melretec.coupon.R.string.mall_ticket_receive_go_myticket_tip, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    // 跳转我的券
                    promptDialog.dismiss();
                    RouterNavigator.openCouponPackageLink();
                }
            });
            promptDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    onReload();
                }
            });
        }
        promptDialog.show();
    }

    public void onBackClick(View view) {
        onBack();
    }

    @Override
    public void onReload() {
        // Cleared before the base reload, so selection callbacks during the reload see null and
        // refuse changes instead of checking against old totals.
        resultData = null;
        super.onReload();
    }

    @Override
    public void onDestroy() {
        // Unregistered before teardown so a later refresh event cannot call onReload on a
        // destroyed screen; the prompt is dismissed after super.onDestroy.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventListRefreshEvent event) {
        // Reloads only after a successful login.
        if (event.success) {
            onReload();
        }
    }

}
