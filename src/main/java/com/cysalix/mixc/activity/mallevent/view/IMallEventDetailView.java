package com.cysalix.mixc.activity.mallevent.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.mixc.restful.resultdata.MallEventDetailResultData;
import com.cysalix.mixc.view.htmlHelper.HtmlTextLayout;

/**
 * Contract for the event detail screen: receives the loaded detail or an error message, and
 * supplies the HTML layout.
 */
public interface IMallEventDetailView extends IBaseView {

    void getEvnetDetailSuccessful(MallEventDetailResultData eventDetail);

    void getEventDetailFail(String errorMsg);

    HtmlTextLayout.OnHtmlImageViewClickListener getOnHtmlImageViewCLickListener();

    HtmlTextLayout getHtmlTextLayout();

}
