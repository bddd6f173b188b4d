/*
 * Lets an item report an integer type code through getType.
 */
package com.cysalix.mixc;

public interface TypedItem {
    int getType();
}
