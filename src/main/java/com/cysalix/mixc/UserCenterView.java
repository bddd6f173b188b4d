package com.cysalix.mixc;

/**
 * The user centre page: the menu config (or its failure) and what the personal-data request reports.
 */
public interface UserCenterView extends UserCenterContract.UserCenterView, ErrorListener {
}
