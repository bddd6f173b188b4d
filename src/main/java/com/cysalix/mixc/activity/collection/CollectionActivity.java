/*
 * Hosts a three-page pager of collection lists (gifts, shops, events) under a tab row with a
 * sliding indicator, and switches the screen between browsing and edit mode. The three fragments
 * are created once and kept in mFragments. They report back through SelectStateChangeListener, so
 * the activity's select-all label and delete button mirror the selection on the current page. The
 * edit button's own text acts as the mode flag: a click compares that text to enter or leave edit
 * mode, then pushes the mode to the page shown. Page changes drive selectedState, which picks the
 * title and shows the edit button only when that page's list has items.
 */
package com.cysalix.mixc.activity.collection;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ScreenUtils;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.collection.fragment.BaseCollectionFragment;
import com.cysalix.mixc.activity.collection.fragment.CollectionEventFragment;
import com.cysalix.mixc.activity.collection.fragment.CollectionGiftFragment;
import com.cysalix.mixc.activity.collection.fragment.CollectionShopFragment;
import com.cysalix.mixc.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity implements View.OnClickListener, BaseCollectionFragment.SelectStateChangeListener{

    private RelativeLayout mControlLayout;
    private TextView mTvGift;
    private TextView mTvShop;
    private TextView mTvActivity;
    private TextView mTvRightEdit;
    private MyViewPager mViewPager;
    private TextView mTvTitleName;
    private ImageView mIvLeftBack;
    private LinearLayout mTitleCenterLayout;
    private View mIndicatorLine;

    private BaseCollectionFragment mGiftFragment;
    private BaseCollectionFragment mShopFragment;
    private BaseCollectionFragment mEventFragment;
    /**
     * Pages in adapter order: index 0 gift, 1 shop, 2 event. onClick, onSelectAllClick and the
     * delete dialog all index this list with the pager's current item.
     */
    private List<BaseCollectionFragment> mFragments = new ArrayList<>();
    private Button mBtnDelete;
    private TextView mTvSelectAll;
    /**
     * Last tab recorded by selectedState. editVisible replays it to refresh the edit button after
     * edit mode ends or after a fragment reloads.
     */
    private int mCurrentTab = 0;
    private boolean mIsEditing;
    /**
     * Measured lazily on the first scroll callback and reused after that; zero means not yet
     * measured.
     */
    private int mHalfIndicatorWidth;
    private int mTabWidth;
    /**
     * Label of the current tab, shown as the screen title while editing.
     */
    private String mTitle = "";
    /**
     * Kept so onPause can remove the same instance that onResume added; each resume creates a new
     * listener.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Exposed so a fragment can performClick on the edit button to leave edit mode after deleting
     * its last item.
     */
    public TextView getmTvRightEdit(){
        return mTvRightEdit;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initView() {
        initBaseView();
        initListener();
        initViewPager();
    }

    public void initBaseView(){
        mViewPager = $(R.id.vp_collection);
        // A limit of 4 is more than the three pages, so no page is torn down while swiping and
        // each fragment keeps its list and selection.
        mViewPager.setOffscreenPageLimit(4);
        mTvGift = $(R.id.tv_gift);
        mTvShop = $(R.id.tv_shop);
        mTvActivity = $(R.id.tv_activity);
        mTvRightEdit = $(R.id.tv_right_edit);
        mIvLeftBack = $(R.id.iv_left_back);
        mIndicatorLine = $(R.id.myLine);
        mTitleCenterLayout = $(R.id.layout_title_center);
        mBtnDelete = $(R.id.btn_delete);
        mTvSelectAll = $(R.id.tv_select_all);
        mControlLayout = $(R.id.layout_control);
        mTvTitleName = $(R.id.tv_title_name);

        mTitle = ResourceUtils.getString(this,R.string.good);
    }

    public void initListener(){
        // The gift tab starts highlighted to match page 0, which is shown before any page change
        // is reported.
        mTvGift.setSelected(true);

        mIvLeftBack.setOnClickListener(this);
        mTvGift.setOnClickListener(this);
        mTvShop.setOnClickListener(this);
        mTvActivity.setOnClickListener(this);
        mTvRightEdit.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewPager.removeOnPageChangeListener(mPageChangeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewPager.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                updateIndicator(position,positionOffset);
            }

            @Override
            public void onPageSelected(final int position) {
                selectedState(position);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
    }

    private void updateIndicator(int position, float positionOffset) {
        // The page counts as settled only when the offset is exactly zero. onClick ignores the
        // edit button while a swipe is in progress.
        mIsPageSettled = positionOffset == 0;
        if(mHalfIndicatorWidth == 0){
            mHalfIndicatorWidth = ScreenUtils.dp2px(34.0F) / 2;
            // Each of the three tabs spans two sixths of the screen. So tabWidth is half a tab,
            // and a tab's centre lies at tabWidth plus twice tabWidth per page.
            mTabWidth = ScreenUtils.getScreenWidth() / 6;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIndicatorLine.getLayoutParams();
        // Centres the indicator under the tabs and follows the swipe fraction. Example: on a 1080
        // px screen tabWidth is 180; at position 1 with offset 0.5 the centre is 180 + 360 × 1.5 =
        // 720, and with a half width of 51 px the left margin is 669.
        layoutParams.leftMargin = (int) (mTabWidth + mTabWidth * 2 * (position + positionOffset) - mHalfIndicatorWidth);

        mIndicatorLine.setLayoutParams(layoutParams);
    }


    /**
     * Set by updateIndicator. It starts true so the edit button works before any scroll.
     */
    private boolean mIsPageSettled = true;
    public void initViewPager() {
        mGiftFragment = new CollectionGiftFragment();
        mGiftFragment.setmCollectionSelectStateChange(this);
        mShopFragment = new CollectionShopFragment();
        mShopFragment.setmCollectionSelectStateChange(this);
        mEventFragment = new CollectionEventFragment();
        mEventFragment.setmCollectionSelectStateChange(this);
        mFragments.add(mGiftFragment);
        mFragments.add(mShopFragment);
        mFragments.add(mEventFragment);
        // getItem returns the stored instances rather than new ones, so the fragments referenced
        // in mFragments are the ones the pager shows.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
    }

    /**
     * Syncs the header with a page: records the tab, sets the title, highlights one tab, and hides
     * the edit button when that page's list is empty. Positions outside 0 to 2 change nothing.
     */
    public void selectedState(int position) {
        if (position == 0) {
            mCurrentTab = 0;
            mTitle = ResourceUtils.getString(this, R.string.good);
            mTvGift.setSelected(true);
            mTvShop.setSelected(false);
            mTvActivity.setSelected(false);

            if (mGiftFragment.getList().size() == 0) {
                mTvRightEdit.setVisibility(View.GONE);
            } else {
                mTvRightEdit.setVisibility(View.VISIBLE);
            }

        } else if (position == 1) {
            mCurrentTab = 1;
            mTitle = ResourceUtils.getString(this,R.string.shop);
            mTvGift.setSelected(false);
            mTvShop.setSelected(true);
            mTvActivity.setSelected(false);

            if (mShopFragment.getList().size() == 0) {
                mTvRightEdit.setVisibility(View.GONE);
            } else {
                mTvRightEdit.setVisibility(View.VISIBLE);
            }
        } else if (position == 2) {
            mCurrentTab = 2;
            mTitle = ResourceUtils.getString(this,R.string.activity);
            mTvGift.setSelected(false);
            mTvShop.setSelected(false);
            mTvActivity.setSelected(true);

            if (mEventFragment.getList().size() == 0) {
                mTvRightEdit.setVisibility(View.GONE);
            } else {
                mTvRightEdit.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onSelectAllClick(View view) {
        // The label text holds the select-all state. It reads collection_select_all until the
        // fragment reports everything selected, so a click either selects all or clears all.
        if (mTvSelectAll.getText().equals(ResourceUtils.getString(this, R.string.collection_select_all))) {
            mFragments.get(mViewPager.getCurrentItem()).selectOrUnSelectAll(true);
        } else {
            mFragments.get(mViewPager.getCurrentItem()).selectOrUnSelectAll(false);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                onBack();
                break;
            case R.id.tv_right_edit:
                // Ignored mid-swipe so edit mode is not bound to a page that is about to change.
                if (!mIsPageSettled) {
                    return;
                }
                if(view.getVisibility() == View.VISIBLE){
                    // Text equal to collection_edit means browsing, so this branch enters edit
                    // mode. Otherwise the text reads complete and the else branch leaves edit
                    // mode.
                    if (mTvRightEdit.getText().toString().equals(ResourceUtils.getString(this, R.string.collection_edit))) {
                        // An empty page has nothing to edit, so the mode stays unchanged.
                        if (((BaseCollectionFragment) mFragments.get(mViewPager.getCurrentItem())).getList().size() == 0) {
                            return;
                        }
                        mBtnDelete.setVisibility(View.VISIBLE);
                        mIsEditing = true;
                        mTvRightEdit.setText(ResourceUtils.getString(this,R.string.complete));
                        mTvGift.setVisibility(View.INVISIBLE);
                        mTvActivity.setVisibility(View.INVISIBLE);
                        mIndicatorLine.setVisibility(View.INVISIBLE);
                        mTvShop.setText(mTitle);
                        // Paging is switched off through setScrolled(false) and the tabs are
                        // hidden, so the edit session stays on this one page; the else branch
                        // restores both.
                        mViewPager.setScrolled(false);
                        mIvLeftBack.setVisibility(View.GONE);
                        mTvSelectAll.setVisibility(View.VISIBLE);
                        mControlLayout.setVisibility(View.GONE);
                        mTvTitleName.setText(mTitle);


                    } else {
                        mBtnDelete.setVisibility(View.GONE);
                        // Resets the label that selectSize may have replaced with a count.
                        mBtnDelete.setText(ResourceUtils.getString(this, R.string.delete));
                        mIsEditing = false;
                        mTvRightEdit.setText(ResourceUtils.getString(this,R.string.collection_edit));
                        mTvGift.setVisibility(View.VISIBLE);
                        mTvActivity.setVisibility(View.VISIBLE);
                        mIndicatorLine.setVisibility(View.VISIBLE);
                        mTvShop.setText(ResourceUtils.getString(this, R.string.shop));
                        mViewPager.setScrolled(true);
                        mIvLeftBack.setVisibility(View.VISIBLE);
                        mTvSelectAll.setVisibility(View.GONE);
                        mControlLayout.setVisibility(View.VISIBLE);
                        mTvTitleName.setText(R.string.collection_title);
                    }
                    // In edit mode the delete button is now visible, so editVisible refreshes the
                    // header only when edit mode is being left.
                    editVisible();
                    // Pushes the mode to the page shown. setEdit clears that page's selection and
                    // notifies back, which resets the select-all label and the delete button.
                    mFragments.get(mViewPager.getCurrentItem()).setEdit(mIsEditing);
                }

                break;
            case R.id.tv_gift:
                // Tab clicks are ignored while editing so the pager stays on the page being
                // edited.
                if (!mIsEditing) {
                    mViewPager.setCurrentItem(0);
                }
                break;
            case R.id.tv_shop:
                if (!mIsEditing)
                    mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_activity:
                if (!mIsEditing)
                    mViewPager.setCurrentItem(2);
                break;
            case R.id.btn_delete:
                showDelDialog();
                break;
        }
    }


    /**
     * Asks for confirmation before deleting. The confirm handler only starts the delete on the
     * current page; the list is pruned later, when that fragment's collectionActionSuccess runs.
     */
    public void showDelDialog() {
        final PromptDialog dialog = new PromptDialog(this);

        dialog.setContent(ResourceUtils.getString(this, R.string.collection_del));
        dialog.showSureBtn(ResourceUtils.getString(this, R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseCollectionFragment) mFragments.get(mViewPager.getCurrentItem())).deleteSelectModels();
                mBtnDelete.setText(ResourceUtils.getString(CollectionActivity.this, R.string.delete));
                // Stays disabled until selectSize reports a non-zero count again.
                mBtnDelete.setEnabled(false);
                dialog.dismiss();
            }
        });
        dialog.showCancelBtn(ResourceUtils.getString(this, R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void collectionSelectStateChangeListener(boolean isAllSelect) {
        if (isAllSelect) {
            mTvSelectAll.setText(R.string.collection_unselect_all);
        } else {
            mTvSelectAll.setText(R.string.collection_select_all);
        }
    }

    @Override
    public void selectSize(int size) {
        // Zero disables the button and shows the plain label. Otherwise the count is formatted in:
        // for example, size 3 passes "3" to delete_num.
        if (size == 0) {
            mBtnDelete.setEnabled(false);
            mBtnDelete.setText(R.string.delete);
        } else {
            mBtnDelete.setText(getString(R.string.delete_num, String.valueOf(size)));
            mBtnDelete.setEnabled(true);
        }
    }


    @Override
    public void editVisible() {
        if(mBtnDelete.getVisibility() == View.GONE || mBtnDelete.getVisibility() == View.INVISIBLE){
            selectedState(mCurrentTab);
        }

    }

    @Override
    protected String getPageId() {
        return "104500";
    }
}
