/*
 * Mutable holder of one confirmed flag, set at construction and changeable through setConfirmed or
 * the field.
 */
package com.cysalix.mixc;

public class ConfirmState {


    public boolean confirmed;
    public ConfirmState(boolean isConfirm){
        confirmed= isConfirm;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
