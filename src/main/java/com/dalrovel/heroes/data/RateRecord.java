/*
 * Plain holder pairing an integer weight and total with a double chance.
 */
package com.dalrovel.heroes.data;

public final class RateRecord {
    public int weight;
    public double chance;
    public int total;
}
