package com.cysalix.mixc;

/**
 * Event names of the analytics reports.
 */
public class AnalysysEvent {
    /** A page was shown (the same name ScanPointSuccessDialog reports). */
    public static final String PAGEVIEW_EVENT = "$pageview";
}
