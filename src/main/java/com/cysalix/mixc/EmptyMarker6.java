/*
 * Final, memberless class that carries no state and no behaviour beyond Object's.
 */
package com.cysalix.mixc;

public final class EmptyMarker6 {

}
