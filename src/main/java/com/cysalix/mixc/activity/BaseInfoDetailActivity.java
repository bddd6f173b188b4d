/*
 * Base for detail screens that share one frame: a title bar, a top image banner, an HTML body, a
 * content area and an optional bottom bar. The subclass supplies the layout ids, title, favorite
 * state and data loading. initView builds the frame in a fixed order, hides the scroll view behind
 * the loading view and then calls loadData. The subclass calls hideLoadingView when its data is
 * ready. While the page scrolls, the title bar switches between a dark transparent style over the
 * banner and a light white style below it. Favorite requests go through CollectionActionPresenter,
 * which reports back through collectionActionSuccess or collectionActionFail.
 */
package com.cysalix.mixc.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.mixcmarket.MixcMakePointActivity;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.model.ImageModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.view.ParseScrollView;
import com.cysalix.mixc.view.discountView.CardView;
import com.cysalix.mixc.view.htmlHelper.HtmlTextLayout;
import com.cysalix.mixc.view.htmlHelper.HtmlLayoutProvider;
import com.cysalix.mixc.view.memberPrice.MemberPriceViewByTip;
import com.cysalix.mixc.MemberCardUtils;
import com.cysalix.mixc.CollectionActionPresenter;
import com.cysalix.mixc.CollectionActionListener;
import com.umeng.so.model.ShareContentModel;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseInfoDetailActivity extends BaseActivity implements AutoScrollBannerView.AutoScrollBannerClickListener, HtmlTextLayout.OnHtmlImageViewClickListener, HtmlLayoutProvider, CollectionActionListener {

	protected HtmlTextLayout mHtmlTextLayout;
	protected AutoScrollBannerView mTopImage;
	protected RelativeLayout mLayoutTitle;
	protected ImageView mIconLeftBack;
	protected ImageView mCollectionHeart;
	protected ImageView mIconShare;
	protected TextView mTitleView;
	protected UserInfoModel mUserInfoModel;
	protected CollectionActionPresenter mCollectionActionPresenter;
	/**
	 * True while the dark transparent title is applied. collectionActionSuccess reads it to pick
	 * the unfavorite heart icon that matches the current title style.
	 */
	protected boolean isBlackTitle = true;
	private ParseScrollView scrollView;
	private LoadingView loadingView;
	protected RelativeLayout mCardLayout;
	protected TextView mCardView;
	protected MemberPriceViewByTip mMemberPriceView;

	/**
	 * 返回容器视图id
	 * */
	public abstract int getContentViewResourceId();

	/**
	 * 返回底栏视图id
	 * */
	protected abstract int getBottomViewResourceId();

	/**
	 * Loads the page data
	 * */
	protected abstract void loadData();

	/**
	 * String resource that applyLightTitle shows in the title once the page has scrolled past the
	 * banner.
	 */
	protected abstract int getDetailTitleResourceId();

	/**
	 * A value of 1 means favorited and any other value means not favorited. The scroll listener
	 * reads it on every scroll event to pick the heart icon.
	 */
	protected abstract int isFavorite();
	
	/**
	 * Returning null keeps the banner size from the XML layout.
	 */
	protected abstract RelativeLayout.LayoutParams getTopImageLayout();

	/**
	 * False makes the heart INVISIBLE rather than GONE, so the title bar keeps its space.
	 */
	protected abstract boolean hasCollectionIcon();

	/**
	 * 初始化视图
	 * */
	protected abstract void initBaseView();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_base_info;
	}

	/**
	 * Order matters: showLoadingView needs the scroll and loading views from initScrollListener,
	 * and loadData runs last so the subclass views from initBaseView exist before data arrives.
	 */
	@Override
	protected void initView() {
		initPresenter();
		initTitleViews();
		initScrollListener();
		inflateContentViews();
		initTopImage();
		initHtmlTextLayout();
		initBaseView();
		showLoadingView();
		loadData();
	}
	
	/**
	 * Makes the given view a square of detail_top_status size. Its parent must be a FrameLayout or
	 * the cast fails.
	 */
	protected void reSetTopStatusLayoutParams(View mTopStatusImageView){
		FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mTopStatusImageView.getLayoutParams();
		mLayoutParams.width = ResourceUtils
				.getDimension(this, R.dimen.detail_top_status);
		mLayoutParams.height = ResourceUtils
				.getDimension(this, R.dimen.detail_top_status);
		mTopStatusImageView.setLayoutParams(mLayoutParams);
		
	}

	private void inflateContentViews() {
		FrameLayout contentFrameLayout = (FrameLayout) $(R.id.layout_container);
		LayoutInflater inflate = LayoutInflater.from(this);
		// Inflating with a null parent ignores the layout_ attributes on the root of the content
		// layout.
		View content = inflate.inflate(getContentViewResourceId(), null);
		contentFrameLayout.addView(content);
		int bottomId = getBottomViewResourceId();
		// A bottom id of 0 means the screen has no bottom bar, so layout_bottom stays empty.
		if (bottomId != 0) {
			FrameLayout bottomLayout = (FrameLayout) $(R.id.layout_bottom);
			LayoutInflater bottomInflater = LayoutInflater.from(this);
			View bottom = bottomInflater.inflate(bottomId, null);
			bottomLayout.addView(bottom);
		}
	}

	private void initTitleViews() {
		mIconLeftBack = (ImageView) $(R.id.icon_left_back);
		mCollectionHeart = (ImageView) $(R.id.icon_heart);
		mIconShare = (ImageView) $(R.id.icon_share);
		mLayoutTitle = (RelativeLayout) $(R.id.layout_top);
		if (hasCollectionIcon()) {
			mCollectionHeart.setVisibility(View.VISIBLE);
		} else {
			mCollectionHeart.setVisibility(View.INVISIBLE);
		}
		mTitleView = (TextView) $(R.id.tv_title);
		// Icon backgrounds start in whatever style the subclass asks for, before any scroll event
		// has set a title style.
		updateOvalBackground(isActionNeedOvalBg());
	}

	private void initHtmlTextLayout() {
		mHtmlTextLayout = (HtmlTextLayout) $(R.id.layout_htmltext);
	}

	private void initTopImage() {
		mTopImage = (AutoScrollBannerView) $(R.id.top_image);
		mTopImage.setAutoScrollBannerClickListener(this);
		// The banner is swiped by hand only and never pages on its own.
		mTopImage.setAutoScrollEnable(false);
		RelativeLayout.LayoutParams layoutParams = getTopImageLayout();
		if (layoutParams != null) {
			setTopImageLayoutParams(layoutParams);
		}
	}

	protected void setTopImageLayoutParams(RelativeLayout.LayoutParams layoutParams) {
		mTopImage.setLayoutParams(layoutParams);
		// The banner view is given the height too, so its images follow the new size and not only
		// the outer view.
		mTopImage.setBannerHeight(layoutParams.height);
	}

	protected abstract boolean isActionNeedOvalBg();

	private void initPresenter() {
		mCollectionActionPresenter = new CollectionActionPresenter(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// User info is read again on every resume, so a login made on another screen is picked up
		// when the user returns.
		mUserInfoModel = PreferenceUtils.getUserInfoModel(this);
	}

	@Override
	public void onClick(List<ImageModel> imageModes, int position) {
		gotoGalleryActvity(imageModes, position);
	}

	@Override
	public void collectionActionSuccess(String action) {
		if (mCollectionHeart != null) {
			// Only the exact string "favorite" counts as favoriting. Any other action, such as
			// "unFavorite" from collectionAction, takes the unfavorite path.
			if (action.equals("favorite")) {
				ToastUtils.toast(this, R.string.collection_favorite_success);
				mCollectionHeart.setImageResource(R.mipmap.icon_collected);
			} else {
				ToastUtils.toast(this, R.string.collection_unfavorite_success);
				if (isBlackTitle) {
					mCollectionHeart.setImageResource(R.mipmap.icon_unfavorite);
				} else {
					mCollectionHeart.setImageResource(R.mipmap.icon_favorite);
				}
			}
			if (action.equals("favorite")) {
				// The subclass stores 1 or 0 here so that later isFavorite calls show the right
				// heart icon while scrolling.
				updateCollectionStatus(1);
			} else {
				updateCollectionStatus(0);
			}
		}
	}

	@Override
	public void collectionActionFail(String action, String msg) {
		ToastUtils.toast(this, msg);
	}

	public abstract void updateCollectionStatus(int state);

	/**
	 * state is the current state, not the wanted one. A state of 1 requests "unFavorite" and any
	 * other value requests "favorite". A logged-out user is sent to login and no request is made.
	 */
	protected void collectionAction(int itemType, String itemId, int state) {
		if (UserInfoModel.isLogin(this)) {
			String action = state == 1 ? "unFavorite"
					: "favorite";
			mCollectionActionPresenter.requestCollectionAction(action, itemType, itemId);
		} else {
			LoginHelper.startLogin(this);
		}
	}

	protected void share(String url, String desc, String imageUrl, String title) {
		ShareContentModel shareContentModel = new ShareContentModel();
		shareContentModel.a(url);
		shareContentModel.b(desc);
		shareContentModel.d(imageUrl);
		shareContentModel.c(title);
		new ShareHelper(this).share(shareContentModel);
	}

	/**
	 * Apply light white theme
	 * */
	private void applyLightTitle(int isFavorite) {
		// Light style: the title is set to false and the title text is shown on a white bar. The
		// icon backgrounds are always transparent in this style, whatever isActionNeedOvalBg
		// returns.
		isBlackTitle = false;
		mIconLeftBack.setImageResource(R.drawable.ic_title_back);
		mIconShare.setImageResource(R.mipmap.list_share_press);
		if (isFavorite == 1) {
			mCollectionHeart.setImageResource(R.mipmap.icon_collected);
		} else {
			mCollectionHeart.setImageResource(R.mipmap.icon_favorite);
		}
		mTitleView.setVisibility(View.VISIBLE);
		mTitleView.setText(getDetailTitleResourceId());
		mLayoutTitle.setBackgroundResource(R.drawable.white);
		updateOvalBackground(false);
	}

	/**
	 * Apply dark black theme
	 * */
	private void applyDarkTitle(int isFavorite) {
		// Dark style: a transparent bar over the banner with white icons and no title text.
		isBlackTitle = true;
		mLayoutTitle.setBackgroundResource(R.drawable.transparent);
		mIconLeftBack.setImageResource(R.drawable.icon_back_white);
		mIconShare.setImageResource(R.mipmap.nav_share);
		if (isFavorite == 1) {
			mCollectionHeart.setImageResource(R.mipmap.icon_collected);
		} else {
			mCollectionHeart.setImageResource(R.mipmap.icon_unfavorite);
		}
		mTitleView.setVisibility(View.GONE);
		updateOvalBackground(isActionNeedOvalBg());
	}

	/**
	 * True gives all three title icons the bg_oval background, and false gives them the
	 * transparent version.
	 */
	private void updateOvalBackground(boolean isBlackBg){
		mIconShare.setBackgroundResource(isBlackBg ? R.drawable.bg_oval : R.drawable.bg_oval_transparent);
		mIconLeftBack.setBackgroundResource(isBlackBg ? R.drawable.bg_oval : R.drawable.bg_oval_transparent);
		mCollectionHeart.setBackgroundResource(isBlackBg ? R.drawable.bg_oval : R.drawable.bg_oval_transparent);
	}
	
	private void initScrollListener() {
		loadingView = (LoadingView) $(R.id.view_loading);
		loadingView.setReloadDataDelegate(this);
		scrollView = (ParseScrollView) $(R.id.scrollView);
		scrollView.setOnPullUpChangeListenter(new ParseScrollView.PullUpChangeListener() {

			@Override
			public void onScrollChange(ScrollView scrollView, int x, int y, int oldx, int oldy) {
				// 计算滚动的高度
				if (mTopImage.getHeight() > 0) {
					if(y < mTopImage.getHeight()) {
						applyDarkTitle(isFavorite());
					}else if (y <= 0) {
						applyDarkTitle(isFavorite());
					} else {
						applyLightTitle(isFavorite());
					}
				}
			}
		});
	}

	protected void updateMemberPriceView(List<String> cardList, String exchangeMixcCoin, int isFavorite) {
		// mMemberPriceView is only set if the subclass assigns it, so without one this does
		// nothing.
		if(mMemberPriceView != null) {
			mMemberPriceView.updateView(isFavorite, cardList, exchangeMixcCoin);
		}
	}

	@Override
	protected void showLoadingView() {
		// Loading, empty and error states all hide the scroll view and show only the loading view.
		scrollView.setVisibility(View.GONE);
		loadingView.showLoadingView();
	}

	@Override
	protected void hideLoadingView() {
		scrollView.setVisibility(View.VISIBLE);
		loadingView.hideLoadingView();
	}

	@Override
	protected void showEmptyView(String str, int resourceId) {
		// showLoadingView runs first so the scroll view is hidden before the empty state is shown.
		showLoadingView();
		loadingView.showEmptyView(str, resourceId);
	}

	@Override
	protected void showErrorView(String str, int resourceId) {
		showLoadingView();
		loadingView.showErrorView(str, resourceId);
	}

	protected void initBannerData(List<ImageModel> mBannerImages) {
		// A null list leaves the current banners as they are. Each image becomes a banner with its
		// big picture URL, and its picture id becomes the banner id.
		if (mBannerImages != null) {
			List<AutoBannerModel> bannerList = new ArrayList<AutoBannerModel>();
			for (ImageModel mImageModel : mBannerImages) {
				AutoBannerModel addBanner = new AutoBannerModel(mImageModel.getBigPictureUrl());
				addBanner.setBannerId(mImageModel.getPictureId());
				bannerList.add(addBanner);
			}
			mTopImage.setBanners(bannerList);
		}
	}

	protected void onBannerClicked(List<ImageModel> bannerImages, String bannerId) {
		// An empty banner id, or a null or empty image list, opens nothing.
		if (TextUtils.isEmpty(bannerId)) {
			return;
		}
		ArrayList<String> urls = new ArrayList<String>();
		if (bannerImages != null && bannerImages.size() > 0) {
			int index = 0;
			// Collects every URL and keeps the index of the last image whose id matches. For
			// example, ids [a, b, c] with bannerId "b" give index 1. With no match the gallery
			// opens at index 0.
			for (int i = 0; i < bannerImages.size(); i++) {
				ImageModel imageModel = bannerImages.get(i);
				if (imageModel.getPictureId().equals(bannerId)) {
					index = i;
				}
				urls.add(imageModel.getBigPictureUrl());
			}

			Intent startActivity = new Intent(this, GalleryActivity.class);
			startActivity.putStringArrayListExtra(GalleryActivity.IMAGES, urls);
			// SAVE makes the gallery show its save button.
			startActivity.putExtra(GalleryActivity.NEED_SAVE, GalleryActivity.SAVE);
			startActivity.putExtra(GalleryActivity.INDEX, index);
			startActivity(startActivity);
		}
	}

	/**
	 * 关于降级定价，如果没有登录，或者用户等级达不到降级以上档次需要极客币换购的 规则
	 */
	public String getExchangeNeedMixcCoin(List<String> levels, String intergral, String exchangeCoin) {
		// For example, null or empty levels return intergral. Levels that MemberCardUtils accepts
		// for this user return exchangeCoin.
		boolean isLevelSuitable = levels != null && levels.size() != 0 && MemberCardUtils.isMemberLevel(this, levels);
		return isLevelSuitable ? exchangeCoin : intergral;
	}

	public void onBackClick(View v) {
		onBack();
	}
	
	/**
	 * Does nothing here. A subclass overrides it to handle the favorite tap.
	 */
	public void onCollectionClick(View v) {
	}
	
	/**
	 * Does nothing here. A subclass overrides it, usually by calling share.
	 */
	public void onShareClick(View v) {
	}

	/**
	 * 点击了使用未达到的卡
	 */
	protected void showUnReachCardLevelTip(int resId) {
		// Declared final so the button listener can dismiss this same dialog.
		final PromptDialog promptDialog = new PromptDialog(this);
		promptDialog.setContent(resId);
		promptDialog.justShowCancleBtn(R.string.mallevent_activity_confirm_i_know, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				promptDialog.dismiss();
			}
		});
		promptDialog.show();
	}

	@Override
	public void onReload() {
		// Called by the loading view when the user taps reload. It shows loading again and repeats
		// the subclass load.
		showLoadingView();
		loadData();
	}

	public void onBackToTop(View view) {
		// Scrolling to the top also brings back the dark title through the scroll listener.
		scrollView.smoothScrollTo(0, 0);
	}

	protected void updateCardLayout(List<String> cardList, int position) {
		// Fills the shared mCardLayout and mCardView, which the subclass must assign.
		PublicMethod.updateCardLayout(cardList, position, mCardLayout, mCardView);
	}
	
	private TextView createCardView(String name) {
		return new CardView(this, name);
	}

	@Override
	public HtmlTextLayout getHtmlTextLayout() {
		return mHtmlTextLayout;
	}

	@Override
	public HtmlTextLayout.OnHtmlImageViewClickListener getOnHtmlImageViewCLickListener() {
		// The activity itself handles taps on HTML images, which open the gallery.
		return this;
	}

	protected void gotoExchangeMixc() {
		startActivity(new Intent(this, MixcMakePointActivity.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 10000 with RESULT_OK reloads the page data. Any other result is
		// ignored here.
		if (resultCode == RESULT_OK && requestCode == 10000) {
			loadData();
		}
	}
}
