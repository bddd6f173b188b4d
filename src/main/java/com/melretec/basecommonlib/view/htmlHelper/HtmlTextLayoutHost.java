/*
 * Contract for screens that expose an HtmlTextLayout together with its image click listener.
 */
package com.melretec.basecommonlib.view.htmlHelper;

import com.cysalix.lib.activity.view.IBaseView;

public interface HtmlTextLayoutHost extends IBaseView {
    HtmlTextLayout getHtmlTextLayout();
    HtmlTextLayout.OnHtmlImageClickListener getClickListener();
}
