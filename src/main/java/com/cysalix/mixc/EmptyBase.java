/*
 * Non-final class with no members; it can be extended or built with its default constructor.
 */
package com.cysalix.mixc;

public class EmptyBase {

}
