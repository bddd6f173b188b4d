/*
 * Empty final class with no members or behavior in the shown code.
 */
package com.cysalix.mixc;

public final class ModuleStub {
}
