/*
 * Loads the home page's cards for the current mall, shapes them and hands them to the view, and
 * caches the raw list in a local database. loadHomeData runs the steps in this order: the
 * onCardsLoaded hook, removal of feedbanner cards, copying icon click timestamps from the
 * database, the onMessageLoaded hook, an asynchronous database save, privilege-card filtering, and
 * feedTitle insertion. It then refills homeCards and calls showHomeData. homeCards, channelIndex,
 * hasLargeBanner and privilegeModel are shared state that subclasses and the view read afterwards.
 * Subclasses change the behaviour through onCardsLoaded, onMessageLoaded and
 * shouldShowPublishButton.
 */
package com.melretec.main.mixchome.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.FloatAnimHelper;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.MixcHomeContract;
import com.cysalix.mixc.HomeDataPresenter;
import com.cysalix.mixc.HomePageState;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.LocationSelection;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ObjectUtils;
import com.cysalix.mixc.PlaybackController;
import com.cysalix.mixc.PrivilegeShowCache;
import com.cysalix.mixc.PubPostDialog;
import com.cysalix.mixc.ResourceStatistics;
import com.cysalix.mixc.ResultCallback;
import com.cysalix.mixc.UGCService;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.commonview.feeds.model.FeedModel;
import com.melretec.main.R;
import com.melretec.main.database.helper.HomeCardModelDaoHelper;
import com.melretec.main.mixchome.MixcHomeFragmentV3;
import com.melretec.main.mixchome.model.HomeCardModel;
import com.melretec.main.mixchome.model.HomePrivilegeModel;
import com.melretec.main.mixchome.model.MixcHomeModel;
import com.melretec.main.model.HomeIconModel;
import com.melretec.main.model.HomeMessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 presenter 基类
 *
 */
public class MixcBaseHomePresenter<T extends MixcHomeContract.MixcHomeBaseView> extends BaseMvpPresenter<T> {

    public static final int DEFAULT_PAGE_SIZE = 1000;

    public HomeDataPresenter homeDataManager = new HomeDataPresenter();

    public final HomeCardModelDaoHelper homeCardDao = HomeCardModelDaoHelper.newInstance();

    /**
     * The cards the main recycler view renders, including inserted feedTitle cards. The list is
     * cleared and refilled only when a load returns at least one card.
     */
    public List<HomeCardModel> homeCards = new ArrayList<>();

    public List<FeedsInfoModel> feedsInfoList = new ArrayList<>();

    /**
     * Position of the title card that addSectionTitles inserts before the channel card, or -1 when
     * there is none. loadHomeData refreshes the adapter only while this is negative.
     */
    public int channelIndex = -1;

    public boolean hasLargeBanner;

    /**
     * Set by filterPrivilegeCard from the privilegev2 card nearest the end of the list that has v2
     * data.
     */
    public HomePrivilegeModel privilegeModel = null;

    public boolean ugcEnabled;

    public String homeType;

    /**
     * When true, filterPrivilegeCard enforces the per-mall show counter stored in preferences.
     */
    public boolean fromLaunch;

    public FeedsInfoModel feedsInfoModel;

    public HomeCardModel feedTitleCard;

    public FloatAnimHelper floatAnimHelper;

    public long lastRequestTime = 0L;

    /**
     * Marked volatile so that a thread reading isDataLoaded sees the write made in the load
     * callback.
     */
    public volatile boolean dataLoaded = false;

    /**
     * Created lazily, but the constructor calls this method, so the field is non-null once
     * construction finishes.
     */
    public HomeCardModel getFeedTitleCard(){
        if(feedTitleCard == null){
            feedTitleCard = new HomeCardModel("feedTitle");
        }
        return feedTitleCard;
    }

    /**
     * The type is used to request home data and to tag and look up the cards cached in the
     * database.
     */
    public MixcBaseHomePresenter(T view,String type){
        this(view);
        homeType = type;
    }

