/*
 * Fills a shop detail header from one ShopDetailResultDataV2: the photo banner, the name and
 * slogan, the merchant intro, pay ways with point rules, and the location, phone and WeChat icons.
 * initView must run before setData, because the binders use the container fields it fills. setData
 * stores the data in mShopDetailResultData, which several click handlers read at click time, and
 * then calls the binders in a fixed order. bindScore reads the visibility that bindPayTypes leaves
 * on vgPayScoreContainer. Most binders reset visibility first, because the holder can be rebound
 * with other data. Clicks open dialogs, galleries or the map and send EventTracker events.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StringUtil;
import com.cysalix.lib.view.CustomClickListener;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.selsaria.pictureselector.model.PhotoParam;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.commonview.igeekExpandTextView.IgeekExpandTextView;
import com.melretec.shop.R;
import com.melretec.shop.restful.resultdata.ShopDetailResultDataV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺详情Holder - 支持iGeek手风琴效果
 */
public class ShopDetailHeaderHolder extends BaseRecyclerViewHolder<ShopDetailResultDataV2> {

    // 容器
    public ViewGroup introContainer;
    public ViewGroup locationContainer;

    /**
     * Holds up to six banner URLs from the latest bind. The gallery opened on banner index
     * selection reads this list, so its positions line up with the banner pages.
     */
    public ArrayList<String> listImages = new ArrayList<>();

    /**
     * Receives phone clicks. It may be null, so the phone handler checks it before calling.
     */
    public ShopDetailCallbacks.Callback mShopDetailCallback;
    /**
     * Holds the data from the latest non-null setData. Handlers that read it see the data bound at
     * click time.
     */
    public ShopDetailResultDataV2 mShopDetailResultData;
    public AutoScrollBannerView shopDetailAutoScrollBannerView;

    public ViewGroup vgAlbumPic;
    public ViewGroup vgRoot;
    public ViewGroup vgHead;
    public ViewGroup vgPayScoreContainer;
    public ViewGroup vgScoreContainer;
    /**
     * Decode size for the 56dp-square head image.
     */
    public ResizeOptions shopDetailImageSize = new ResizeOptions(ScreenUtils.dp2px(56.0F), ScreenUtils.dp2px(56.0F));

    /**
     * Banner indicator sizes: 16dp by 2dp, 8dp apart, with 2dp padding. Field initializers are
     * evaluated after the super constructor returns, so getContext() is called on the built base
     * holder.
     */
    public final int DEFAULT_RADIO_WIDTH = ScreenUtils.dp2px(getContext(), 16.0F);
    public final int DEFAULT_RADIO_HEIGHT = ScreenUtils.dp2px(getContext(), 2.0F);
    public final int DEFAULT_RADIO_GAP = ScreenUtils.dp2px(getContext(), 8.0F);
    public final int DEFAULT_RADIO_PADDING = ScreenUtils.dp2px(getContext(), 2.0F);

    public ShopDetailHeaderHolder(ViewGroup parent, int layoutRes, ShopDetailCallbacks.Callback callback) {
        super(parent, layoutRes);
        mShopDetailCallback = callback;
    }

    @Override
    public void initView() {
        vgAlbumPic = $(R.id.vg_album_pic);
        shopDetailAutoScrollBannerView = $(R.id.v_autoscroll);
        vgRoot = $(R.id.vg_root);
        vgHead = $(R.id.vg_head);

        introContainer = $(R.id.vg_intro);
        vgPayScoreContainer = $(R.id.vg_pay_score);
        vgScoreContainer = $(R.id.vg_score);
        locationContainer = $(R.id.vg_location);
    }

