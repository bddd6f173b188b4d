/*
 * Declares a public interface with no members, so implementing it adds no methods.
 */
package com.util.pay.pay;

public interface NotifyPayResultRstful {
}
