/*
 * Contract that takes a route type and an optional content map and returns a RouteResult or null.
 */
package com.cysalix.mixc

import java.util.HashMap

interface RouteDispatcher {
    fun dispatch(type: String, content: HashMap<String, Any>?): RouteResult?
}
