package com.cysalix.mixc.ugc.model;

import java.io.Serializable;

/**
 * Serializable type with no fields; it carries no data.
 */
public class UGCEmptyModel implements Serializable {
}
