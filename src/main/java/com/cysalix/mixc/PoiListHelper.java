/*
 * Sorts a copy of the entries by floor and then by name, and numbers each entry from 1 in the
 * sorted order.
 */
package com.cysalix.mixc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Orders search results for the list: by floor, then by name, numbered from 1. */
public class PoiListHelper {
    public static List<PoiEntry> arrange(List<PoiEntry> entries) {
        // The caller's list keeps its order because a copy is sorted. The entries are shared,
        // though, so their index fields change.
        List<PoiEntry> result = new ArrayList<>(entries);
        Collections.sort(result, new Comparator<PoiEntry>() {
            @Override
            public int compare(PoiEntry a, PoiEntry b) {
                // Floors compare as text, so "10" sorts before "2". A null floor or name becomes
                // "null" and does not throw.
                int byFloor = String.valueOf(a.getPoi().getFloor()).compareTo(String.valueOf(b.getPoi().getFloor()));
                return byFloor != 0 ? byFloor : String.valueOf(a.getPoi().getName()).compareTo(String.valueOf(b.getPoi().getName()));
            }
        });
        for (int i = 0; i < result.size(); i++) {
            result.get(i).index = i + 1;
        }
        return result;
    }
}
