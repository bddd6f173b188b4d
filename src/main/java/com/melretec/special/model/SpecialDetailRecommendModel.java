package com.melretec.special.model;

import java.io.Serializable;

/**
 * A block of a special's detail, as the back end sends it.
 */
public class SpecialDetailRecommendModel implements Serializable {
}
