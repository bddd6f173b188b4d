/*
 * Pairs a shop-space flag code with its floor list. Unlike SpaceFloorModel, it is not
 * Serializable.
 */
package com.melretec.basecommonlib.model;

import java.util.List;

public class WrapSpaceFloorModel {

    public int hasShopSpace;
    public List<SpaceFloorModel> shopSpaceList;
}
