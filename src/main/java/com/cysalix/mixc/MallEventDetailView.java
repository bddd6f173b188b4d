package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;
import com.melretec.mixcevent.restful.resultdata.MallEventDetailResultData;

/**
 * The event detail page as its presenter fills it: the event, a failed load, the description.
 */
public interface MallEventDetailView extends IBaseView {

    void onEventDataLoaded(MallEventDetailResultData data);

    void onEventDataLoadFailed(int type, String msg);

    HtmlTextLayout getHtmlTextLayout();

    HtmlTextLayout.OnHtmlImageClickListener getClickListener();
}
