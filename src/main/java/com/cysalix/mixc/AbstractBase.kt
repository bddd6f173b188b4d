/*
 * Declares an empty abstract base class, AbstractBase, annotated with vy1.
 */
package com.cysalix.mixc

@vy1
abstract class AbstractBase
