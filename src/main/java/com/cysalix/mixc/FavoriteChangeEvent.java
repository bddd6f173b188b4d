package com.cysalix.mixc;

/**
 * A favourite mark that changed: the item's id and its status ("favorite" or "unFavorite").
 */
public class FavoriteChangeEvent {

    private final String id;
    private final String status;

    public FavoriteChangeEvent(String id, String status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
