/*
 * Annotation holding one required string value; default class-file retention applies.
 */
package com.cysalix.mixc;

public @interface RouteAlias {

    String value();

}
