package com.melretec.groupbuy.model;

/**
 * An express company that v1/express/search finds for a tracking number.
 */
public class TargetedSearchExpressCompanyModel {
    private String comName;
    private String comCode;

    /** The company as the dictionary lists it, so the picker can show and select it. */
    public ExpressCompanyItemModel transferData() {
        return new ExpressCompanyItemModel(comName, comCode);
    }
}
