/*
 * Title bar for the UGC detail page. The constructor inflates the bar and routes back, avatar,
 * delete and follow taps to a TitleBarListener. setData then fills the avatar, certification
 * badge, creator name and follow label from the model's creator info. The taps read the
 * creatorInfo and detailModel stored by setData, so before setData the avatar tap sends null and
 * the follow tap is dropped. setDeleteMode swaps the delete button and the follow label.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailCreatorInfoModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.view.AvatarWithAuthView;

/**
 * 标题布局
 */
public class UGCDetailTitleBar extends FrameLayout {

    public RelativeLayout deleteView;
    public ConstraintLayout userContainer;
    public AvatarWithAuthView avatarView;
    /**
     * Holds the creator's name, which setData writes here.
     */
    public TextView photoCountView;
    /**
     * Tap target for follow. followView inside the bar only shows the follow state text.
     */
    public RelativeLayout rightBar;
    public TextView followView;
    public TitleBarListener listener;
    public UGCDetailModel detailModel;
    /**
     * Replaced only when a model with creator info arrives. After a model without creator info,
     * avatar taps still send the previous creator.
     */
    public UGCDetailCreatorInfoModel creatorInfo;

    public UGCDetailTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public UGCDetailTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * initView runs from this constructor, which the other two delegate to.
     */
    public UGCDetailTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void setFollowVisible(boolean visible) {
        followView.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void initView() {
        // The bar is inflated without a parent and added with FrameLayout's default layout params.
        View view = inflate(getContext(), R.layout.layout_title_bar_ugc_detail, null);
        addView(view);

        View backView = findViewById(R.id.ugc_hot_tag_title_back);
        deleteView = findViewById(R.id.ugc_hot_tag_title_delete);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });

        userContainer = findViewById(R.id.ugc_detail_title_user_container);
        avatarView = findViewById(R.id.ugc_detail_creator_icon);
        photoCountView = findViewById(R.id.title_ugc_photo_count);
        rightBar = findViewById(R.id.ugc_detail_title_right_bar);
        followView = findViewById(R.id.ugc_hot_tag_title_follow);

        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAvatarClick(creatorInfo);
                }
            }
        });

        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick();
                }
            }
        });

        rightBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && detailModel != null && detailModel.getCreatorInfo() != null) {
                    // Sends the follow state current at the time of the tap. Taps are ignored
                    // until setData has supplied a model with creator info.
                    listener.onFollowClick(detailModel.getCreatorInfo().isFollow());
                }
            }
        });
    }

    public void setUserContainerVisible(boolean visible) {
        userContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Delete mode shows the delete button and hides the follow label. Otherwise the reverse holds.
     * The hidden view is GONE in both cases.
     */
    public void setDeleteMode(boolean deleteMode) {
        if (deleteMode) {
            deleteView.setVisibility(VISIBLE);
            setFollowVisible(false);
        } else {
            deleteView.setVisibility(GONE);
            setFollowVisible(true);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(UGCDetailModel detailModel) {
        if (detailModel == null) {
            return;
        }
        this.detailModel = detailModel;
        if (detailModel.getCreatorInfo() != null) {
            creatorInfo = detailModel.getCreatorInfo();
            avatarView.loadAvatar(creatorInfo.getAvatar());
            // A certification status of exactly 1 shows the large auth badge. Any other value
            // hides the badge.
            if (creatorInfo.getCertificationStatus() == 1) {
                avatarView.setIconImage(com.melretec.commonview.R.mipmap.icon_ava_auth_large);
            } else {
                avatarView.setIconImageVisibility(View.GONE);
            }
            photoCountView.setText(creatorInfo.getName());
            // The label reflects the follow state carried by this model.
            setFocusShowViewStatus(detailModel.getCreatorInfo().isFollow());
        }
    }

    /**
     * true shows ugc_detail_focus_has in color_999999. false shows ugc_detail_focus_to in
     * color_333333.
     */
    public void setFocusShowViewStatus(boolean focus){
        followView.setText(focus ? R.string.ugc_detail_focus_has : R.string.ugc_detail_focus_to);
        followView.setTextColor(focus ? getResources().getColor(R.color.color_999999) : getResources().getColor(R.color.color_333333));
    }

    public void setTitleBarListener(TitleBarListener listener) {
        this.listener = listener;
    }

    public interface TitleBarListener {
        void onBackClick();

        void onAvatarClick(UGCDetailCreatorInfoModel model);

        void onFollowClick(boolean isFollow);

        void onDeleteClick();
    }
}
