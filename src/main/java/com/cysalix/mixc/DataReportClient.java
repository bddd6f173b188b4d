/*
 * Lazily creates one shared uploader whose calls forward to a static ReportDelegate built by
 * ProviderFactory. getInstance must run first, because it sets the delegate that report and
 * logCollect use.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

public class DataReportClient implements LogUploader {

    public static LogUploader instance;

    public static ReportDelegate delegate;

    public static LogUploader getInstance(Context context, String appId) {
        if (context == null) {
            return null;
        }

        // Only the first call with a non-null context builds the delegate, so appId values passed
        // on later calls are ignored.
        if (instance == null) {
            delegate = ProviderFactory.createStore(context, appId);
            instance = new DataReportClient();
        }

        return instance;
    }

    @Override
    public ReportResult report(ReportParams params) throws InterruptedException {
        // The params become a request, the delegate sends it, and its reply is parsed into a
        // ReportResult.
        DataReportRequest request = ReportRequestFactory.createRequest(params);
        return ReportRequestFactory.parseResult(delegate.report(request));
    }

    @Override
    public boolean logCollect(String content) throws JSONException {
        return delegate.logCollect(content);
    }
}
