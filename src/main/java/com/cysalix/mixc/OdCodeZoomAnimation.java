/*
 * Animates a code image from its small on-page spot to an enlarged copy turned 90 degrees and
 * centred on screen, and back again, on top of QrCodeZoomAnimator. onExpandStart and
 * onCollapseStart record start sizes and the size and translation deltas. applyFrame then draws
 * each frame as start plus delta times progress. The deltas are shared fields, so the matching
 * start method must run before the frames of each direction.
 */
package com.cysalix.mixc;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 二维码 - 放大动画
 */
public class OdCodeZoomAnimation extends QrCodeZoomAnimator {

    public static final int DEFAULT_SIZE_DP = 72;

    /**
     * codeWidth is kept once it is nonzero, while codeHeight is read again at every expand; a zero
     * size falls back to 72dp.
     */
    public int codeWidth, codeHeight; // 码的大小
    public int translationXDelta, translationYDelta; // 放大动画 - 移动变化量
    public int widthDelta, heightDelta; // 放大动画 - 宽高变化量
    public int startWidth, startHeight; // 放大动画 - 开始尺寸


    public OdCodeZoomAnimation(View scrollOutView, RelativeLayout rootView, SimpleDraweeView qrCode) {
        super(scrollOutView, rootView, qrCode);
    }

    @Override
    public View createFadeView(View rootView) {
        return rootView.findViewById(com.melretec.basecommonlib.R.id.bg_anim);
    }

    @Override
    public SimpleDraweeView createExpandedImage(View rootView) {
        return rootView.findViewById(com.melretec.basecommonlib.R.id.img_odcode_anim);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.basecommonlib.R.layout.layout_odcode_anim;
    }

    @Override
    public void initView() {

    }

    @Override
    public void applyFrame(float progress, SimpleDraweeView qrCode, SimpleDraweeView expandedImage, int preX, int preY) {
        FrameLayout.LayoutParams expandParams = (FrameLayout.LayoutParams) expandedImage.getLayoutParams();
        // 二维码区域 - 放大
        expandParams.width = (int) (startWidth + widthDelta * progress);
        expandParams.height = (int) (startHeight + heightDelta * progress);
        expandedImage.setLayoutParams(expandParams);
        // 二维码区域 - 移动
        expandedImage.setTranslationX(location[0] + translationXDelta * progress);
        // mode is subtracted from the vertical location here and in both start methods, so frames
        // and starts agree on the origin.
        expandedImage.setTranslationY(location[1] - mode + translationYDelta * progress);
        // 二维码区域 - 旋转
        float rotation = expanding ? 90 * progress : 90 * (1 - progress);
        expandedImage.setRotation(rotation);
    }

    @Override
    public void onExpandStart(SimpleDraweeView qrCode, SimpleDraweeView expandedImage) {
        codeHeight = qrCode.getHeight();
        if (codeHeight == 0) {
            codeHeight = ScreenUtils.dp2px(activity, DEFAULT_SIZE_DP);
        }

        FrameLayout.LayoutParams expandParams = (FrameLayout.LayoutParams) expandedImage.getLayoutParams();
        if (codeWidth == 0) {
            codeWidth = qrCode.getWidth();
        }
        expandParams.width = codeWidth == 0 ? ScreenUtils.dp2px(activity, DEFAULT_SIZE_DP) : codeWidth;
        expandParams.height = codeHeight;

        qrCode.setVisibility(View.INVISIBLE); // 收起的二维码区域 - 隐藏
        expandedImage.setLayoutParams(expandParams);

        // 展开后按屏幕高度计算旋转后的尺寸
        float ratio = ((float) expandParams.width) / ((float) expandParams.height);//缩放比例
        // The enlarged width is the screen height minus 200dp, and the height keeps the aspect
        // ratio. For example, a 400x200 code with screenH 2000 and 200dp equal to 600px gives
        // 1400x700.
        int taWidth = screenH - ScreenUtils.dp2px(activity, 200);
        int taHeight = (int) (taWidth / ratio); // taWidth / taHeight = ratio

        expandedImage.setTranslationX(location[0]);
        expandedImage.setTranslationY(location[1] - mode);


        // Scaling and turning about the top-left corner keep the position math exact: after a
        // 90-degree clockwise turn, the width runs down and the height runs left of the pivot.
        expandedImage.setPivotX(0);
        expandedImage.setPivotY(0);

        // 二维码区域 - 放大
        startWidth = expandParams.width;
        startHeight = expandParams.height;
        widthDelta = taWidth - startWidth;
        heightDelta = taHeight - startHeight;
        // 二维码区域 - 移动
        int fixedX = screenW - (screenW - taHeight) / 2;
        translationXDelta = fixedX - location[0];
        translationYDelta = (screenH - taWidth) / 2 - (location[1] - mode);
    }

    @Override
    public void onCollapseStart(SimpleDraweeView qrCode, SimpleDraweeView expandedImage) {
        // 回收的动画起始位置
        int startX = (int) location[0];
        int startY = (int) location[1] - mode;

        FrameLayout.LayoutParams expandParams = (FrameLayout.LayoutParams) expandedImage.getLayoutParams();

        // 二维码区域 - 缩小
        startWidth = expandParams.width;
        startHeight = expandParams.height;
        // Collapsing targets the recorded code size and the original position, starting from the
        // size and translation the image has now.
        widthDelta = (codeWidth == 0 ? ScreenUtils.dp2px(activity, DEFAULT_SIZE_DP) : codeWidth) - startWidth;
        heightDelta = codeHeight - startHeight;
        // 二维码区域 - 移动
        translationXDelta = (int) (startX - expandedImage.getTranslationX());
        translationYDelta = (int) (startY - expandedImage.getTranslationY());
    }
}
