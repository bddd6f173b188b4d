/*
 * Serializable event that holds a single integer consume status, fixed when it is constructed.
 */
package com.cysalix.mixc.rental.model;

import java.io.Serializable;

public class RentalConsumeEvent implements Serializable {

    private int consumeStatus;

    public RentalConsumeEvent(int consumeStatus) {
        this.consumeStatus = consumeStatus;
    }
}
