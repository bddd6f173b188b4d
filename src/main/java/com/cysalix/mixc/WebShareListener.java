package com.cysalix.mixc;

import com.melretec.basecommonlib.web.model.WebShareModel;

/**
 * None of these methods has a default body. Implementers must supply all of them, including the
 * deprecated ones.
 */
public interface WebShareListener {

    @Deprecated
    void onShareClick(String title, String description, String image, String url);

    void shareText(String title, String description, String image, String url);

    void shareWebPage(String title, String description, String image, String url,
                      String appid, String presentAppId);

    void shareWithChannel(String title, String description, String image, String url,
                          int channel, String androidWxAppId);

    @Deprecated
    void shareWebPageLegacy(String title, String description, String image, String url, boolean hideGroups);

    @Deprecated
    void shareLegacyWebPage(String title, String description, String image, String url, String showShareWechat, String showIcon);

    void shareByModel(WebShareModel webShareModel);
}
