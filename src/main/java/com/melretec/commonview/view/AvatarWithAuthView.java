/*
 * Builds an avatar widget in code inside this ConstraintLayout: a Fresco SimpleDraweeView for the
 * user picture and an ImageView badge. XML attributes are first read into the public fields, and
 * the child views are then built from those fields, so readAttributes must run before initViews.
 * Callers later load an image URL through ImageLoader and show, swap or hide the badge.
 */
package com.melretec.commonview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.image.ImageLoader;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.commonview.R;

/**
 * {@link #iconImageView} 显示在{@link #avatarView} 的右下方
 */
public class AvatarWithAuthView extends ConstraintLayout {
    public SimpleDraweeView avatarView;
    public ImageView iconImageView;

    /**
     * Placeholder used by the drawee hierarchy. It changes only when the XML sets
     * place_holder_Image, and the one-argument constructor, which reads no attributes, leaves it
     * as is.
     */
    public int placeholderResId = R.mipmap.user_center_default_icon;
    public boolean roundAsCircle;
    /**
     * Pixel sizes taken from XML; addAvatarView uses them only when both are non-zero.
     */
    public int avatarWidth;
    public int avatarHeight;

    /**
     * No attributes are read here, so roundAsCircle stays false, both sizes stay 0 and the avatar
     * wraps its content.
     */
    public AvatarWithAuthView(@NonNull Context context) {
        super(context);

        initViews();
    }

    public AvatarWithAuthView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
        initViews();

    }

    public AvatarWithAuthView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
        initViews();
    }

    /**
     * 添加用户头像
     */
    public final void addAvatarView() {
        GenericDraweeHierarchyBuilder genericDraweeHierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(getResources());
        GenericDraweeHierarchy hierarchy = genericDraweeHierarchyBuilder.build();
        // The hierarchy is built before the view exists, so rounding and placeholder are fixed at
        // creation; changing roundAsCircle or placeholderResId later does not touch the existing
        // avatar.
        if (roundAsCircle) {
            hierarchy.setRoundingParams(RoundingParams.asCircle());
        }
        hierarchy.setPlaceholderImage(placeholderResId);

        avatarView = new SimpleDraweeView(getContext(), hierarchy);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both sizes are required: with width 40 px and height 0, the avatar keeps WRAP_CONTENT on
        // both axes.
        if (avatarHeight != 0 && avatarWidth != 0) {
            layoutParams.width = avatarWidth;
            layoutParams.height = avatarHeight;
        }
        // The avatar is pinned to the parent's top-left and the badge to the parent's
        // bottom-right, so where the badge lands relative to the avatar depends on this layout's
        // own size.
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;

        avatarView.setLayoutParams(layoutParams);

        // ConstraintLayout resolves constraints by child id, so each generated child needs an id
        // before it is added.
        avatarView.setId(View.generateViewId());
        addView(avatarView);
    }

    /**
     * 添加icon图片
     */
    public final void addIconView() {
        iconImageView = new ImageView(getContext());
        iconImageView.setId(View.generateViewId());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        iconImageView.setLayoutParams(layoutParams);
        addView(iconImageView);
    }

    /**
     * The avatar is added before the badge, so the badge draws on top where the two overlap.
     */
    public final void initViews() {
        addAvatarView();
        addIconView();

    }

    /**
     * 加载头像
     */
    public void loadAvatar(String url) {
        ImageLoader.newInstance(getContext())
                .setImage(avatarView, url, R.mipmap.user_center_default_icon);

    }

    /**
     * 加载头像
     */
    public void loadAvatarWithOptions(String url, ResizeOptions resizeOptions) {
        // Same call as loadAvatar plus Fresco ResizeOptions, which let the image be decoded at the
        // requested size instead of full size.
        ImageLoader.newInstance(getContext())
                .setImage(avatarView, url, R.mipmap.user_center_default_icon, resizeOptions);
    }

    /**
     * 读取xml属性
     */
    public final void readAttributes(Context context, AttributeSet attributeSet) {

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.avatar_auth_view);
        // getIndex walks only the attributes actually present in the XML, so each field keeps its
        // initializer unless its attribute is set.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {

            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.avatar_auth_view_place_holder_Image) {
                placeholderResId = typedArray.getResourceId(R.styleable.avatar_auth_view_place_holder_Image, R.mipmap.user_center_default_icon);
            }
            if (attr == R.styleable.avatar_auth_view_round_as_circle) {
                roundAsCircle = typedArray.getBoolean(R.styleable.avatar_auth_view_round_as_circle, true);
            }
            if (attr == R.styleable.avatar_auth_view_avatar_width) {
                avatarWidth = typedArray.getDimensionPixelOffset(R.styleable.avatar_auth_view_avatar_width, 0);
            }
            if (attr == R.styleable.avatar_auth_view_avatar_height) {
                avatarHeight = typedArray.getDimensionPixelOffset(R.styleable.avatar_auth_view_avatar_height, 0);
            }

        }

        // Recycled after the last read; the TypedArray must not be used after this.
        typedArray.recycle();
    }

    public void setIconImage(int resourceId) {
        // Made visible first, so a badge hidden by an earlier call shows again when a new image is
        // set.
        iconImageView.setVisibility(VISIBLE);
        iconImageView.setImageResource(resourceId);
    }

    public void setIconImageVisibility(int visibility) {
        iconImageView.setVisibility(visibility);
    }

}
