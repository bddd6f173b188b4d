/*
 * Full-screen image viewer. It reads a URL list, a start index, a save mode and an optional return
 * target class from the launching Intent, shows the images in a pager and keeps an "n of total"
 * page label in step with the selected page. A long press opens a list popup whose item click only
 * dismisses it. Every onClick call and the back key close the screen; when a target class was
 * passed, the current index is returned as the result.
 */
package com.cysalix.mixc.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.mixc.R;
import com.cysalix.mixc.adapter.GalleryPagerAdapter;
import com.cysalix.mixc.view.popupWindow.ListPopWindow;
import com.selsaria.pictureselector.view.CustomViewPager;

import java.util.ArrayList;

public class GalleryActvity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Intent extra keys that callers such as gotoGalleryActvity use to pass the URL list, start
     * index, return target and save mode.
     */
    public static String IMAGES = "images";
    public static String INDEX = "index";
    public static String CLASS_TARGET = "targetClass";
    public static String NEED_SAVA = "sava";

    /**
     * Save-mode values. SAVA shows the save button, and UN_SAVA, the default when the extra is
     * missing, hides it as INVISIBLE.
     */
    public static int SAVA = 1;
    public static int UN_SAVA = 2;

    public static int REQUEST_CODE_GALLERY = 101;

    private ListPopWindow mLongClickPopWindow;

    private CustomViewPager mViewPager;

    private GalleryPagerAdapter mAdapter;

    private ArrayList<String> mPics;

    private TextView mPageIndex;

    private int mCurrentIndex = 0;

    private int mSavaType;

    private Class<?> targetClass;

    /**
     * 引导图层
     */
    private RelativeLayout mGuideLayout;

    private String[] mLongClickStrs;

    private boolean mIsNeedHideControler = false;

    @Override
    public boolean onLongClick(View v) {
        mLongClickPopWindow
                .setNeedCancelBtn(true).setListData(mLongClickStrs, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mLongClickPopWindow.dismiss();
            }
        }).show(getRootView());

        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void initView() {

        // 不需要右滑退出
        setSwipeBackEnable(false);

        // Must run before initBaseView, because the adapter and the save-button visibility depend
        // on mPics and mSavaType.
        getPics();

        initBaseView();

        initGuideState();

        // The Intent index is 0-based, while the label is 1-based; for example, index 0 with three
        // images shows page 1 of 3.
        mViewPager.setCurrentItem(mCurrentIndex);

        // 更新viewpager 索引
        updateImagePageIndex(mCurrentIndex + 1);
    }

    /** 初始化基本view */
    private void initBaseView() {
        mGuideLayout = (RelativeLayout) findViewById(R.id.layout_guide_gallery);

        mViewPager = (CustomViewPager) findViewById(R.id.gallery_layout_pager);
        mAdapter = new GalleryPagerAdapter(this, mPics, this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPagerPageChangeListener());

        findViewById(R.id.tv_sava).setVisibility((mSavaType == SAVA) ? View.VISIBLE : View.INVISIBLE);

        mLongClickPopWindow = new ListPopWindow(this);
        mLongClickStrs = getResources().getStringArray(R.array.gallery_long_click);
        mPageIndex = (TextView) findViewById(R.id.tv_image_index);
    }

    public void savaBitmap(View v){
        // Saves only when the current index is inside the list and its URL is not empty.
        if(mCurrentIndex < mPics.size()){
            String imageUrl = mPics.get(mCurrentIndex);
            if(!TextUtils.isEmpty(imageUrl)){
                ImageLoader.newInstance(this).savaImage(this, imageUrl);
            }
        }
    }

    /** 初始化引导图层，默认隐藏 */
    private void initGuideState() {
        mGuideLayout.setVisibility(View.GONE);
    }

    /** 获取图片路径 */
    private void getPics() {
        Intent intent = getIntent();
        mPics = intent.getStringArrayListExtra(IMAGES);
        mCurrentIndex = intent.getIntExtra(INDEX, 0);
        mSavaType = intent.getIntExtra(NEED_SAVA, UN_SAVA);

        if (intent.hasExtra(CLASS_TARGET)) {
            targetClass = (Class<?>) intent.getSerializableExtra(CLASS_TARGET);
        }
    }

    /**
     * 更新页码索引
     *
     * @param page
     */
    private void updateImagePageIndex(int page) {
        // A single image needs no page label, so the label is hidden.
        if (mPics.size() == 1) {
            mPageIndex.setVisibility(View.GONE);
        } else {
            mPageIndex.setVisibility(View.VISIBLE);
            mPageIndex.setText(getResources().getString(R.string.image_page_index, page, mPics.size()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title: //退出
                onBack();
                break;
            default:
                onBack();
                break;
        }
    }

    /**
     * 隐藏引导图层
     */
    private void hideGuideLayout() {
        if (mGuideLayout.getVisibility() == View.VISIBLE) {
            mGuideLayout.setVisibility(View.GONE);
        }
    }


    /**
     * With a target class, the result Intent carries the current page index under INDEX with
     * RESULT_OK, so the caller can follow the last viewed image. Without one, the screen just
     * finishes.
     */
    @Override
    protected void onBack() {

        // 返回到指定页面
        if (targetClass != null) {

            Intent intent = new Intent(this, targetClass);
            intent.putExtra(INDEX, mCurrentIndex);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * ViewPager页面滑动事件
     */
    private class ViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int status) {}

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            // Keeps mCurrentIndex current, since savaBitmap and onBack both read it.
            mCurrentIndex = position;
            updateImagePageIndex(mCurrentIndex + 1);
        }
    }

}
