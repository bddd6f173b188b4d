package com.jalbemex.core.model;

/**
 * The licence service's answer (0 or -1: licensed).
 */
public class RMLicense extends RMResult {
}
