/*
 * Hosts two comment-list pages in a ViewPager under two tab labels and a sliding underline, and
 * keeps the selected tab, the underline and the current page in step whether the user swipes or
 * taps. initView builds the views, the two fragments, the pager and then the presenter, and only
 * then calls loadData, because loadData uses the presenter. The second fragment calls refreshList
 * after each of its successful loads, and the new-message text view is handed out through
 * getNewMsgView.
 */
package com.melretec.special.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.MineCommentHomePresenter;
import com.cysalix.mixc.MineCommentHomeView;
import com.cysalix.mixc.R;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.SmoothLineView;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.special.fragment.MineCommentFragment;

@Router(path = "/comment/mine")
public class MineCommentHomeActivity extends BaseActivity implements View.OnClickListener, MineCommentHomeView{

    private ViewPager viewPager;
    private SmoothLineView lineView;
    private MineCommentFragment firstFragment;
    private MineCommentFragment secondFragment;
    private TextView tvToBeConsumed;
    private TextView tvAll;
    private TextView tvNewMsg;
    private MineCommentHomePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_comment;
    }

    @Override
    protected void initView() {
        initTitleView(ResourceUtils.getString(MineCommentHomeActivity.this, R.string.mine_comment), true,
            false);
        initViews();
        initFragments();
        initViewPager();
        initPresenter();
        loadData();
    }

    private void initPresenter(){
        presenter = new MineCommentHomePresenter(this);
    }


    private void initViews(){
        viewPager = (ViewPager) $(R.id.mine_comment_viewpager);
        lineView = (SmoothLineView) $(R.id.recodeLine);
        lineView.setColor(R.color.color_fd6759);
        tvToBeConsumed = (TextView) $(R.id.tv_to_be_consumed);
        tvAll = (TextView) $(R.id.tv_all);
        tvNewMsg = (TextView) $(R.id.iv_new_msg);
        tvToBeConsumed.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        // Marks the first label selected at the start to match page 0, the pager's starting page;
        // later changes come from onPageSelected.
        tvToBeConsumed.setSelected(true);
    }

    private void initFragments() {
        Bundle data = new Bundle();
        // Each fragment reads mineCommentType from its arguments: 1 for the first page and 2 for
        // the second; the type also picks the fragment's empty state and whether it calls
        // refreshList.
        data.putInt("mineCommentType", 1);
        firstFragment = new MineCommentFragment();
        firstFragment.setArguments(data);

        Bundle data1 = new Bundle();
        data1.putInt("mineCommentType", 2);
        secondFragment = new MineCommentFragment();
        secondFragment.setArguments(data1);
    }

    public void initViewPager() {
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the two instances built in initFragments rather than new ones, so
                // position 0 maps to the type-1 fragment and any other position to the type-2
                // fragment.
                Fragment fragment = position == 0 ? firstFragment : secondFragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the left page index and the fraction dragged toward the next page, e.g. 0
                // and 0.5 halfway through a swipe to page 1.
                lineView.setScrollOffset(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one label is selected at a time; any page other than 0 selects the
                // second label.
                if (position == 0) {
                    tvToBeConsumed.setSelected(true);
                    tvAll.setSelected(false);
                } else {
                    tvToBeConsumed.setSelected(false);
                    tvAll.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Taps only change the page; the label selection then follows through onPageSelected.
        if (id == R.id.tv_to_be_consumed) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.tv_all) {
            viewPager.setCurrentItem(1);
        }
    }

    private void loadData(){
        presenter.loadData();
    }

    public void refreshList(){
        presenter.refresh();
    }

    @Override
    public TextView getNewMsgView() {
        return tvNewMsg;
    }
}
