/*
 * Final class that declares no fields, methods or other members.
 */
package com.cysalix.mixc;

public final class ReservedEvents2 {
}
