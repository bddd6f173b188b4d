package com.cysalix.mixc;

/** A business category cell: its icon, name and the class ids it searches. */
public class CategoryItem {
    private final String image, name;
    private final String[] ids;

    public CategoryItem(String image, String name, String[] ids) {
        this.image = image;
        this.name = name;
        this.ids = ids;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String[] getIds() {
        return ids;
    }
}
