/*
 * Single-method callback interface taking a Hardware value, so a lambda can implement it.
 */
package com.cysalix.mixc;

import com.zalvania.sdk.Hardware;

/**
 * 硬件信息变化监听器
 */

public interface BeaconHardwareListener {

    void onHardwareChanged(Hardware hardware);
}
