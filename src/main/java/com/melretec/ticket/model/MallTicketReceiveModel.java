/*
 * Extends MallTicketModel with numeric fields: maxDlyAvailQty and unitAmount behind accessors, and
 * curSelect as a public int read and written directly.
 */
package com.melretec.ticket.model;

public class MallTicketReceiveModel extends MallTicketModel {
    private int maxDlyAvailQty;
    public int curSelect;
    private float unitAmount;

    public int getMaxDlyAvailQty() {
        return maxDlyAvailQty;
    }

    public void setMaxDlyAvailQty(int maxDlyAvailQty) {
        this.maxDlyAvailQty = maxDlyAvailQty;
    }

    public float getUnitAmount() {
        return unitAmount;
    }

    public void setUnitAmount(float unitAmount) {
        this.unitAmount = unitAmount;
    }
}