    @Override
    public void setData(ShopDetailResultDataV2 data) {
        // Null data returns before anything is stored, so the views keep what the previous bind
        // showed.
        if (data == null) {
            return;
        }
        // Stored before the binders run, so handlers created in them read this data. The bind
        // order matters: bindScore hides its block whenever vgPayScoreContainer is still visible
        // after bindPayTypes.
        mShopDetailResultData = data;

        // 1. Banner
        bindBanner(data);
        // 2. 头部（店名、简介、头像）
        bindHead(vgHead, data);
        // 3. 商家介绍（最多显示3行）
        bindIntro(introContainer, data);
        // 4. 付款方式与积分
        bindPayTypes(vgPayScoreContainer, data);
        // 5. 积分规则（仅在付款方式区域隐藏时显示）
        bindScore(vgScoreContainer, data);

        // 6. 店铺位置、电话、微信
        bindLocation(locationContainer, data);
    }

    /**
     * 绑定头部（店名、简介、头像）
     */
    public final void bindHead(ViewGroup head, final ShopDetailResultDataV2 data) {

        TextView tvTitleDetail = $(R.id.tv_title_detail);
        TextView tvTitleSlogan = $(R.id.tv_title_detail_second);
        ImageView ivTitleArrow = $(R.id.iv_title_detail_arrow);
        TextView tvTitleName = $(R.id.tv_title);

        tvTitleName.setText(data.getShopName());
        // The title entry to the intro needs non-empty description text.
        boolean hasIntro = data.getImageTextDescription() != null
                && !TextUtils.isEmpty(data.getImageTextDescription().getText());
        // isCCParmLackFLoor 时不提供简介入口
        if (data.isCCParmLackFLoor()) {
            // With this flag set, bindIntro shows the intro block instead, so a shop gets at most
            // one of the two intro entries.
            hasIntro = false;
        }
        // The slogan is cut by StringUtil.getSubString with limit 32 before the empty check.
        String slogan = StringUtil.getSubString(data.getSlogan(), 32);
        // 无slogan但有简介时显示“简介”
        if (TextUtils.isEmpty(slogan) && hasIntro) {
            slogan = "简介";
        }

        // The separator is "丨" only when a slogan line is shown. For example, an empty slogan with
        // no intro hides the slogan line and passes an empty separator to the type name.
        String separator;
        if (TextUtils.isEmpty(slogan)) {
            tvTitleSlogan.setVisibility(View.GONE);
            separator = "";
        } else {
            tvTitleSlogan.setVisibility(View.VISIBLE);
            tvTitleSlogan.setText(slogan);
            separator = "丨";
        }

        String type = StringUtil.concatSimpleSuffix(data.getShopTypeName(), separator);
        tvTitleDetail.setText(type);
        // Example: an empty slogan, no intro and an empty type give a 14dp top margin on the name.
        // Any shown slogan, including the "简介" fallback, gives 4dp.
        if (TextUtils.isEmpty(slogan) && TextUtils.isEmpty(type)) {
            BadgeViewUtils.setMarginTop(tvTitleName, ScreenUtils.dp2px(14.0F));
        } else {
            BadgeViewUtils.setMarginTop(tvTitleName, ScreenUtils.dp2px(4.0F));
        }

        // The arrow is shown and a click on the slogan line is wired only when hasIntro holds.
        if (hasIntro) {
            ivTitleArrow.setVisibility(View.VISIBLE);
            tvTitleSlogan.setOnClickListener(new CustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    showShopIntro();
                    // The event label comes from the stored slogan. An empty one means the line
                    // showed the "简介" fallback and is tracked as 业态; otherwise it is tracked as
                    // slogan.
                    if (mShopDetailResultData != null
                            && TextUtils.isEmpty(mShopDetailResultData.getSlogan())) {
                        EventTracker.trackButtonClick("店铺页面", "店铺页面-业态");
                    } else {
                        EventTracker.trackButtonClick("店铺页面", "店铺页面-slogan");
                    }
                }
            });
        } else {
            ivTitleArrow.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getShopPicture())) {
            loadImage(data.getShopPicture(), $(R.id.iv_head), R.drawable.transparent, shopDetailImageSize);
        } else {
            loadImage("123", $(R.id.iv_head), R.drawable.transparent, shopDetailImageSize);
        }
    }

    /**
     * 绑定Banner
     */
    public void bindBanner(final ShopDetailResultDataV2 data) {
        // With no pictures, the album is hidden and the root gets a fixed 64dp top margin.
        // Otherwise the root, album, cover and label sizes come from the ScreenUtils.getByW375
        // values 176, 202, 125 and 38.
        if (CollectionUtils2.isEmpty(data.getShopBackgroundPicList())) {
            // 无图片，隐藏相册区域
            vgAlbumPic.setVisibility(View.GONE);
            BadgeViewUtils.setMarginTop(vgRoot, ScreenUtils.dp2px(64.0F));
            return;
        }

        vgAlbumPic.setVisibility(View.VISIBLE);
        BadgeViewUtils.setMarginTop(vgRoot, ScreenUtils.getByW375(176));
        BadgeViewUtils.setHeight(vgAlbumPic, ScreenUtils.getByW375(202));
        BadgeViewUtils.setHeight(vgAlbumPic.findViewById(R.id.iv_pic_cover), ScreenUtils.getByW375(125));

        final TextView tvAlbumCount = $(R.id.tv_albums);
        BadgeViewUtils.setMarginBottom(tvAlbumCount, ScreenUtils.getByW375(38));
        // size counts every picture, while the banner keeps at most six. For example, nine
        // pictures give the label "店铺实景图 9" and six banner pages, and a single picture hides the
        // label.
        int size = data.getShopBackgroundPicList().size();
        if (size > 1) {
            tvAlbumCount.setVisibility(View.VISIBLE);
            tvAlbumCount.setText("店铺实景图 " + size);
            tvAlbumCount.setOnClickListener(new CustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // 展示所有图片
                    if (mShopDetailResultData != null && !CollectionUtils2.isEmpty(mShopDetailResultData.getShopBackgroundPicList())) {
                        // The grid gets every picture of the data stored at click time, copied
                        // into a new list, not just the six banner pictures.
                        ArrayList<String> urls = new ArrayList<>();
                        urls.addAll(mShopDetailResultData.getShopBackgroundPicList());
                        GalleryLauncher.startPhotoGrid(getContext(), "店铺实景图", 2, urls);
                    }
                }
            });
        } else {
            tvAlbumCount.setVisibility(View.GONE);
        }

        // 只显示前6张
        int bannerSize = size > 6 ? 6 : size;
        // Clearing first keeps a rebind from appending to the previous shop's images. bannerSize
        // never exceeds size, so subList stays in range.
        listImages.clear();
        listImages.addAll(data.getShopBackgroundPicList().subList(0, bannerSize));

        // 更新Banner数据
        ArrayList<AutoBannerModel> autoBannerModels = new ArrayList<>();
        for (String url : listImages) {
            autoBannerModels.add(new AutoBannerModel(url));
        }

        shopDetailAutoScrollBannerView.setRadioSize(DEFAULT_RADIO_WIDTH, DEFAULT_RADIO_HEIGHT, DEFAULT_RADIO_GAP, DEFAULT_RADIO_PADDING);
        shopDetailAutoScrollBannerView.setRadioBackgroundResource(com.melretec.commonview.R.drawable.feed_radio_btn_selector);
        shopDetailAutoScrollBannerView.setRadioMarginBottom(ScreenUtils.getByW375(28));
        shopDetailAutoScrollBannerView.setBanners(autoBannerModels);
        shopDetailAutoScrollBannerView.setBannerHeight(ScreenUtils.getByW375(202));
        // The same bg_shop_head_v drawable serves as the banner fallback and as the gallery's
        // failure image below.
        shopDetailAutoScrollBannerView.setBannerFailResId(R.drawable.bg_shop_head_v);
        shopDetailAutoScrollBannerView.setAutoScrollBannerClickListener(new AutoScrollBannerView.AutoScrollBannerClickListener() {
            @Override
            public void onBannerClicked(AutoBannerModel autoBannerModel) {
            }

            @Override
            public void onBannerIndexSelect(AutoBannerModel autoBannerModel, int position) {
                // The gallery opens on index selection, and position points into the same list the
                // banner was built from.
                if (!CollectionUtils2.isEmpty(listImages)) {
                    // listImages is read when the event fires, so the gallery shows the latest
                    // bound list.
                    PhotoParam photoParam = new PhotoParam();
                    photoParam.setPhotoFailResId(R.drawable.bg_shop_head_v);
                    GalleryLauncher.startBounceGallery(getContext(), position, 2, listImages, 1, photoParam);
                }
            }
        });
    }

    /**
     * 绑定商家介绍（最多显示3行）
     */
    public final void bindIntro(ViewGroup container, final ShopDetailResultDataV2 data) {
        // Visibility is reset first for reuse. The block shows only when isCCParmLackFLoor is set
        // and description text exists, which is the reverse of the condition for bindHead's title
        // entry.
        container.setVisibility(View.VISIBLE);
        if (!data.isCCParmLackFLoor()) {
            container.setVisibility(View.GONE);
            return;
        }

        final boolean hasIntro = data.getImageTextDescription() != null
                && !TextUtils.isEmpty(data.getImageTextDescription().getText());

        if (!hasIntro) {
            container.setVisibility(View.GONE);
            return;
        }

        // 使用支持3行手风琴的TextView
        final IgeekExpandTextView tvIntro = $(R.id.etv_intro);
        String ruleText = StringUtil.concatSimplePrefix("商家介绍：", data.getImageTextDescription().getText());
        tvIntro.setTextWithLines(ruleText, 3);  // 最多显示3行
        // Clicks are intercepted and routed to onIntroTextClick.
        tvIntro.setClickIntercept(true);
        tvIntro.setOnEventIntercept(() -> onIntroTextClick(tvIntro));
    }

    /**
     * 商家介绍文本点击回调
     */
    private void onIntroTextClick(IgeekExpandTextView tvIntroExpand) {
        // A text for which isExpandable reports false opens nothing and sends no event.
        if(tvIntroExpand != null && tvIntroExpand.isExpandable()){
            showShopIntro();
            EventTracker.trackButtonClick("店铺页面", "店铺页面-店铺简介");
        }
    }

    /**
     * 绑定付款方式与积分
     */
    public final void bindPayTypes(ViewGroup container, ShopDetailResultDataV2 data) {
        // Visibility is reset for reuse. The pay block stays visible only if bindPayWays left the
        // pay way list visible, and bindScore reads that result later.
        container.setVisibility(View.VISIBLE);
        LinearLayout payWayLl = $(R.id.vg_paytypes);
        TextView vgTvScore = $(R.id.tv_score);
        // 支付方式
        bindPayWays(payWayLl, data);
        // The tv_score entry is bound only here, so the point rule appears inside the pay block
        // whenever pay ways are shown.
        if (payWayLl.getVisibility() == View.VISIBLE) {
            // 有支付方式时绑定积分入口
            bindScoreView(vgTvScore, data);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定积分规则（使用支持手风琴的TextView）
     * 仅在付款方式区域隐藏时显示
     */
    public final void bindScore(ViewGroup container, final ShopDetailResultDataV2 data) {
        // Point rules show in at most one place. With pay ways and a rule, the tv_score entry in
        // the pay block is used and this block hides. Outside the current mall the pay ways hide,
        // so a non-empty rule shows here as one line.
        container.setVisibility(View.VISIBLE);
        // 付款方式区域可见或无积分规则时隐藏
        if (vgPayScoreContainer.getVisibility() == View.VISIBLE || TextUtils.isEmpty(data.getPointRule())) {
            container.setVisibility(View.GONE);
            return;
        }

        IgeekExpandTextView tvScore = $(R.id.etv_score);
        String ruleText = StringUtil.concatSimplePrefix("万象星规则：", data.getPointRule());
        tvScore.setTextWithLines(ruleText, 1);  // 最多显示1行
        tvScore.setClickIntercept(true);
        // As with the intro, a click opens the rules dialog only when the one-line text reports it
        // is expandable.
        tvScore.setOnEventIntercept(() -> onScoreTextClick(tvScore));
    }

    /**
     * 积分规则文本点击回调
     */
    private void onScoreTextClick(IgeekExpandTextView tvScoreExpand) {
        if (tvScoreExpand != null && tvScoreExpand.isExpandable()) {
            showPointRules();
        }
    }

    /**
     * 绑定店铺位置
     */
    public final void bindLocation(ViewGroup container, ShopDetailResultDataV2 data) {
        TextView vLocationTitle = $(R.id.tv_location_title);
        TextView ivLocation = $(R.id.iv_icon_location);
        ImageView ivTel = $(R.id.iv_icon_phone);

        // Visibility is reset for reuse. The block hides later only when both the phone icon and
        // the label are hidden, whatever the map entry shows.
        container.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(data.getShopLabel())) {
            vLocationTitle.setVisibility(View.GONE);
        } else {
            vLocationTitle.setVisibility(View.VISIBLE);
            vLocationTitle.setText(data.getShopLabel());
        }

        if (TextUtils.isEmpty(data.getShopPhoneNumber())) {
            ivTel.setVisibility(View.GONE);
        } else {
            ivTel.setVisibility(View.VISIBLE);
            ivTel.setOnClickListener(new CustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (mShopDetailCallback != null) {
                        // Uses the data captured at bind time, not mShopDetailResultData.
                        mShopDetailCallback.onPhoneClick(data.getShopPhoneNumber());
                    }
                    EventTracker.trackButtonClick("店铺页面", ResourceUtils.getString(R.string.shop_datastatistics_shop_phone));
                }
            });
        }

        // The map entry needs the shop to be in the current mall and svgMapShow to be something
        // other than "0". A null svgMapShow counts as shown.
        if (data.isInCurrentMall() && !"0".equals(data.getSvgMapShow())) {
            ivLocation.setVisibility(View.VISIBLE);
            ivLocation.setOnClickListener(new CustomClickListener(1500L) {
                @Override
                public void onSingleClick(View v) {
                    openMap(data);
                    EventTracker.trackButtonClick("店铺页面", ResourceUtils.getString(R.string.shop_datastatistics_shop_address));
                }
            });
        } else {
            // INVISIBLE keeps the entry's layout space, unlike the GONE used for the other icons.
            ivLocation.setVisibility(View.INVISIBLE);
        }

        if (ivTel.getVisibility() != View.VISIBLE && vLocationTitle.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.GONE);
        }

        // 微信二维码
        ImageView imgWechatQrCode = $(R.id.iv_icon_wechat);
        if (TextUtils.isEmpty(data.getMerchantWechatQrCodeUrl())) {
            imgWechatQrCode.setVisibility(View.GONE);
        } else {
            imgWechatQrCode.setVisibility(View.VISIBLE);
            imgWechatQrCode.setOnClickListener(new CustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The dialog is titled with the shop_wechat_image string, formatted with the
                    // shop name.
                    WechatImageDialog dialog = new WechatImageDialog(getContext());
                    dialog.setImageData(getContext(), data.getMerchantWechatQrCodeUrl());
                    dialog.setTitleText(ResourceUtils.getString(R.string.shop_wechat_image, data.getShopName()));
                    dialog.show();
                }
            });
            // This event is sent while binding, whenever a QR code URL is present, not on click.
            EventTracker.trackButtonClick("店铺页面", ResourceUtils.getString(R.string.shop_datastatistics_shop_wx));
        }
    }

    /**
     * 绑定补充信息
     */
    public final void bindSupplement(final ShopDetailResultDataV2 data) {
    }

    /**
     * 绑定地址
     */
    public final void bindAddress(TextView address, String napDistrict, String napMinorDistrict, String shopFloorName) {
        // Joins district, minor district and floor with "·", skipping empty parts. For example,
        // ("A", "", "3F") gives "A·3F", ("", "B", "3F") gives "B·3F", and ("A", "B", "") gives
        // "A·B".
        StringBuilder sb = new StringBuilder();
        sb.append(napDistrict);
        boolean isNapMinorDistrictEmpty = TextUtils.isEmpty(napMinorDistrict);
        boolean isShopFloorNameEmpty = TextUtils.isEmpty(shopFloorName);
        // Checking the builder length keeps a leading separator off when the district is empty.
        if (sb.length() > 0 && (!isNapMinorDistrictEmpty || !isShopFloorNameEmpty)) {
            sb.append("·");
        }

        if (!isNapMinorDistrictEmpty) {
            sb.append(napMinorDistrict);
            if (!isShopFloorNameEmpty) {
                sb.append("·");
            }
        }

        if (!isShopFloorNameEmpty) {
            sb.append(shopFloorName);
        }

        address.setText(sb.toString());
    }

    /**
     * 绑定支付方式
     */
    public final void bindPayWays(LinearLayout llPayTypes, ShopDetailResultDataV2 result) {
        // The list is hidden outside the current mall or when there are no pay ways. Otherwise the
        // old item views are removed, so a rebind does not duplicate them.
        if (!result.isInCurrentMall()) {
            llPayTypes.setVisibility(View.GONE);
            return;
        }

        List<String> deductionList = result.getShopCategoryPayWayList();
        if (CollectionUtils2.isEmpty(result.getShopCategoryPayWayList())) {
            llPayTypes.setVisibility(View.GONE);
            return;
        }

        llPayTypes.setVisibility(View.VISIBLE);
        llPayTypes.removeAllViews();
        for (int i = 0; i < deductionList.size(); i++) {
            View view = View.inflate(getContext(), R.layout.item_shop_detail_pay_type_v2, null);
            ((TextView) view.findViewById(R.id.item_shop_detail_pay_type_name)).setText(deductionList.get(i));
            // The tag carries the pay way name for the event label, which is "店铺页面-" followed by
            // the name.
            view.setTag(deductionList.get(i));
            view.setOnClickListener(new CustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Every item opens the same shop-level target URL. With an empty URL, a click
                    // sends no event and navigates nowhere.
                    if (result != null && !TextUtils.isEmpty(result.getShopCategoryPayWayTargetUrl())) {
                        EventTracker.trackButtonClick("店铺页面", "店铺页面-" + v.getTag());
                        PublicMethod.onCustomClick(getContext(), result.getShopCategoryPayWayTargetUrl());
                    }
                }
            });
            llPayTypes.addView(view);
        }
    }

    /**
     * 绑定积分信息
     */
    public final void bindScoreView(TextView tvScore, final ShopDetailResultDataV2 result) {
        // Only a non-empty point rule shows this entry. Its click opens the same rules dialog as
        // the one-line block.
        if (TextUtils.isEmpty(result.getPointRule())) {
            tvScore.setVisibility(View.GONE);
        } else {
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setOnClickListener(new CustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    showPointRules();
                }
            });
        }
    }

    /**
     * 展示积分规则
     */
    public final void showPointRules() {
        // Reads the stored data at call time. An empty rule shows nothing and sends no event, and
        // every path to this dialog ends in the same 万象星规则 event.
        if (mShopDetailResultData != null && !TextUtils.isEmpty(mShopDetailResultData.getPointRule())) {
            DescDialog descDialog = new DescDialog(getContext());
            descDialog.setDescTitle("万象星规则");
            descDialog.setDescContent(mShopDetailResultData.getPointRule());
            descDialog.show();
            EventTracker.trackButtonClick("店铺页面", "店铺页面-万象星规则");
        }
    }

    /**
     * 打开地图
     */
    public final void openMap(ShopDetailResultDataV2 data) {
        RouterNavigator.openShopMapByMallNo(data.getMallCode(), data.getShopId(), data.getShopFloorCode());
    }

    /**
     * 展示店铺介绍Dialog
     */
    public final void showShopIntro() {
        // Only a non-null description is required here, because the callers check for text before
        // offering the entry.
        if (mShopDetailResultData != null && mShopDetailResultData.getImageTextDescription() != null) {
            DescDialog descDialog = new DescDialog(getContext());
            descDialog.setDescTitle("店铺简介");
            descDialog.setDescContent(mShopDetailResultData.getImageTextDescription().getText());
            descDialog.show();
        }
    }
}
