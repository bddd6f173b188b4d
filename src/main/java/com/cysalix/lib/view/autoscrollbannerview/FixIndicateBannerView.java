/*
 * Drives a banner's dot indicator so that when there are more banners than mFixRadioCount, only a
 * fixed window of dots shows in a horizontal scroll strip. The dots at the window's edges are
 * shrunk, and the strip is scrolled by exactly one slot each time the selection steps past them.
 * Each dot view carries a tag, TYPE_LARGE or TYPE_SMALL, set by the update*Radio helpers.
 * updateRadioState reads that tag to choose between only moving the enabled (selected) flag and
 * also resizing dots and scrolling. With mFixRadioCount or fewer banners, every call defers to the
 * inherited behaviour.
 */
package com.cysalix.lib.view.autoscrollbannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cysalix.lib.R;
import com.cysalix.lib.utils.ScreenUtils;

public class FixIndicateBannerView<T extends AutoBannerModel> extends AutoScrollBannerView<T> {

    /**
     * Stored as each dot view's tag and compared later in the scroll handlers, so the value must
     * stay an Integer.
     */
    private static final int TYPE_LARGE = 1;  // 大指示器
    private static final int TYPE_SMALL = 2;  // 小指示器

    /**
     * Number of dot slots visible at once; it also sets the strip width in updateRadioGroup.
     */
    private int mFixRadioCount = 5; // 最多显示5个指示器
    /**
     * Gap after each dot, counted into every slot's width by getRadioLength.
     */
    private int mPadding = ScreenUtils.dp2px(4f); // 默认为四个dp

    private int mSmallRadioWidth;
    private int mSmallRadioHeight;

    /**
     * Handles a forward step. currentItemAdded is reduced modulo the banner count to a dot index.
     * A dot that is already large only gets its selected flag moved. A small edge dot means the
     * window must shift right by one slot.
     */
    private void handleRightScrollRadioChange(int currentItemAdded){
        // Every dot must already have been tagged by updateLargeRadio or a small-dot helper, or
        // the Integer cast fails.
        if (Integer.class.cast(mRadioGroup.getChildAt(currentItemAdded%mBanners.size()).getTag()).intValue() == TYPE_LARGE){
            // 当前位置为大的指示器，则只需更改状态即可
            updateStateToLargeSelect(currentItemAdded);
        }else {
            // 当前位置不是大的指示器，则需要更改当前显示为大指示器，并且第一个小的指示器滑走
            // 需要考虑当最后一张滑动时
            // 更改大小及更新状态
            updateStateAndSizeToLargeSelect(currentItemAdded);
            // 向左滑动一个大的指示器 即为基宽
            if (currentItemAdded%mBanners.size() >= mBanners.size() - 2){
                // 当最后一个为大的指示器时，直接向左滑动即可,同时将最左边的一个指示器的大小调整为最小
                updateLeftSmallRadio(mRadioGroup.getChildAt(currentItemAdded%mBanners.size() - (mFixRadioCount - 2)));
                // With 8 banners and a window of 5, index 6 shrinks dot 3 and scrolls one slot, so
                // the window covers dots 3 to 7 and the last dot stays large.
                mRadioGroupScrollView.smoothScrollBy(getRadioLength(),0);
            }else {
                // 更改当前指示器大小
                updateLargeRadio(mRadioGroup.getChildAt(currentItemAdded%mBanners.size()));
                // 更改之后的第一个指示器大小 由原来的大变小，需要隐藏多余的部分
                updateRightSmallRadio(mRadioGroup.getChildAt((currentItemAdded+1)%mBanners.size()));
                // 更改当前位置的前两个变成小的
                updateLeftSmallRadio(mRadioGroup.getChildAt(currentItemAdded%mBanners.size() - (mFixRadioCount - 2)));
                // 往左移动基宽
                mRadioGroupScrollView.smoothScrollBy(getRadioLength(),0);
            }
        }
    }


    /**
     * Restores the first window after wrapping to index 0: dots 0 to 3 are large, dot
     * mFixRadioCount-1 is a right-edge small dot, dot 0 is selected and the strip is at offset 0.
     */
    private void initRadioState(){
        for (int i = 0; i< mRadioGroup.getChildCount(); i++){
            mRadioGroup.getChildAt(i).setEnabled(false);
            updateLargeRadio(mRadioGroup.getChildAt(i));
            if (i == (mFixRadioCount - 1)){
                // 设置为小指示器 需要隐藏
                updateRightSmallRadio(mRadioGroup.getChildAt(i));
            }
        }
        // 将第一个置为选中状态
        mRadioGroup.getChildAt(0).setEnabled(true);
        // 滑动到最左边
        mRadioGroupScrollView.scrollTo(0,0);
    }

