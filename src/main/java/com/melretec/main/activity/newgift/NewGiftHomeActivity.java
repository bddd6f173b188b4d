/*
 * Shows a horizontally paged carousel of gift cards, one fragment per gift model, under a top
 * background whose color, image and height come from NewGiftConfig. initView sets everything up in
 * a fixed order: the presenter, the view lookups, the pager with its adapter, the background, and
 * then the load request. The presenter reports back through the BaseListView callbacks. On
 * success, loadDataComplete adds one NewGiftFragment and one indicator dot per model into the
 * fragments list shared with the adapter, and page changes keep the selected dot in step with the
 * current page. Failure and empty results both fall back to the base error view, and reload starts
 * the request again.
 */
package com.melretec.main.activity.newgift;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ColorUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.NewGiftConfig;
import com.cysalix.mixc.NewGiftPagerAdapter;
import com.cysalix.mixc.NewGiftPresenter;
import com.cysalix.mixc.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.BaseResources;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.utils.ScreenUtils;
import com.melretec.basecommonlib.view.BaseListView;
import com.melretec.basecommonlib.view.BaseListViewHelper;
import com.melretec.main.activity.newgift.fragment.NewGiftFragment;
import com.melretec.main.model.NewGiftModel;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

@Router(path = "/newGift")
public class NewGiftHomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, BaseListView<NewGiftModel> {

    private ViewPager viewPager;

    private RelativeLayout contentLayout;

    private SimpleDraweeView topBackground;

    private LinearLayout pagesIndicator;

    /**
     * The same list object is handed to the adapter in setupViewPager and appended to in
     * loadDataComplete, so it has to exist before the adapter is built.
     */
    private List<NewGiftFragment> fragments = new ArrayList<>();

    private NewGiftPagerAdapter pagerAdapter;

