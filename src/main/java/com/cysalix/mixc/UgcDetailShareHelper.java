/*
 * Reports a share of a UGC detail page to ResourceTracker and supplies the page name and sub-name
 * used for tracking.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.shop.R;

public class UgcDetailShareHelper extends ShareTracker{

    public void trackShare(UGCDetailModel data, int sharePlatform, String sharePlatformString) {
        if(data != null) {
            String ugcId = data.getId();
            // Builds the detail path from the id, so id 42 gives /ugc/detail?bizId=42, and an
            // empty or null id leaves nothing after bizId=. The last two tracking arguments are
            // the same strings the two getters below return.
            String urlPath = String.format("/ugc/detail?bizId=%1$s", !TextUtils.isEmpty(ugcId)?ugcId:"");

            ResourceTracker.trackResourceClickWithContent(sharePlatformString,
                    data.getTitle(), urlPath, sharePlatform, ugcId,
                    ResourceUtils.getString(R.string.shop_datastatistics_shop_employer_note),
                    ResourceUtils.getString(R.string.shop_datastatistics_shop_note_location));
        }
    }

    @Override
    public String getPageSubName() {
        return ResourceUtils.getString(R.string.shop_datastatistics_shop_note_location);
    }

    @Override
    public String getPageName() {
        return BaseLibApplication.getInstance().getResources().getString(R.string.shop_datastatistics_shop_employer_note);
    }
}
