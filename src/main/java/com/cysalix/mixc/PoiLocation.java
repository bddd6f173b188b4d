/*
 * Mutable data holder for a place's name, address, city and longitude/latitude.
 */
package com.cysalix.mixc;

public class PoiLocation {

    public String address;

    public String name;

    public String city;

    public double longitude;

    public double latitude;
}
