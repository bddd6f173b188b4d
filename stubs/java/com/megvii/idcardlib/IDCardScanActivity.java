package com.megvii.idcardlib;

/**
 * Stand-in for the Megvii ID-card scan screen; it is started only with a licence, which the
 * stand-in licence manager never holds.
 */
public class IDCardScanActivity extends android.app.Activity {
}
