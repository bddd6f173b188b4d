/*
 * Shows one user post as a card: the constructors inflate a shared layout, look up its child
 * views, let the subclass add bottom buttons, and wire clicks to this view. setData stores the
 * model in the shared data field and runs each bind method, which fills a child view or hides it
 * when the value is empty; bindFooter and initBottomButtons are left to subclasses. Clicks read
 * data, delegate and resourceClickPosition to send tracking events and open the detail or author
 * route through ARouter, or start a share. setData must therefore run before any click on the
 * card.
 */
package com.melretec.commonview.view;

import com.cysalix.mixc.FolderTextView;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.UgcImageLayoutHelper;
import androidx.annotation.Nullable;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.FolderTextView;
import com.cysalix.mixc.UgcShareHelper;
import com.cysalix.mixc.MultiPicFeedDelegate;
import androidx.annotation.NonNull;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.api.launcher.ARouter;
import com.melretec.commonview.R;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailCreatorInfoModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.multiPicFeeds.model.UGCRequestAttachmentModel;
import com.melretec.commonview.multiPicFeeds.model.UGCShopDetailModel;

import java.util.List;

public abstract class BaseMultiPicDetailView<T extends UGCDetailModel> extends FrameLayout
        implements View.OnClickListener {
    public ConstraintLayout rootLayout;

    public MergeFlexboxLayout flexBox;

    public AvatarWithAuthView avatarView;
    public TextView userNameView;
    public TextView timeView;
    public TextView titleView;
    public FolderTextView contentView;
    public TextView locationView;
    public ImageView shareView;
    public LinearLayoutCompat bottomRightButtonContainer;

    public View dividerView;

    /**
     * Set only by setData; onClick reads it on every branch, and only the share branch checks it
     * for null first.
     */
    public UGCDetailModel data;

    /**
     * Gap in pixels between attachment images, set to 1 dp in each constructor before initView
     * lays anything out.
     */
    public int itemSpacing = 0;

    public MultiPicFeedDelegate delegate;
    /**
     * Position passed with the resource-click tracking event; the caller sets it through
     * setResourceClickPosition.
     */
    public int resourceClickPosition;


    /**
     * Read from XML before initView uses it; the one-argument constructor skips readAttributes, so
     * there it stays false.
     */
    public boolean showBottomDivider = false;

    public BaseMultiPicDetailView(@NonNull Context context) {
        super(context);

        itemSpacing = ScreenUtils.dp2px(1.0F);

        initView(context);
    }

    public BaseMultiPicDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read before initView because initView chooses margin and divider from
        // showBottomDivider.
        readAttributes(context, attrs);
        itemSpacing = ScreenUtils.dp2px(1.0F);


        initView(context);
    }

    public BaseMultiPicDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
        itemSpacing = ScreenUtils.dp2px(1.0F);

        initView(context);
    }

    /**
     * 从app 端获取是否显示底部分割线
     */
    private void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {

        // Only show_bottom_divider is looked at; getIndex visits attributes present in the XML, so
        // an absent attribute leaves the field false.
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.multi_pic_detail_view, 0, 0);
        int attrCount = ta.getIndexCount();
        for (int i = 0; i < attrCount; i++) {
            int attrId = ta.getIndex(i);
            if (attrId == R.styleable.multi_pic_detail_view_show_bottom_divider) {
                showBottomDivider = ta.getBoolean(attrId, false);
            }
        }

        ta.recycle();
    }

    private void setRootLayoutMargin(int topMarginInDp) {
        // The root's layout params are replaced outright: full width, wrap height, and a top
        // margin given in dp, so 18 becomes dp2px(18) pixels and any earlier margins are dropped.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, ScreenUtils.dp2px(topMarginInDp), 0, 0);
        rootLayout.setLayoutParams(layoutParams);

    }

    /**
     * 绑定底部按钮
     *
     * @param bottomLayout 底部按钮布局
     */
    public abstract void initBottomButtons(LinearLayoutCompat bottomLayout);

    /**
     * Runs from the superclass constructor, so a subclass's initBottomButtons is called before
     * that subclass's own field initializers and constructor body have run.
     */
    public void initView(Context context) {
        addView(inflateLayout(context));

        rootLayout = findViewById(R.id.root_view);

        flexBox = findViewById(R.id.flex_box);

        avatarView = findViewById(R.id.iv_user_avatar);
        userNameView = findViewById(R.id.tv_user_name);
        timeView = findViewById(R.id.tv_time);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        locationView = findViewById(R.id.tv_location);
        shareView = findViewById(R.id.iv_share);

        bottomRightButtonContainer = findViewById(R.id.bottom_right_button_container);
        initBottomButtons(bottomRightButtonContainer);
        dividerView = findViewById(R.id.divider);

        flexBox.setDividerDrawableHorizontal(getContext().getDrawable(R.drawable.bg_flexbox_shapeds));
        flexBox.setShowDivider(2);

        // This choice holds only until setData, which sets margin and divider again from
        // data.isLocal().
        if (showBottomDivider) {
            setRootLayoutMargin(18);
            dividerView.setVisibility(VISIBLE);
        } else {
            setRootLayoutMargin(0);
            dividerView.setVisibility(GONE);
        }

        bindClickListeners();
    }

    public final View inflateLayout(Context context) {
        // Inflated with a null parent and attached by addView in initView, which gives the
        // inflated view this FrameLayout's default layout params.
        return inflate(getContext(), R.layout.view_multi_pic_detail, null);
    }

    /**
     * 绑定内容
     */
    public final void bindContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentView.setVisibility(VISIBLE);
            contentView.setText(content);
        } else {
            contentView.setVisibility(GONE);
        }
    }

    /**
     * 绑定时间
     */
    public final void bindTime(String createTime) {
        if (!TextUtils.isEmpty(createTime)) {
            timeView.setVisibility(VISIBLE);
            // The relative time is prefixed with " · " so it reads as a suffix after the user
            // name.
            timeView.setText(" · " + DateFormats.formatRelativeTime(createTime));
        } else {
            timeView.setVisibility(GONE);
        }
    }


    public abstract void bindFooter(int commentCount, int status);

    public final void bindAttachments(List<UGCRequestAttachmentModel> attachments) {
        // At most six images are laid out; subList returns a view backed by the caller's list, not
        // a copy.
        if (attachments != null && attachments.size() > 6) {
            attachments = attachments.subList(0, 6);
        }
        // The image layout needs the root's width; before the first layout pass it is 0, so the
        // work is posted to run after the view has been measured.
        if (rootLayout.getWidth() > 0) {
            layoutAttachments(attachments);
        } else {
            List<UGCRequestAttachmentModel> finalAttachments = attachments;
            rootLayout.post(new Runnable() {
                @Override
                public void run() {
                    layoutAttachments(finalAttachments);
                }
            });
        }
    }

    public final void layoutAttachments(List<UGCRequestAttachmentModel> attachments) {
        flexBox.setImages(UgcImageLayoutHelper.buildImageLayoutWithOptions(attachments, itemSpacing,
                new UgcImageLayoutHelper.LayoutOptions() {
                    @Override
                    public int getContainerWidth() {
                        // Read when the layout helper calls it, not when this options object is
                        // built, so a deferred layout sees the measured width.
                        return rootLayout.getWidth();
                    }

                    @Override
                    public int getMaxHeight() {
                        return 0;
                    }
                }), itemSpacing);
    }


    /**
     * 绑定地址
     */
    public final void bindLocation(UGCDetailModel data) {
        StringBuilder locationBuilder = new StringBuilder();
        UGCShopDetailModel shopInfo = data.getShopInfo();
        if (shopInfo != null) {
            if (!TextUtils.isEmpty(shopInfo.getShopName())) {
                locationBuilder.append(shopInfo.getShopName());
            }
            // Builds the label from shop and mall names: shop "A" with mall "B" gives "A (B)";
            // shop "A" with an empty mall gives "A"; an empty shop with mall "B" gives "B".
            if (TextUtils.isEmpty(locationBuilder.toString())
                    || TextUtils.isEmpty(shopInfo.getMallName())) {
                if (!TextUtils.isEmpty(shopInfo.getMallName())) {
                    locationBuilder.append(shopInfo.getMallName());
                }
            } else {
                locationBuilder.append(" (");
                locationBuilder.append(shopInfo.getMallName());
                locationBuilder.append(")");
            }
        }
        // Address tags are used only when there is no shop info or it yields an empty label.
        if (TextUtils.isEmpty(locationBuilder.toString())) {
            if (!TextUtils.isEmpty(data.getAddressTags())) {
                locationBuilder.append(data.getAddressTags());
            }
        }
        if (!TextUtils.isEmpty(locationBuilder.toString())) {
            locationView.setVisibility(VISIBLE);
            Drawable drawable = getContext().getDrawable(R.mipmap.icon_feed_location);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set
            // first; with dp2px(10) as 30, the rect is 0,2,30,30, which is 30 px wide and 28 px
            // tall.
            drawable.setBounds(0, 2, ScreenUtils.dp2px(10.0F), ScreenUtils.dp2px(10.0F));
            locationView.setCompoundDrawables(drawable, null, null, null);
            locationView.setText(locationBuilder.toString());
        } else {
            locationView.setVisibility(GONE);
        }
    }

    public final void bindShare(int status) {
        if (UgcShareHelper.isShareableType(status)) {
            shareView.setVisibility(VISIBLE);
        } else {
            shareView.setVisibility(GONE);
        }
    }

    public final void bindTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    /**
     * All targets route to onClick, which branches on view id; the ids come from the inflated
     * layout.
     */
    public void bindClickListeners() {
        flexBox.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        locationView.setOnClickListener(this);
        contentView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    public final void bindUserName(UGCDetailCreatorInfoModel creatorInfo) {
        if (creatorInfo != null && !TextUtils.isEmpty(creatorInfo.getName())) {
            userNameView.setVisibility(VISIBLE);
            userNameView.setText(creatorInfo.getName());
        } else {
            userNameView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Flexbox, location, content and title all count as a click on the post: tracked when a
        // delegate with a tracking adapter is set, then the detail route opens with data.getId()
        // put into the query.
        if (id == R.id.flex_box || id == R.id.tv_location || id == R.id.tv_content || id == R.id.tv_title) {
            if (delegate != null && delegate.getEventTrackAdapter() != null) {
                delegate.getEventTrackAdapter().trackResourceClick(data, resourceClickPosition, "resource_click");
            }

            ARouter.newInstance().build(String.format("/ugc/detail?bizId=%1$s", data.getId()))
                    .navigation();
        } else if (id == R.id.iv_share) {
            if (data == null) {
                return;
            }
            // When isVisibleType reports true for the status, a hint toast replaces the share and
            // nothing else happens.
            if (UgcShareHelper.isVisibleType(data.getStatus())) {

                ToastUtils.toast(getContext(), R.string.share_toast_hint);
                return;
            }

            // The cast requires this view to have been created with an Activity as its context.
            UgcShareHelper.share(data, (Activity) getContext(), delegate);

        } else if (id == R.id.iv_user_avatar) {
            // Avatar clicks are tracked only when creator info exists, but the author page opens
            // either way, using data.getCreatorId().
            if (data.getCreatorInfo() != null) {
                if (delegate != null && delegate.getEventTrackAdapter() != null) {
                    delegate.getEventTrackAdapter().trackAvatarClick(data.getCreatorInfo().getName());
                }
            }
            ARouter.newInstance().build(String.format("/ugc/author/detail?authorId=%1$s", data.getCreatorId()))
                    .navigation();
        }
    }

    public final void bindAvatar(UGCDetailCreatorInfoModel creatorInfo) {
        // Forced visible on each bind, so a view reused for another post does not keep an earlier
        // visibility.
        avatarView.setVisibility(VISIBLE);
        if (creatorInfo == null) {
            // With no creator info, a local-resource URL for the default icon is loaded and the
            // auth icon is hidden.
            avatarView.loadAvatarWithOptions(BaseLibApplication.getInstance()
                            .getString(R.string.local_image_url, R.mipmap.user_center_default_icon)
                    , new ResizeOptions(ScreenUtils.dp2px(30.0F), ScreenUtils.dp2px(30.0F)));
            avatarView.setIconImageVisibility(GONE);
            return;
        }
        avatarView.loadAvatarWithOptions(creatorInfo.getAvatar(),
                new ResizeOptions(ScreenUtils.dp2px(30.0F),
                        ScreenUtils.dp2px(30.0F)));

        // Only status 1 shows the auth badge; setIconImage also makes the badge visible again.
        if (creatorInfo.getCertificationStatus() == 1) {
            avatarView.setIconImage(R.mipmap.icon_ava_auth_middle);
        } else {
            avatarView.setIconImageVisibility(GONE);
        }
    }

    public void setData(UGCDetailModel data) {
        this.data = data;

        // The local flag overrides the XML show_bottom_divider choice made in initView.
        if (data.isLocal()) {
            setRootLayoutMargin(18);
            dividerView.setVisibility(VISIBLE);
        } else {
            setRootLayoutMargin(0);
            dividerView.setVisibility(GONE);
        }
        // Each bind method updates a single child view; bindAttachments may finish later, after
        // the root has been laid out.
        bindTitle(data.getTitle());
        bindUserName(data.getCreatorInfo());
        bindAvatar(data.getCreatorInfo());
        bindTime(data.getCreateTime());
        bindContent(data.getContent());
        bindLocation(data);
        bindFooter(data.getCommentCount(), data.getStatus());
        bindAttachments(data.getAttachments());
        bindShare(data.getStatus());
    }

    public void setMuitiPicFeedViewDelegate(MultiPicFeedDelegate delegate) {
        this.delegate = delegate;
    }

    public void setResourceClickPosition(int position) {
        this.resourceClickPosition = position;
    }

    public void setUserAvatarMarginLeft(int leftMargin) {
        // The cast needs avatarView's parent in the inflated layout to be a ConstraintLayout;
        // leftMargin is in pixels.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) avatarView.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        avatarView.setLayoutParams(layoutParams);
    }

}
