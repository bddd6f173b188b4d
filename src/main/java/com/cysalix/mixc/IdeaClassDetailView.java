package com.cysalix.mixc;

import com.melretec.basecommonlib.view.htmlHelper.HtmlHelperView;
import com.melretec.mixcevent.restful.resultdata.IdeaClassDetailResultData;

public interface IdeaClassDetailView extends HtmlHelperView {
    void showIdeaClassDetail(IdeaClassDetailResultData data);
    void showIdeaClassError(String errorMsg);

}
