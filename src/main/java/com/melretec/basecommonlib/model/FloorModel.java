/*
 * Holds an integer card type and a business id string. The one-argument constructor presets
 * cardType; the no-argument one leaves cardType at 0 and the id null, so callers using it must set
 * the type themselves.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class FloorModel implements Serializable {
    private int cardType;
    private String mcFloorBusinessId;

    public FloorModel() {

    }

    public FloorModel(int cardType) {
        this.cardType = cardType;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getMcFloorBusinessId() {
        return mcFloorBusinessId;
    }

    public void setMcFloorBusinessId(String mcFloorBusinessId) {
        this.mcFloorBusinessId = mcFloorBusinessId;
    }
}
