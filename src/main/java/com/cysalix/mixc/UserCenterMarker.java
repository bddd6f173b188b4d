/*
 * Declares no members and carries only the NonNullByDefaultForTypes annotation.
 */
package com.cysalix.mixc;

@NonNullByDefaultForTypes
public interface UserCenterMarker {

}
