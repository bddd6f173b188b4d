package com.umeng.so.model;

import java.io.Serializable;

/**
 * What a share poster is drawn from; the poster factory reads it.
 */
public class SharePosterRawMaterialModel implements Serializable {
}
