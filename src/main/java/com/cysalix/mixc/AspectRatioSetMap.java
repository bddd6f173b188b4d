/*
 * Groups image sizes by aspect ratio: each key ratio owns a sorted set of sizes. addItem files a
 * size under the first existing key whose f check accepts it, or else starts a new group keyed by
 * the ratio AspectRatio.i builds from the size's own width and height.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.webview.extension.cameraview.AspectRatio;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * 宽高比到图片尺寸集合的映射，相同比例的尺寸归入同一个集合。
 */
public class AspectRatioSetMap {

    public final ArrayMap3<AspectRatio, SortedSet<ImageSize>> ratioSetMap = new ArrayMap3<>();

    /**
     * Returns false only when the matched key's set already holds an equal size. The scan stops at
     * the first key whose f check passes, so later keys are never consulted.
     */
    public boolean addItem(ImageSize imageSize) {
        for (AspectRatio aspectRatio : ratioSetMap.keySet()) {
            if (aspectRatio.f(imageSize)) {
                SortedSet<ImageSize> imageSizes = ratioSetMap.get(aspectRatio);
                if (imageSizes.contains(imageSize)) {
                    return false;
                } else {
                    imageSizes.add(imageSize);
                    return true;
                }
            }
        }

        // No key matched, so a new TreeSet seeded with this one size is stored under a freshly
        // built key.
        SortedSet<ImageSize> imageSizes = new TreeSet<>();
        imageSizes.add(imageSize);
        ratioSetMap.put(AspectRatio.i(imageSize.getWidth(), imageSize.getHeight()), imageSizes);
        return true;
    }

    public void clear() {
        ratioSetMap.clear();
    }

    public boolean isEmpty() {
        return ratioSetMap.isEmpty();
    }

    public Set<AspectRatio> getRatios() {
        return ratioSetMap.keySet();
    }

    public void removeRatio(AspectRatio ratio) {
        ratioSetMap.remove(ratio);
    }

    public SortedSet<ImageSize> getItems(AspectRatio ratio) {
        return ratioSetMap.get(ratio);
    }

}
