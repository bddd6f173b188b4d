/*
 * Gives the Animal Sniffer ignore annotation a module-internal local name.
 */
package com.cysalix.mixc

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

internal typealias IgnoreJreRequirement = IgnoreJRERequirement