    /**
     * Restores the last window after a backward wrap. With 8 banners and a window of 5, dot 3
     * becomes a left-edge small dot and the strip scrolls to 3 slots, showing dots 3 to 7.
     */
    private void resetToLastState(){
        for (int i = 0; i< mRadioGroup.getChildCount(); i++){
            mRadioGroup.getChildAt(i).setEnabled(false);
            updateLargeRadio(mRadioGroup.getChildAt(i));
            if (i == mBanners.size() - mFixRadioCount){
                // 设置为小指示器 需要隐藏
                updateLeftSmallRadio(mRadioGroup.getChildAt(i));
            }
        }
        // 将最后一个置为选中状态
        mRadioGroup.getChildAt(mBanners.size() - 1).setEnabled(true);
        // 滑动到最右边
        mRadioGroupScrollView.scrollTo(getRadioLength()*(mBanners.size()-mFixRadioCount),0);
    }

    /**
     * A large dot fills its whole slot: its width plus mPadding, which equals getRadioLength.
     */
    private void updateLargeRadio(View view){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = mEnableWidth;
        layoutParams.height = mEnableHeight;
        view.setTag(TYPE_LARGE);
        view.setBackgroundResource(mImgBgResId);
        layoutParams.rightMargin = mPadding;
        layoutParams.leftMargin = 0;
        view.setLayoutParams(layoutParams);
    }

    private void updateLeftSmallRadio(View view){
        view.setTag(TYPE_SMALL);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = mSmallRadioWidth;
        layoutParams.height = mSmallRadioHeight;
        layoutParams.rightMargin = mPadding;
        // The left margin pads the small dot out to a full slot and pushes it to the slot's right
        // end. With the 8dp/2dp/4dp sizes this gives 6+2+4 = 12dp, the same as a large dot, so
        // one-slot scrolls stay aligned.
        layoutParams.leftMargin = mEnableWidth - mSmallRadioWidth; // 此处更改主要是因为左滑动基宽的时间
        view.setLayoutParams(layoutParams);
        view.setBackgroundResource(R.drawable.bg_indicate_white_circle);
    }



    private void updateRightSmallRadio(View view){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = mSmallRadioWidth;
        layoutParams.height = mSmallRadioHeight;
        view.setTag(TYPE_SMALL);
        view.setBackgroundResource(R.drawable.bg_indicate_white_circle);
        // The extra right margin keeps the slot at full width with the small dot at its left end:
        // 2+(8+4-2) = 12dp.
        layoutParams.rightMargin = mEnableWidth + mPadding - mSmallRadioWidth; //此处是为了隐藏掉部分指示器
        layoutParams.leftMargin = 0;
        view.setLayoutParams(layoutParams);
    }


    /**
     * Resets every dot to large before the callers shrink the new edge dots, so old small dots
     * left outside the window do not stay small.
     */
    private void updateStateAndSizeToLargeSelect(int currentItem){
        // 更改大小及更新状态
        for (int i = 0; i < mRadioGroup.getChildCount(); i++){
            mRadioGroup.getChildAt(i).setEnabled(false);
            updateLargeRadio(mRadioGroup.getChildAt(i));
        }
        mRadioGroup.getChildAt(currentItem%mBanners.size()).setEnabled(true);
    }


    /**
     * 更新状态为大指示器选中
     * @param currentItem
     */
    private void updateStateToLargeSelect(int currentItem){
        // 更新状态
        for (int i = 0; i < mRadioGroup.getChildCount(); i++){
            // Only the enabled flags change here. Sizes and tags are left alone because the
            // selected dot is already large.
            mRadioGroup.getChildAt(i).setEnabled(false);
        }
        mRadioGroup.getChildAt(currentItem%mBanners.size()).setEnabled(true);
    }


    private int getRadioLength(){
        // One slot's width. Every scroll offset in this class is a multiple of it.
        return mEnableWidth + mPadding;
    }

    @Override
    public void init() {
        super.init();
        // 设置指示器尺寸
        setLargeRadioSize(ScreenUtils.dp2px(8f),ScreenUtils.dp2px(2f));
        // Large dots are 8dp by 2dp and small dots 2dp square, so a slot is 12dp and a 5-dot
        // window is 60dp wide.
        setSmallRadioSize(ScreenUtils.dp2px(2f),ScreenUtils.dp2px(2f));
    }

    public FixIndicateBannerView(Context context) {
        super(context);
    }

