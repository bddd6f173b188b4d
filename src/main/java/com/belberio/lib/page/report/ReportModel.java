package com.belberio.lib.page.report;

/**
 * 卡片、页面和操作所带的埋点上报信息（reportInfo）
 */
public class ReportModel {
}
