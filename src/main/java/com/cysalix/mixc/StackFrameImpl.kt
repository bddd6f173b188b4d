/*
 * Immutable stack frame node linking a trace element to its caller frame.
 */
package com.cysalix.mixc

class StackFrameImpl(override val callerFrame: StackFrame?, override val stackTraceElement: StackTraceElement) :
    StackFrame