    public MixcBaseHomePresenter(T view) {
        super(view);
        getFeedTitleCard();
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    /**
     * Matches by bizType, so the first card with the same bizType is removed, even if it is a
     * different object. messageModel is not read. Any exception from the lookup or the view update
     * is caught and ignored.
     */
    public void removeCard(HomeCardModel cardModel,HomeMessageModel messageModel){
        try{
            int index = indexOfCard(cardModel);
            if (index != -1) {
                homeCards.remove(index);
                getBaseView().getMainRecyclerView().notifyDataChanged();
            }
        }catch (Exception e){

        }
    }

    /**
     * Requests this homeType's data. On success, a non-empty card list replaces homeCards after
     * the filtering steps. A null or empty list leaves the previous homeCards in place, although
     * showHomeData is still called with it.
     */
    public void loadHomeData() {
        homeDataManager.requestHomeData(homeType,new LoadCallback<MixcHomeModel>() {
            @Override
            public void loadDataSuccess(MixcHomeModel data) {
                // The page counts as loaded on both success and error, even when the data is null.
                HomePageState.getInstance().setHomeLoaded(true);
                if (data == null){
                    getBaseView().getMainRecyclerView().refreshComplete();
                    return;
                }
                List<HomeCardModel> cards = data.getComponents();
                HomeMessageModel messageModel = data.getMessage();

                if (cards != null && cards.size() > 0) {
                    homeCards.clear();
                    markDataLoaded();

                    onCardsLoaded(cards);
                    // Runs backwards so that removing the feedbanner card at j does not shift the
                    // cards that have not been visited yet.
                    for (int j = cards.size() - 1; j >= 0; j--) {
                        HomeCardModel homeCard = cards.get(j);
                        if (homeCard != null) {
                            if (cards.get(j).getBizType().equals("feedbanner")) {
                                cards.remove(j);
                                continue;
                            }
                            if ("iconv2".equals(cards.get(j).getBizType()) && homeCard.getIcon() != null && homeCard.getIcon().getList() != null) {
                                // New icons whose URL matches a cached icon inherit its click
                                // timestamp, so a refresh does not lose per-icon click state.
                                copyIconClickTimestamps(cards.get(j).getIcon().getList());
                            }
                        }
                    }

                    onMessageLoaded(messageModel);

                    // The copy is taken before privilege filtering and title insertion. The cache
                    // therefore holds no feedTitle cards and still holds the privilege card.
                    // Copying also keeps the background save apart from the later in-place edits
                    // to cards.
                    List<HomeCardModel> newCards = new ArrayList<>(cards);
                    saveHomeCardsAsync(newCards);

                    filterPrivilegeCard(cards, true);

                    addSectionTitles(cards);
                    homeCards.addAll(cards);
                }

                // The value comes from addSectionTitles in this load. When this load brought no
                // cards, it is the value left from an earlier load.
                int channelIndex = getChannelIndex();
                if(channelIndex < 0){
                    getBaseView().getMainRecyclerView().refreshAdapter();
                }
                getBaseView().showHomeData(homeCards,messageModel,data.getAd());
            }

            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType type, int codeStatus, String message) {
                HomePageState.getInstance().setHomeLoaded(true);
                getBaseView().getMainRecyclerView().refreshComplete();
            }
        });
    }

    /**
     * 获取数据库中的 icon 数据
     */
    @Nullable
    public final List<HomeIconModel> getIconsFromDb() {
        // Reads the current mall's cached cards on the calling thread. Returns null when nothing
        // is cached.
        List<HomeCardModel> dbCards = homeCardDao.getHomeCardByMallNo(getMallNo());
        if (dbCards == null || dbCards.isEmpty()) {
            return null;
        }
        return extractIconList(dbCards);
    }

    /**
     * 获取缓存中的 icon 数据
     */
    @Nullable
    public final List<HomeIconModel> getIconsFromCache() {
        if (homeCards == null || homeCards.isEmpty()) {
            return null;
        }
        return extractIconList(homeCards);
    }

    /**
     * 从卡片列表中提取 icon 数据
     */
    @Nullable
    public static List<HomeIconModel> extractIconList(List<HomeCardModel> cards) {
        // Only the first iconv2 card is considered. If its icon is null, the search stops and
        // returns null instead of looking at later iconv2 cards.
        for (HomeCardModel card : cards) {
            if (!"iconv2".equals(card.getBizType())) {
                continue;
            }
            if (card.getIcon() != null) {
                return card.getIcon().getList();
            }
            break;
        }
        return null;
    }

