/*
 * Shows the detail screen of a mall event that is identified by an id taken from the launching
 * intent. The id comes from either a VIEW data URI or a string extra. Each time the screen
 * resumes, it reloads the user's info and asks MallEventDetailPresenter for the event. The success
 * callback stores the result in the shared model field and fills the banner, texts and heart icon,
 * then sets the bottom button from login state, event status, sign-up flag and coin balance. The
 * title bar switches between two styles as the scroll position passes the banner height, and the
 * heart icon follows both that style and the favorite flag. Favorite toggling, sharing, the
 * gallery, and sign-up or coin pages all read from the same model.
 */
package com.cysalix.mixc.activity.mallevent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.GalleryActvity;
import com.cysalix.mixc.activity.collection.presenter.CollectionActionPresenter;
import com.cysalix.mixc.activity.collection.view.ICollectionActionView;
import com.cysalix.mixc.activity.mallevent.presenter.MallEventDetailPresenter;
import com.cysalix.mixc.activity.mallevent.view.IMallEventDetailView;
import com.cysalix.mixc.activity.mixcmarket.MixcMakeCoinActivity;
import com.cysalix.mixc.constants.Config;
import com.cysalix.mixc.model.ImageModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.restful.resultdata.MallEventDetailResultData;
import com.cysalix.mixc.utils.DateUtil;
import com.cysalix.mixc.utils.LoginOrLoginoutUtils;
import com.cysalix.mixc.utils.Prefs;
import com.cysalix.mixc.view.ParseScrollView;
import com.cysalix.mixc.view.htmlHelper.HtmlTextLayout;
import com.umeng.so.model.ShareContentModel;
import com.umeng.so.share_auth.ShareMenuActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own presenter view for both the event detail and the favorite actions. It also
 * acts as the listener for clicks on the HTML images, the views and the banner.
 */
public class MallEventDetailActivity extends BaseActivity implements IMallEventDetailView, HtmlTextLayout.OnHtmlImageViewClickListener,ICollectionActionView,View.OnClickListener,AutoScrollBannerView.AutoScrollBannerClickListener {

    protected AutoScrollBannerView mTopImage;

    protected TextView mActivityName;
    protected TextView mAcornTv;
    protected TextView mTermOfValidityTv;
    protected TextView mExchangeAddressTv;
    protected UserInfoModel mUserInfoModel;
    protected TextView mTopStateTv;

    protected HtmlTextLayout mHtmlTextLayout;
    protected ParseScrollView mPullUpScrollView;
    protected LinearLayout mLayoutExchangeNumber;

    protected RelativeLayout mLayoutTop;

    protected ImageView mIconLeftBack,mIconShare,mIconHeart;
    /**
     * Set to true when the title bar uses the dark title_bar background and false when it is
     * white. The heart icon code reads it after loading or unfavoriting so that the uncollected
     * icon matches the current bar.
     */
    private boolean isBalckTitle = true;
    protected LinearLayout mLinearBackTop;

    private TextView mTvPoint;

    private LoadingView mLoadingView;
    private TextView mBottomTextView;

