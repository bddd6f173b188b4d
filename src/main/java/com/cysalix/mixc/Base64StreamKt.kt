/*
 * Declares Base64Stream as a plain subclass of Base64IOStreamBase, adding nothing of its own.
 */
package com.cysalix.mixc

class Base64Stream : Base64IOStreamBase()
