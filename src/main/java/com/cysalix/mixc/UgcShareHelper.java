/*
 * Builds share content from a UGCDetailModel and opens the share flow through ShareHelper,
 * recording only the start of a share through the delegate's tracker. The two static type checks
 * accept content types 0 and 1 for visibility, and also 3 for sharing.
 */
package com.cysalix.mixc;

import android.app.Activity;

import com.cysalix.lib.utils.BasePrefs;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.umeng.so.model.ShareContentModel;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * description 分享 helper 类
 */
public class UgcShareHelper {

    public static boolean isVisibleType(int contentType) {
        return contentType == 0
                || contentType == 1;
    }

    /**
     * Type 3 passes this check but not isVisibleType.
     */
    public static boolean isShareableType(int contentType) {
        return contentType == 0
                || contentType == 1
                || contentType == 3;
    }


    public static void share(final UGCDetailModel detailModel, final Activity activity, final MultiPicFeedDelegate delegate) {
        ShareContentModel model = new ShareContentModel();
        model.setTitle(detailModel.getTitle());
        // Body text is added only when the content type string is "0"; other types share just the
        // title, image and link.
        if (detailModel.getContentType().equals("0")) {
            model.setText(detailModel.getContent());
        }
        // Only the first image is used; a null or empty list leaves the image unset.
        if (detailModel.getImages() != null && detailModel.getImages().size() > 0) {
            model.setImageurl(detailModel.getImages().get(0));
        }
        // The link is filled with the saved mallNo preference, or an empty string when none is
        // stored, followed by the detail id.
        model.setUrl(String.format(UrlConstants.UGC_DETAIL_SHARE_URL,
                BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", ""), detailModel.getId()));
        ShareHelper shareHelper = new ShareHelper(activity, new UMShareListener() {
            // Only the start of a share is tracked, and only when a delegate and its tracker both
            // exist; results, errors and cancellations are ignored.
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (delegate != null && delegate.getEventTrackAdapter() != null) {
                    delegate.getEventTrackAdapter().trackShare(detailModel, activity, share_media.toString());
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        });
        shareHelper.share(model);
    }
}
