/*
 * Plain mutable holder of a label, text, count, size, and start and end values.
 */
package com.cysalix.mixc;

public class SimpleRecord {
    public String label;

    public String text;

    public int count = 0;

    public int size;

    public long startTime;
    public long endTime;


}