    public FixIndicateBannerView(Context context, int width) {
        super(context);
    }

    public FixIndicateBannerView(Context context, int width, int height) {
        super(context);
    }

    public FixIndicateBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }




    @Override
    public void handleSizeChanged(int w, int h, int oldw, int oldh) {


    }

    public void setFixRadioCount(int fixRadioCount){
        mFixRadioCount = fixRadioCount;
    }

    /**
     * Enabled and disabled dots get the same size, so selected and unselected large dots differ
     * only in their enabled state.
     */
    public void setLargeRadioSize(int width,int height){
        mEnableHeight = height;
        mDisabledHeight = height;
        mEnableWidth = width;
        mDisabledWidth = width;
    }
    public void setSmallRadioSize(int width,int height){
        mSmallRadioWidth = width;
        mSmallRadioHeight = height;
    }


    @Override
    public void updateRadioGroup() {
        super.updateRadioGroup();
        // A null banner list also takes the scrolling branch.
        if (mBanners != null && mBanners.size() <= mFixRadioCount){
            setRadioGroupScrollViewWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        }else {
            // Skips sizing while the dot dimensions are still zero, which would otherwise give a
            // zero-width strip.
            if (mFixRadioCount * getRadioLength() > 0){
                setRadioGroupScrollViewWidth(mFixRadioCount * getRadioLength());
            }
            // Each rebuild starts with the window at the first dot.
            mRadioGroupScrollView.fullScroll(View.FOCUS_LEFT);
        }

    }

    @Override
    public void updateRadioSize(int currentItemAdded) {
        // currentItemAdded is used here as the child index directly, with no modulo. Dot
        // mFixRadioCount-1 starts as the right-edge small dot of the first window.
        if (mBanners.size() > mFixRadioCount){
            updateLargeRadio(mRadioGroup.getChildAt(currentItemAdded));
            if (currentItemAdded == (mFixRadioCount - 1)){
                // 设置为小指示器 需要隐藏
                updateRightSmallRadio(mRadioGroup.getChildAt(currentItemAdded));
            }
        }else {
            // 尺寸与正常的尺寸保持一致
            super.updateRadioSize(currentItemAdded);
        }
    }

    @Override
    public void updateRadioState(int currentItemAdded) {
        if (mBanners.size() > mFixRadioCount){
            // 当滑动到第0个时
            if ((currentItemAdded%mBanners.size())==0){
                // 初始化状态
                initRadioState();
                return;
            }
            // isLeft is an inherited direction flag; false means a forward step.
            if (!isLeft){
                // 向右滑动
                handleRightScrollRadioChange(currentItemAdded);
            }else {
                /*
                    向左滑动的情况
                    1. 当最后一个，需要滑动回到末尾位置
                    2. 正常滑动
                 */
                if ((currentItemAdded % mBanners.size()) == mBanners.size() - 1){
                    // 更改最后一个指示器状态为选中,其他位置的状态为非选中
                    resetToLastState();
                    return;
                }

                // 当前选中的是否是大指示器
                if (Integer.class.cast(mRadioGroup.getChildAt(currentItemAdded%mBanners.size()).getTag()).intValue() == TYPE_LARGE){
                    updateStateToLargeSelect(currentItemAdded);
                }else {
                    // 更改大小及更新状态
                    updateStateAndSizeToLargeSelect(currentItemAdded);
                    // 向右滑动一个大的指示器 即为基宽
                    if (currentItemAdded%mBanners.size() < 2){
                        // 靠近开头时，直接滑动即可,同时将右边的一个指示器调整为小的
                        updateRightSmallRadio(mRadioGroup.getChildAt(currentItemAdded%mBanners.size() + (mFixRadioCount - 2)));
                        mRadioGroupScrollView.smoothScrollBy(-getRadioLength(),0);
                    }else {
                        // 更改当前指示器大小
                        updateLargeRadio(mRadioGroup.getChildAt(currentItemAdded%mBanners.size()));
                        // 将当前位置的前一个变成小的
                        updateLeftSmallRadio(mRadioGroup.getChildAt((currentItemAdded -1)%mBanners.size()));
                        // 将右边的一个指示器变成小的，需要隐藏多余的部分
                        updateRightSmallRadio(mRadioGroup.getChildAt(currentItemAdded%mBanners.size() + (mFixRadioCount - 2)));
                        // 往右移动基宽
                        mRadioGroupScrollView.smoothScrollBy(-getRadioLength(),0);
                    }
                }
            }

        }else {
            super.updateRadioState(currentItemAdded);
        }
    }
}