    private NewGiftPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_gift_home_new;
    }

    /**
     * Order matters here. Views must be looked up before setupViewPager and updateTopBackground
     * touch them. The adapter must also be set before loadData, so that a completed load has an
     * adapter to notify.
     */
    @Override
    protected void initView() {
        setDeFaultBg(R.color.white, 0);
        initTitleView(ResourceUtils.getString(this, R.string.new_gift_title), true, false);
        initPresenter();
        initViews();
        setupViewPager();
        updateTopBackground();
        loadData();
    }

    /**
     * The default height is 225dp. A non-empty image URL whose height at full screen width is
     * known (above zero) and no taller than that replaces it. For example, with 225dp = 675px, an
     * image 500px high gives 500, while one 900px high stays at 675.
     */
    private void updateTopBackground() {
        //背景颜色
        int topBackgroundColor = ColorUtil.parseColor(NewGiftConfig.getNewGiftBgColor());
        //背景高度
        int backgroundHeight = ScreenUtils.dp2px(225f);
        //背景图片
        String backgroundUrl = NewGiftConfig.getNewGiftBgImage();

        if (!TextUtils.isEmpty(backgroundUrl)) {
            int realHeight = PublicMethod.getImageHeight(this, backgroundUrl, ScreenUtils.getScreenWidth());
            if (realHeight > 0 && realHeight <= backgroundHeight) {
                backgroundHeight = realHeight;
            }
        }

        // Falls back to the fixed color and the bundled top image when the configured color parses
        // to Integer.MAX_VALUE or no image URL is configured. The fallback image always uses the
        // full 225dp height, ignoring any measured height.
        if (topBackgroundColor == Integer.MAX_VALUE || TextUtils.isEmpty(backgroundUrl)) {
            contentLayout.setBackgroundColor(ResourceUtils.getColor(this, R.color.color_e4c2bc));
            loadImage(topBackground, getString(BaseResources.string.local_image_url, String.valueOf(R.mipmap.new_gift_bg_top)),
                    new ResizeOptions(ScreenUtils.getScreenWidth(), ScreenUtils.dp2px(225f)));
        } else {
            contentLayout.setBackgroundColor(topBackgroundColor);
            loadImage(topBackground, backgroundUrl, new ResizeOptions(ScreenUtils.getScreenWidth(), backgroundHeight));
        }


    }

    private void initPresenter() {
        this.presenter = new NewGiftPresenter(this);
    }

    /**
     * Shows the loading view first; loadDataComplete hides it again when the presenter answers.
     */
    private void loadData() {
        showLoadingView();
        this.presenter.load();
    }

    private void initViews() {
        viewPager = (ViewPager) $(R.id.viewpager_newgifts);
        pagesIndicator = (LinearLayout) $(R.id.layout_pages_indicator);
        contentLayout = (RelativeLayout) $(R.id.rl_layout_content);
        topBackground = (SimpleDraweeView) $(R.id.bg_top);
        // 减去两边露出来的占位距离
        int paddingLR = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(this, 178f)) / 2;
        // Equal side padding leaves a 178dp-wide centered page with its neighbours showing at the
        // edges. For example, a 1080px screen at density 3 gives (1080 - 534) / 2 = 273px on each
        // side.
        viewPager.setPadding(paddingLR, 0, paddingLR, 0);
        viewPager.setPageMargin(ResourceUtils.dp2px(getApplicationContext(), 19));
        // Keeps two pages on each side of the current one attached, so the partly visible
        // neighbours are already built while swiping.
        viewPager.setOffscreenPageLimit(2);
    }

    private void setupViewPager() {
        pagerAdapter = new NewGiftPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the highlighted dot on the page the user settled on.
     */
    @Override
    public void onPageSelected(int position) {
        selectIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * A null or empty list only hides the loading view and leaves the pager and indicators as they
     * were. Otherwise each model is stored serialized in its fragment's arguments under
     * NewGiftFragment.giftModelKey, which the fragment reads back when it builds its view. The new
     * fragments are appended, the adapter is notified, and the pager moves to the first page.
     */
    @Override
    public void loadDataComplete(List<NewGiftModel> list) {
        hideLoadingView();
        if (list == null || list.isEmpty()) {
            return;
        }

        createIndicators(list.size());

        NewGiftFragment fragment;
        for (NewGiftModel giftModel : list) {
            fragment = new NewGiftFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(NewGiftFragment.giftModelKey, giftModel);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
    }

    /**
     * Clears old dots, then adds one 6.7dp square per page, with a 5dp gap before every dot except
     * the first. It marks the first dot selected to match setCurrentItem(0).
     */
    private void createIndicators(int count) {
        pagesIndicator.removeAllViews();
        View indicatorView;
        LinearLayout.LayoutParams juParams;
        for (int i = 0; i < count; i++) {
            indicatorView = new View(getApplicationContext());
            indicatorView.setBackgroundResource(R.drawable.new_gift_selector_rect);
            juParams = new LinearLayout.LayoutParams(UITools.dip2px(this, 6.7f), UITools.dip2px(this, 6.7f));
            if (i != 0) {
                juParams.leftMargin = UITools.dip2px(this, 5);
            }
            indicatorView.setLayoutParams(juParams);
            pagesIndicator.addView(indicatorView);
        }
        selectIndicator(0);
    }

    /**
     * Marks exactly the child at position as selected so its selector drawable shows the
     * highlighted state. A position outside the child range leaves every dot unselected.
     */
    private void selectIndicator(int position) {
        View itemView;
        for (int i = 0; i < pagesIndicator.getChildCount(); i++) {
            itemView = pagesIndicator.getChildAt(i);
            if (i == position) {
                itemView.setSelected(true);
            } else {
                itemView.setSelected(false);
            }
        }
    }

    /**
     * Failure and empty results show the same error view, and the message text is not used.
     */
    @Override
    public void loadDataFail(String message) {
        showErrorView("", -1);
    }

    @Override
    public void setLoadMoreEnable(boolean isEnable) {

    }

    @Override
    public void loadDataEmpty() {
        showErrorView("", -1);
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData resultData) {
        BaseListViewHelper.onGetFullListData(this, resultData);
    }

    /**
     * Runs the load again through the same presenter, so results arrive once more in
     * loadDataComplete.
     */
    @Override
    public void onReload() {
        showLoadingView();
        loadData();
    }

    public void onBackClick(View v) {
        onBack();
    }

    @Override
    protected String getPageId() {
        return "101401";
    }
}
