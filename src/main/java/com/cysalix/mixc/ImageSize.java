/*
 * Immutable width-height pair ordered by pixel area, with value equality on both dimensions;
 * toString gives for example 640x480.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;

/** Defines image size */
public class ImageSize implements Comparable<ImageSize> {

	public final int width;
	public final int height;

	public ImageSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public int compareTo(@NonNull ImageSize another) {
		// Orders by area only, so 2x8 and 4x4 compare as 0 while equals says they differ.
		return width * height - another.width * another.height;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	@Override
	public boolean equals(Object another) {
		if (another == null) return false;
		if (this == another) return true;

		boolean result = false;
		if (another instanceof ImageSize) {
			ImageSize m = (ImageSize) another;
			result = width == m.width && height == m.height;
		}

		return result;
	}

	@Override
	public int hashCode() {
		// Rotates width by 16 bits before the xor, so 3x5 and 5x3 hash differently.
		return height ^ ((width << 16) | (width >>> 16));
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}

}
