/*
 * Shows new-gift items as swipeable pages with a "current / total" counter. initView finds the
 * views, binds the pager adapter to the fragments list, and asks the presenter to load gifts.
 * loadDataComplete then turns each NewGiftModel into a NewGiftFragment and appends it to that same
 * list, which the adapter reads directly. onPageSelected keeps the current-page text in step with
 * the pager.
 */
package com.cysalix.mixc.activity.newgift;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.LoadDataView;
import com.cysalix.mixc.NewGiftPresenter;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.newgift.adapter.NewGiftViewPagerAdapter;
import com.cysalix.mixc.activity.newgift.fragment.NewGiftFragment;
import com.cysalix.mixc.model.NewGiftModel;

import java.util.ArrayList;
import java.util.List;

public class NewGiftHomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, LoadDataView<NewGiftModel> {

    private ViewPager viewPager;
    private NewGiftViewPagerAdapter pagerAdapter;
    /**
     * Shared by reference with the pager adapter; anything added to it only shows up after
     * pagerAdapter.notifyDataSetChanged().
     */
    private List<NewGiftFragment> fragments = new ArrayList<>();
    private NewGiftPresenter presenter;
    private TextView currentPageText;
    private TextView pagesText;

    @Override
    protected String getPageId() {
        return "101401";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_gift_home;
    }

    @Override
    protected void initView() {
        initPresenter();
        initViews();
        // Runs before loadGifts so the adapter already holds the list when results arrive.
        initViewPager();
        loadGifts();
    }

    private void initPresenter(){
        presenter = new NewGiftPresenter(this);
    }

    private void loadGifts() {
        showLoadingView();
        presenter.loadNewGifts();
    }

    private void initViews() {
        viewPager = (ViewPager) $(R.id.viewpager_newgifts);
        currentPageText = (TextView) $(R.id.tv_current_pages);
        pagesText = (TextView) $(R.id.tv_pages);
    }

    private void initViewPager() {
        pagerAdapter = new NewGiftViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions are zero-based and the counter is one-based, so position 0 shows "1".
        currentPageText.setText(String.valueOf(position+1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void loadDataComplete(List<NewGiftModel> models) {
        hideLoadingView();
        // A null or empty result only hides the loading view; the counter and pages stay as they
        // were.
        if(models == null || models.isEmpty())return;
        pagesText.setText(String.valueOf(models.size()));
        currentPageText.setText(String.valueOf(1));
        for(NewGiftModel model : models){
            NewGiftFragment fragment = new NewGiftFragment();
            Bundle bundle = new Bundle();
            // Each page receives its model through its arguments under NEW_GIFT_MODEL, which is
            // where NewGiftFragment reads it back.
            bundle.putSerializable(NewGiftFragment.NEW_GIFT_MODEL,model);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerAdapter.notifyDataSetChanged();
        // Jumps to the first page; the counter was already set to 1 above.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void loadDataFail(String errMsg) {
        // The error view gets an empty message, so the server text is not displayed.
        showErrorView("",-1);
    }

    @Override
    public void setLoadMoreEnable(boolean canLoad) {

    }

    @Override
    public void loadDataEmpty() {

    }

    @Override
    public void onReload() {
        showLoadingView();
        loadGifts();
    }

    public void onBackClick(View view) {
        onBack();
    }
}
