/*
 * Empty serializable class whose type alone serves as the event payload.
 */
package com.cysalix.mixc.rental.model;

import java.io.Serializable;

public class RentalPaiedEvent implements Serializable {
}
