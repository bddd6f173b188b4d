/*
 * Builds the header of a post detail screen by inflating one layout into this FrameLayout and
 * wiring click, touch and page listeners once, in the constructor. setData stores bizType, bizId
 * and the post model, then runs bind steps that fill the title, pictures, shop/location/discount
 * block, topic and activity tags, comment count, avatar, goods and barrage views. The listeners
 * read the shared detailModel, bizId and bizType fields when they fire, so their effect depends on
 * the last setData call. Heart, comment and location events go out through DetailViewListener,
 * while tag, topic, activity, shop and report clicks navigate directly through router routes.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.service.IUserInfoService;
import androidx.annotation.Nullable;
import com.cysalix.mixc.GalleryLauncher;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.OnUgcTagSelectedListener;
import com.cysalix.mixc.BubbleTipHelper;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.TagItemView;
import com.cysalix.mixc.ClickEventHelper;
import com.cysalix.mixc.DateUtil;
import com.cysalix.mixc.ShopTopTagHelper;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.AdditionalInformationModel;
import com.cysalix.mixc.DetailMoreDialog;
import com.cysalix.mixc.UgcAnalytics;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.commonview.multiPicFeeds.model.UGCActivityItemModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.multiPicFeeds.model.UGCShopDetailModel;
import com.melretec.commonview.multiPicFeeds.model.UGCTagItemModel;
import com.melretec.commonview.pictureView.ClickEventLinearLayout;
import com.melretec.commonview.pictureView.PictureViewPagerView;
import com.melretec.commonview.pictureView.model.CardPictureModel;
import com.melretec.commonview.view.BubbleTipLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class UGCDetailHeaderView extends FrameLayout {

    public TextView commentTextView;

    public TextView timeView;
    public TextView titleView;
    public TextView contentView;

    public TextView totalCommentNumView;

    public PictureViewPagerView pictureViewPager;

    public UGCHotTopicTagContentView hotTopicTagContentView;

    public UGCDetailLocationView locationView;
    public RelativeLayout locationMoreView;

    public UGCDetailActivityTagView activityTagView;

    public UGCDetailDiscountView discountView;

    public UGCPubTopicTagView topicTagView;

    public ConstraintLayout maskView;
    public TextView maskNameView;

    public LinearLayout pictureBottomContent;

    public UgcDetailShopTopTagView shopTopTagView;

    /**
     * Receives heart, comment and location events; every forwarding site checks it for null, so
     * leaving it unset drops those events without error.
     */
    public DetailViewListener detailViewListener;

    public ClickEventLinearLayout heartLayout;

    /**
     * Set only by setData, which needs it non-null because the bind steps call its getters
     * directly.
     */
    public UGCDetailModel detailModel;

    public BubbleTipLayout bubbleTipLayout;

    public SimpleDraweeView commentAvatar;

    public UGCDetailInteractView interactView;

    public UGCDetailGoodsView goodsView;

    /**
     * Created by bindShopTopTag only when the post has shop info; while it is null the pager
     * callbacks and cancelShopTopTagAnimation skip it.
     */
    public ShopTopTagHelper shopTopTagHelper;

    /**
     * One instance, built in bindLocationListeners and shared by locationView and discountView.
     */
    public UGCDetailLocationView.Listener locationListener;

    /**
     * Report route parameters; they keep these defaults until setData replaces them, so a report
     * sent before that carries an empty id and type 0.
     */
    public String bizId = "";
    public int bizType = 0;

    public UGCDetailHeaderView(Context context) {
        this(context, null);
    }

    public UGCDetailHeaderView(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr rather than 0; the value goes straight to the FrameLayout
        // constructor.
        this(context, attrs, -1);
    }

    public UGCDetailHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews must run before initListeners, since every bind method dereferences views
        // looked up there.
        initViews();
        initListeners();
    }

    public final void initViews() {
        // Inflating with a null parent means the layout root's own layout params are not applied;
        // addView then gives it default FrameLayout params.
        View root = View.inflate(getContext(), R.layout.layout_detail_ugc_top, null);
        addView(root);

        // Lookups on this and on root find the same views, because root is already attached as a
        // child.
        titleView = findViewById(R.id.ugc_detail_title);
        contentView = findViewById(R.id.ugc_detail_content);
        timeView = findViewById(R.id.ugc_detail_time_pub);
        pictureViewPager = findViewById(R.id.ugc_pic_view);
        totalCommentNumView = findViewById(R.id.ugc_detail_total_comment_num);
        hotTopicTagContentView = findViewById(R.id.ugc_detail_tags);
        locationView = findViewById(R.id.ugc_detail_location);
        locationMoreView = findViewById(R.id.ugc_detail_location_more);
        // The tag list is display-only here: no delete buttons, title container shown, no bottom
        // padding under the tags.
        hotTopicTagContentView.setShowItemDelete(false);
        hotTopicTagContentView.setTitleContainerVisible(true);
        hotTopicTagContentView.setNeedTagContainerBottomPadding(false);
        activityTagView = findViewById(R.id.ugc_detail_activity_view);
        discountView = findViewById(R.id.ugc_detail_discount_view);
        topicTagView = findViewById(R.id.ugc_detail_topic_view);
        maskView = findViewById(R.id.container_mask_view);
        maskNameView = findViewById(R.id.container_mask_view_name);
        pictureBottomContent = findViewById(R.id.picture_bottom_content);
        shopTopTagView = root.findViewById(R.id.ugc_shop_top_tag_view);
        heartLayout = root.findViewById(R.id.ugc_detail_heart_layout_inner);
        bubbleTipLayout = root.findViewById(R.id.bubble_tip_layout);
        interactView = root.findViewById(R.id.view_interact);
        commentAvatar = root.findViewById(R.id.iv_comment_avatar);
        commentTextView = root.findViewById(R.id.tv_comment);
        goodsView = root.findViewById(R.id.layout_ugc_detail_good);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

    }

    public final void initListeners() {
        bindCommentClick();
        bindShopClick();
        bindHeartListener();
        bindActivityClick();
        bindHotTopicListeners();
        bindReportClick();
        bindPictureListeners();
        bindLocationListeners();
        bindTopicClick();
    }


    public final void bindCommentClick() {
        commentTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailViewListener != null) {
                    detailViewListener.onCommentClick();
                }
            }
        });
    }

    public void bindTopicClick() {
        this.topicTagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the model and its topic must exist, so a tap before setData or on a post
                // without a topic does nothing; the topic id is formatted into the topic detail
                // route.
                if (detailModel != null && detailModel.getTopicInfo() != null) {
                    UgcAnalytics.trackTopicTitleClick(detailModel);
                    ARouter.newInstance().build(String.format("/ugc/topic/detail?topicId=%1$s", detailModel.getTopicInfo().getId()))
                            .navigation();
                }
            }
        });
    }

    public final void bindHeartListener() {
        heartLayout.setClickEventLinearLayoutListener(new ClickEventLinearLayout.ClickEventListener() {
            @Override
            public boolean interceptClick() {
                // Whether the touch counts as a click is decided by ClickEventHelper.accept, given
                // this listener instance.
                return ClickEventHelper.accept(this);
            }

            @Override
            public void onClickHandled(View v, MotionEvent event) {
                if (detailViewListener != null) {
                    detailViewListener.onHeartClick();
                }
            }
        });
    }

    public final void bindShopClick() {
        shopTopTagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens shop detail with the shop id of the current model; the tag view is only
                // filled by bindShopTopTag when shop info exists.
                RouterNavigator.openShopDetail(detailModel.getShopInfo().getShopId());
            }
        });
    }

    public final void bindActivityClick() {
        activityTagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailModel != null) {
                    UGCActivityItemModel activityInfo = detailModel.getActivityInfo();
                    if (activityInfo != null) {
                        String code = activityInfo.getCode();
                        // A missing or empty activity code stops here, so no route with an empty
                        // eventId is built.
                        if (TextUtils.isEmpty(code)) {
                            return;
                        }
                        ARouter.newInstance().build(String.format("/ugc/event/detail?eventId=%1$s", code)).navigation();
                    }
                }
            }
        });
    }


    /**
     * Chooses a route by the tag's type: type 1 opens /shopDetail with the tag code as shopId,
     * types 0 and 3 do nothing, and any other type, for example 2, opens the brand detail route
     * with the code as brandTagId. A null tag is ignored.
     */
    public final void routeToTagDetail(UGCTagItemModel tagItemModel) {
        if (tagItemModel == null) {
            return ;
        }
        switch (tagItemModel.getType()) {
            case 0:

                break;
            // 商铺
            case 1:
                ARouter.newInstance().build(String.format("/shopDetail?shopId=%1$s", tagItemModel.getCode()))
                    .navigation();
                break;
            case 3:
                break;
            default:
                ARouter.newInstance().build(String.format("/ugc/brand/detail?brandTagId=%1$s", tagItemModel.getCode()))
                    .navigation();
                break;
        }
    }

    public final void bindHotTopicListeners() {
        hotTopicTagContentView.setContentViewListener(new UGCHotTopicTagContentView.ContentListener() {
            @Override
            public TagItemView createItemView(UGCTagItemModel tagItemModel, ViewGroup.LayoutParams params) {
                // Every tag gets a fresh HotTopicItemDetailView; the model and params arguments
                // are not used.
                return new HotTopicItemDetailView(getContext());
            }

            // Left empty to match setShowItemDelete(false) in initViews; title taps are likewise
            // ignored.
            @Override
            public void onItemDeleted(UGCTagItemModel tagItemModel) {

            }

            @Override
            public void onTitleClick() {

            }
        });

        hotTopicTagContentView.setItemViewListener(new OnUgcTagSelectedListener() {
            @Override
            public void onTagSelected(UGCTagItemModel tagItemModel) {
                routeToTagDetail(tagItemModel);
            }
        });
    }

    /**
     * The more button next to the location opens DetailMoreDialog; only its delete callback is
     * handled, and here that callback starts the report flow.
     */
    public final void bindReportClick() {
        locationMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailMoreDialog dialog = new DetailMoreDialog(getContext(), new DetailMoreDialog.OnDeleteListener() {

                    @Override
                    public void onDelete() {
                        // The report payload is built from the current model, serialized to JSON
                        // and URL-encoded as UTF-8 so it fits in a query parameter; if encoding
                        // throws, encodeJson stays empty and the route is still opened with an
                        // empty additionalInformation.
                        String json = new Gson().toJson(AdditionalInformationModel.getReportRequestModel(detailModel));
                        String encodeJson = "";
                        try {
                            encodeJson = URLEncoder.encode(json, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        // bizId and bizType are the values from the last setData call.
                        String route = String.format("mixc://app/report?bizId=%1$s&bizType=%2$s&additionalInformation=%3$s",
                                bizId, bizType, encodeJson);
                        PublicMethod.onCustomClick(getContext(), route);
                    }
                }, "举报");
                dialog.show();
            }
        });
    }

    public final void bindPictureListeners() {
        pictureViewPager.setOnPictureClickListener(new PictureViewPagerView.OnPictureClickListener() {
            @Override
            public void onPictureTouch(int index, CardPictureModel cardPictureModel, MotionEvent event) {
                // A picture touch is forwarded as a heart event, the same callback the heart
                // layout sends.
                if (detailViewListener != null) {
                    detailViewListener.onHeartClick();
                }
            }

            @Override
            public void onPictureClick(int index, CardPictureModel cardPictureModel, MotionEvent event) {
                // The gallery receives every picture URL in pager order plus the tapped index, so
                // with three pictures and a tap on the second it opens at index 1 of a three-item
                // list.
                ArrayList<String> urls = new ArrayList<>();

                List<CardPictureModel> pictureModelList = pictureViewPager.getPictureModelList();
                for (CardPictureModel model : pictureModelList) {
                    urls.add(model.getImageUrlWithFilePrefix());
                }

                // The application context is passed rather than this view's context.
                GalleryLauncher.startGallery(BaseCommonLibApplication.getApp(), index, 0, urls);
            }
        });

        pictureViewPager.setPictureViewOnPageChangeListener(new PictureViewPagerView.PictureViewPagerListener() {
            @Override
            public void onPageScrolled(int index, float offset, int pixel) {
                // Page events feed the shop tag helper so it can follow the pager; until setData
                // binds a post with shop info the helper is null and events are ignored.
                if (UGCDetailHeaderView.this.shopTopTagHelper != null) {
                    UGCDetailHeaderView.this.shopTopTagHelper.onPageScrolled(index, offset, pixel);
                }
            }

            @Override
            public void onPageSelected(int index) {
                if (shopTopTagHelper != null) {
                    shopTopTagHelper.onPageSelected(index);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (shopTopTagHelper != null) {
                    shopTopTagHelper.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public final void bindLocationListeners() {


        locationListener = new UGCDetailLocationView.Listener() {
            @Override
            public void onDetailClick(UGCDetailModel detailModel) {
                // Analytics and the location callback both run only when a DetailViewListener is
                // set; the detailModel here is the callback argument, not the field.
                if (UGCDetailHeaderView.this.detailViewListener != null) {
                    UgcAnalytics.trackFavourPost(detailModel, getContext());
                    UGCDetailHeaderView.this.detailViewListener.onLocationClick();
                }
            }


            @Override
            public void onShopClick(UGCShopDetailModel shopDetailModel) {
                // Analytics uses the header's current model, while navigation uses the id of the
                // shop that was tapped.
                UgcAnalytics.trackShopTagClick(detailModel);
                RouterNavigator.openShopDetail(shopDetailModel.getShopId());
            }
        };

        // Both location displays report through the same listener, so their clicks behave
        // identically.
        locationView.setListener(locationListener);

        discountView.setLocationViewListener(locationListener);
    }

    public void setLocationMoreVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the button's space collapses when hidden.
        locationMoreView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDetailViewListener(DetailViewListener listener) {
        this.detailViewListener = listener;
    }

    public void cancelShopTopTagAnimation() {
        if (this.shopTopTagHelper != null) {
            this.shopTopTagHelper.cancelAnimation();
        }
    }


    public void expandLocation() {
        // discountView visibility tells which block is active: bindShopAndLocation shows it only
        // for posts with discount info, and then clearLocation is called on it; otherwise
        // locationView refreshes its shop.
        if (discountView.getVisibility() == View.VISIBLE) {
            discountView.clearLocation();
        } else {
            locationView.refreshShop();
        }
    }

    public void setData(int bizType, String bizId, UGCDetailModel detailModel) {
        // Fields are assigned before the bind steps because each step reads this.detailModel;
        // detailModel must be non-null since getCommentCount is called on it directly.
        // bindShopAndLocation may create the shop helper that the pager callbacks forward to.
        this.bizType = bizType;
        this.bizId = bizId;
        this.detailModel = detailModel;
        bindBasicInfo();
        bindPictures();
        bindShopAndLocation();
        bindTopicAndActivity();
        setCommentCount(detailModel.getCommentCount());
        loadAvatar();
        bindGoods();
        bindBarrage();
    }

    public void showMask(String name) {
        // Hides the content under the pictures and shows the mask with the given name; nothing in
        // this class restores them.
        pictureBottomContent.setVisibility(GONE);
        maskView.setVisibility(VISIBLE);
        maskNameView.setText(name);
    }

    public final void bindBasicInfo() {
        titleView.setText(detailModel.getTitle());
        timeView.setText(DateFormats.formatRelativeTime(detailModel.getCreateTime()));
        hotTopicTagContentView.addItems(detailModel.getMemberTags());

        // TextUtils.isEmpty treats null and empty content alike, hiding the content view in both
        // cases.
        if (!TextUtils.isEmpty(detailModel.getContent())) {
            contentView.setVisibility(VISIBLE);
            contentView.setText(detailModel.getContent());
        } else {
            contentView.setVisibility(GONE);
        }
    }

    public final void bindPictures() {
        // The pager starts at page 0.
        pictureViewPager.setPictureUrls(detailModel.getImages(), 0);
    }

    public final void bindShopAndLocation() {
        // Three cases, tested in order: non-empty discount info shows discountView and
        // locationView with updateAddress; otherwise goods present shows locationView with
        // updateAddress; otherwise locationView gets setData and a bubble tip is shown. A post
        // with both discount and goods takes the first branch, and the shop top tag is bound
        // separately whenever shop info exists.
        UGCShopDetailModel shopInfo = detailModel.getShopInfo();
        boolean hasShop = shopInfo != null;
        boolean hasGoods = detailModel.getGoodsList() != null && detailModel.getGoodsList().size() > 0;
        boolean hasDisCount = detailModel.getDiscountInfo() != null && !detailModel.getDiscountInfo().isEmpty();

        if (hasShop) {
            bindShopTopTag();
        }
        if (hasDisCount) {
            discountView.setVisibility(VISIBLE);
            discountView.setDetailData(detailModel);
            locationView.setVisibility(VISIBLE);
            locationView.updateAddress(detailModel);
        } else if (hasGoods) {
            locationView.setVisibility(VISIBLE);
            locationView.updateAddress(detailModel);
        } else {
            locationView.setVisibility(VISIBLE);
            locationView.setData(detailModel);
            BubbleTipHelper.show(getContext(), bubbleTipLayout);
        }
    }

    public final void bindGoods() {
        // A null or empty goods list hides the goods view; otherwise it gets the whole model.
        if ((detailModel.getGoodsList() == null || detailModel.getGoodsList().size() == 0)) {
            goodsView.setVisibility(GONE);
        } else {
            goodsView.setVisibility(VISIBLE);
            goodsView.setData(detailModel);
        }
    }

    public final void bindBarrage() {
        // The barrage block appears only when barrage info and its item list exist and the list
        // has at least one item; an empty list hides it like a null one.
        boolean hasBarrage = detailModel.getBarrageInfo() != null && detailModel.getBarrageInfo().getItems() != null && detailModel.getBarrageInfo().getItems().size() > 0;
        if (!hasBarrage) {
            interactView.setVisibility(GONE);
        } else {
            interactView.setVisibility(VISIBLE);
            interactView.setData(detailModel.getBarrageInfo());
        }
    }

    public final void bindTopicAndActivity() {
        // Topic and activity tags are shown or hidden independently, each from its own null check.
        boolean hasTopic = detailModel.getTopicInfo() != null;
        boolean hasActivity = detailModel.getActivityInfo() != null;

        if (hasTopic) {
            topicTagView.setVisibility(VISIBLE);
            topicTagView.setData(detailModel.getTopicInfo());
        } else {
            topicTagView.setVisibility(GONE);
        }
        if (hasActivity) {
            activityTagView.setVisibility(VISIBLE);
            activityTagView.setData(detailModel.getActivityInfo());
        } else {
            activityTagView.setVisibility(GONE);
        }
    }

    public final void bindShopTopTag() {
        // Each call replaces any earlier helper with a new one. The tag is set INVISIBLE, not
        // GONE, so it keeps its layout space before bindView hands it to the helper.
        shopTopTagHelper = new ShopTopTagHelper();
        shopTopTagView.setData(detailModel);
        shopTopTagView.setVisibility(INVISIBLE);
        shopTopTagHelper.bindView(shopTopTagView);
    }

    public void setCommentCount(int commentCount) {
        // Zero shows the plain comment label; any other count fills the formatted string, so 12 is
        // substituted into ugc_detail_comment_total_num.
        if (commentCount == 0) {
            totalCommentNumView.setText(getResources().getString(R.string.ugc_detail_comment));
        } else {
            totalCommentNumView.setText(getResources().getString(R.string.ugc_detail_comment_total_num, commentCount));
        }
    }

    /**
     * Callbacks for the host screen; onHeartClick fires from both the heart layout and a picture
     * touch.
     */
    public static interface DetailViewListener {
        void onHeartClick();
        void onCommentClick();
        void onLocationClick();
    }

    public final void loadAvatar() {
        // Runs only for a logged-in user; the user service is looked up by the name userInfo, and
        // an empty avatar leaves commentAvatar unchanged.
        if (UserInfoModel.isLogin(getContext())) {
            IUserInfoService service = (IUserInfoService) ARouter.newInstance()
                    .findServiceByName("userInfo");
            if (!TextUtils.isEmpty(service.getAvatar())) {
                ImageLoader.newInstance(getContext())
                        .setImage(commentAvatar, service.getAvatar());
            }
        }
    }
}
