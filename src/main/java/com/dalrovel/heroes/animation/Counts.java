/*
 * Holds three public int counters and has no behavior of its own.
 */
package com.dalrovel.heroes.animation;

public final class Counts {
    public int first;
    public int second;
    public int third;

    public Counts() {
    }
}
