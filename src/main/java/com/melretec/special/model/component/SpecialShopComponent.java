package com.melretec.special.model.component;

import java.io.Serializable;

/**
 * A component of a component special, as the back end sends it.
 */
public class SpecialShopComponent implements Serializable {
}
