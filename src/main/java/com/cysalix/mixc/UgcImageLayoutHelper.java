/*
 * Works out display sizes for one to six UGC images. buildImageLayoutWithOptions settles a
 * container width and a maximum height, then picks a row pattern from the image count and returns
 * FilterItems in image order. A single image keeps its aspect ratio, capped at the maximum height.
 * Larger counts combine half-width rows, a two-thirds row, and an even three-way row. Null input
 * returns null, and a count of zero or above six returns an empty list.
 */
package com.cysalix.mixc;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.commonview.multiPicFeeds.model.UGCRequestAttachmentModel;

import java.util.ArrayList;
import java.util.List;

public class UgcImageLayoutHelper {


    /**
     * Each item gets half the container, and the padding is taken off the first value only. For
     * example, width 1080 with padding 10 gives (530, 540) twice. An odd width loses a pixel to
     * integer division.
     */
    public static List<FilterItem> buildTwoImageRow(int itemLayoutPadding, String url0, String url1, int containerWidth) {
        List<FilterItem> items = new ArrayList<>();
        int itemWidth = containerWidth / 2;
        items.add(new FilterItem(itemWidth - itemLayoutPadding, itemWidth, false, url0));
        items.add(new FilterItem(itemWidth - itemLayoutPadding, itemWidth, false, url1));
        return items;
    }

    public static List<FilterItem> buildTwoThirdsRowLayout(int itemLayoutPadding, String url0, String url1, String url2, int containerWidth) {
        List<FilterItem> items = new ArrayList<>();

        // The left column takes two thirds, computed in float and then truncated. The right column
        // takes a third minus the padding. For example, 1080 with padding 10 gives left (710, 720)
        // and two right items of (350, 350), each flagged true.
        int leftColumnWidth = (int) (containerWidth * 2.0f / 3.0f);
        int rightColumnWidth = containerWidth / 3 - itemLayoutPadding;

        FilterItem leftItem = new FilterItem(leftColumnWidth - itemLayoutPadding, leftColumnWidth, false, url0);
        FilterItem rightTopItem = new FilterItem(rightColumnWidth, rightColumnWidth, true, url1);
        FilterItem rightBottomItem = new FilterItem(rightColumnWidth, rightColumnWidth, true, url2);

        items.add(leftItem);
        items.add(rightTopItem);
        items.add(rightBottomItem);

        return items;
    }

    // 计算根据容器宽度适应得图片展示大小
    public static int[] computeScaledImageSize(String url, int containerWidth, int imageMaxHeight) {
        // Index 0 is read as the image width and index 1 as its height.
        int[] sizes = PublicMethod.getImageWidthAndHeight(url);

        int imageWidth = sizes[0];
        int imageHeight = sizes[1];

        // 图片显示宽高等于容器宽度，图片高度按照比例计算
        int imageDisplayWidth = containerWidth;
        // 注意，此时按照容器的宽度和图片的比例获取的高度，可能会出现高度过高
        int imageDisplayHeight = (int) (((float) containerWidth / imageWidth) * imageHeight);

        if (imageDisplayHeight > imageMaxHeight) {
            // 实际值超出设定图片上限值时，显示上限值
            imageDisplayHeight = imageMaxHeight;
        }

        int[] result = new int[2];
        result[0] = imageDisplayWidth;
        result[1] = imageDisplayHeight;

        return result;
    }

    public static List<FilterItem> buildSplitRowLayout(int itemLayoutPadding, String url0, String url1, String url2, int containerWidth) {
        List<FilterItem> items = new ArrayList<>();

        // Each third loses the padding once, and the center item loses it a second time on its
        // first value. For example, 1080 with padding 10 gives (350, 350), (340, 350), (350, 350).
        int itemWidth = containerWidth / 3;
        itemWidth = itemWidth - itemLayoutPadding;

        FilterItem leftIem = new FilterItem(itemWidth, itemWidth, false, url0);
        FilterItem centerItem = new FilterItem(itemWidth - itemLayoutPadding, itemWidth, false, url1);
        FilterItem rightItem = new FilterItem(itemWidth, itemWidth, false, url2);

        items.add(leftIem);
        items.add(centerItem);
        items.add(rightItem);

        return items;
    }

