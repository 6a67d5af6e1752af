package com.dalrovel.heroes.data;

/**
 * Holds a grid position with a count, a label and a kind.
 */
public final class UnitRecord {
    public int row;
    public int column;
    public int count;
    public String label;
    public int kind;
}
