/*
 * Shows the mall's shop list, which can be filtered by shop type and floor and is loaded page by
 * page through SearchPresenter. The list has a header holding the mall name, the mall picture and
 * a filter bar. initView wires the views, builds the header and list, fetches the filter lists,
 * and then loads page 1. The presenter answers through loadDataComplete, loadDataEmpty,
 * loadDataFail and setLoadMoreEnable. mPageNum is shared state: filter changes and refresh reset
 * it to 1, a successful load replaces it with the presenter's page number and then advances it.
 * The filter bar exists twice, once in the header and once as a pinned copy, and every selection
 * change is applied to both.
 */
package com.cysalix.mixc.activity.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.activity.mixcmarket.view.IBaseListView;
import com.cysalix.mixc.activity.search.adapter.SearchAdapter;
import com.cysalix.mixc.activity.search.presenter.SearchPresenter;
import com.cysalix.mixc.constants.Config;
import com.cysalix.mixc.model.BaseShopModel;
import com.cysalix.mixc.model.ModuleModel;
import com.cysalix.mixc.view.typeRecyclerView.TypeRecyclerView;
import com.cysalix.mixc.view.typeRecyclerView.TypeRecyclerViewPopWindow;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class FindShopActivity extends BaseActivity implements View.OnClickListener, CustomRecyclerView.LoadingListener, CustomRecyclerView.OnItemClickListener, TypeRecyclerView.TypeClickListener, IBaseListView<BaseShopModel> {

    /**
     * Page number for the next request. It starts at 1 and is reset to 1 on refresh or when a
     * filter changes.
     */
    private int mPageNum = 1;
    private CustomRecyclerView mCustomRecyclerView;
    private LoadingView mLoadingView;
    /**
     * Backing list shared with mAdapter. It is cleared only when page 1 arrives or page 1 comes
     * back empty.
     */
    private List<BaseShopModel> mList = new ArrayList<>();
    private SimpleDraweeView mMixcBackgroudImageView;
    private ImageView mIvLeftBack;
    private TextView mEditSearch;
    private RelativeLayout mLayoutSearch;
    private RelativeLayout mLayoutContainer;

    /**
     * One popup serves both the shop type list and the floor list. isSelectShopType records which
     * list it is currently showing.
     */
    private TypeRecyclerViewPopWindow mTypeRecyclerViewPopWindow;

    /**
     * The header is added to the recycler, so its filter bar scrolls away together with the list.
     */
    private View mRecycleHead;
    private TextView mTvShopName;
    private TextView mTvShopIntroduction;
    private SearchAdapter mAdapter;
    private LinearLayout mLayoutTip;
    private TextView mTvAllType;
    private TextView mTvAllFloor;
    private ImageView mIvAllType;
    private ImageView mIvAllFloor;

    private List<ModuleModel> mShopTypeModels; //商铺类型
    private List<ModuleModel> mFloorTypeModels; //楼层类型
    /**
     * Both codes are sent with every findShop call. They change only in onTypeClick.
     */
    private String mTypeCode = "";
    private String mFloorCode = "";
    /**
     * Set to true when the popup was opened from the shop type control and false when it was
     * opened from the floor control. onTypeClick and typeRecyclerViewVisible read it to decide
     * which control to update.
     */
    private boolean isSelectShopType = false;
    private SearchPresenter mSearchPresenter;
    /**
     * Running sum of scroll dy values, clamped at zero. It drives the title fade and the popup
     * position, and it is reset when page 1 loads.
     */
    private int mScrolledYDistance;

    /**
     * Pinned copy of the filter bar from the activity layout. It is shown once the header's own
     * bar has scrolled under the title.
     */
    private LinearLayout mTypeTopLayout;
    private TextView mTopTvAllType;
    private TextView mTopTvAllFloor;
    private ImageView mTopIvAllType;
    private ImageView mTopIvAllFloor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_shop;
    }

    /**
     * Order matters here. The presenter must exist before initHead reads the mall name and picture
     * from it, and the header must be inflated before initRecycleView adds it to the list.
     */
    @Override
    protected void initView() {
        mSearchPresenter = new SearchPresenter(this);
        initBaseView();
        initHead();
        initRecycleView();
        initTypeList();
        initTypeRecyclerViewPopwindow();
        showLoadingView();
        loadData();
    }

    private void initTypeRecyclerViewPopwindow() {
        mTypeRecyclerViewPopWindow = new TypeRecyclerViewPopWindow(this, this);
    }

    public void initBaseView() {
        // $(...) looks ids up in the activity layout, so tv_shop_all_type and the related ids
        // resolve here to the pinned copies, not the header ones.
        mCustomRecyclerView = ((CustomRecyclerView) $(R.id.recycle_shop_list));
        mLoadingView = (LoadingView) $(R.id.layout_loading);
        mLoadingView.setBG(getResources().getColor(R.color.transparent));
        mIvLeftBack = (ImageView) $(R.id.iv_left_back);
        mEditSearch = (TextView) $(R.id.et_search);
        mLayoutSearch = (RelativeLayout) $(R.id.layout_search_title);
        mLayoutContainer = (RelativeLayout) $(R.id.layout_container);
        mTypeTopLayout = (LinearLayout) this.$(R.id.layout_type_tip);
        mTopTvAllType = (TextView) $(R.id.tv_shop_all_type);
        mTopTvAllFloor = (TextView) $(R.id.tv_shop_all_floor);
        mTopIvAllType = (ImageView) $(R.id.iv_all_type);
        mTopIvAllFloor = (ImageView) $(R.id.iv_all_floor);
        // The title background starts fully transparent over the mall picture. mutate() keeps this
        // alpha change from affecting other users of the same drawable.
        mLayoutSearch.getBackground().mutate().setAlpha(0);
        mIvLeftBack.setOnClickListener(this);
        mEditSearch.setOnClickListener(this);
        // The loading view's reload action calls back into onReload.
        mLoadingView.setReloadDataDelegate(this);
    }

    public void initHead() {
        // These views are looked up inside mRecycleHead because their ids also exist in the
        // activity layout for the pinned bar.
        mRecycleHead = LayoutInflater.from(this).inflate(R.layout.find_shop_head, null);
        mTvShopName = ((TextView) mRecycleHead.findViewById(R.id.tv_shop_name));
        mTvShopIntroduction = ((TextView) mRecycleHead.findViewById(R.id.tv_shop_introduction));
        mMixcBackgroudImageView = (SimpleDraweeView) mRecycleHead.findViewById(R.id.iv_mixc_bg);
        mTvShopName.setText(mSearchPresenter.getMallName());
        loadImage(mMixcBackgroudImageView, mSearchPresenter.getMallPictureUrl());
        mLayoutTip = (LinearLayout) this.mRecycleHead.findViewById(R.id.layout_tip);
        mTvAllType = ((TextView) this.mRecycleHead.findViewById(R.id.tv_shop_all_type));
        mTvAllFloor = ((TextView) this.mRecycleHead.findViewById(R.id.tv_shop_all_floor));
        mIvAllType = ((ImageView) this.mRecycleHead.findViewById(R.id.iv_all_type));
        mIvAllFloor = ((ImageView) this.mRecycleHead.findViewById(R.id.iv_all_floor));
    }

    /**
     * Opens the mall information page in a web view.
     */
    public void onMallInfoClick(View view) {
        WebViewActivity.gotoWebViewActivity(this, Config.H5_MALL_INFO);
    }


    /**
     * Acts as a toggle. Tapping while the popup is visible dismisses it. Otherwise the tap marks
     * shop type as active, highlights both type controls, turns their arrows 180 degrees, and
     * shows the shop type list below mLayoutTip.
     */
    public void onShopTypeClick(View view) {
        if (mTypeRecyclerViewPopWindow.getPopWindowVisiblity() == View.VISIBLE) {
            mTypeRecyclerViewPopWindow.onDismiss();
        } else {
            isSelectShopType = true;
            mTvAllType.setSelected(true);
            mTvAllFloor.setSelected(false);
            mIvAllType.setRotation(180);
            mIvAllFloor.setRotation(0);
            mTopTvAllType.setSelected(true);
            mTopTvAllFloor.setSelected(false);
            mTopIvAllType.setRotation(180);
            mTopIvAllFloor.setRotation(0);

            mTypeRecyclerViewPopWindow.showPopUp(this, mLayoutTip, mShopTypeModels, getWindowY());
        }
    }

    /**
     * With title height T, image height H and scroll S, y = H + T - S + T/2, floored at 2T + T/2.
     * For example, with H=600 and T=100, S=0 gives 750, while S=600 gives 150, which is at most
     * 200 and so becomes 250.
     */
    private int getWindowY() {
        int windowY = mMixcBackgroudImageView.getHeight() + ResourceUtils.getDimension(this, R.dimen.title_height) - mScrolledYDistance + ResourceUtils.getDimension(this, R.dimen.title_height) / 2;
        if (windowY <= ResourceUtils.getDimension(this, R.dimen.title_height) * 2) {
            windowY = ResourceUtils.getDimension(this, R.dimen.title_height) * 2 + ResourceUtils.getDimension(this, R.dimen.title_height) / 2;
        }
        return windowY;
    }

    /**
     * Mirror of onShopTypeClick for the floor list.
     */
    public void onFloorTypeClick(View view) {
        if (mTypeRecyclerViewPopWindow.getPopWindowVisiblity() == View.VISIBLE) {
            mTypeRecyclerViewPopWindow.onDismiss();
        } else {
            isSelectShopType = false;
            mTvAllType.setSelected(false);
            mTvAllFloor.setSelected(true);
            mIvAllType.setRotation(0);
            mIvAllFloor.setRotation(180);
            mTopTvAllType.setSelected(false);
            mTopTvAllFloor.setSelected(true);
            mTopIvAllType.setRotation(0);
            mTopIvAllFloor.setRotation(180);
            mTypeRecyclerViewPopWindow.showPopUp(this, mLayoutTip, mFloorTypeModels, getWindowY());
        }
    }


    /**
     * Fetched once. updateAllTypeModel later changes the selection flags of these same objects in
     * place.
     */
    private void initTypeList() {
        mShopTypeModels = mSearchPresenter.getShopTypeList();
        mFloorTypeModels = mSearchPresenter.getFloorTypeList();
    }

    public void initRecycleView() {
        mAdapter = new SearchAdapter(this, mList);
        mCustomRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCustomRecyclerView.setLoadingListener(this);
        mCustomRecyclerView.setOnItemClickListener(this);
        mCustomRecyclerView.setPullRefreshEnabled(false);
        mCustomRecyclerView.setAdapter(mAdapter);
        mCustomRecyclerView.setLoadingMoreEnabled(true);
        mCustomRecyclerView.addHeaderView(mRecycleHead);
        // Fades the title bar in as the mall picture scrolls away, and shows the pinned filter bar
        // once the header's bar reaches the title.
        mCustomRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("sfsf", "sfsdf");
                mScrolledYDistance += dy;
                // The clamp keeps the running sum from drifting below zero.
                mScrolledYDistance = mScrolledYDistance < 0 ? 0 : mScrolledYDistance;
                // The height is 0 until the picture is laid out, so the fade is skipped until
                // then.
                if (mMixcBackgroudImageView.getHeight() > 0) {
                    int imageHeight = mMixcBackgroudImageView.getHeight();
                    if (mScrolledYDistance < 0) {
                        mIvLeftBack.setImageResource(R.drawable.icon_back_white);
                        mEditSearch.setBackgroundResource(R.drawable.shape_search_shop_edit);
                        mEditSearch.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pinpai_search, 0, 0, 0);
                        mLayoutSearch.getBackground().mutate().setAlpha(0);
                    } else if (mScrolledYDistance < imageHeight) {
                        mIvLeftBack.setImageResource(R.drawable.icon_back_white);
                        mEditSearch.setBackgroundResource(R.drawable.shape_search_shop_edit);
                        mEditSearch.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pinpai_search, 0, 0, 0);
                        // Alpha scales linearly with scroll. For example, S=150 with
                        // imageHeight=600 gives 0.25 × 255, which is 63.
                        int progress = (int) (new Float(mScrolledYDistance) / new Float(imageHeight) * 255);
                        mLayoutSearch.getBackground().mutate().setAlpha(progress);
                    } else {
                        // Past the picture, the bar becomes opaque and uses the dark icons and the
                        // normal search background.
                        mIvLeftBack.setImageResource(R.drawable.ic_title_back);
                        mEditSearch.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_search_black, 0, 0, 0);
                        mEditSearch.setBackgroundResource(R.drawable.shape_search_shop_normal_edit);
                        mLayoutSearch.getBackground().mutate().setAlpha(255);
                    }
                    // The pinned bar appears once S reaches imageHeight minus the title height.
                    // For example, 600 - 100 means it shows from S=500.
                    if (mScrolledYDistance < imageHeight - ResourceUtils.getDimension(FindShopActivity.this, R.dimen.title_height)) {
                        mTypeTopLayout.setVisibility(View.GONE);
                    } else {
                        mTypeTopLayout.setVisibility(View.VISIBLE);
                    }

                }


            }

        });
    }

    /**
     * Requests page mPageNum using the current floor and type codes.
     */
    public void loadData() {
        mSearchPresenter.findShop(mFloorCode, mTypeCode, mPageNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
                onBack();
                break;
            case R.id.et_search:
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Takes the page number from the presenter. Page 1 replaces the list and scrolls to the top,
     * so the scroll sum and pinned bar are reset to match. The final increment prepares the next
     * load-more. For example, a reported page 2 is appended and mPageNum becomes 3.
     */
    @Override
    public void loadDataComplete(List<BaseShopModel> list) {
        hideLoadingView();
        mCustomRecyclerView.loadMoreComplete();
        mCustomRecyclerView.refreshComplete();
        mPageNum = mSearchPresenter.getPageNum();
        if (mPageNum == 1) {
            mList.clear();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        if (mPageNum == 1) {
            mCustomRecyclerView.scrollToPosition(0);
            mScrolledYDistance = 0;
            mTypeTopLayout.setVisibility(View.GONE);
        }

        mPageNum++;
    }

    /**
     * A failure on the first page replaces the screen with the error view. A failure on a later
     * page keeps the list, stops the spinners, and shows a toast.
     */
    @Override
    public void loadDataFail(String errorMsg) {
        hideLoadingView();
        if (mPageNum == 1) {
            showErrorView("", -1);
        } else {
            mCustomRecyclerView.loadMoreComplete();
            mCustomRecyclerView.refreshComplete();
            ToastUtils.toast(this, errorMsg);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean isEnable) {
        mCustomRecyclerView.setLoadingMoreEnabled(isEnable, false);
    }

    /**
     * An empty first page clears the list and shows the empty view. An empty later page only stops
     * the load-more and refresh spinners.
     */
    @Override
    public void loadDataEmpty() {
        if (mPageNum == 1) {
            mScrolledYDistance = 0;
            mTypeTopLayout.setVisibility(View.GONE);
            mList.clear();
            mAdapter.notifyDataSetChanged();
            String str = ResourceUtils.getString(this, R.string.search_no_content);
            showEmptyView(str, R.mipmap.search_no_content);
            Log.e("mTypeTopLayout", "" + (mTypeTopLayout.getVisibility() == View.GONE ? true : false));
        } else {
            mCustomRecyclerView.loadMoreComplete();
            mCustomRecyclerView.refreshComplete();
        }
    }


    /**
     * Restarts from page 1. loadDataComplete then clears the old items.
     */
    @Override
    public void onRefresh() {
        mPageNum = 1;
        loadData();
    }

    /**
     * Uses mPageNum as already advanced by the last loadDataComplete.
     */
    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.setClass(this, ShopDetailActivity.class);
        // The shopId is taken from mList at the given position and passed to ShopDetailActivity.
        intent.putExtra("shopId", mList.get(position).getShopId());
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stores the chosen code in whichever filter the popup was opened for, updates both copies of
     * its label, and marks the matching entry. It then resets all arrows and reloads from page 1
     * behind the loading view.
     */
    @Override
    public void onTypeClick(String typeCode, String name) {
        if (isSelectShopType) {
            mTypeCode = typeCode;
            mTvAllType.setText(name);
            mTopTvAllType.setText(name);
            updateAllTypeModel(mShopTypeModels, name);
        } else {
            mFloorCode = typeCode;
            mTvAllFloor.setText(name);
            mTopTvAllFloor.setText(name);
            updateAllTypeModel(mFloorTypeModels, name);
        }
        mIvAllType.setRotation(0);
        mIvAllFloor.setRotation(0);
        mTopIvAllType.setRotation(0);
        mTopIvAllFloor.setRotation(0);
        mPageNum = 1;
        onReload();
    }

    /**
     * Matches by display name. Every model whose name equals name is marked selected and all
     * others are cleared.
     */
    private void updateAllTypeModel(List<ModuleModel> list, String name) {
        for (ModuleModel moduleModel : list) {
            if (moduleModel.getName().equals(name)) {
                moduleModel.setIsSelect(true);
            } else {
                moduleModel.setIsSelect(false);
            }
        }

    }

    /**
     * Keeps the highlight in step with the popup: when it is visible, the active filter's controls
     * are selected, and when it is hidden, none are. All four arrows are reset to 0 in either
     * case.
     */
    @Override
    public void typeRecyclerViewVisible(int visible) {
        if (visible == View.VISIBLE) {
            if (isSelectShopType) {
                mTvAllType.setSelected(true);
                mTvAllFloor.setSelected(false);
                mTopTvAllType.setSelected(true);
                mTopTvAllFloor.setSelected(false);
            } else {
                mTvAllFloor.setSelected(true);
                mTvAllType.setSelected(false);
                mTopTvAllType.setSelected(false);
                mTopTvAllFloor.setSelected(true);
            }
        } else {
            mTvAllType.setSelected(false);
            mTvAllFloor.setSelected(false);
            mTopTvAllType.setSelected(false);
            mTopTvAllFloor.setSelected(false);
        }
        mIvAllType.setRotation(0);
        mIvAllFloor.setRotation(0);
        mTopIvAllType.setRotation(0);
        mTopIvAllFloor.setRotation(0);
    }


    @Override
    public void onReload() {
        showLoadingView();
        loadData();
    }

    @Override
    protected void showLoadingView() {
        mLoadingView.showLoadingView();
    }

    @Override
    protected void hideLoadingView() {
        mLoadingView.hideLoadingView();
    }

    /**
     * The loading view is made visible first so that its empty state can be displayed.
     */
    @Override
    protected void showEmptyView(String emptyTip, int emptyDrawableResorceId) {
        showLoadingView();
        mLoadingView.showEmptyView(emptyTip, emptyDrawableResorceId);
    }

    @Override
    protected void showErrorView(String tipString, int tipIcon) {
        // The loading view is made visible first, and then its error state is shown.
        showLoadingView();
        mLoadingView.showErrorView("", -1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
