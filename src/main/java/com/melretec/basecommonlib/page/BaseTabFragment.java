/*
 * Tabbed fragment page that builds a sliding tab strip linked to a pager of child fragments, plus
 * a back icon and a search icon created in code, the first time lazyLoad runs. The subclass
 * supplies the titles, fragments and content load; tab taps go through selectTab, which moves the
 * pager and calls refreshData. The setters check for null, so they do nothing when called before
 * lazyLoad has built the views.
 */
package com.melretec.basecommonlib.page;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.cysalix.lib.common.tablayout.SlidingTabLayout;
import com.cysalix.lib.common.tablayout.listener.OnTabSelectListener;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.TabPagerAdapter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.view.NoScrollViewPager;

public abstract class BaseTabFragment extends SimpleLazyLoadFragment {

    public SlidingTabLayout        tabLayout;
    public TabPagerAdapter              pagerAdapter;
    public NoScrollViewPager       viewPager;

    public abstract String[] createTabTitles();

    public abstract Fragment[] createFragments();

    public abstract void loadTabContent();

    @Override
    public void lazyLoad() {
        // The tabs are built before loadTabContent, so the content load can rely on the pager, tab
        // layout and icons existing.
        initTabs();
        loadTabContent();
    }

    public ImageView    searchIcon;

    public ImageView   backIcon;

    public View        searchView;

    public View        backView;

    public LinearLayout    containerLayout;
    public ConstraintLayout    rootLayout;

    public void initTabs() {
        rootLayout = (ConstraintLayout) $(R.id.cl_tab_fragment);
        containerLayout = (LinearLayout) $(R.id.ll_container);
        viewPager = (NoScrollViewPager) $(R.id.viewpager);
        // createTabTitles is called twice, here and for the tab strip, so it must return the same
        // titles both times, in the same order as createFragments.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), createTabTitles(), createFragments());
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (SlidingTabLayout) $(R.id.table_layout);
        tabLayout.setViewPager(viewPager, createTabTitles());
        // Tab 0 is selected at start. Tab selections go to selectTab, and reselecting the current
        // tab does nothing.
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                
            }
        });
        
        backView = createBackIcon();
        searchView = createSearchIcon();
        
        // The back and search icons are built in code and added to the title ConstraintLayout,
        // where their constraints place them.
        ViewGroup titleContainer = (ConstraintLayout) $(R.id.layout_tab_title);
        titleContainer.addView(backView);
        titleContainer.addView(searchView);
    }

    public void selectTab(int position) {
        viewPager.setCurrentItem(position);
        // Every tab switch asks for a data refresh after moving the pager.
        refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tab_fragment;
    }

    /**
     * 显示消息描点
     */
    public void showTabDot(int position) {
        tabLayout.showDot(position);
    }

    /**
     * 隐藏消息描点
     */
    public void hideTabMsg(int position) {
        tabLayout.hideMsg(position);
    }

    public View createBackIcon() {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 0 is ConstraintLayout's parent id, so the icon is centred vertically and pinned to the
        // left edge 15dp in, with 5dp of padding above and below.
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = 0;
        layoutParams.leftToLeft = 0;
        layoutParams.leftMargin = ScreenUtils.dp2px(15.0F);
        backIcon = new ImageView(getContext());
        backIcon.setLayoutParams(layoutParams);
        backIcon.setPadding(0, ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 5.0F), 0, ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 5.0F));
        backIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back_black));
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackIconClick();
            }
        });
        
        return backIcon;
    }

    public void onBackIconClick() {
        // Subclasses can override this to change the back action; by default it calls onBackClick.
        onBackClick();
    }

    public View createSearchIcon() {
        // A fixed 22dp square pinned 17dp from the right edge and centred vertically, again
        // constrained to the parent (id 0).
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ScreenUtils.dp2px(22.0F), ScreenUtils.dp2px(22.0F));
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = 0;
        layoutParams.rightToRight = 0;
        layoutParams.rightMargin = ScreenUtils.dp2px(17.0F);
        searchIcon = new ImageView(getContext());
        searchIcon.setLayoutParams(layoutParams);
        searchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_follow_search));
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchClick();
            }
        });

        return searchIcon;
    }

    /**
     * Empty hook called when the search icon is tapped; subclasses override it.
     */
    public void onSearchClick() {

    }

    public void setSearchIconDrawable(Drawable drawable) {
        if (searchIcon != null) {
            searchIcon.setImageDrawable(drawable);
        }
    }

    public void setBackIconDrawable(Drawable drawable) {
        if (backIcon != null) {
            backIcon.setImageDrawable(drawable);
        }
    }

    public void setTabMsgLeftPadding(int tabMsgLeftPadding) {
        if (tabLayout != null) {
            tabLayout.setMsgLeftPadding(tabMsgLeftPadding);
        }
    }

    public void setTabMsgBottomPadding(int tabMsgBottomPadding) {
        if (tabLayout != null) {
            tabLayout.setMsgBottomPadding(tabMsgBottomPadding);
        }
    }

    /**
     * 设置根布局的margin
     */
    public void setTitleMargin(final int left, final int top, final int right, final int bottom) {
        if (rootLayout != null) {
            // The cast assumes rootLayout's parent gives it margin-capable layout params; the four
            // margins are set and reapplied so the change takes effect.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
            layoutParams.topMargin = top;
            layoutParams.bottomMargin = bottom;
            layoutParams.leftMargin = left;
            layoutParams.rightMargin = right;
            rootLayout.setLayoutParams(layoutParams);
        }

    }

    /**
     * Returns null until initTabs has run, as does getBackView.
     */
    public View getSearchView() {
        return searchView;
    }

    public View getBackView() {
        return backView;
    }
}
