package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;

/**
 * A coupon's usage description page: where its HTML goes, who handles a tap on its pictures, and
 * hiding it when there is none.
 */
public interface CouponConsumeHtmlContentContract {
    interface HtmlContentView extends IBaseView {
        HtmlTextLayout getHtmlTextLayout();

        HtmlTextLayout.OnHtmlImageClickListener getImageClickListener();

        void hideHtmlContent();
    }
}
