package com.cysalix.mixc;

import android.app.Activity;
import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.ugc.model.UGCLocationModel;
import com.melretec.basecommonlib.model.MallModel;
import com.umeng.so.model.ShareContentModel;

/**
 * Helpers of the post pages: the text of a creator's place, the mall the app has chosen, sharing
 * a post event.
 */
public class LocationFormatter {

    /**
     * The province and the city, joined by a space; the city alone when both are one name; "" for none.
     */
    public static String format(UGCLocationModel model) {
        if (model == null) {
            return "";
        }
        String province = TextUtils.isEmpty(model.getProvince()) ? "" : model.getProvince();
        String city = TextUtils.isEmpty(model.getCity()) ? "" : model.getCity();
        if (province.isEmpty() || province.equals(city)) {
            return city;
        }
        return city.isEmpty() ? province : province + " " + city;
    }

    /**
     * The smallest of a staggered grid's first visible positions, one a column.
     */
    public static int getMinPosition(int[] positions) {
        int min = positions[0];
        for (int p : positions) {
            min = Math.min(min, p);
        }
        return min;
    }

    /**
     * The mall the member has chosen in the app (kept under "currentMallInfo"), or null.
     */
    public static MallModel getCurrentMall() {
        return BasePrefs.readObject(BaseLibApplication.getInstance(), "currentMallInfo", MallModel.class);
    }

    /**
     * Opens the share panel for a post event, linking its H5 page in the chosen mall.
     */
    public static void shareEvent(String title, String content, String imageUrl, String eventId, Activity activity) {
        ShareContentModel model = new ShareContentModel();
        model.setTitle(title);
        model.setText(content);
        model.setImageurl(imageUrl);
        model.setUrl(String.format(UrlConstants.EVENT_SHARE_URL, eventId,
                BasePrefs.getString(BaseLibApplication.getInstance(), "mallNo", "")));
        new ShareHelper(activity, null).share(model);
    }
}
