package com.megvii.licensemanager;

import com.megvii.idcardquality.IDCardQualityLicenseManager;

/**
 * Stand-in for the Megvii licence manager (ID-card OCR SDK; no registry serves it and its licence
 * is refused): fetching a licence gets none, so the registered licence managers stay unlicensed.
 */
public class Manager {

    public Manager(android.content.Context context) {
    }

    public void registerLicenseManager(IDCardQualityLicenseManager licenseManager) {
    }

    public void takeLicenseFromNetwork(String uuid) {
    }
}
