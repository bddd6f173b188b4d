/*
 * Receives either the loaded IdeaClassDetailResultData or an error message, and also serves as an
 * HtmlTextLayoutHost.
 */
package com.cysalix.mixc;

import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayoutHost;
import com.melretec.mixcevent.restful.resultdata.IdeaClassDetailResultData;

public interface IdeaClassDetailView extends HtmlTextLayoutHost {
    void showIdeaClassDetail(IdeaClassDetailResultData data);
    void showIdeaClassError(String errorMsg);

}
