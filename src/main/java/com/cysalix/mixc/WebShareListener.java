/*
 * Callback set for share requests from web content, covering plain text, web pages with channel
 * and reward options, a chosen platform with extra data, and a whole share model; three legacy
 * entry points are marked deprecated.
 */
package com.cysalix.mixc;

import com.melretec.basecommonlib.web.model.WebShareModel;

public interface WebShareListener {

    @Deprecated
    void onShareClick(String title, String description, String image, String url);

    void shareText(String title, String description, String image, String url);

    void shareWebPage(String title, String description, String image, String url,
                      String channelList, String rewardTask);

    void shareWithChannel(String title, String description, String image, String url,
                          int platformId, String extra);

    @Deprecated
    void shareWebPageLegacy(String title, String description, String image, String url, boolean showPanel);

    @Deprecated
    void shareLegacyWebPage(String title, String description, String image, String url, String channelList, String rewardTask);

    void shareByModel(WebShareModel webShareModel);
}
