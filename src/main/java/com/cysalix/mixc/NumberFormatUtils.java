package com.cysalix.mixc;

import com.melretec.basecommonlib.model.FeedsInfoModel;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Counts as short text and small helpers for loaded feed pages.
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    /**
     * Below 10000 the number itself; from 10000 on, tens of thousands with one decimal
     * (12345 gives "1.2万", 20000 gives "2万").
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        String text = String.format(Locale.US, "%.1f", count / 10000.0);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + "万";
    }

    /**
     * A count sent as text (browse counts); text that is no number is shown as it came.
     */
    public static String formatCount(String count) {
        try {
            return formatCount(Long.parseLong(count));
        } catch (NumberFormatException e) {
            return count;
        }
    }

    /**
     * Drops the feeds that carry no type, which no card can show.
     */
    public static void formatFeedsNum(List<FeedsInfoModel> feeds) {
        if (feeds == null) {
            return;
        }
        Iterator<FeedsInfoModel> iterator = feeds.iterator();
        while (iterator.hasNext()) {
            FeedsInfoModel feed = iterator.next();
            if (feed == null || feed.getFeedType() == null) {
                iterator.remove();
            }
        }
    }

    public static void formatFeeds(List<FeedsInfoModel> feeds) {
        formatFeedsNum(feeds);
    }

    /**
     * The link a feed card opens, read from the card of its type.
     */
    public static String getTargetUrl(FeedsInfoModel feed) {
        if (feed == null || feed.getFeedType() == null) {
            return null;
        }
        switch (feed.getFeedType()) {
            case "POST":
                return feed.getPostCard() == null ? null : feed.getPostCard().getUrl();
            case "EVENT":
                return feed.getEventCard() == null ? null : feed.getEventCard().getUrl();
            case "SALES":
                return feed.getSalesCard() == null ? null : feed.getSalesCard().getUrl();
            case "OPERATION":
                return feed.getOperatingCard() == null ? null : feed.getOperatingCard().getUrl();
            default:
                return null;
        }
    }

    /**
     * 两个数字串按数值比较是否相等；不是数字时按文本比较
     */
    public static boolean isEqual(String first, String second) {
        try {
            return new java.math.BigDecimal(first).compareTo(new java.math.BigDecimal(second)) == 0;
        } catch (NumberFormatException | NullPointerException e) {
            return android.text.TextUtils.equals(first, second);
        }
    }
}
