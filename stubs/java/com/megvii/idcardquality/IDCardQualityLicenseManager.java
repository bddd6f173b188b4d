package com.megvii.idcardquality;

/**
 * Stand-in for the Megvii ID-card quality licence (its licence server refuses): no licence is ever
 * cached, so the scan is never started.
 */
public class IDCardQualityLicenseManager {

    public IDCardQualityLicenseManager(android.content.Context context) {
    }

    /** The licence's expiry; 0 is none. */
    public long checkCachedLicense() {
        return 0;
    }
}
