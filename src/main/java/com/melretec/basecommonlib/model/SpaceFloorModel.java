/*
 * Describes one floor or space by code, name and map URL, optionally holding child floors of the
 * same type, plus a selection flag. Equality and hashing use only code, name and mapUrl, so models
 * from different responses that carry the same three values match in lists and hash sets.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class SpaceFloorModel implements Serializable {

    String code;
    String name;
    String mapUrl;
    List<SpaceFloorModel> spaceFloorList;

    /**
     * This flag is left out of equals and hashCode, so toggling selection never changes the hash
     * of an element already stored in a HashSet.
     */
    private boolean CCParmIsSelected = false;


    public boolean isCCParmIsSelected() {
        return CCParmIsSelected;
    }

    public void setCCParmIsSelected(boolean CCParmIsSelected) {
        this.CCParmIsSelected = CCParmIsSelected;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public List<SpaceFloorModel> getSpaceFloorList() {
        return spaceFloorList;
    }

    public void setSpaceFloorList(List<SpaceFloorModel> spaceFloorList) {
        this.spaceFloorList = spaceFloorList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // SpaceFloorModel.
        if (o == null || getClass() != o.getClass()) return false;
        SpaceFloorModel that = (SpaceFloorModel) o;
        if (!Objects.equals(code, that.code)) return false;
        if (!Objects.equals(name, that.name)) return false;
        return Objects.equals(mapUrl, that.mapUrl);
    }

    @Override
    public int hashCode() {
        // Null fields count as 0, so with all three null the hash is 0.
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (mapUrl != null ? mapUrl.hashCode() : 0);
        return result;
    }
}
