/*
 * Bundles one shop-list filter (a space, a floor, a list of category modules and a display mode)
 * with value equality, so filters built separately can be compared or used as map keys. The fields
 * are public and mutable, and the no-argument constructor leaves the models null and showType at
 * 0.
 */
package com.melretec.shop.model;

import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.model.SpaceFloorModel;

import java.util.List;
import java.util.Objects;

public class ShopFilterModel {
    public SpaceFloorModel spaceModel;
    public SpaceFloorModel floorModel;
    public List<ModuleModel> categoryModels;
    public int showType = 0;

    public ShopFilterModel() {
    }

    public ShopFilterModel(SpaceFloorModel spaceModel, SpaceFloorModel floorModel, List<ModuleModel> categoryModels, int showType) {
        this.spaceModel = spaceModel;
        this.floorModel = floorModel;
        this.categoryModels = categoryModels;
        this.showType = showType;
    }

    /**
     * Two filters are equal only when showType matches and each reference is null on both sides or
     * equal by its own equals; the category lists are compared element by element, in order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShopFilterModel that = (ShopFilterModel) o;
        if (showType != that.showType) return false;
        if (!Objects.equals(spaceModel, that.spaceModel)) return false;
        if (!Objects.equals(floorModel, that.floorModel)) return false;
        return Objects.equals(categoryModels, that.categoryModels);
    }

    /**
     * Mixes the same four fields with factor 31, null counting as 0, so equal filters hash alike;
     * with all models null and showType 1 the result is 1.
     */
    @Override
    public int hashCode() {
        int result = spaceModel != null ? spaceModel.hashCode() : 0;
        result = 31 * result + (floorModel != null ? floorModel.hashCode() : 0);
        result = 31 * result + (categoryModels != null ? categoryModels.hashCode() : 0);
        result = 31 * result + showType;
        return result;
    }
}
