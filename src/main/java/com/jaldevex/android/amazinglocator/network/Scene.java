package com.jaldevex.android.amazinglocator.network;

/** A collecting scene of a building floor: its group, floor, kind and the socket the sensors report to. */
public class Scene {
    public String group, floor, type, sensorsSocket;
}
