/*
 * Implements the concrete home page, routed at /mixc/home, whose header is a mall bar with mall
 * name, scan and search buttons. Its header height is the status bar height plus 50dp, and the
 * mall bar is given exactly that height. While the list scrolls through that height, the bar fades
 * in and the mall name shrinks from 20 to 18. When the list reaches the end of the header area,
 * the background image is hidden. A first card list from the presenter is shown only if the full
 * load has not landed yet.
 */
package com.melretec.main.mixchome;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ResultCallback;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.commonview.nestscroll.NSParentRecycleView;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.HomeCardModel;
import com.melretec.main.mixchome.presenter.MixcHomePresenter;
import com.melretec.main.mixchome.view.MixcHomeMallView;
import com.melretec.router.annotation.annotation.Router;

import java.util.List;

@Router(path = "/mixc/home")
public class MixcHomeFragment extends MixcBaseHomeFragment<MixcHomePresenter> {
    public MixcHomeMallView mallView;

    @Override
    public void initRefreshHeader() {
        super.initRefreshHeader();
        // Empty texts leave the refresh header without status captions in its done and normal
        // states.
        refreshHeader.setStatusDoneText("");
        refreshHeader.setStatusNormalText("");
    }

    @Override
    public int getHeaderHeight() {
        // For example, a 72px status bar plus dp2px(50), which is 150px at a 3.0 density, gives a
        // header of 222px.
        return StatusBarHeightUtil.getStatusBarHeight(getContext()) + ScreenUtils.dp2px(50.0F);
    }

    @Override
    public MixcHomePresenter createPresenter() {
        return new MixcHomePresenter(this, "9.0");
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mixc_home;
    }

    @Override
    public void initHeaderViews() {
        mallView = (MixcHomeMallView) $(R.id.home_mall_view);
        mallView.refreshMallName();
        mallView.setMallNameClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterNavigator.openMallListFromHome();
            }
        });
        mallView.setScanClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target is stored before the camera request, so onCameraGranted in the base
                // class opens it once permission is granted.
                jumpUrl = "mixc://app/shopbuy";
                launchCamera(MixcHomeFragment.this);
            }
        });
        mallView.setSearchClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The format fills searchWay with 3.
                PublicMethod.onCustomClick(getActivity(), String.format("mixc://app/search?searchWay=%1$s", 3));
                reportSearchClick();
            }
        });
    }

    public static void launchCamera(MixcHomeFragment fragment) {
        fragment.requestCamera();
    }

    public static boolean isFragmentFinished(MixcHomeFragment fragment) {
        return fragment.isFinish;
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        ImageView backgroundImage = (ImageView) $(R.id.iv_home_bg);

        recyclerView.setHeaderBg(R.color.white);
        recyclerView.setHeaderBgColor(ContextCompat.getColor(BaseCommonLibApplication.getApp(), R.color.transparent));

        recyclerView.setOnNestScrollListener(new NSParentRecycleView.NestScrollListener() {

            @Override
            public void onNestScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onNestScrollStateChanged(recyclerView, newState);
                addUgcAnimHelper.handleAddUgcAnim(newState, addUgcView);
            }

            @Override
            public void onNestScrollDelta(RecyclerView recyclerView, int dx, int dy) {
                super.onNestScrollDelta(recyclerView, dx, dy);
                addUgcAnimHelper.handleAddUgcUpdateBackground(addUgcView, dy);
            }

            @Override
            public void onSelfScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onSelfScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    scrollHelper.checkVisibleItems();
                }
                addUgcAnimHelper.handleAddUgcAnim(newState, addUgcView);
            }

            @Override
            public void onSelfScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onSelfScrolled(recyclerView, dx, dy);
                // This reads the fragment's list field, not the callback parameter of the same
                // name.
                final int computedVerticalScrollOffset = MixcHomeFragment.this.recyclerView.computeVerticalScrollOffset();
                addUgcAnimHelper.handleAddUgcUpdateBackground(addUgcView, dy);
                // Fade in the mall bar and shrink the mall name while scrolling through the header area
                if (computedVerticalScrollOffset == 0) {
                    backgroundImage.setVisibility(View.VISIBLE);
                    mallView.setBackgroundAlpha(0);
                    mallView.setMallNameTextSize(20.0F);
                }
                // With a 222px header and a 111px offset, the alpha is (int)(0.5*255)=127 and the
                // text size is 20-0.5*2=19.
                if (computedVerticalScrollOffset > 0 && computedVerticalScrollOffset < headerHeight) {
                    // The alpha scales the scroll offset to 0-255 across the header height.
                    mallView.setBackgroundAlpha((int) ((float) computedVerticalScrollOffset / (float) headerHeight * 255.0F));
                    mallView.setMallNameTextSize(20.0F - (float) computedVerticalScrollOffset / (float) headerHeight * 2.0F);
                    backgroundImage.setVisibility(View.VISIBLE);
                } else if (computedVerticalScrollOffset >= headerHeight) {
                    mallView.setBackgroundAlpha(255);
                    mallView.setMallNameTextSize(18.0F);
                    backgroundImage.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void initStatusBarLayout() {
        super.initStatusBarLayout();
        // The cast needs a FrameLayout parent; mallView is already set because initHeaderViews
        // runs before this step in lazyLoad.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mallView.getLayoutParams();
        layoutParams.height = headerHeight;
        mallView.setLayoutParams(layoutParams);
    }

    @Override
    public void loadHomeCards() {
        presenter.loadHomeCards(new ResultCallback<List<HomeCardModel>>() {
            @Override
            public void onResult(final List<HomeCardModel> cards) {
                // Results are dropped when they are empty, when the full data has already loaded,
                // or when the fragment has finished, so a late first list never overwrites fresh
                // cards.
                if (cards != null && cards.size() > 0 && !presenter.isDataLoaded()
                    && !MixcHomeFragment.isFragmentFinished(MixcHomeFragment.this)) {
                    // The callback may arrive off the main thread, so list changes are moved onto
                    // the UI thread.
                    MixcHomeFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The presenter's list is changed in place rather than replaced before
                            // the list view is notified.
                            presenter.getHomeCards().clear();
                            presenter.getHomeCards().addAll(cards);
                            recyclerView.notifyDataChanged();
                            recyclerView.refreshComplete();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onBannerTextColorChanged(int color) {
        // The banner's colour drives the mall bar's theme colour.
        mallView.setThemeColor(color);
    }

    @Override
    public void onBannerAlphaChanged(float alpha) {
        mallView.setAlpha(alpha);
    }
}