    private LinearLayout mLayoutUse,mLayoutReturn;
    private TextView mTitleView;
    private RelativeLayout mLayoutPullDetail;
    protected  TextView mTextExchangeAddress;
    protected TextView mTextTermOfValidity;
    private TextView mTvSingPeople;
    protected CollectionActionPresenter mCollectionActionPresenter;
    /**
     * Holds the last successful detail response and stays null until the first load succeeds.
     * Sharing, favoriting, banner clicks, the coin check and the bottom button all read this
     * single instance.
     */
    private MallEventDetailResultData model;
    private String mEventId;
    private MallEventDetailPresenter mMallEventDetailPresenter;
    private RelativeLayout mTopStateTipLayout;
    private TextView mStateTipTextView;
    private TextView mMixcValueTv;
    private LinearLayout mBottomStateLayout;
    private LinearLayout mEventTimeEndLayout;
    protected TextView mEventTimeEndTv;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall;
    }

    @Override
    protected void initView() {
        initPresenter();
        initBaseView();
        initListener();
        initEventId();
        showLoadingView();

    }



    private void initPresenter(){
        mCollectionActionPresenter = new CollectionActionPresenter(this);
        mMallEventDetailPresenter = new MallEventDetailPresenter(this);
    }

    /**
     * Finds every view, then hides the sections that an event does not use: use, return, exchange
     * number, pull detail and point. The bottom layout stays hidden until setBottomBtnState shows
     * it.
     */
    public void initBaseView() {
        mMixcValueTv = $(R.id.tv_mixc_value);
        mTopStateTipLayout = $(R.id.layout_top_state);
        mTopStateTv = $(R.id.image_message_tv);

        mTopImage = $(R.id.top_image);
        mActivityName = $(R.id.cash_coupon_tv);
        mAcornTv = $(R.id.acorn_tv);
        mTermOfValidityTv = $(R.id.tv_term_of_validity);
        mExchangeAddressTv = $(R.id.tv_exchange_address);
        mIconLeftBack = $(R.id.icon_left_back);
        mIconHeart = $(R.id.icon_heart);
        mIconShare = $(R.id.icon_share);
        mStateTipTextView=$(R.id.tv_state_tip);
        mBottomTextView=$(R.id.tv_gift_state);
        mBottomStateLayout = $(R.id.layout_bottom);
        mBottomStateLayout.setVisibility(View.GONE);
        mLoadingView = $(R.id.view_loading);
        mLoadingView.setReloadDataDelegate(this);
        mLayoutUse=$(R.id.layout_use);
        mLayoutReturn=$(R.id.layout_return);
        mLayoutTop=$(R.id.layout_top);
        mLinearBackTop=$(R.id.Linear_back_to_top);
        mPullUpScrollView = $(R.id.scrollview_mall);
        mLayoutExchangeNumber = $(R.id.layout_exchange_number);
        mHtmlTextLayout = $(R.id.layout_htmltext);
        mTvPoint=$(R.id.tv_point1);
        mTextTermOfValidity=$(R.id.text_term_of_validity);
        mTextExchangeAddress=$(R.id.text_exchange_address);

        mTvSingPeople=$(R.id.tv_love_number);

        // These two captions are relabelled so that their rows show the event start time and the
        // event place.
        mTextTermOfValidity.setText(ResourceUtils.getString(this,R.string.mallevent_time_begin));
        mTextExchangeAddress.setText(ResourceUtils.getString(this,R.string.mallevent_activity_address));
        mLayoutPullDetail=$(R.id.layout_pull_detail);

        mLayoutUse.setVisibility(View.GONE);
        mLayoutReturn.setVisibility(View.GONE);
        mLayoutExchangeNumber.setVisibility(View.GONE);
        mLayoutPullDetail.setVisibility(View.GONE);
        mTvPoint.setVisibility(View.GONE);

        mTopStateTipLayout = $(R.id.layout_top_state);

        mEventTimeEndLayout = $(R.id.layout_event_time_end);
        // The end-time row is forced visible so that the row filled in by getEvnetDetailSuccessful
        // can be seen.
        mEventTimeEndLayout.setVisibility(View.VISIBLE);
        mEventTimeEndTv = $(R.id.tv_event_time_end);

        mTopImage.setAutoScrollBannerClickListener(this);
        mLayoutTop.setBackgroundResource(R.drawable.title_bar);

        mTitleView = $(R.id.tv_title);
    }
    public void initListener() {
        mIconLeftBack.setOnClickListener(this);
        mIconShare.setOnClickListener(this);
        mIconHeart.setOnClickListener(this);
        mLinearBackTop.setOnClickListener(this);

        // Switches the title style by vertical offset: any offset below the banner height keeps
        // the dark bar, and anything past it turns the bar white.
        mPullUpScrollView.setOnPullUpChangeListenter(new ParseScrollView.PullUpChange() {
            @Override
            public void onPullUpChange(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The banner height is 0 before layout, so scroll events that arrive that early
                // leave the title unchanged. For example, with a 600px banner, y=300 stays dark
                // and y=700 turns white.
                if (mTopImage.getHeight() > 0) {
                    int scrollHeight = mTopImage.getHeight();
                    if (y < scrollHeight) {
                      setBlackTitle();
                    } else {
                    	if (y<=0) {
                            setBlackTitle();
                        } else {
                            setWhiteTitle();
                        }

                    }
                }

            }
        });
    }

    /**
     * The white style uses dark icons and shows the title text. The heart becomes icon_collected
     * when isFavorite is 1 and icon_favorite otherwise, including before the model is loaded.
     */
    private void setWhiteTitle() {
        isBalckTitle = false;
        mLayoutTop.setBackgroundResource(R.drawable.white);
        mIconLeftBack.setImageResource(R.drawable.ic_title_back);
        mIconShare.setImageResource(R.mipmap.list_share_press);


        if(model!=null){
            if(model.getIsFavorite()==1){
                mIconHeart.setImageResource(R.mipmap.icon_collected);

            }else {
                mIconHeart.setImageResource(R.mipmap.icon_favorite);
            }
        }else {
            mIconHeart.setImageResource(R.mipmap.icon_favorite);
        }


        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(R.string.event_detail);
    }

    /**
     * This is the reverse of setWhiteTitle: dark bar, light icons and a hidden title. Here an
     * unfavorited heart uses icon_unfavorite.
     */
    private void setBlackTitle() {
        isBalckTitle = true;
        mLayoutTop.setBackgroundResource(R.drawable.title_bar);
        mIconLeftBack.setImageResource(R.drawable.icon_back_white);
        mIconShare.setImageResource(R.mipmap.nav_share);
        if(model!=null){
            if(model.getIsFavorite()==1){
                mIconHeart.setImageResource(R.mipmap.icon_collected);

            }else {
                mIconHeart.setImageResource(R.mipmap.icon_unfavorite);
            }
        }else {
            mIconHeart.setImageResource(R.mipmap.icon_unfavorite);
        }

        mTitleView.setVisibility(View.GONE);
    }
    /**
     * With ACTION_VIEW the id is the "eventId" query parameter of the data URI, so a URI ending in
     * ?eventId=42 yields "42". Any other launch reads the "eventId" string extra that
     * gotoMallEventDetailActivity puts.
     */
    private void initEventId() {
        Intent intent=getIntent();
        String action=intent.getAction();

        if(!TextUtils.isEmpty(action)&&Intent.ACTION_VIEW.equals(action)){
            Uri uri=intent.getData();
            if(uri!=null){
                mEventId=uri.getQueryParameter("eventId");
            }
        }else{
            mEventId=intent.getStringExtra("eventId");
        }
        // When the id is null or empty, the screen leaves through onBack instead of requesting a
        // detail it cannot name.
        if(TextUtils.isEmpty(mEventId)){
            onBack();
        }
    }

    /**
     * The user info is reread from Prefs before every request so that the coin comparisons in
     * handlerEventState and onBottomBtnClick use the current balance.
     */
    public void loadData() {
        mUserInfoModel=Prefs.getUserInfoModel(this);
        mMallEventDetailPresenter.loadMallEventDetailData(mEventId);
    }

    /**
     * The detail reloads every time the screen comes back to the front, for example after login or
     * after the sign-up page. This refreshes the status, the sign-up flag and the favorite flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Each image becomes one banner built from its big picture URL, in list order. A null list
     * leaves the banner untouched.
     */
    protected void initBannerData(List<ImageModel> images) {
        if (images!=null) {
            List<AutoBannerModel> list=new ArrayList<AutoBannerModel>();
            for (ImageModel imageModel1 : images) {
                AutoBannerModel autoBannerModel=new AutoBannerModel(imageModel1.getBigPictureUrl());
                list.add(autoBannerModel);
            }
            mTopImage.setBanners(list);
        }
    }

    @Override
    public void getEvnetDetailSuccessful(MallEventDetailResultData mallDetailResultData) {
        // The model is stored first because initBannerData's neighbours and handlerEventState read
        // the field rather than the parameter.
        hideLoadingView();
        this.model=mallDetailResultData;
        initBannerData(mallDetailResultData.getEventPictures());
        mActivityName.setText(mallDetailResultData.getEventSubject());
        mAcornTv.setText(mallDetailResultData.getMixcCoin());
        String eventTimeBegin=DateUtil.getDateStyleOnExchange(mallDetailResultData.getBeginTime());
        String eventTimeEnd=DateUtil.getDateStyleOnExchange(mallDetailResultData.getEndTime());
        mTermOfValidityTv.setText(eventTimeBegin);
        mEventTimeEndTv.setText(eventTimeEnd);
        mExchangeAddressTv.setText(mallDetailResultData.getEventPlace());

        // The remaining places are the total minus the sign-ups, so 50 total with 12 signed up
        // shows 38.
        mTvSingPeople.setText(getString(R.string.surplus_event, mallDetailResultData.getTotalCount()-mallDetailResultData.getSignUpCount()));

        // The model was just assigned, so the icon is chosen from the favorite flag and the
        // current title style in the same way as the two title methods.
        if (model!=null) {
            if (model.getIsFavorite()==1) {
                mIconHeart.setImageResource(R.mipmap.icon_collected);
            } else if (isBalckTitle) {
                mIconHeart.setImageResource(R.mipmap.icon_unfavorite);
            } else {
                mIconHeart.setImageResource(R.mipmap.icon_favorite);
            }

        }

        // When sign-up is open and the cost string is "0", the coin count is hidden and the value
        // text reads "免费". When sign-up is closed, both the count and the value text are hidden.
        if(mallDetailResultData.getIsCanSignUp().equals("1")){
            if (mallDetailResultData.getMixcCoin().equals("0")) {
                mAcornTv.setVisibility(View.GONE);
                mMixcValueTv.setText("免费");
            }
        }else{

            mAcornTv.setVisibility(View.GONE);
            mMixcValueTv.setVisibility(View.GONE);
        }
        handlerEventState(mallDetailResultData);
    }

    /**
     * The checks run in priority order. For a logged-in user the order is: expired status "2",
     * then already signed up, then sold-out status "3", then the coin balance. A logged-out user
     * skips the sign-up and coin checks. Example: logged in, status "1", not signed up, cost "30"
     * and balance 20 give the insufficient-coins tip and an enabled add-coin button.
     */
    private void handlerEventState(MallEventDetailResultData mallDetailResultData) {
        String state=mallDetailResultData.getStatus();
        if (UserInfoModel.isLogin(this)) {
            if(state.equals("2")){
                setBottomBtnState(R.string.event_state_expire,false);
                setTopStateTip(R.string.event_state_expire);
            }else if(mallDetailResultData.getIsSignUp().equals("1")){
                setBottomBtnState(R.string.event_state_signup,false);
            }else if(state.equals("3")){
                setBottomBtnState(R.string.event_state_loot_all,false);
                setTopStateTip(R.string.event_state_loot_all);
            }else if(mUserInfoModel.getMixcCoin()>=Integer.parseInt(model.getMixcCoin())){
                hideStateTipString();
                setBottomBtnState(R.string.mallevent_activity_sign_up,true);
            }else{
                setStateTipString(getString(R.string.insufficient_number_of_current_oaks));
                setBottomBtnState(R.string.state_add_mixc, true);
            }
        } else {
            if(state.equals("2")){
                setBottomBtnState(R.string.event_state_expire,false);
                setTopStateTip(R.string.event_state_expire);
            }else if(state.equals("3")){
                setBottomBtnState(R.string.event_state_loot_all,false);
                setTopStateTip(R.string.event_state_loot_all);
            }else{
                setBottomBtnState(R.string.mallevent_activity_sign_up,true);
            }
        }
    }

    /**
     * Shows the tip line under the content with the given text.
     */
    public void setStateTipString(String tipString){
        mStateTipTextView.setVisibility(View.VISIBLE);
        mStateTipTextView.setText(tipString);
    }

    public void hideStateTipString(){
        mStateTipTextView.setVisibility(View.GONE);
    }

    /**
     * Makes the bottom bar visible and sets its text. The flag controls both clickability and the
     * background: the normal selector when enabled, and the line colour when disabled.
     */
    public void setBottomBtnState(int res ,boolean enable){
        mBottomStateLayout.setVisibility(View.VISIBLE);
        mBottomTextView.setText(ResourceUtils.getString(this,res));
        mBottomTextView.setClickable(enable);
        if (enable) {
            mBottomTextView.setBackgroundResource(R.drawable.button_selector_normal);
        } else {
            mBottomTextView.setBackgroundResource(R.color.line);
        }
    }

    /**
     * Reveals the state banner over the top image with a string resource, used for the expired and
     * sold-out states.
     */
    public void setTopStateTip(int res){
        mTopStateTipLayout.setVisibility(View.VISIBLE);
        mTopStateTv.setVisibility(View.VISIBLE);
        mTopStateTv.setText(res);
    }

    @Override
    public void getEventDetailFail(String errorMsg) {
        hideStateTipString();
        showErrorView(errorMsg, -1);
    }

    @Override
    public void collectionActionSuccess(String action) {
        if(action.equals("favorite")){
            ToastUtils.toast(this, R.string.collection_favorite_success);
            mIconHeart.setImageResource(R.mipmap.icon_collected);
        }else{
            ToastUtils.toast(this, R.string.collection_unfavorite_success);
            if (isBalckTitle) {
                mIconHeart.setImageResource(R.mipmap.icon_unfavorite);
            } else {
                mIconHeart.setImageResource(R.mipmap.icon_favorite);
            }
        }

        if("favorite".equals(action)){
            model.setIsFavorite(1);
        }else{
            model.setIsFavorite(0);
        }
    }

    @Override
    public void collectionActionFail(String action, String errorMsg) {
        ToastUtils.toast(this, errorMsg);
    }

    /**
     * Sends "unFavorite" when isFavorite is 1 and "favorite" otherwise, together with 10 and the
     * event id. Logged-out users go to login, and a missing model makes the tap do nothing.
     */
    public void colectionAction(){
        if (UserInfoModel.isLogin(this)) {

            if(model!=null){
                String action="favorite";
                if(model.getIsFavorite()==1){
                    action="unFavorite";
                }
                mCollectionActionPresenter.collectionAction(action, 10, model.getEventId());
            }

        }else {
            LoginOrLoginoutUtils.gotoLoginActivity(this, false);
        }
    }



    @Override
    public HtmlTextLayout getHtmlTextLayout() {
        return mHtmlTextLayout;
    }

    @Override
    public HtmlTextLayout.OnHtmlImageViewClickListener getOnHtmlImageViewCLickListener() {
        return this;
    }

    @Override
    public void onClick(List<ImageModel> images,int pos) {
    }

    /**
     * Opens the gallery at pos with the save option, using each image's regular picture URL rather
     * than the big one.
     */
    protected void gotoGalleryActvity(List<ImageModel> images,int pos) {
        ArrayList<String> list=new ArrayList<String>();
        for (ImageModel imageModel : images) {
            list.add(imageModel.getPictureUrl());
        }
        Intent intent=new Intent(this,GalleryActvity.class);
        intent.putStringArrayListExtra(GalleryActvity.IMAGES, list);
        intent.putExtra(GalleryActvity.NEED_SAVA, GalleryActvity.SAVA);
        intent.putExtra(GalleryActvity.INDEX, pos);
        startActivity(intent);
    }

    /**
     * Opens the coin-earning page, which is the route for users whose balance is below the event
     * cost.
     */
    protected void gotoExchangeMixc(){
        Intent intent=new Intent(this,MixcMakeCoinActivity.class);
        startActivity(intent);
    }

    /**
     * Repeats the coin rule from handlerEventState. A balance at or above the parsed cost opens
     * MallEventSignActivity with the whole model as the "model" extra, and a lower balance goes to
     * the coin page. Logged-out users are sent to login.
     */
    public void onBottomBtnClick(View v) {
        if (UserInfoModel.isLogin(this)) {
            if(mUserInfoModel.getMixcCoin()>=Integer.parseInt(model.getMixcCoin())){
                Intent intent=new Intent(this,MallEventSignActivity.class);
                intent.putExtra("model", model);
                startActivity(intent);
            }else{
                gotoExchangeMixc();
            }
        } else {
            LoginOrLoginoutUtils.gotoLoginActivity(this, false);
        }

    }

    /**
     * Returns the parsed event cost. It gives 0 when the model is not loaded yet or when parsing
     * throws.
     */
    public int getMixcCoin() {
        if(model!=null){
            try {
                return Integer.parseInt(model.getMixcCoin());
            } catch (Exception e) {

            }
        }
        return 0;
    }

    /**
     * Puts the "eventId" extra that initEventId reads on non-VIEW launches.
     */
    public static void gotoMallEventDetailActivity(Context context,String eventId) {
        Intent intent=new Intent(context,MallEventDetailActivity.class);
        intent.putExtra("eventId", eventId);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Linear_back_to_top:
                //返回顶部
                mPullUpScrollView.scrollTo(0,0);
                break;
            case R.id.icon_left_back:
                onBack();
                break;
            case R.id.icon_heart:
                colectionAction();
                break;
            case R.id.icon_share:
                onShare();
                break;
        }
    }


    /**
     * Shares the H5 event detail link with the event id appended, the event subject as the title,
     * and the first picture's big URL when there is one. It does nothing before the model loads.
     */
    public void onShare(){
        if(model!=null){
            ShareContentModel shareContentModel=new ShareContentModel();
            shareContentModel.setUrl(Config.H5_EVENT_DETAIL+model.getEventId());
            shareContentModel.setText(ResourceUtils.getString(this, R.string.share_event_content));
            if(model.getEventPictures()!=null&&model.getEventPictures().size()>0){
                shareContentModel.setImageurl(model.getEventPictures().get(0).getBigPictureUrl());
            }
            shareContentModel.setTitle(model.getEventSubject());
            new ShareMenuActivity(this).onShare(shareContentModel);
        }
    }

    @Override
    protected void showLoadingView() {
        mPullUpScrollView.setVisibility(View.GONE);
        mBottomTextView.setVisibility(View.GONE);
        mLoadingView.showLoadingView();
    }

    @Override
    protected void hideLoadingView() {
        mPullUpScrollView.setVisibility(View.VISIBLE);
        mBottomTextView.setVisibility(View.VISIBLE);
        mLoadingView.hideLoadingView();
    }

    @Override
    protected void showEmptyView(String tipString, int tipIcon) {
        showLoadingView();
        mLoadingView.showEmptyView(tipString, tipIcon);
    }

    @Override
    protected void showErrorView(String tipString, int tipIcon) {
        showLoadingView();
        mLoadingView.showErrorView("", -1);
    }

    @Override
    public void onReload() {
        loadData();
    }

    @Override
    public void onBannerClicked(AutoBannerModel bannerModel) {
        ArrayList<String> urls = new ArrayList<String>();
        if(model!=null&&model.getEventPictures()!=null&&model.getEventPictures().size()>0){
            int index=0;
            for (int i = 0; i < model.getEventPictures().size(); i++) {
                ImageModel imageModel=model.getEventPictures().get(i);
                if(imageModel.getPictureId().equals(bannerModel.getBannerId())){
                    index=i;
                }
                urls.add(imageModel.getBigPictureUrl());
            }
            Intent intent=new Intent(this,GalleryActvity.class);
            intent.putStringArrayListExtra(GalleryActvity.IMAGES, urls);
            intent.putExtra(GalleryActvity.NEED_SAVA, GalleryActvity.SAVA);
            intent.putExtra(GalleryActvity.INDEX, index);
            startActivity(intent);
        }

    }

}