    /**
     * 获取bannerv2在Module列表中的位置
     */
    public int findBannerV2Index(List<HomeCardModel> cardModelList) {
        // Searches from the end, so the last bannerv2 wins. For example, [bannerv2, iconv2,
        // bannerv2] gives 2.
        if (cardModelList != null && cardModelList.size() > 0) {
            for (int i = cardModelList.size() - 1; i >= 0; i--) {
                if (cardModelList.get(i).getBizType().equals("bannerv2")) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the first position whose bizType equals the given card's. cardModel must not be
     * null.
     */
    public int indexOfCard(HomeCardModel cardModel) {
        int index = -1;
        for (int i = 0; i < homeCards.size(); i++) {
            if (homeCards.get(i).getBizType().equals(cardModel.getBizType())) {
                index = i;
                break;
            }
        }
        return index;
    }

    public List<FeedsInfoModel> getFeedsInfoList() {
        return feedsInfoList;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public List<HomeCardModel> getHomeCards() {
        return homeCards;
    }

    public HomePrivilegeModel getPrivilegeModel() {
        return privilegeModel;
    }

    public boolean getUgcEnabled() {
        return ugcEnabled;
    }

    public boolean getHasLargeBanner() {
        return hasLargeBanner;
    }

    /**
     * The lookup and the callback both run inside the task passed to ThreadPoolUtil.exec, so the
     * callback must not assume it runs on the UI thread.
     */
    public void loadHomeCards(final ResultCallback callback) {
        ThreadPoolUtil.exec(new Runnable() {
            @Override
            public void run() {
                try {
                    List<HomeCardModel> dbHomeCards = HomeCardModelDaoHelper.newInstance().getHomeCardByMallAndType(getMallNo(),homeType);

                    if (dbHomeCards != null && dbHomeCards.size() > 0) {
                        // Only the first row's homeType is compared. On a mismatch, every cached
                        // card for the mall is deleted and the callback is skipped. An empty
                        // result or an exception also skips the callback.
                        if (dbHomeCards.get(0).getHomeType().equals(homeType)){
                            if (callback != null) {
                                callback.onResult(dbHomeCards);
                            }
                        }else {
                            homeCardDao.deleteByMallNo(getMallNo());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final String getNewGiftDialogKey() {
        // The key includes the user id, so each account keeps its own "shown" flag.
        return  "showNewGiftDialog" + ((IUserInfoService)ARouter.newInstance().findServiceByName("userInfo")).getUserId();
    }

    public void onMessageLoaded(HomeMessageModel messageModel) {
    }

    /**
     * Walks backwards and acts on the first privilegev2 card with v2 data, then stops. The show
     * counter is stored per mall under "maxShowCount" plus the mall number.
     */
    public void filterPrivilegeCard(List<HomeCardModel> cardModelList, boolean onLine) {
        for (int i = cardModelList.size() - 1; i >= 0; i--) {
            if (cardModelList.get(i).getBizType().equals("privilegev2") && cardModelList.get(i).getPrivilegev2() != null && cardModelList.get(i).getPrivilegev2().getV2data() != null) {
                privilegeModel = cardModelList.get(i).getPrivilegev2().getV2data();
                String showCntKey = "maxShowCount" + getMallNo();
                int maxShowCount = 0;
                try {
                    maxShowCount = BasePrefs.getInteger(BaseCommonLibApplication.getApp(), showCntKey, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example with maxViewCount 3: stored 2 and online saves 3 and keeps the card. On
                // the next launch, stored 3 fails the first test, so the card is removed and FALSE
                // is cached for the mall. Outside a launch, or offline, removal depends only on
                // that cached FALSE.
                if (fromLaunch) {
                    if (onLine && cardModelList.get(i).getPrivilegev2().getV2data().getMaxViewCount() > maxShowCount) {
                        BasePrefs.saveInteger(BaseCommonLibApplication.getApp(), showCntKey, maxShowCount + 1);
                        return;
                    }
                    if (cardModelList.get(i).getPrivilegev2().getV2data().getMaxViewCount() <= maxShowCount) {
                        cardModelList.remove(i);
                        PrivilegeShowCache.put(getMallNo(), Boolean.FALSE);
                        return;
                    }
                }
                if (Boolean.FALSE.equals(PrivilegeShowCache.get(getMallNo()))) {
                    cardModelList.remove(i);
                }
                break;
            }
        }
    }

    /**
     * Inserts a feedTitle card before each hotRecommend or channel card. The extra i++ steps over
     * the original card that the insert pushed forward. Example: [banner, hotRecommend, channel]
     * becomes [banner, T, hotRecommend, T, channel] with channelIndex 3, which is the channel's
     * title card, because the index is recorded before the insert.
     */
    public final void addSectionTitles(List<HomeCardModel> cards) {
        channelIndex = -1;
        if (cards == null || cards.isEmpty()) {
            return;
        }

        for (int i = 0; i < cards.size(); i++) {
            HomeCardModel model = cards.get(i);
            if (model == null) {
                continue;
            }

            String bizType = model.getBizType();
            boolean needTitle = "hotRecommend".equals(bizType) ||
                    "channel".equals(bizType);
            if (!needTitle) {
                continue;
            }

            HomeCardModel titleCard = new HomeCardModel("feedTitle");
            String title = "hotRecommend".equals(bizType) ?
                    ResourceUtils.getString(R.string.hot_recommend_title) :
                    ResourceUtils.getString(R.string.ugc_channel_title);
            titleCard.setTitle(title);

            if ("channel".equals(bizType)) {
                channelIndex = i;
            }
            cards.add(i, titleCard);
            i++;
        }
    }

    @SuppressLint("StringFormatMatches")
    public void bindPublishButton() {
        if (getBaseView() == null || getBaseView().getBackgroundImage() == null) {
            return;
        }
        getBaseView().getBackgroundImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PubPostDialog(getBaseView().getHostActivity(), "pathFromHomePageToPub").show();
            }
        });
    }

    /**
     * Deletes every cached card for the mall before inserting, so a null or empty list clears the
     * mall's cache. Each passed card is stamped in place with the mall number and homeType.
     * Exceptions are printed and not rethrown.
     */
    public final void saveHomeCards(List<HomeCardModel> cards) {
        try {
            String mallNo = getMallNo();
            homeCardDao.deleteByMallNo(mallNo);
            if (cards != null && cards.size() > 0) {
                for(HomeCardModel card : cards){
                    card.setMallNo(mallNo);
                    card.setHomeType(homeType);
                }
                homeCardDao.insertList(cards);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks on the class, so saves from every presenter instance run one at a time and each
     * delete-then-insert pair completes before the next one starts.
     */
    public final void saveHomeCardsAsync(final List<HomeCardModel> cards) {
        ThreadPoolUtil.exec(new Runnable() {
            @Override
            public void run() {
                synchronized (MixcBaseHomePresenter.class) {
                    saveHomeCards(cards);
                }
            }
        });
    }

    /**
     * hasLargeBanner is reset first. It becomes true only if the card at the index is a bannerv2
     * with at least one banner whose large picture URL is non-empty. The index must be below
     * cards.size().
     */
    public boolean checkBannerV2Pictures(List<HomeCardModel> cards, int bannerV2Index) {
        hasLargeBanner = false;
        if (bannerV2Index >= 0 && cards != null && cards.size() > 0) {
            HomeCardModel bannerV2card = cards.get(bannerV2Index);

            if (bannerV2card.getBizType().equals("bannerv2") && bannerV2card.getBanner() != null && bannerV2card.getBanner().getList() != null && bannerV2card.getBanner().getList().size() > 0) {
                for (BannerModel bannerModel : bannerV2card.getBanner().getList()) {
                    if (!TextUtils.isEmpty(bannerModel.getLargePictureUrl())) {
                        hasLargeBanner = true;
                        break;
                    }
                }
            }
        }
        return hasLargeBanner;
    }

    /**
     * UGC counts as enabled when the UGC service returns a non-empty config string. The result is
     * also kept in ugcEnabled.
     */
    public boolean refreshUgcEnabled() {
        String ugcConfig = ((UGCService)ARouter.newInstance().findServiceByName("mxicUGCService")).getUgcConfig();
        ugcEnabled = !TextUtils.isEmpty(ugcConfig);
        return ugcEnabled;
    }

    /**
     * Returns true when homeCards holds no card with bizType "channel", including when homeCards
     * is empty.
     */
    public boolean isChannelAbsent() {
        boolean empty = true;
        for (HomeCardModel card : homeCards) {
            if (card.getBizType().equals("channel")) {
                empty = false;
                break;
            }
        }
        return empty;
    }

    /**
     * Returns true only when the main recycler view exists and its nested-scroll controller exists
     * and reports ready.
     */
    public boolean isNestScrollActive() {
        PlaybackController controller = null;
        if (getBaseView().getMainRecyclerView() != null) {
            controller = getBaseView().getMainRecyclerView().getNestScrollBetweenParentAndChild();
        }

        return controller != null && controller.isReady();
    }

    /**
     * Returns true for logged-out users, so the gift dialog is treated as already shown for them.
     * Otherwise it reads the per-user flag, which defaults to false.
     */
    public boolean isNewGiftDialogShown() {
        if (!UserInfoModel.isLogin(BaseCommonLibApplication.getApp())) {
            return true;
        }
        return BasePrefs.getBoolean(BaseCommonLibApplication.getApp(), getNewGiftDialogKey(), false);
    }

    /**
     * Acts only when the selection type is 2. The bubble shows the selected mall's name, and
     * tapping the title switches to the located mall and hides the bubble. postDelayed hides the
     * bubble after 5000 ms. The current time in milliseconds is saved as a string preference.
     */
    public void showSwitchMallBubble(final LocationSelection selection) {
        if (selection.getType() == 2) {
            final TextView title = getBaseView().getTitleView();
            final ConstraintLayout contentLayout = getBaseView().getSwitchMallTipLayout();
            String content = BaseCommonLibApplication.getApp().getResources().getString(R.string.switch_mall_by_near_text_new, selection.getMallModel().getMallName());
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selection.getHomeActivityView().switchMall(selection.getLocationMallModel());
                    contentLayout.setVisibility(View.GONE);
                    ResourceStatistics.trackHomeDataStatistics();
                }
            });
            title.setText(content);
            contentLayout.setVisibility(View.VISIBLE);
            // The helper is reused across calls and cancelled in onPageDestroy.
            if (floatAnimHelper == null) {
                floatAnimHelper = new FloatAnimHelper();
            }
            floatAnimHelper.floatAnim(contentLayout, false);
            title.postDelayed(new Runnable() {
                @Override
                public void run() {
                    contentLayout.setVisibility(View.GONE);
                }
            }, 5000);
            ResourceStatistics.trackHomeExposure();
            BasePrefs.saveString(BaseCommonLibApplication.getApp(), "show_home_switch_mall_bubble_date", "" + System.currentTimeMillis());
        }
    }

    public boolean shouldShowPublishButton() {
        return true;
    }

    /**
     * Compares every cached icon with every new icon by URL, skipping null icons and empty URLs.
     * If several cached icons share a URL, the last one matched sets the timestamp.
     */
    public final void copyIconClickTimestamps(List<HomeIconModel> newIconList) {
        if(newIconList == null || newIconList.isEmpty()){
            return;
        }

        // 从数据库中获取原有 ICON 数据
        List<HomeIconModel> oldIcons = null;
        oldIcons = getIconsFromDb();

        if(oldIcons == null || oldIcons.isEmpty()){
            return;
        }

        for (HomeIconModel oldIcon : oldIcons) {
            for (HomeIconModel newIcon : newIconList) {
                // 空指针检查
                if (oldIcon == null || newIcon == null) {
                    continue;
                }
                if (TextUtils.isEmpty(oldIcon.getIconUrl()) ||
                        TextUtils.isEmpty(newIcon.getIconUrl())) {
                    continue;
                }

                if (oldIcon.getIconUrl().equals(newIcon.getIconUrl())) {
                    newIcon.setCCParmClickLastTimeStamp(oldIcon.getCCParmClickLastTimeStamp());
                }
            }
        }
    }

    /**
     * 更新单个ICON的CCParmClickLastTimeStamp值
     *
     * @param iconModel 需要更新的ICON模型
     * @return 如果有变化返回true，无变化返回false
     */
    public boolean updateIconTimestamp(HomeIconModel iconModel) {
        // Returns false without saving when the two timestamps are equal by equalsSafe. Otherwise
        // it copies lastTimeStamp over and saves asynchronously.
        if (iconModel != null) {
            // 使用安全的值比较方法
            String lastTimeStamp = iconModel.getLastTimeStamp();
            String ccParmClickLastTimeStamp = iconModel.getCCParmClickLastTimeStamp();

            if (ObjectUtils.equalsSafe(lastTimeStamp, ccParmClickLastTimeStamp)) {
                return false;
            }

            // 更新值
            iconModel.setCCParmClickLastTimeStamp(lastTimeStamp);
            // 保存核心数据
            List<HomeCardModel> snapshot = new ArrayList<>();
            for (HomeCardModel card : homeCards) {
                if (card != null && !"feedTitle".equals(card.getBizType())) {
                    snapshot.add(card);
                }
            }
            saveHomeCardsAsync(snapshot);

            return true;
        }
        return false;
    }

    public void onCardsLoaded(List<HomeCardModel> cards) {
    }

    /**
     * Does nothing for a MixcHomeFragmentV3 view. The button is hidden when UGC is disabled.
     * Otherwise its rotation is reset and shouldShowPublishButton decides whether it shows.
     */
    public void updatePublishButtonVisibility() {
        if (getBaseView() == null || getBaseView().getBackgroundImage() == null){
            return;
        }
        if (getBaseView() instanceof MixcHomeFragmentV3){
            return;
        }
        if (!refreshUgcEnabled()) {
            getBaseView().getBackgroundImage().setVisibility(View.GONE);
        } else {
            getBaseView().getBackgroundImage().setRotation(0);
            if (shouldShowPublishButton()) {
                getBaseView().getBackgroundImage().setVisibility(View.VISIBLE);
            } else {
                getBaseView().getBackgroundImage().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 标记首页数据加载完成
     */
    public void markDataLoaded() {
        dataLoaded = true;
    }


    // --------------setter start-------------------

    public void setPrivilegeModel(HomePrivilegeModel privilegeModel) {
        this.privilegeModel = privilegeModel;
    }

    public void setFromLaunch(boolean fromLauch) {
        this.fromLaunch = fromLauch;
    }

    // --------------setter end-----------------------

    public void saveNewGiftDialogShown(boolean isShowed) {
        BasePrefs.saveBoolean(BaseCommonLibApplication.getApp(), getNewGiftDialogKey(), isShowed);
    }
    
    public void handleEmptyFeeds(int version) {
        // Only versions 0 and 1 replace feedsInfoList with the single "EMPTY" placeholder. Refresh
        // and load-more are marked complete for every version.
        if (version == 1 || version == 0) {
            List<FeedsInfoModel> feeds = new ArrayList<>();
            FeedsInfoModel info = new FeedsInfoModel("EMPTY");
            feedsInfoList.clear();

            feedsInfoList.add(info);
            feeds.add(info);

            String pageName = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.home_mixc_discover);
            FeedModel feedModel = new FeedModel(pageName, version, feeds);
        }

        getBaseView().getMainRecyclerView().refreshComplete();
        getBaseView().getMainRecyclerView().loadMoreComplete();
    }
    
    /**
     * Null or empty batches are ignored. Version 1 clears feedsInfoList before the batch is
     * appended.
     */
    public void appendFeeds(int version, List<FeedsInfoModel> feeds) {
        if (feeds == null || feeds.size() <= 0) {
            return;
        }
        
        if (version == 1) {
            feedsInfoList.clear();
        }
        feedsInfoList.addAll(feeds);
        String pageName = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.home_home);
        FeedModel feedModel = new FeedModel(pageName, version, feeds);
    }

    // Home页面销毁时调用
    @Override
    public void onPageDestroy() {
        super.onPageDestroy();
        // 停止动画，释放资源
        if (null != floatAnimHelper) {
            floatAnimHelper.cancelAnim();
        }
    }

    /**
     * Cancels a pending loadHomeData request through the data manager.
     */
    public void cancelHomeRequest() {
        if (homeDataManager != null) {
            homeDataManager.cancelRequest();
        }
    }
}
