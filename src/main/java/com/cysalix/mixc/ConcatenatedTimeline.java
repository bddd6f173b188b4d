/*
 * Presents several child timelines, taken in collection order, as one sequence whose window and
 * period indices continue from child to child. For each child, the constructor records the running
 * totals of windows and periods that come before it and maps the child's uid to its position. The
 * lookup methods then translate a combined index or a uid into a child and back using those
 * arrays. cloneWithPlaceholderPeriods builds a new instance over wrapped copies of the children
 * and shares the same uids array.
 */
package com.cysalix.mixc;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 将多个媒体源的时间轴按顺序连接成一个时间轴
 */
public final class ConcatenatedTimeline extends AbstractTimeline {

    public final androidx.media3.common.t[] timelines;
    public final Object[] uids;
    public final HashMap<Object, Integer> uidToIndex;
    /**
     * Entry i is the sum of v() over children 0 to i−1. For children whose v() is 2 and 3, it
     * holds {0, 2} and periodCount becomes 5. The sums are plain int additions.
     */
    public final int[] firstPeriodIndices;
    public final int[] firstWindowIndices;
    /**
     * These are the totals over all children, which this class's v() and m() return.
     */
    public final int periodCount;
    public final int windowCount;

    /**
     * 根据媒体源信息集合创建连接后的时间轴
     *
     * @param mediaSourceInfoCollection 媒体源信息集合，其顺序即时间轴的连接顺序
     * @param shuffleOrder 子时间轴的播放顺序
     */
    public ConcatenatedTimeline(
            final Collection<? extends MediaSourceInfo> mediaSourceInfoCollection, androidx.media3.exoplayer.source.x shuffleOrder) {
        this(
            createTimelines(mediaSourceInfoCollection),
            createUids(mediaSourceInfoCollection),
            shuffleOrder);
    }

    /**
     * uids must be at least as long as timelines, because the loop indexes uids by each timeline's
     * position. If a uid repeats, the later child overwrites the earlier entry in uidToIndex, so a
     * lookup by that uid returns the last child holding it.
     */
    public ConcatenatedTimeline(
            androidx.media3.common.t[] timelines,
            Object[] uids,
            androidx.media3.exoplayer.source.x shuffleOrder) {
        super(false, shuffleOrder);
        int childCount = timelines.length;
        this.timelines = timelines;
        firstPeriodIndices = new int[childCount];
        firstWindowIndices = new int[childCount];
        this.uids = uids;
        uidToIndex = new HashMap<>();
        int index = 0;
        int windowCount = 0;
        int periodCount = 0;
        for (androidx.media3.common.t timeline : timelines) {
            this.timelines[index] = timeline;
            firstPeriodIndices[index] = periodCount;
            firstWindowIndices[index] = windowCount;
            periodCount += this.timelines[index].v();
            windowCount += this.timelines[index].m();
            uidToIndex.put(uids[index], index);
            index++;
        }
        this.periodCount = periodCount;
        this.windowCount = windowCount;
    }

    @Override
    public int m() {
        return windowCount;
    }

    @Override
    public int v() {
        return periodCount;
    }

    @Override
    public int getChildIndexByWindowIndex(int windowIndex) {
        // firstWindowIndices is non-decreasing because it holds running totals, which lets a
        // binary search run over it. With {0, 2}, windows 0 and 1 belong to child 0 and windows
        // from 2 on belong to child 1.
        return MediaUtil.binarySearchFloor(firstWindowIndices, windowIndex + 1, false, false);
    }

    @Override
    public int getChildIndexByPeriodIndex(int windowIndex) {
        // The argument is searched in firstPeriodIndices, so it is a period index in the combined
        // numbering.
        return MediaUtil.binarySearchFloor(firstPeriodIndices, windowIndex + 1, false, false);
    }

    @Override
    public int getChildIndexByChildUid(Object uid) {
        Integer index = uidToIndex.get(uid);
        // -1 means that no child carries the uid.
        return index == null ? -1 : index;
    }

    @Override
    public Object getChildUidByChildIndex(int childIndex) {
        return uids[childIndex];
    }

    @Override
    public int getFirstWindowIndexByChildIndex(int childIndex) {
        return firstWindowIndices[childIndex];
    }

    @Override
    public int getFirstPeriodIndexByChildIndex(int childIndex) {
        return firstPeriodIndices[childIndex];
    }

    @Override
    public androidx.media3.common.t getTimelineByChildIndex(int childIndex) {
        return timelines[childIndex];
    }

    /**
     * 克隆此时间轴，各子时间轴被包装为使用占位周期的副本
     *
     * @param shuffleOrder 克隆结果的播放顺序
     */
    public ConcatenatedTimeline cloneWithPlaceholderPeriods(
            androidx.media3.exoplayer.source.x shuffleOrder) {
        androidx.media3.common.t[] timelines = new androidx.media3.common.t[this.timelines.length];
        for (int i = 0; i < timelines.length; i++) {
            timelines[i] =
                    new ForwardingTimeline(this.timelines[i]) {

                        // Each wrapper has one scratch object that every k call reuses instead of
                        // allocating a new one.
                        public final androidx.media3.common.t.d window = new androidx.media3.common.t.d();

                        @Override
                        public androidx.media3.common.t.b k(int periodIndex, androidx.media3.common.t.b period, boolean setIds) {
                            androidx.media3.common.t.b innerPeriod = super.k(periodIndex, period, setIds);
                            // Both branches change the period object returned by the wrapped k
                            // before passing it back. In the first branch it is refilled from the
                            // caller-supplied period's fields g to k; in the other, only its l
                            // flag is set.
                            if (super.t(innerPeriod.i, window).j()) {
                                innerPeriod.y(
                                        period.g, period.h, period.i, period.j, period.k, androidx.media3.common.a.r,
                                        true);
                            } else {
                                innerPeriod.l = true;
                            }
                            return innerPeriod;
                        }
                    };
        }
        // The clone reuses this.uids, so the clone and the source map each uid to the same child
        // position.
        return new ConcatenatedTimeline(timelines, uids, shuffleOrder);
    }

    /**
     * 返回所有子时间轴
     */
    public List<androidx.media3.common.t> getTimelines() {
        // Arrays.asList gives a fixed-size list backed by the array, so calling set on it writes
        // into this timeline's children.
        return Arrays.asList(timelines);
    }

    /**
     * createTimelines and createUids each walk the collection once in iteration order. Position i
     * in both arrays therefore comes from the same element, as long as that order stays the same
     * between the two walks.
     */
    public static androidx.media3.common.t[] createTimelines(
            Collection<? extends MediaSourceInfo> mediaSourceInfos) {
        androidx.media3.common.t[] timelines = new androidx.media3.common.t[mediaSourceInfos.size()];
        int index = 0;
        for (MediaSourceInfo mediaSourceInfo : mediaSourceInfos) {
            timelines[index++] = mediaSourceInfo.getTimeline();
        }
        return timelines;
    }

    public static Object[] createUids(Collection<? extends MediaSourceInfo> mediaSourceInfos) {
        Object[] uids = new Object[mediaSourceInfos.size()];
        int index = 0;
        for (MediaSourceInfo mediaSourceInfo : mediaSourceInfos) {
            uids[index++] = mediaSourceInfo.getUid();
        }
        return uids;
    }
}
