package com.cysalix.mixc;

/** Told of a tapped category. */
public interface OnCategoryClickListener {
    void onCategoryClick(CategoryItem category);
}
