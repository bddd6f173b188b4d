/*
 * Abstract base that extends ThrowableCallback and also implements HandlerMarker, adding nothing.
 */
package com.cysalix.mixc

abstract class AbstractBase2 : ThrowableCallback(), HandlerMarker
