/*
 * Picks one video item in a RecyclerView to play as the list scrolls, using two horizontal screen
 * lines. playCenterItem takes the visible position range, keeps the ActivatableView holders that
 * have a view and report isActive, and activates the first one in position order whose view
 * straddles topBound, deactivating the one held in currentPlayer. releaseCurrent deactivates and
 * clears currentPlayer when isInVisibleBand reports true for its view. Both bounds are y
 * coordinates from the top of the screen, the space used by getLocationOnScreen.
 */
package com.cysalix.mixc;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class AutoPlayController {
    /**
     * Fixed when the controller is built; with a screen height of 2300, topBound is (int)(2300 /
     * 2.3) = 1000 and bottomBound is (int)(2300 / 3.2) = 718, so bottomBound sits above topBound.
     */
    public int topBound = (int) (ScreenSize.getScreenHeight() / 2.3);
    public int bottomBound = (int) (ScreenSize.getScreenHeight() / 3.2);

    /**
     * Compared by reference with the new candidate, so playCenterItem does not activate the same
     * item twice in a row.
     */
    public ActivatableView currentPlayer;

    /**
     * 激活第一个跨越上边界的可激活视频项
     *
     * @param recyclerView 滚动播放的recyclerView
     * @return 新激活项的位置，未切换时返回 -1
     */
    public int playCenterItem(RecyclerView recyclerView) {
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int[] visibleRange = null;

            // 根据不同 LayoutManager 获取可见范围
            if (layoutManager instanceof LinearLayoutManager) {
                visibleRange = ExposureTracker.getLinearVisibleRange(
                        (LinearLayoutManager) layoutManager);
            } else if (layoutManager instanceof GridLayoutManager) {
                visibleRange = ExposureTracker.getGridVisibleRange(
                        (GridLayoutManager) layoutManager);
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                visibleRange = ExposureTracker.getStaggeredVisibleRange(
                        (StaggeredGridLayoutManager) layoutManager);
            }

            // A layout manager of none of the three checked types leaves the range null, so
            // nothing changes and -1 is returned.
            if (visibleRange == null || visibleRange.length < 2) {
                return -1;
            }

            int min = visibleRange[0];
            int max = visibleRange[1];

            // 可激活视频按位置顺序收集
            LinkedHashMap<Integer, ActivatableView> activeVideos = new LinkedHashMap<>();

            // 最小到最大索引，遍历列表中的item
            for (int i = min; i <= max; i++) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(i);

                // 检查是否实现了 ActivatableView 接口 判断是否是需要滚动播放的视频对象
                if (viewHolder instanceof ActivatableView && ((ActivatableView) viewHolder).getView() != null && ((ActivatableView) viewHolder).isActive()) {
                    activeVideos.put(i, (ActivatableView) viewHolder);
                }
            }

            ActivatableView candidate = null;
            int targetPosition = -1;

            // Entries come out in ascending position because they were inserted from min to max,
            // so the top-most qualifying item wins.
            for (Map.Entry<Integer, ActivatableView> entry : activeVideos.entrySet()) {
                View targetView = entry.getValue().getView();

                // 如果激活控制对象跨越顶部的边界（topBound）
                if (crossesTopBound(targetView)) {
                    candidate = entry.getValue();
                    targetPosition = entry.getKey();
                    break;
                }
            }

            if (candidate != null) {
                // 如果当前的需要播放的视频和目标视频不一样,则取消播放老视频,播放新的视频
                if (currentPlayer != candidate) {
                    // 取消老视频的播放
                    if (currentPlayer != null) {
                        currentPlayer.deactivate();
                    }

                    // 把currentPlayer换成最新的,并播放
                    currentPlayer = candidate;
                    currentPlayer.activate();
                    return targetPosition;
                }
            }
            // Reached both when no item straddles topBound and when the straddling item is already
            // currentPlayer.
            return -1;
        } catch (Exception e) {
            // Any exception is printed and reported as -1.
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 释放当前的视频播放控制 如果滑出可视区域，就取消激活
     */
    public void releaseCurrent() {
        try {
            // currentPlayer is kept unless its view exists and isInVisibleBand returns true for
            // it.
            if (currentPlayer != null && currentPlayer.getView() != null && isInVisibleBand(
                    currentPlayer.getView())) {
                currentPlayer.deactivate();
                currentPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 是否超出可视区域
     */
    public final boolean isInVisibleBand(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int top = location[1] + 0;

        int bottom = top + view.getHeight();

        // With bottomBound 718 and topBound 1000, a view spanning 400 to 700 returns true by this
        // test, one starting at 1050 by the next, and one spanning 900 to 1200 returns false.
        if (bottom <= bottomBound) {
            return true;
        }

        if (top >= topBound) {
            return true;
        }
        return false;
    }

    /**
     * 检查是否跨越上边界
     */
    public final boolean crossesTopBound(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        int top = location[1];
        int bottom = top + v.getHeight();

        // Both comparisons are strict, so an edge lying exactly on topBound does not count; top
        // 900 with height 300 gives bottom 1200 and does.
        return top < topBound && bottom > topBound;
    }

    /**
     * 设置上边界
     */
    public void setTopBound(int top) {
        topBound = top;
    }

    /**
     * 设置下边界
     */
    public void setBottomBound(int bottom) {
        bottomBound = bottom;
    }

}