    public static List<FilterItem> buildImageLayout(List<UGCRequestAttachmentModel> images, int itemLayoutPadding) {
        return buildImageLayoutWithOptions(images, itemLayoutPadding, null);
    }

    /**
     * 可选设置，修改父控件宽度及图片高度
     */
    public static List<FilterItem> buildImageLayoutWithOptions(List<UGCRequestAttachmentModel> images, int itemLayoutPadding, LayoutOptions layoutOptions) {
        // 无`图片`附件
        if (images == null) {
            return null;
        }

        // A zero from the options, or no options at all, falls back to the screen width. Likewise,
        // a zero maximum height falls back to 500 dp.
        int containerWidth = 0;
        if (layoutOptions != null) {
            containerWidth = layoutOptions.getContainerWidth();
        }
        if (containerWidth == 0) {

            containerWidth = ScreenUtils.getScreenW();
        }
        int imageMaxHeight = 0;
        if (layoutOptions != null) {
            imageMaxHeight = layoutOptions.getMaxHeight();
        }

        if (imageMaxHeight == 0) {
            imageMaxHeight = ScreenUtils.dp2px(500);
        }

        List<FilterItem> result = new ArrayList<>();

        int imageSize = images.size();
        // 1 image is scaled alone, 2 make a half row, 3 make a two-thirds row, 4 make two half
        // rows, 5 make a half row plus a split row, and 6 make a two-thirds row plus a split row.
        // Other counts add nothing.
        switch (imageSize) {
            case 1:
                int[] imageDisplaySize = computeScaledImageSize(images.get(0).getUrl(), containerWidth, imageMaxHeight);
                FilterItem filterItem = new FilterItem(imageDisplaySize[0], imageDisplaySize[1], false, images.get(0).getUrl());
                result.add(filterItem);
                break;
            case 2:
                List<FilterItem> twoImageRowItems = buildTwoImageRow(itemLayoutPadding, images.get(0).getUrl(), images.get(1).getUrl(), containerWidth);
                result.addAll(twoImageRowItems);
                break;

            case 3:
                List<FilterItem> twoThirdItems = buildTwoThirdsRowLayout(itemLayoutPadding, images.get(0).getUrl(), images.get(1).getUrl(), images.get(2).getUrl(), containerWidth);
                result.addAll(twoThirdItems);
                break;
            case 4:
                List<FilterItem> fourItesm = buildTwoImageRow(itemLayoutPadding, images.get(0).getUrl(), images.get(1).getUrl(), containerWidth);
                result.addAll(fourItesm);


                fourItesm = buildTwoImageRow(itemLayoutPadding, images.get(2).getUrl(), images.get(3).getUrl(), containerWidth);
                result.addAll(fourItesm);
                break;
            case 5:
                List<FilterItem> rowItems5 = buildTwoImageRow(itemLayoutPadding, images.get(0).getUrl(), images.get(1).getUrl(), containerWidth);
                result.addAll(rowItems5);

                rowItems5 = buildSplitRowLayout(itemLayoutPadding, images.get(2).getUrl(), images.get(3).getUrl(), images.get(4).getUrl(), containerWidth);
                result.addAll(rowItems5);
                break;

            case 6:
                List<FilterItem> rowItems6 = buildTwoThirdsRowLayout(itemLayoutPadding, images.get(0).getUrl(), images.get(1).getUrl(), images.get(2).getUrl(), containerWidth);
                result.addAll(rowItems6);

                rowItems6 = buildSplitRowLayout(itemLayoutPadding, images.get(3).getUrl(), images.get(4).getUrl(), images.get(5).getUrl(), containerWidth);
                result.addAll(rowItems6);
                break;

        }

        // Images past the pattern chosen above are left out of the result.
        return result;
    }

    /**
     * UGC布局设置项
     */
    public interface LayoutOptions {
        /**
         * 获取图片容器宽度
         */
        int getContainerWidth();

        /**
         * 获取图片最大高度
         */
        int getMaxHeight();
    }
}
