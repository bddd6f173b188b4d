/*
 * Full-screen pager that shows a list of image URLs passed in the intent. It opens at a given
 * index, optionally offers saving the image currently on screen, and shows a "current of total"
 * counter. currentIndex holds the page on screen: the pager listener updates it, saving reads it,
 * and onBack returns it. onBack sets it as the result only when a target class was passed in.
 * Every path that leaves the screen goes through onBack.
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
import com.cysalix.mixc.ActionSheetDialog;
import com.selsaria.pictureselector.view.CustomViewPager;

import java.util.ArrayList;

public class GalleryActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

	/**
	 * Intent extra keys. NEED_SAVE takes SAVE or UN_SAVE and defaults to UN_SAVE.
	 */
	public static String IMAGES = "images";
	public static String INDEX = "index";
	public static String CLASS_TARGET = "targetClass";
	public static String NEED_SAVE = "sava";
	public static int SAVE = 1;
	public static int UN_SAVE = 2;
	public static int REQUEST_CODE_GALLERY = 101;
	
	private String[] longClickItems ;
	private ArrayList<String> images;
	private CustomViewPager viewPager;
	private RelativeLayout guideLayout;
	private GalleryPagerAdapter pagerAdapter;
	/**
	 * Zero-based page index. The counter text shows it plus one.
	 */
	private int currentIndex = 0;
	private boolean initialized = false;
	private TextView indexView;
	private ActionSheetDialog actionSheet;
	private Class<?> targetClass;
	private int saveMode;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_gallery;
	}

	@Override
	protected void initView() {
		setSwipeBackEnable(false);
		// readIntent must run before initViews because the adapter and the save button read images
		// and saveMode.
		readIntent();
		initViews();
		hideGuideLayout();
		viewPager.setCurrentItem(currentIndex);
		updateIndexText(currentIndex + 1);
	}

	private void initViews() {
		guideLayout = (RelativeLayout) findViewById(R.id.layout_guide_gallery);
		viewPager = (CustomViewPager) findViewById(R.id.gallery_layout_pager);
		pagerAdapter = new GalleryPagerAdapter(this, images, this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		// The save button shows only when the caller passed SAVE. Otherwise it is INVISIBLE.
		findViewById(R.id.tv_sava).setVisibility(saveMode==SAVE?View.VISIBLE:View.INVISIBLE);
		actionSheet =  new ActionSheetDialog(this);
		longClickItems = getResources().getStringArray(R.array.gallery_long_click);
		indexView = (TextView) findViewById(R.id.tv_image_index);
	}
	
	public void savaBitmap(View view){
		// The image is saved in onStorageGranted once the storage permission is granted.
		requestStorage();
	}
	
	@Override
	public void onStorageGranted(int whichRequest) {
		// An index past the list end or an empty URL means nothing is saved.
		if(currentIndex < images.size()){
			String imageUrl = images.get(currentIndex);
			if(!TextUtils.isEmpty(imageUrl)){
				ImageLoader.newInstance(this).savaImage(this, imageUrl);
			}
		}
	}

	private void hideGuideLayout() {
		guideLayout.setVisibility(View.GONE);
	}
	
	private void readIntent() {
		Intent intent = getIntent();
		images = intent.getStringArrayListExtra(IMAGES);
		currentIndex = intent.getIntExtra(INDEX, 0);
		saveMode = intent.getIntExtra(NEED_SAVE, UN_SAVE);
		if (intent.hasExtra(CLASS_TARGET)) {
			// targetClass stays null when the extra is missing, so onBack then finishes without
			// setting a result.
			targetClass = (Class<?>) intent.getSerializableExtra(CLASS_TARGET);
		}
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		
		@Override
		public void onPageSelected(int arg0) {
			currentIndex = arg0;
			updateIndexText(currentIndex + 1);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}
	
	private void updateIndexText(int currentIndex){
		// A single image hides the counter. For example, page 2 of 5 is formatted as
		// image_page_index with 2 and 5.
		if(images.size() == 1){
			indexView.setVisibility(View.GONE);
		}else{
			indexView.setVisibility(View.VISIBLE);
			indexView.setText(getResources().getString(R.string.image_page_index, currentIndex, images.size()));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Any click, on the title or on a page image through the adapter, closes the gallery.
		switch (id) {
		case R.id.tv_title:
			onBack();
			break;
		default:
			onBack();
			break;
		}
	}
	
	@Override
	protected void onBack() {
		// The result intent holds the zero-based currentIndex under INDEX, so the caller can
		// return to the last image viewed.
		if(targetClass != null) {
			Intent intent = new Intent(this, targetClass);
			intent.putExtra(INDEX, currentIndex);
			setResult(RESULT_OK, intent);
		}
		finish();
	}
	
	@Override
	public void onBackPressed() {
		onBack();
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes the long press. Choosing any item only closes the sheet.
		actionSheet.setShowCancel(true).setItems(longClickItems, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				actionSheet.dismiss();
			}
		}).show(getRootView());
		return true;
	}
}
