/*
 * Serializable type with no fields, so instances carry nothing beyond their type.
 */
package com.cysalix.mixc.rental.model;

import java.io.Serializable;

public class RentalCanceledEvent implements Serializable {
}
