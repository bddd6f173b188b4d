/*
 * Serializable holder for one stock point's id, label and description, declaring no accessors.
 */
package com.cysalix.mixc.rental.model;

import java.io.Serializable;

public class RentalLocConfigItemModel implements Serializable{


    /**
     * 库存点id
     */
    private String id;

    /**
     * 库存点标签
     */
    private String label;

    /**
     * 库存点描述
     */
    private String desc;
}
