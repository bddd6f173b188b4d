package com.cysalix.mixc;

/**
 * Adds no members; implementing it means implementing only MallSelectListener.
 */
public interface UgcDetailContract extends MallSelectListener {
}
