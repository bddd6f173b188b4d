package com.cysalix.mixc;

/**
 * Whether the home page has loaded its cards in this process. Cacheable feed lists wait for it
 * before going to the network.
 */
public class HomePageState {

    private static final HomePageState INSTANCE = new HomePageState();

    private volatile boolean loaded;

    public static HomePageState getInstance() {
        return INSTANCE;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setHomeLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
